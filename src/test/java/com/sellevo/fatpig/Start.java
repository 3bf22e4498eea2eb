/*
 * Starts GameActivity under Robolectric and prints the screen's contents twice, at launch and
 * after 2.1 seconds of engine time. Each print shows the current scene's class and type, whether
 * the music plays, the banner ad unit id and an indented tree of every entity. Each entity line
 * gives its position and size, the name of its texture region field and, where set, its scale,
 * tile and text.
 */
package com.sellevo.fatpig;

import com.sellevo.fatpig.base.BaseScene;
import com.sellevo.fatpig.manager.ResourcesManager;
import com.sellevo.fatpig.manager.SceneManager;

import java.lang.reflect.Field;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The start: runs GameActivity through the splash to the main menu and prints what the screen holds. */
public class Start extends Driver
{
	@Test
	public void start()
	{
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		print("At start");
		idle(2.1);
		print("Two seconds later");
	}

	private void print(String when)
	{
		BaseScene scene = SceneManager.getInstance().getCurrentScene();
		// The music field is checked for null, since it may not be loaded yet at launch.
		System.out.println(when + ": " + scene.getClass().getSimpleName() + " (" + scene.getSceneType() + "), music "
				+ (resources.sBackGround != null && resources.sBackGround.isPlaying() ? "playing" : "off") + ", banner ad unit " + GameActivity.adView.getAdUnitId());
		print(scene, "  ");
	}

	private static void print(Scene scene, String indent)
	{
		// A scene's own children print before its child scene, which is indented one level deeper
		// after a line giving its position.
		for (int i = 0; i < scene.getChildCount(); i++) print(scene.getChildByIndex(i), indent);
		if (scene.getChildScene() != null) {
			System.out.println(indent + "child scene at (" + scene.getChildScene().getX() + ", " + scene.getChildScene().getY() + "):");
			print(scene.getChildScene(), indent + "  ");
		}
	}

	private static void print(Entity entity, String indent)
	{
		Class<?> kind = entity.getClass();
		while (kind.isAnonymousClass()) kind = kind.getSuperclass();
		StringBuilder line = new StringBuilder(indent + kind.getSimpleName());
		if (entity instanceof Sprite) line.append(" ").append(regionName(((Sprite) entity).getTextureRegion()));
		line.append(" at (" + entity.getX() + ", " + entity.getY() + ") size " + entity.getWidth() + "x" + entity.getHeight());
		if (entity.getScaleX() != 1) line.append(" scale ").append(entity.getScaleX());
		// The tile index is printed only for tiled regions.
		if (entity instanceof Sprite && ((Sprite) entity).getTextureRegion() instanceof ITiledTextureRegion) line.append(" tile ").append(((Sprite) entity).getCurrentTileIndex());
		if (entity instanceof Text) line.append(" text \"").append(((Text) entity).getText()).append('"');
		System.out.println(line);
		for (int i = 0; i < entity.getChildCount(); i++) print(entity.getChildByIndex(i), indent + "  ");
	}

	/** The ResourcesManager field that holds the region, which tells what the sprite shows. */
	private static String regionName(Object region)
	{
		// Compares each public field's value with the region by identity; static fields ignore the
		// instance argument, and "?" means no field holds the region.
		for (Field field : ResourcesManager.class.getFields()) {
			try {
				if (field.get(ResourcesManager.getInstance()) == region) return field.getName();
			} catch (IllegalAccessException e) {
				// Rethrows the checked reflection exception unchecked, so a field that cannot be
				// read fails the run.
				throw new IllegalStateException(e);
			}
		}
		return "?";
	}
}
