/*
 * Runs one level of a side-scrolling runner. A level file from assets places the player,
 * platforms, food and black holes, and a per-frame update moves the player right at a fixed speed
 * under gravity. A touch makes the player jump only while it stands on a platform, and each piece
 * of food eaten adds ten points. Touching a black hole or falling below the screen ends the level
 * with no stars, and passing the rightmost platform edge ends it with stars for the share of food
 * eaten. Two or more stars add the score to the saved total and unlock the next level.
 */
package com.sellevo.fatpig.scene;

import com.sellevo.fatpig.base.BaseScene;
import com.sellevo.fatpig.extras.LevelCompleteWindow;
import com.sellevo.fatpig.extras.LevelCompleteWindow.StarsCount;
import com.sellevo.fatpig.manager.ResourcesManager;
import com.sellevo.fatpig.manager.SceneManager;
import com.sellevo.fatpig.manager.SceneManager.SceneType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground.ParallaxEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.debug.Debug;

public class GameScene extends BaseScene implements IOnSceneTouchListener
{
	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------

	private static final float RUN_SPEED = 200;
	private static final float JUMP_SPEED = 800;
	private static final float GRAVITY = 1500;

	// createScene runs from BaseScene's constructor, so none of these has an initialiser
	private HUD gameHUD;
	private Text scoreText;
	private AnimatedSprite player;
	private ArrayList<Sprite> platforms;
	private ArrayList<Sprite> food;
	private ArrayList<Sprite> blackholes;
	private int foodInLevel;
	private int score;
	private float levelEnd;
	private float speedY;
	private boolean standing;
	private boolean gameOver;

	@Override
	public void createScene()
	{
		createBackground();
		createHUD();
		loadLevel(resourcesManager.intLevel);
		// The right bound is levelEnd plus half the camera width, so the chasing camera can stay
		// centred on the player up to the level's end; e.g. levelEnd 3000 on an 800-wide camera
		// gives a bound of 3400.
		camera.setBounds(0, 0, levelEnd + camera.getWidth() / 2, camera.getHeight());
		camera.setBoundsEnabled(true);
		camera.setChaseEntity(player);
		setOnSceneTouchListener(this);
		registerUpdateHandler(new IUpdateHandler()
		{
			@Override
			public void onUpdate(float pSecondsElapsed)
			{
				// Once levelComplete sets gameOver the player stops moving, so no second end can
				// be reported.
				if (!gameOver)
				{
					movePlayer(pSecondsElapsed);
				}
			}

			@Override
			public void reset()
			{
			}
		});
	}

	private void createBackground()
	{
		AutoParallaxBackground background = new AutoParallaxBackground(0, 0, 0, 5);
		background.attachParallaxEntity(new ParallaxEntity(0.0f, new Sprite(camera.getCenterX(), camera.getCenterY(), resourcesManager.mParallaxLayerBackTextureRegion, vbom)));
		background.attachParallaxEntity(new ParallaxEntity(-5.0f, new Sprite(camera.getCenterX(), camera.getCenterY(), resourcesManager.mParallaxLayerMidTextureRegion, vbom)));
		// Larger parallax factors move faster: the front layer scrolls at twice the mid layer's
		// rate, and the back layer, at 0, never moves.
		background.attachParallaxEntity(new ParallaxEntity(-10.0f, new Sprite(camera.getCenterX(), camera.getCenterY(), resourcesManager.mParallaxLayerFrontTextureRegion, vbom)));
		setBackground(background);
	}

	private void createHUD()
	{
		gameHUD = new HUD();
		// The text is created with every digit so its buffer is large enough for any score string,
		// then it is set to the starting value.
		scoreText = new Text(150, 440, resourcesManager.font, "Score: 0123456789", new TextOptions(HorizontalAlign.LEFT), vbom);
		scoreText.setText("Score: 0");
		gameHUD.attachChild(scoreText);
		camera.setHUD(gameHUD);
	}

	//---------------------------------------------
	// LEVEL
	//---------------------------------------------

	/**
	 * Reads assets/level/N.lvl: one entity a line, "kind x y", in scene units with y up.
	 */
	private void loadLevel(int level)
	{
		platforms = new ArrayList<Sprite>();
		food = new ArrayList<Sprite>();
		blackholes = new ArrayList<Sprite>();
		try
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(activity.getAssets().open("level/" + level + ".lvl")));
			String line;
			while ((line = reader.readLine()) != null)
			{
				String[] parts = line.trim().split("\\s+");
				// Lines without exactly three fields, such as blank ones, are skipped.
				if (parts.length == 3)
				{
					addEntity(parts[0], Float.parseFloat(parts[1]), Float.parseFloat(parts[2]));
				}
			}
			reader.close();
		}
		catch (IOException e)
		{
			Debug.e(e);
		}
		// Counted once after reading, so the star share is measured against the food placed at the
		// start, not against what remains.
		foodInLevel = food.size();
	}

	private void addEntity(String kind, float x, float y)
	{
		if (kind.equals("player"))
		{
			player = new AnimatedSprite(x, y, resourcesManager.player_region, vbom);
			player.animate(100);
			attachChild(player);
		}
		else if (kind.startsWith("platform"))
		{
			// Any kind that begins with "platform" other than platform1 to platform4 falls through
			// to the platform5 region.
			Sprite platform = addSprite(x, y, kind.equals("platform1") ? resourcesManager.platform1_region
					: kind.equals("platform2") ? resourcesManager.platform2_region
					: kind.equals("platform3") ? resourcesManager.platform3_region
					: kind.equals("platform4") ? resourcesManager.platform4_region
					: resourcesManager.platform5_region);
			platforms.add(platform);
			// levelEnd grows to the right edge of the rightmost platform; e.g. a platform centred
			// at 900 and 200 wide raises it to 1000 if it was lower.
			levelEnd = Math.max(levelEnd, x + platform.getWidth() / 2);
		}
		else if (kind.equals("cookie"))
		{
			food.add(addSprite(x, y, resourcesManager.cookie_region));
		}
		else if (kind.equals("cupcake"))
		{
			food.add(addSprite(x, y, resourcesManager.cupcake_region));
		}
		else if (kind.equals("blackhole"))
		{
			blackholes.add(addSprite(x, y, resourcesManager.blackhole_region));
		}
	}

	private Sprite addSprite(float x, float y, ITextureRegion region)
	{
		Sprite sprite = new Sprite(x, y, region, vbom);
		attachChild(sprite);
		return sprite;
	}

	//---------------------------------------------
	// PLAYER
	//---------------------------------------------

	private void movePlayer(float pSecondsElapsed)
	{
		// The bottom is taken before the move so the landing test can compare the old and the new
		// bottom against a platform top.
		float bottom = player.getY() - player.getHeight() / 2;
		// With gravity 1500, a jump at 800 rises for about 0.53 s and climbs about 213 units
		// before falling.
		speedY -= GRAVITY * pSecondsElapsed;
		float y = player.getY() + speedY * pSecondsElapsed;
		player.setX(player.getX() + RUN_SPEED * pSecondsElapsed);
		standing = false;
		for (Sprite platform : platforms)
		{
			float top = platform.getY() + platform.getHeight() / 2;
			// Horizontal overlap is tested with the player's x after this frame's run step.
			boolean above = Math.abs(player.getX() - platform.getX()) < (player.getWidth() + platform.getWidth()) / 2;
			// falling onto a platform's top: it stands on it
			if (above && speedY <= 0 && bottom >= top && y - player.getHeight() / 2 <= top)
			{
				// A landing needs the old bottom at or above the top and the new bottom at or
				// below it, so a player rising past a platform, or already under it, passes
				// through. While standing, each frame's gravity step dips the player below the top
				// and this snap puts it back, which keeps standing true between frames.
				y = top + player.getHeight() / 2;
				speedY = 0;
				standing = true;
			}
		}
		player.setY(y);

		// Iterates over a copy because eaten food is removed from the list inside the loop.
		for (Sprite cookie : new ArrayList<Sprite>(food))
		{
			if (player.collidesWith(cookie))
			{
				food.remove(cookie);
				cookie.detachSelf();
				// Cookies and cupcakes both sit in food, so every item is worth ten points.
				score += 10;
				scoreText.setText("Score: " + score);
				resourcesManager.sOink.play();
			}
		}
		for (Sprite blackhole : blackholes)
		{
			if (player.collidesWith(blackhole))
			{
				levelComplete(StarsCount.ZERO);
				// Returning here skips the fall and end checks, so one frame reports at most one
				// end.
				return;
			}
		}
		// The player's top has gone below the scene's bottom edge, so it has fallen through a gap.
		if (player.getY() + player.getHeight() / 2 < 0)
		{
			resourcesManager.sSplash.play();
			levelComplete(StarsCount.ZERO);
		}
		else if (player.getX() > levelEnd)
		{
			int eaten = foodInLevel - food.size();
			// The index picks from StarsCount's declaration order. Integer division rounds down,
			// so with six items, four eaten gives 12 / 6 = 2 and five eaten also gives 2. A level
			// without food always gets index 3.
			levelComplete(StarsCount.values()[foodInLevel == 0 ? 3 : eaten * 3 / foodInLevel]);
		}
	}

	private void levelComplete(StarsCount stars)
	{
		gameOver = true;
		player.stopAnimation();
		if (stars == StarsCount.TWO || stars == StarsCount.THREE)
		{
			resourcesManager.lngScore += score;
			// max keeps a replayed earlier level from lowering progress, and min stops at
			// intNbrOfLevels, so winning the last level leaves intMaxLevel at that count.
			resourcesManager.intMaxLevel = Math.max(resourcesManager.intMaxLevel, Math.min(resourcesManager.intLevel + 1, ResourcesManager.intNbrOfLevels));
			resourcesManager.SavePreferences();
		}
		new LevelCompleteWindow(vbom).display(stars, this, camera);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
	{
		if (pSceneTouchEvent.isActionDown() && standing && !gameOver)
		{
			speedY = JUMP_SPEED;
			standing = false;
			resourcesManager.sSqueel.play();
		}
		// Returning true claims every touch, wherever it lands.
		return true;
	}

	//---------------------------------------------
	// SCENE
	//---------------------------------------------

	@Override
	public void onBackKeyPressed()
	{
		SceneManager.getInstance().loadMenuScene(engine);
	}

	@Override
	public SceneType getSceneType()
	{
		return SceneType.SCENE_GAME;
	}

	@Override
	public void disposeScene()
	{
		camera.setHUD(null);
		camera.setChaseEntity(null);
		camera.setBoundsEnabled(false);
		// Puts the camera back in the fixed layout the other scenes expect: no HUD, no chase, no
		// bounds, and centred on half its own width and height.
		camera.setCenter(camera.getWidth() / 2, camera.getHeight() / 2);
	}
}
