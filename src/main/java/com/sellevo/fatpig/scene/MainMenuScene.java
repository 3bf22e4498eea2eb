/*
 * Builds the main menu screen: a stretched background, two looping animated sprites, a mute
 * toggle, an exit button, and an AndEngine MenuScene with three sprite items shown as the child
 * scene. Clicks on menu items arrive in onMenuItemClicked, which plays a sound and then either
 * asks SceneManager to load another scene or opens a dialog. Each dialog is a new transparent
 * Scene that slides down into view and replaces the menu as the child scene. Its buttons restore
 * the stored menuChildScene, open a page through ResourcesManager, chain to another dialog, or end
 * the process. The menu child scene is created in createScene, before any dialog can be opened, so
 * a dialog button that returns to it never finds the field unset.
 */
package com.sellevo.fatpig.scene;

import android.util.Log;
import android.view.MotionEvent;

import com.sellevo.fatpig.base.BaseScene;
import com.sellevo.fatpig.manager.ResourcesManager;
import com.sellevo.fatpig.manager.SceneManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.util.modifier.ease.EaseBackInOut;

public class MainMenuScene extends BaseScene implements
		MenuScene.IOnMenuItemClickListener {

	/**
	 * Kept as a field so that every dialog can put the menu back as the child scene when it
	 * closes.
	 */
	private MenuScene menuChildScene;
	/**
	 * These IDs are given to the SpriteMenuItems in createMenuChildScene and matched in
	 * onMenuItemClicked, so the two places must stay in step.
	 */
	private final int MENU_PLAY = 0;
	private final int MENU_LEVELS = 1;
	private final int MENU_APPS = 2;
	private final int MENU_QUIT = 3;

	@Override
	public void createScene() {
		// Call order matters: entities are attached in this order, so the background is drawn
		// first and the sprites and buttons over it, while the menu child scene, built last, is
		// shown on top of them all.
		resourcesManager.playMusic();
		createBackground();
		createSprites();
		createMuteButton();
		createExitButton();
		createMenuChildScene();
	}

	private void createMuteButton() {

		/*****************************************************************************/
		// mMute
		/*****************************************************************************/

		final TiledSprite mMute = new TiledSprite(camera.getWidth() - 50, 50,
				ResourcesManager.getInstance().buttons_region, vbom) {
			// Returning true for every action consumes the touch. On press the button grows from
			// 0.5 to 0.7 and toggles. Whether the background music is playing decides the
			// direction, not the button's colour. Greying, pausing and setting the master volume
			// to 0 happen together; the other branch restores full colour, plays the music and
			// sets volume 1. Release only shrinks it back to 0.5.
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// enlarge it slightly
					this.setScale(0.7f);
					// mute it if on
					if (resourcesManager.sBackGround.isPlaying()) {
						this.setColor(0.7058824f, 0.7058824f, 0.7058824f);
						resourcesManager.sBackGround.pause();
						// mute the sound
						engine.getSoundManager().setMasterVolume(0.0f);
					} else {
						this.setColor(1.0f, 1.0f, 1.0f);
						resourcesManager.sBackGround.play();
						// unmute the sound
						engine.getSoundManager().setMasterVolume(1.0f);
					}
					break;
				case MotionEvent.ACTION_UP:
					this.setScale(0.5f);
					break;
				default:
					break;
				}
				return true;
			}
		};
		// Drawn at half size using tile 1 of the shared buttons region; the 0.7 press size in the
		// handler is relative to the texture, so it reads as a slight enlargement from this.
		mMute.setScale(0.5f);
		// set icon
		mMute.setCurrentTileIndex(1);
		// display on top
		attachChild(mMute);
		// register
		registerTouchArea(mMute);
	}

	private void createExitButton() {

		/*****************************************************************************/
		// mExit
		/*****************************************************************************/

		final TiledSprite mExit = new TiledSprite(50, 50,
				ResourcesManager.getInstance().buttons_region, vbom) {
			// The dialog opens on press, not release, and the release branch only undoes the press
			// highlight and scale.
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					this.setColor(0.7058824f, 0.7058824f, 0.7058824f);
					// enlarge it slightly
					this.setScale(0.7f);

					Log.i("LOG", "Max level is " + resourcesManager.intMaxLevel);
					Log.i("LOG", "App has been reviewed "
							+ resourcesManager.intAppReview);

					// Example: with intMaxLevel 3 and intAppReview 0 the review dialog opens. With
					// intMaxLevel 2, or once the review dialog has set intAppReview to 1, the quit
					// dialog opens instead.
					if (resourcesManager.intMaxLevel > 2
							&& resourcesManager.intAppReview == 0) {
						showDialogReview();
					} else {
						showDialogQuit();
					}
					break;
				case MotionEvent.ACTION_UP:
					this.setColor(1.0f, 1.0f, 1.0f);
					// restore the scale
					this.setScale(0.5f);
					break;
				default:
					break;
				}
				return true;
			}
		};

		// set the correct scale
		mExit.setScale(0.5f);
		// set the correct icon
		mExit.setCurrentTileIndex(7);
		// display it on top
		attachChild(mExit);
		// register it
		registerTouchArea(mExit);

	}

	private void createSprites() {
		// Dither is enabled before each draw of this sprite, as it is for the pig and the
		// background.
		Sprite sprPlat = new Sprite(100, 100, resourcesManager.platform1_region,
				vbom) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}
		};
		// The loop moves the platform from y 100 to 115 in 0.5 s and back in 0.5 s, giving a 1 s
		// bob that repeats forever.
		sprPlat.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveYModifier(0.5f, 100f, 115f),
						new MoveYModifier(0.5f, 115f, 100f))));

		attachChild(sprPlat);
		// MoveYModifier changes only Y, so this scale of 1.5 is kept while the platform bobs.
		sprPlat.setScale(1.5f);

		// Placed at three quarters of the camera width and half its height.
		Sprite sprPig = new Sprite(camera.getWidth() * 3 / 4,
				camera.getHeight() / 2, resourcesManager.player_region, vbom) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}
		};

		// One loop lasts 2 s. The scale goes from 2 to 1.5 in 0.5 s and back to 2 in 0.5 s, then
		// the sprite makes a full 360 degree turn over 1 s with a back-in-out ease. The
		// setScale(2) below matches the scale the loop starts from.
		sprPig.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new ScaleModifier(0.5f, 2f, 1.5f),
						new ScaleModifier(0.5f, 1.5f, 2f), new RotationModifier(
								1.0f, 0, 360, EaseBackInOut.getInstance()))));

		attachChild(sprPig);
		sprPig.setScale(2);
	}

	@Override
	public void onBackKeyPressed() {

		// The back key always asks for confirmation rather than leaving at once.
		showDialogQuit();

	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene() {

	}

	/**
	 * Returns false only for IDs not matched here. Play and levels each play their own sound
	 * before SceneManager switches scenes, while apps opens a dialog over the menu instead of
	 * changing scene.
	 */
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene,
			IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		boolean handled = true;
		switch (pMenuItem.getID()) {
		case MENU_PLAY:
			resourcesManager.sOink.play();
			// Load Game Scene
			SceneManager.getInstance().loadGameScene(engine);
			break;
		case MENU_LEVELS:
			resourcesManager.sSqueel.play();
			// Load Levels Scene
			SceneManager.getInstance().loadLevelScene(engine);
			break;
		case MENU_APPS:
			showDialogApps();
			break;
		case MENU_QUIT:
			showDialogQuit();
			break;
		default:
			handled = false;
			break;
		}
		return handled;
	}

	/**
	 * A new Scene is built on every call. The method is called from onBackKeyPressed,
	 * onMenuItemClicked, the exit button and the review dialog's No button.
	 */
	private void showDialogQuit() {
		resourcesManager.sExit.play();
		// create a dialog to confirm function
		// create a new scene to work with
		final Scene dialogYesNo = new Scene();

		// Children sit at y 0 and -50 inside the dialog scene. The modifier below slides the whole
		// scene from y 0 to the camera's centre Y, so the panel ends at the centre and the two
		// buttons 50 below it, 100 to each side.
		Sprite mDialog = new Sprite(camera.getCenterX(), 0f,
				resourcesManager.dialog_region, vbom);

		dialogYesNo.attachChild(mDialog);

		final TiledSprite mYes = new TiledSprite(
				camera.getCenterX() + 100.0f, -50.0f,
				ResourcesManager.getInstance().buttons_region, vbom) {
			// System.exit ends the process on the press itself, so the statements after it in this
			// branch do not run.
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					this.setColor(0.7058824f, 0.7058824f, 0.7058824f);
					// enlarge it
					this.setScale(1.2f);
					// quit the game
					System.exit(0);
					break;
				default:
					break;
				}
				return true;
			}
		};
		dialogYesNo.attachChild(mYes);

		final TiledSprite mNo = new TiledSprite(
				camera.getCenterX() - 100.0f, -50.0f,
				ResourcesManager.getInstance().buttons_region, vbom) {
			// The dialog closes on release, not press: making menuChildScene the child scene again
			// replaces this dialog.
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					this.setColor(0.7058824f, 0.7058824f, 0.7058824f);
					// enlarge it
					this.setScale(1.2f);
					break;
				case MotionEvent.ACTION_UP:
					resourcesManager.sOink.play();
					// off to the menu
					setChildScene(menuChildScene);
					break;
				default:
					break;
				}
				return true;
			}
		};

		// set scale
		mYes.setScale(0.5f);
		mNo.setScale(0.5f);

		// set the correct icon
		mYes.setCurrentTileIndex(5);
		// set the correct icon
		mNo.setCurrentTileIndex(8);
		// display it on top
		dialogYesNo.attachChild(mNo);
		// register it
		dialogYesNo.registerTouchArea(mNo);
		// Only the two buttons are touch areas; the panel sprite and the caption do not react to
		// touches.
		dialogYesNo.registerTouchArea(mYes);

		// create the "Quit?"
		final Text txtQuit = new Text(camera.getCenterX(),
				mYes.getHeight() / 2, resourcesManager.font, "Quit?", vbom);
		dialogYesNo.attachChild(txtQuit);

		// move it on screen
		SequenceEntityModifier mod = new SequenceEntityModifier(
				new MoveYModifier(1.0f, 0.0f, camera.getCenterY(),
						EaseBackInOut.getInstance()));

		dialogYesNo.registerEntityModifier(mod);
		// With the background disabled, the main menu scene stays visible behind the sliding
		// dialog.
		dialogYesNo.setBackgroundEnabled(false);
		// display it on top
		setChildScene(dialogYesNo);
	}

	/**
	 * Uses the same sliding layout as the quit dialog, with an extra tappable info sprite above
	 * the centre and no caption.
	 */
	private void showDialogApps() {
		// create a dialog to confirm function

		resourcesManager.sSqueel.play();

		// create a new scene to work with
		final Scene dialogYesNo = new Scene();

		Sprite mDialog = new Sprite(camera.getCenterX(), 0f,
				resourcesManager.dialog_region, vbom);

		dialogYesNo.attachChild(mDialog);

		final TiledSprite mYes = new TiledSprite(
				camera.getCenterX() + 100.0f, -50.0f,
				ResourcesManager.getInstance().buttons_region, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Acts on the press: it plays a sound, restores the menu child scene and opens
					// the apps page through ResourcesManager.
					this.setColor(0.7058824f, 0.7058824f, 0.7058824f);
					// enlarge it
					this.setScale(1.2f);
					resourcesManager.sYouDidIt.play();
					setChildScene(menuChildScene);
					resourcesManager.gotoSellevoApps();
					break;
				default:
					break;
				}
				return true;
			}
		};

		// Its Y is a third of its own region's height; for example, a region 90 high puts it at
		// 30. It is shown at half scale, and its actions run on release.
		Sprite mSellevoInfo = new Sprite(camera.getCenterX(),
				resourcesManager.sellevo_region.getHeight() / 3,
				resourcesManager.sellevo_region, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					this.setColor(0.7058824f, 0.7058824f, 0.7058824f);
					// enlarge it
					this.setScale(1.2f);
					break;
				default:
					break;
				// Although the default label comes before this case, Java still sends ACTION_UP
				// here; default only catches the other actions. This branch clears the press
				// highlight, plays a sound and opens a page through ResourcesManager.
				case MotionEvent.ACTION_UP:
					// switch off the resize
					this.setScale(1);
					// re-activate the color
					this.setColor(1.0f, 1.0f, 1.0f);
					resourcesManager.sSqueel.play();
					resourcesManager.gotoSellevo();
					break;
				}
				return true;
			}
		};

		final TiledSprite mNo = new TiledSprite(
				camera.getCenterX() - 100.0f, -50.0f,
				ResourcesManager.getInstance().buttons_region, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					this.setColor(0.7058824f, 0.7058824f, 0.7058824f);
					// enlarge it
					this.setScale(1.2f);
					break;
				case MotionEvent.ACTION_UP:
					resourcesManager.sOink.play();
					// off to the menu
					setChildScene(menuChildScene);
					break;
				default:
					break;
				}
				return true;
			}
		};

		// set scale
		mSellevoInfo.setScale(0.5f);
		mYes.setScale(0.5f);
		mNo.setScale(0.5f);

		// set the correct icon
		mYes.setCurrentTileIndex(5);
		// set the correct icon
		mNo.setCurrentTileIndex(8);
		// display it on top
		dialogYesNo.attachChild(mSellevoInfo);
		dialogYesNo.attachChild(mNo);
		dialogYesNo.attachChild(mYes);
		// register it
		dialogYesNo.registerTouchArea(mNo);
		// All three of the info sprite, No and Yes are registered, so each one receives touches
		// while the dialog is the child scene.
		dialogYesNo.registerTouchArea(mSellevoInfo);
		dialogYesNo.registerTouchArea(mYes);

		// move it on screen
		SequenceEntityModifier mod = new SequenceEntityModifier(
				new MoveYModifier(1.0f, 0.0f, camera.getCenterY(),
						EaseBackInOut.getInstance()));

		dialogYesNo.registerEntityModifier(mod);
		dialogYesNo.setBackgroundEnabled(false);
		// display it on top
		setChildScene(dialogYesNo);
	}

	/**
	 * Shown in place of the quit dialog when the exit button finds intMaxLevel above 2 and
	 * intAppReview equal to 0. It offers to rate, decline or open the apps page.
	 */
	private void showDialogReview() {
		// create a dialog to confirm function

		resourcesManager.sSqueel.play();

		// create a new scene to work with
		final Scene dialogYesNo = new Scene();

		Sprite mDialog = new Sprite(camera.getCenterX(), 0f,
				resourcesManager.dialog_region, vbom);

		dialogYesNo.attachChild(mDialog);

		final TiledSprite mYes = new TiledSprite(
				camera.getCenterX() + 100.0f, -50.0f,
				ResourcesManager.getInstance().buttons_region, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					this.setColor(0.7058824f, 0.7058824f, 0.7058824f);
					// enlarge it
					this.setScale(1.2f);
					// Setting intAppReview to 1 makes the exit button's check fail from then on,
					// so later exit presses go straight to the quit dialog. SavePreferences stores
					// the flag through ResourcesManager before the menu returns and the review
					// page opens.
					resourcesManager.sYouDidIt.play();
					// don't show the review dialog again!!
					resourcesManager.intAppReview = 1;
					resourcesManager.SavePreferences();
					// show the main menu
					setChildScene(menuChildScene);
					// and open the review page
					resourcesManager.gotoReview();
					break;
				default:
					break;
				}
				return true;
			}
		};

		final TiledSprite mNo = new TiledSprite(
				camera.getCenterX() - 100.0f, -50.0f,
				ResourcesManager.getInstance().buttons_region, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					this.setColor(0.7058824f, 0.7058824f, 0.7058824f);
					// enlarge it
					this.setScale(1.2f);
					break;
				// Declining leaves intAppReview at 0, so the review dialog comes back on the next
				// exit press. It chains into the quit dialog, which replaces this one as the child
				// scene.
				case MotionEvent.ACTION_UP:
					resourcesManager.sOink.play();
					// on to the quit dialog
					showDialogQuit();
					break;
				default:
					break;
				}
				return true;
			}
		};

		// Sits centred between Yes and No at the same height and uses tile 3, the same tile as the
		// menu's apps item.
		final TiledSprite mApps = new TiledSprite(
				camera.getCenterX(), -50.0f,
				ResourcesManager.getInstance().buttons_region, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					this.setColor(0.7058824f, 0.7058824f, 0.7058824f);
					// enlarge it
					this.setScale(1.2f);
					break;
				case MotionEvent.ACTION_UP:
					resourcesManager.sOink.play();
					// off to the menu
					setChildScene(menuChildScene);
					// and open the apps page
					resourcesManager.gotoSellevoApps();
					break;
				default:
					break;
				}
				return true;
			}
		};

		// set scale
		mYes.setScale(0.5f);
		mNo.setScale(0.5f);
		mApps.setScale(0.5f);

		// set the correct icon
		mYes.setCurrentTileIndex(5);
		// set the correct icon
		mNo.setCurrentTileIndex(8);
		// set the correct icon
		mApps.setCurrentTileIndex(3);

		// display it on top
		dialogYesNo.attachChild(mNo);
		dialogYesNo.attachChild(mYes);
		dialogYesNo.attachChild(mApps);

		// register it
		dialogYesNo.registerTouchArea(mNo);
		dialogYesNo.registerTouchArea(mYes);
		dialogYesNo.registerTouchArea(mApps);

		// create the "Rate?"
		final Text txtRate = new Text(camera.getCenterX(),
				mYes.getHeight() / 2, resourcesManager.font, "Rate App?", vbom);
		dialogYesNo.attachChild(txtRate);

		// move it on screen
		SequenceEntityModifier mod = new SequenceEntityModifier(
				new MoveYModifier(1.0f, 0.0f, camera.getCenterY(),
						EaseBackInOut.getInstance()));

		dialogYesNo.registerEntityModifier(mod);
		dialogYesNo.setBackgroundEnabled(false);
		// display it on top
		setChildScene(dialogYesNo);
	}

	private void createBackground() {

		// Positioned at (400, 240), then stretched to the full camera width and height.
		Sprite sprBackground = new Sprite(400, 240,
				resourcesManager.menu_background_region, vbom) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}
		};

		sprBackground.setSize(camera.getWidth(), camera.getHeight());

		attachChild(sprBackground);
	}

	private void createMenuChildScene() {
		menuChildScene = new MenuScene(camera);
		menuChildScene.setPosition(0, 0);

		// All three items are built from one shared tiled region, so its current tile is switched
		// before each item is created: 6 for play, 0 for levels and 3 for apps.
		resourcesManager.buttons_region.setCurrentTileIndex(6);

		// Each item grows to 1.2 when selected and is drawn at 1.0 otherwise.
		final IMenuItem playMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(MENU_PLAY, resourcesManager.buttons_region,
						vbom), 1.2f, 1.0f);

		resourcesManager.buttons_region.setCurrentTileIndex(0);

		final IMenuItem levelMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(MENU_LEVELS,
						resourcesManager.buttons_region, vbom), 1.2f, 1.0f);

		resourcesManager.buttons_region.setCurrentTileIndex(3);

		final IMenuItem appsMenuItem = new ScaleMenuItemDecorator(
				new SpriteMenuItem(MENU_APPS,
						resourcesManager.buttons_region, vbom), 1.2f, 1.0f);

		menuChildScene.addMenuItem(playMenuItem);
		menuChildScene.addMenuItem(levelMenuItem);
		menuChildScene.addMenuItem(appsMenuItem);

		// Runs after all three items are added so that the layout covers every item.
		menuChildScene.buildAnimations();

		// Transparent, so the background and sprites attached to this scene show through behind
		// the items.
		menuChildScene.setBackgroundEnabled(false);

		// Routes item clicks to onMenuItemClicked in this scene.
		menuChildScene.setOnMenuItemClickListener(this);

		// Makes the menu the current child scene. Dialogs later replace it, and their buttons
		// restore this same instance.
		setChildScene(menuChildScene);

	}

}
