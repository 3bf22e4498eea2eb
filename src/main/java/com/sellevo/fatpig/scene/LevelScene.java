/*
 * Builds a level-select screen with a background stretched over the camera and a grid of numbered
 * level boxes, stopping after LEVELS boxes. Boxes up to the saved maximum level take touches. A
 * tap stores the chosen level, saves preferences and plays a short scale pulse, and moveListener
 * loads the game scene when the pulse ends. The scroll callbacks pan the camera sideways, track
 * the page index in page, and on release either turn a page or snap the camera back.
 */
package com.sellevo.fatpig.scene;

import android.util.Log;

import com.sellevo.fatpig.base.BaseScene;
import com.sellevo.fatpig.manager.ResourcesManager;
import com.sellevo.fatpig.manager.SceneManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ClickDetector;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.opengl.util.GLState;
import org.andengine.util.modifier.IModifier;

public class LevelScene extends BaseScene implements IOnSceneTouchListener,
		ClickDetector.IClickDetectorListener {
	private static final String TAG = "Levels";
	private static final int LEVELS = 20;
	private static final int LEVEL_PADDING = 5;
	private static final int LEVEL_PAGES = 1;
	private static final int LEVEL_COLUMNS_PER_SCREEN = 5;
	private static final int LEVEL_ROWS_PER_SCREEN = 5;
	private static final int TURN_PAGE_DISTANCE = 150;
	private int page = 0;
	private float distanceX;

	/**
	 * Shared by every level box; the scene switch waits until the pulse animation has finished.
	 */
	IEntityModifier.IEntityModifierListener moveListener = new IEntityModifier.IEntityModifierListener() {

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {

		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			SceneManager.getInstance().loadGameScene(engine);
		}
	};

	@Override
	public void createScene() {
		createBackground();
		setOnSceneTouchListener(this);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		createLevelBoxes();
	}

	private void createBackground() {
		Sprite sprBack = new Sprite(0, 0,
				resourcesManager.mParallaxLayerBackTextureRegion, vbom) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				// Dithering is turned on only while this sprite draws, on top of the base pre-draw
				// state.
				pGLState.enableDither();
			}
		};
		// Sized to the camera and placed at its centre, so the background covers the whole view.
		sprBack.setSize(camera.getWidth(), camera.getHeight());
		sprBack.setPosition(camera.getCenterX(), camera.getCenterY());
		attachChild(sprBack);
	}

	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return null;
	}

	@Override
	public void disposeScene() {
	}

	public void onScrollStarted(final ScrollDetector pScrollDetector,
			final int pPointerID, final float pDistanceX,
			final float pDistanceY) {
		// Resets the drag total so each gesture measures only its own movement.
		this.distanceX = 0;
	}

	public void onScroll(final ScrollDetector pScrollDetector,
			final int pPointerID, final float pDistanceX,
			final float pDistanceY) {
		// The camera moves opposite to the finger, which makes the content follow the drag.
		camera.offsetCenter(-pDistanceX, 0);
		this.distanceX += pDistanceX;
	}

	public void onScrollFinished(final ScrollDetector pScrollDetector,
			final int pPointerID, final float pDistanceX,
			final float pDistanceY) {
		Log.d(TAG, "page: " + page);

		// The camera has already moved by -distanceX, so offsetting by distanceX - width leaves a
		// net move of one screen width to the left.
		if (this.distanceX > TURN_PAGE_DISTANCE && page > 0) {
			page--;
			camera.offsetCenter(this.distanceX
					- resourcesManager.camera.getWidth(), 0);
		} else if (this.distanceX < -TURN_PAGE_DISTANCE && page < 0) {
			page++;
			camera.offsetCenter(this.distanceX
					+ resourcesManager.camera.getWidth(), 0);
		} else {
			// Undoes the drag. For example, a total drag of 80 moved the camera by -80, and this
			// +80 returns it to where it started.
			camera.offsetCenter(this.distanceX, 0);
		}
	}

	private void createLevelBoxes() {
		// With a 480-high, 800-wide camera, rows are 91 apart plus padding (96) and columns 155
		// plus padding (160).
		final int spaceBetweenRows = (int) (camera.getHeight() / LEVEL_ROWS_PER_SCREEN)
				- LEVEL_PADDING;
		final int spaceBetweenColumns = (int) (camera.getWidth() / LEVEL_COLUMNS_PER_SCREEN)
				- LEVEL_PADDING;

		int level = 1;
		int boxX = LEVEL_PADDING;
		int boxY = LEVEL_PADDING;
		for (int i = 0; i < LEVEL_PAGES; i++) {
			final int startX = (int) (i * resourcesManager.camera.getWidth());
			// Integer maths: a height of 480 gives 360, so the first row sits at y 365 and each
			// later row is 96 lower.
			final int startY = (int) camera.getHeight() * 3 / 4;
			for (int j = 0; j < LEVEL_ROWS_PER_SCREEN; j++) {
				for (int k = 0; k < LEVEL_COLUMNS_PER_SCREEN; k++) {
					// Copied into a final local, because the anonymous sprite must keep this box's
					// number while level keeps counting up.
					final int levelToLoad = level;
					Sprite face = new Sprite(startX + boxX
							+ camera.getCenterX() / LEVEL_ROWS_PER_SCREEN,
							startY + boxY,
							resourcesManager.platform1_region, vbom) {
						public boolean onAreaTouched(
								TouchEvent pSceneTouchEvent,
								float pTouchAreaLocalX, float pTouchAreaLocalY) {
							if (pSceneTouchEvent.isActionUp()) {
								ResourcesManager.getInstance().intLevel = levelToLoad;
								ResourcesManager.getInstance().SavePreferences();
								// The steps last 0.09 + 0.07 + 0.06 seconds, and only the last one
								// carries moveListener, so the load starts about 0.22 seconds
								// after the tap.
								final SequenceEntityModifier entityModifier = new SequenceEntityModifier(
										new ScaleModifier(0.09f, 1.0f, 1.25f),
										new ScaleModifier(0.07f, 1.25f, 1.0f),
										new ScaleModifier(0.06f, 1.0f, 1.25f,
												moveListener));
								registerEntityModifier(entityModifier);
							}
							// Returning true consumes down and move events as well, not only the
							// up event that picks a level.
							return true;
						};
					};
					face.setScale(1.0f);
					attachChild(face);
					// Shifts two-digit labels 10 units left so they stay roughly centred.
					final int textOffX = (level < 10) ? 50 : 40;
					face.attachChild(new Text(textOffX, 20, resourcesManager.font,
							String.valueOf(level), vbom));

					// Locked levels get no touch area and are tinted grey.
					if (level <= ResourcesManager.getInstance().intMaxLevel) {
						registerTouchArea(face);
					} else {
						face.setColor(0.392156862745098f,
								0.392156862745098f, 0.392156862745098f);
					}

					boxX += (spaceBetweenColumns + LEVEL_PADDING);
					level++;
					// Stops after level 20. That leaves the fourth row full, and the row loop's
					// matching check ends the grid.
					if (level > LEVELS) {
						break;
					}
				}
				if (level > LEVELS) {
					break;
				}
				boxY -= (spaceBetweenRows + LEVEL_PADDING);
				boxX = LEVEL_PADDING;
			}
			// Each page starts again at the top padding.
			boxY = LEVEL_PADDING;
		}
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return true;
	}

	@Override
	public void onClick(final ClickDetector pClickDetector,
			final int pPointerID, final float pSceneX, final float pSceneY) {
	}
}
