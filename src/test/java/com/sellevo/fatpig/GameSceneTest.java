/*
 * Robolectric tests that play GameScene as a player would, through Driver's taps and engine time.
 * Each test seeds the saved level and the unlocked level in shared preferences, starts the
 * activity to the menu and taps its play item. play then advances the game 16 ms at a time,
 * jumping gaps and black holes on request, until the level-complete window appears. Helpers find
 * the pig, the platforms, the window and the lit stars by walking the current scene's entities by
 * type and texture region.
 */
package com.sellevo.fatpig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.sellevo.fatpig.extras.LevelCompleteWindow;
import com.sellevo.fatpig.scene.GameScene;
import com.sellevo.fatpig.scene.MainMenuScene;

import java.util.Collections;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class GameSceneTest extends Driver
{
	/** Saves progress as an earlier run would have, starts the game and taps the menu's play item. */
	private void playFromMenu(int level, int maxLevel)
	{
		// Written with commit before startToMenu so the activity reads these values when it
		// starts.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("intLevel", level).putInt("intMaxLevel", maxLevel).commit();
		startToMenu();
		for (Entity entity : entities(scene())) {
			if (entity instanceof IMenuItem && ((IMenuItem) entity).getID() == 0) tap(entity);
		}
	}

	private AnimatedSprite pig()
	{
		for (Entity entity : entities(scene())) {
			// Relies on the player being the first AnimatedSprite that entities() returns.
			if (entity instanceof AnimatedSprite) return (AnimatedSprite) entity;
		}
		return null;
	}

	private LevelCompleteWindow window()
	{
		for (Entity entity : entities(scene())) {
			if (entity instanceof LevelCompleteWindow) return (LevelCompleteWindow) entity;
		}
		return null;
	}

	private boolean ground(float x)
	{
		for (Sprite platform : platforms()) {
			// True where a platform's width covers x, which lets play spot a gap 40 units ahead.
			if (Math.abs(platform.getX() - x) <= platform.getWidth() / 2) return true;
		}
		return false;
	}

	private List<Sprite> platforms()
	{
		List<Sprite> platforms = sprites(resources.platform1_region);
		platforms.addAll(sprites(resources.platform2_region));
		platforms.addAll(sprites(resources.platform3_region));
		platforms.addAll(sprites(resources.platform4_region));
		platforms.addAll(sprites(resources.platform5_region));
		return platforms;
	}

	/** Plays frame by frame until the level ends, tapping before each gap and, if asked, each black hole. */
	private LevelCompleteWindow play(boolean jumpGaps, boolean jumpHoles)
	{
		// 5000 frames of 16 ms cap one run at 80 seconds of game time.
		for (int frame = 0; frame < 5000 && window() == null; frame++) {
			float x = pig().getX();
			boolean hole = false;
			for (Sprite blackhole : sprites(resources.blackhole_region)) hole |= blackhole.getX() - x > 0 && blackhole.getX() - x < 120;
			// The touch point does not matter, because GameScene takes every touch. Extra touches
			// while airborne are ignored, since a jump needs the pig standing.
			if (jumpGaps && !ground(x + 40) || jumpHoles && hole) touch(MotionEvent.ACTION_DOWN, 400, 300);
			idle(0.016);
		}
		return window();
	}

	/** The lit stars, or -1 where the window shows none. */
	private int stars(LevelCompleteWindow window)
	{
		int stars = 0;
		for (Entity entity : entities(scene())) {
			// A star tile showing index 0 counts as lit.
			if (entity instanceof TiledSprite && ((TiledSprite) entity).getTextureRegion() == resources.complete_stars_region && ((TiledSprite) entity).getCurrentTileIndex() == 0) stars++;
		}
		return window == null ? -1 : stars;
	}

	/** A quick double tap: down and up at once, twice, a fiftieth of a second apart. */
	private void doubleTap(Entity entity)
	{
		float[] center = center(entity);
		for (int tap = 0; tap < 2; tap++) {
			touch(MotionEvent.ACTION_DOWN, center[0], center[1]);
			touch(MotionEvent.ACTION_UP, center[0], center[1]);
			idle(0.02);
		}
	}

	private int savedMaxLevel()
	{
		return PreferenceManager.getDefaultSharedPreferences(activity).getInt("intMaxLevel", 0);
	}

	@Test
	public void playItemStartsTheSavedLevel()
	{
		playFromMenu(3, 3);
		assertTrue(scene() instanceof GameScene);
		assertEquals("mfx/pigoink.mp3", sounds().get(0));
		// The level file places the pig about 80 units from the left edge.
		assertEquals(80, pig().getX(), 25);
		assertEquals(7, sprites(resources.cookie_region).size() + sprites(resources.cupcake_region).size());
		assertEquals("Score: 0", ((Text) camera().getHUD().getChildByIndex(0)).getText());
		assertTrue(camera().getChaseEntity() == pig());
	}

	@Test
	public void levelOneIsWonWithoutATapEatingEveryCookie()
	{
		playFromMenu(1, 1);
		LevelCompleteWindow window = play(false, false);
		assertEquals(3, stars(window));
		assertEquals("Score: 60", ((Text) camera().getHUD().getChildByIndex(0)).getText());
		// one oink for the play item, then one for each of the six cookies and cupcakes
		assertEquals(7, Collections.frequency(sounds(), "mfx/pigoink.mp3"));
		assertTrue(texts().contains("Level Cleared!\n 60"));
		assertNotNull(button(6));
		assertEquals(60, resources.lngScore);
		// A three-star win on level 1 saves 2 as the highest open level.
		assertEquals(2, savedMaxLevel());
		assertEquals(false, camera().getHUD().isVisible());
	}

	@Test
	public void aTapJumpsOnlyWhileThePigStands()
	{
		playFromMenu(1, 1);
		idle(0.5);
		float y = pig().getY();
		touch(MotionEvent.ACTION_DOWN, 400, 300);
		idle(0.2);
		// The second touch comes 0.2 s into the jump, while the pig is still airborne, so it plays
		// no second sound. By then the first jump has raised the pig 800·0.2 − 1500·0.2²/2 = 130
		// units.
		touch(MotionEvent.ACTION_DOWN, 400, 300);
		assertTrue(pig().getY() > y + 50);
		assertEquals(1, Collections.frequency(sounds(), "mfx/wee.mp3"));
		idle(1.5);
		// Landing snaps the bottom onto the platform top, so the pig returns to exactly its
		// standing height.
		assertEquals(y, pig().getY(), 0.01);
	}

	@Test
	public void aFallEndsTheLevelWithNoStars()
	{
		playFromMenu(2, 2);
		LevelCompleteWindow window = play(false, false);
		// A fall gives zero stars, so nothing is added to lngScore and the unlocked level stays at
		// 2.
		assertEquals(0, stars(window));
		assertTrue(sounds().contains("mfx/splash.mp3"));
		assertTrue(texts().contains("Oops Try Again!"));
		assertNull(button(6));
		assertEquals(0, resources.lngScore);
		assertEquals(2, savedMaxLevel());
	}

	@Test
	public void aBlackHoleEndsTheLevelWithNoStars()
	{
		playFromMenu(4, 4);
		LevelCompleteWindow window = play(true, false);
		assertEquals(0, stars(window));
		// Jumping only the gaps lets the pig run into the black hole near x 900, and there is no
		// splash because it did not fall.
		assertEquals(900, pig().getX(), 64);
		assertTrue(!sounds().contains("mfx/splash.mp3"));
	}

	@Test
	public void starsAreTheShareOfFoodEatenAndRedoPlaysTheLevelAfresh()
	{
		playFromMenu(1, 1);
		// Each pair is the food hidden and the stars expected. Level 1 has six items, so eating 0,
		// 3, 4 and 6 gives 0·3/6 = 0, 3·3/6 = 1, 4·3/6 = 2 and 6·3/6 = 3 stars.
		int[][] cases = { { 6, 0 }, { 3, 1 }, { 2, 2 }, { 0, 3 } };
		for (int[] hiddenAndStars : cases) {
			GameScene level = (GameScene) scene();
			List<Sprite> food = sprites(resources.cookie_region);
			food.addAll(sprites(resources.cupcake_region));
			// Food moved far below the track is never touched by the pig.
			for (int i = 0; i < hiddenAndStars[0]; i++) food.get(i).setY(-1000);
			assertEquals(hiddenAndStars[1], stars(play(false, false)));
			// Only wins with two or more stars unlock level 2.
			assertEquals(hiddenAndStars[1] >= 2 ? 2 : 1, savedMaxLevel());
			// Button 4 replays the level; a new GameScene object with the pig back at the start
			// shows the level was rebuilt.
			tap(button(4));
			idle(0.3);
			assertNotSame(level, scene());
			assertNull(window());
			assertEquals(80, pig().getX(), 25);
		}
	}

	@Test
	public void everyLevelCanBeWonAndNextGoesOnUpToTheLast()
	{
		playFromMenu(1, 1);
		for (int level = 1; level <= 20; level++) {
			assertEquals(level, resources.intLevel);
			// Jumping both gaps and holes must win every level with at least two stars.
			assertTrue("level " + level, stars(play(true, true)) >= 2);
			// Unlocking stops at the last level, 20.
			assertEquals(Math.min(level + 1, 20), savedMaxLevel());
			// Button 6 goes on to the next level.
			doubleTap(button(6));
			idle(0.3);
		}
		// Next on the last level keeps the saved level at 20 and starts that level again.
		assertEquals(20, PreferenceManager.getDefaultSharedPreferences(activity).getInt("intLevel", 0));
		assertNull(window());
		assertEquals(80, pig().getX(), 25);
	}

	@Test
	public void levelWithoutFoodGivesThreeStars()
	{
		playFromMenu(10, 10);
		// Level 10 has no food, so the star index is fixed at 3.
		assertEquals(3, stars(play(true, true)));
	}

	@Test
	public void menuButtonGoesBackToTheMenuAsLaidOutAtStart()
	{
		playFromMenu(1, 1);
		play(false, false);
		tap(button(0));
		idle(0.3);
		assertTrue(scene() instanceof MainMenuScene);
		// 400 by 240 is the centre of the 800 by 480 camera, where GameScene.disposeScene puts it
		// back.
		assertEquals(400, camera().getCenterX(), 0.01);
		assertEquals(240, camera().getCenterY(), 0.01);
		assertNull(camera().getHUD());
		assertNull(camera().getChaseEntity());
	}

	@Test
	public void heyZapSubmitsTheTotalScore()
	{
		playFromMenu(1, 1);
		play(false, false);
		doubleTap(sprites(resources.heyzap).get(0));
		idle(0.3);
		assertEquals(1, ShadowLog.getLogsForTag("HeyzapLib").size());
		assertEquals("submitScore 60 (60 Points) for level f8i", ShadowLog.getLogsForTag("HeyzapLib").get(0).msg);
	}

	@Test
	public void backKeyInTheGameGoesToTheMenu()
	{
		playFromMenu(1, 1);
		idle(1);
		back();
		assertTrue(scene() instanceof MainMenuScene);
		assertEquals(400, camera().getCenterX(), 0.01);
	}
}
