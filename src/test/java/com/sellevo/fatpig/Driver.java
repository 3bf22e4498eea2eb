package com.sellevo.fatpig;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.sellevo.fatpig.base.BaseScene;
import com.sellevo.fatpig.manager.ResourcesManager;
import com.sellevo.fatpig.manager.SceneManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** Drives the game as a player does: taps on the render view, the back key, the lifecycle and engine time. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public abstract class Driver
{
	protected ActivityController<GameActivity> controller;
	protected GameActivity activity;
	protected final ResourcesManager resources = ResourcesManager.getInstance();

	/** Starts the activity and waits the splash's two seconds, up to the menu. */
	protected void startToMenu()
	{
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		idle(2.1);
	}

	protected void idle(double seconds)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected BaseScene scene()
	{
		return SceneManager.getInstance().getCurrentScene();
	}

	protected Camera camera()
	{
		return resources.camera;
	}

	/** Sends one touch to the render view at a point in scene coordinates. */
	protected void touch(int action, float sceneX, float sceneY)
	{
		View view = GameActivity.mFrameLayout.getChildAt(0);
		float x = (sceneX - camera().getXMin()) * view.getWidth() / camera().getWidth();
		float y = (1 - (sceneY - camera().getYMin()) / camera().getHeight()) * view.getHeight();
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** A tap as a finger makes it: down, a tenth of a second, up. */
	protected void tap(float sceneX, float sceneY)
	{
		touch(MotionEvent.ACTION_DOWN, sceneX, sceneY);
		idle(0.1);
		touch(MotionEvent.ACTION_UP, sceneX, sceneY);
	}

	protected void tap(Entity entity)
	{
		float[] center = center(entity);
		tap(center[0], center[1]);
	}

	/** An entity's centre in scene coordinates. */
	protected static float[] center(Entity entity)
	{
		return entity.convertLocalToSceneCoordinates(entity.getWidth() / 2, entity.getHeight() / 2);
	}

	/** The back key, pressed and let go; the activity must stay. */
	protected void back()
	{
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.isFinishing());
	}

	/** The button showing a tile of buttons.png, in the scene or its child scene, topmost first. */
	protected TiledSprite button(int tile)
	{
		for (Entity entity : entities(scene())) {
			if (entity instanceof TiledSprite && ((TiledSprite) entity).getCurrentTileIndex() == tile && ((TiledSprite) entity).getTextureRegion() == resources.buttons_region) {
				return (TiledSprite) entity;
			}
		}
		return null;
	}

	protected List<Sprite> sprites(ITextureRegion region)
	{
		List<Sprite> found = new ArrayList<Sprite>();
		for (Entity entity : entities(scene())) {
			if (entity instanceof Sprite && ((Sprite) entity).getTextureRegion() == region) found.add((Sprite) entity);
		}
		return found;
	}

	protected String texts()
	{
		StringBuilder texts = new StringBuilder();
		for (Entity entity : entities(scene())) {
			if (entity instanceof Text && entity.isVisible()) texts.append(((Text) entity).getText()).append('|');
		}
		return texts.toString();
	}

	/** Every entity of the scene and its child scenes, the child scene's first, each list topmost first. */
	protected static List<Entity> entities(Scene scene)
	{
		List<Entity> all = new ArrayList<Entity>();
		if (scene.getChildScene() != null) all.addAll(entities(scene.getChildScene()));
		for (int i = scene.getChildCount() - 1; i >= 0; i--) collect(scene.getChildByIndex(i), all);
		return all;
	}

	private static void collect(Entity entity, List<Entity> all)
	{
		for (int i = entity.getChildCount() - 1; i >= 0; i--) collect(entity.getChildByIndex(i), all);
		all.add(entity);
	}

	protected static List<String> sounds()
	{
		List<String> sounds = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Sound")) sounds.add(item.msg.split(" ")[1]);
		return sounds;
	}
}
