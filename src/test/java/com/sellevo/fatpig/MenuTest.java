/*
 * Robolectric tests of the main menu and the scenes and dialogs it opens, driven through Driver's
 * taps, back key and lifecycle. Progress is seeded in shared preferences before the activity
 * starts. Buttons are found by their tile in the shared buttons image and menu items by fixed
 * scene points, and each opened page is read from the next intent the activity started.
 */
package com.sellevo.fatpig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.sellevo.fatpig.scene.GameScene;
import com.sellevo.fatpig.scene.LevelScene;

import java.security.Permission;

import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MenuTest extends Driver
{
	/**
	 * Scene coordinates of the menu column, the levels item and the apps item.
	 */
	private static final float ITEM_X = 400, LEVELS_Y = 240, APPS_Y = 112;

	private void save(int maxLevel, int appReview)
	{
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("intMaxLevel", maxLevel).putInt("intAppReview", appReview).commit();
	}

	private boolean menuItemsShow()
	{
		return scene().getChildScene() instanceof MenuScene;
	}

	private String opened()
	{
		// Takes the next started intent, so each call consumes one launch, and that launch must be
		// a view intent.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	private Sprite levelBox(int level)
	{
		for (Sprite box : sprites(resources.platform1_region)) {
			// Each level box's first child is its level number as text.
			if (((Text) box.getChildByIndex(0)).getText().equals(String.valueOf(level))) return box;
		}
		return null;
	}

	@Test
	public void levelsItemOpensTheLevelSelectWhereOpenLevelsStartTheGame()
	{
		save(3, 0);
		startToMenu();
		tap(ITEM_X, LEVELS_Y);
		assertTrue(scene() instanceof LevelScene);
		assertEquals("mfx/wee.mp3", sounds().get(sounds().size() - 1));
		assertEquals(20, sprites(resources.platform1_region).size());
		// With three levels unlocked, box 3 keeps full red and box 4 is dimmed; tapping box 4
		// starts nothing.
		assertEquals(1, levelBox(3).getRed(), 0);
		assertTrue(levelBox(4).getRed() < 0.5f);
		tap(levelBox(4));
		idle(0.5);
		assertTrue(scene() instanceof LevelScene);
		back();
		assertTrue(scene() instanceof LevelScene);
		// a press starts nothing until the finger lifts
		float[] box = center(levelBox(2));
		touch(MotionEvent.ACTION_DOWN, box[0], box[1]);
		idle(0.5);
		assertTrue(scene() instanceof LevelScene);
		touch(MotionEvent.ACTION_UP, box[0], box[1]);
		idle(0.3);
		// The game starts only once the finger lifts.
		assertTrue(scene() instanceof GameScene);
		// the picked level is saved, so a pause and resume keep it
		controller.pause().resume();
		assertEquals(2, resources.intLevel);
	}

	@Test
	public void appsDialogOpensTheAppsAndStudioPagesAndNoGoesBack()
	{
		startToMenu();
		tap(ITEM_X, APPS_Y);
		idle(1);
		assertEquals(1, sprites(resources.dialog_region).size());
		// Button 8 is the dialog's no, which brings the menu items back.
		tap(button(8));
		assertTrue(menuItemsShow());
		tap(ITEM_X, APPS_Y);
		idle(1);
		// The sellevo_region sprite and button 5 open two different pages, and leaving the dialog
		// either way returns to the menu items.
		tap(sprites(resources.sellevo_region).get(0));
		assertEquals("http://www.studio.example", opened());
		tap(button(5));
		assertEquals("http://apps.studio.example", opened());
		assertTrue(menuItemsShow());
	}

	@Test
	public void muteButtonSilencesAndRestoresTheSound()
	{
		startToMenu();
		tap(200, 400);
		assertTrue(resources.sBackGround.isPlaying());
		tap(button(1));
		assertFalse(resources.sBackGround.isPlaying());
		// Button 1 toggles between muted, with music stopped and master volume 0, and sound on,
		// with music playing at volume 1.
		assertEquals(0, resources.engine.getSoundManager().getMasterVolume(), 0);
		tap(button(1));
		assertTrue(resources.sBackGround.isPlaying());
		assertEquals(1, resources.engine.getSoundManager().getMasterVolume(), 0);
	}

	@Test
	public void exitButtonAndBackKeyShowTheQuitDialogWhoseNoGoesBack()
	{
		startToMenu();
		tap(button(7));
		idle(1);
		assertTrue(texts().contains("Quit?"));
		tap(button(8));
		assertTrue(menuItemsShow());
		// On the menu, the back key also opens the quit dialog.
		back();
		assertTrue(texts().contains("Quit?"));
	}

	@Test
	public void quitYesEndsTheProgram()
	{
		startToMenu();
		tap(button(7));
		idle(1);
		final int[] status = { -1 };
		// The security manager catches System.exit: checkExit records the status and throws, so
		// the test JVM keeps running. The empty checkPermission lets every other check pass,
		// including setting the manager back to null.
		System.setSecurityManager(new SecurityManager()
		{
			@Override
			public void checkPermission(Permission permission)
			{
			}

			@Override
			public void checkExit(int exitStatus)
			{
				status[0] = exitStatus;
				throw new SecurityException("exit");
			}
		});
		try {
			tap(button(5));
		} catch (SecurityException expected) {
		} finally {
			System.setSecurityManager(null);
		}
		// status starts at -1, so 0 shows that exit was called with status 0.
		assertEquals(0, status[0]);
	}

	@Test
	public void reviewDialogAfterLevelTwoUntilReviewedEvenAfterARestart()
	{
		save(3, 0);
		startToMenu();
		tap(button(7));
		idle(1);
		// With three levels unlocked and no review saved, the exit button asks for a review before
		// quitting.
		assertTrue(texts().contains("Rate App?"));
		tap(button(3));
		assertEquals("http://apps.studio.example", opened());
		assertTrue(menuItemsShow());
		tap(button(7));
		// No on the review dialog goes straight on to the quit dialog.
		tap(button(8));
		assertTrue(texts().contains("Quit?"));
		tap(button(8));
		tap(button(7));
		idle(1);
		tap(button(5));
		// Yes opens the store page and saves intAppReview as 1.
		assertEquals("https://play.google.com/store/apps/details?id=com.example.cakemaker", opened());
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("intAppReview", 0));

		controller.pause();
		resources.intAppReview = 0;
		// Clearing the in-memory fields shows that the restart reloads both values from
		// preferences; with the review saved, exit goes straight to the quit dialog.
		resources.intMaxLevel = 0;
		startToMenu();
		assertEquals(3, resources.intMaxLevel);
		tap(button(7));
		assertTrue(texts().contains("Quit?"));
	}

	@Test
	public void pauseStopsTheMusicAndResumeReloadsProgressAndPlaysIt()
	{
		startToMenu();
		controller.pause();
		assertFalse(resources.sBackGround.isPlaying());
		// Saved while the activity is paused, so the value can only be picked up on resume.
		save(7, 0);
		controller.resume();
		assertEquals(7, resources.intMaxLevel);
		assertTrue(resources.sBackGround.isPlaying());
	}
}
