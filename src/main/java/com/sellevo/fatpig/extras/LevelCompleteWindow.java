/*
 * Builds the end-of-level panel as a sprite whose children are three animated stars, the buttons
 * and a message text, created once in the constructor. display then picks star tiles, message and
 * sounds from a StarsCount, registers button touch areas on the given scene, freezes the camera
 * and attaches the panel at the camera's center. Each button answers a finger lift with a short
 * scale animation, and a listener on its last step performs the action, so the scene change waits
 * until the animation ends. Level, score and assets come from the ResourcesManager singleton.
 */
package com.sellevo.fatpig.extras;

import com.heyzap.sdk.HeyzapLib;
import com.sellevo.fatpig.manager.ResourcesManager;
import com.sellevo.fatpig.manager.SceneManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackInOut;

public class LevelCompleteWindow extends Sprite
{
	private Text txtScore;
	private TiledSprite sprMenu,sprNext,sprRedo, star1, star2, star3;
	private Sprite sprHeyZap;
	/**
	 * Runs on the last scale step of the next button: the level rises only while below
	 * intNbrOfLevels and is saved, so with 10 levels and intLevel 10 the same level is loaded
	 * again.
	 */
	IEntityModifier.IEntityModifierListener buttonNextListener = new IEntityModifier.IEntityModifierListener()
	{
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
		{
			// advance to the next level, up to the last one
			if (ResourcesManager.getInstance().intLevel < ResourcesManager.intNbrOfLevels)
			{
				ResourcesManager.getInstance().intLevel++;	
				ResourcesManager.getInstance().SavePreferences();
			}
		}
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
		{
			// Fires after the final step ends, so the game scene reads the level saved in
			// onModifierStarted.
			SceneManager.getInstance().loadGameScene(ResourcesManager.getInstance().engine);
		}
	};
	IEntityModifier.IEntityModifierListener buttonRedoListener = new IEntityModifier.IEntityModifierListener()
	{
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
		{
		}
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
		{
			// The level is left unchanged, so the current level is replayed.
			SceneManager.getInstance().loadGameScene(ResourcesManager.getInstance().engine);
		}
	};
	IEntityModifier.IEntityModifierListener buttonMenuListener = new IEntityModifier.IEntityModifierListener()
	{
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
		{
		}
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
		{
			SceneManager.getInstance().loadMenuScene(ResourcesManager.getInstance().engine);
		}
	};
	IEntityModifier.IEntityModifierListener buttonHeyZapListener = new IEntityModifier.IEntityModifierListener()
	{
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
		{
		}
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
		{
			// The score is turned into text by concatenation and sent both as the value and, with
			// " Points", as the display label.
			String txtHeyZapScore = ResourcesManager.getInstance().lngScore + "";
			HeyzapLib.submitScore(ResourcesManager.getInstance().activity, txtHeyZapScore, txtHeyZapScore +" Points", "f8i");
		}
	};
	
	/**
	 * display lights the first N stars for N of ONE to THREE; ZERO and ONE are treated as a failed
	 * level.
	 */
	public enum StarsCount
	{
		ZERO,
		ONE,
		TWO,
		THREE,
	}

	public LevelCompleteWindow(VertexBufferObjectManager pSpriteVertexBufferObject)
	{
		// A 650 by 400 panel at the origin; display moves it, and the children's coordinates below
		// are relative to it.
		super(0,0, 650, 400 , ResourcesManager.getInstance().complete_window_region , pSpriteVertexBufferObject);
		attachStars(pSpriteVertexBufferObject);
		attachButtons(pSpriteVertexBufferObject);
		attachText(pSpriteVertexBufferObject);
	}
	

	private void attachButtons(VertexBufferObjectManager pSpriteVertexBufferObject)
	{
		sprHeyZap = new Sprite(600,350, ResourcesManager.getInstance().heyzap, pSpriteVertexBufferObject)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				// The modifier-count check stops further taps from restarting the animation, and
				// so from firing the listener again, while a run is in progress.
				if (pSceneTouchEvent.isActionUp() && getEntityModifierCount() == 0)
				{
					// Three steps of 0.09, 0.07 and 0.06 seconds, 0.22 seconds in all, ending at
					// 1.5, the resting scale set below.
					SequenceEntityModifier entityModifier = new SequenceEntityModifier(
							new ScaleModifier(0.09f, 0.5f, 1.5f),
							new ScaleModifier(0.07f, 0.8f, 1.5f),
							new ScaleModifier(0.06f, 0.5f, 1.5f, buttonHeyZapListener));
					registerEntityModifier(entityModifier);

				}
				// Every touch is consumed, including down and move events that start no animation.
				return true;
			}
		};
		// Menu, redo and next share one tiled region; display chooses their tiles 0, 4 and 6.
		sprMenu = new TiledSprite(150,70, ResourcesManager.getInstance().buttons_region, pSpriteVertexBufferObject)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionUp())
				{
					SequenceEntityModifier entityModifier = new SequenceEntityModifier(
							new ScaleModifier(0.09f, 0.5f, 0.8f),
							new ScaleModifier(0.07f, 0.8f, 0.5f),
							new ScaleModifier(0.06f, 0.5f, 0.8f, buttonMenuListener));
					registerEntityModifier(entityModifier);

				}
				return true;
			}
		};

		sprRedo = new TiledSprite(325,70, ResourcesManager.getInstance().buttons_region, pSpriteVertexBufferObject)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionUp())
				{
					SequenceEntityModifier entityModifier = new SequenceEntityModifier(
							new ScaleModifier(0.09f, 0.5f, 0.8f),
							new ScaleModifier(0.07f, 0.8f, 0.5f),
							new ScaleModifier(0.06f, 0.5f, 0.8f,buttonRedoListener));
					registerEntityModifier(entityModifier);

				}
				return true;
			}
		};
		sprNext = new TiledSprite(500,70, ResourcesManager.getInstance().buttons_region, pSpriteVertexBufferObject)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionUp() && getEntityModifierCount() == 0)
				{
					SequenceEntityModifier entityModifier = new SequenceEntityModifier(
							new ScaleModifier(0.09f, 0.5f, 0.8f),
							new ScaleModifier(0.07f, 0.8f, 0.5f),
							new ScaleModifier(0.06f, 0.5f, 0.8f,buttonNextListener));
					registerEntityModifier(entityModifier);

				}
				return true;
			}
		};
		// Resting scales equal the end value of each button's tap animation, so a button does not
		// jump in size when its animation finishes.
		sprMenu.setScale(.8f);
		sprNext.setScale(.8f);
		sprRedo.setScale(.8f);
		sprHeyZap.setScale(1.5f);

		attachChild(sprMenu);
		attachChild(sprRedo);
		// The next button is not attached here; display attaches it only for two or three stars.
		if (HeyzapLib.isSupported(ResourcesManager.getInstance().activity))
		{
			attachChild(sprHeyZap);
		}
	}

	private void attachText(VertexBufferObjectManager pSpriteVertexBufferObject)
	{
		// AndEngine sizes a Text's buffer from its initial string, here 25 characters, so later
		// text must fit: "Level Cleared!\n " takes 16, leaving room for a score of up to 9 digits.
		txtScore = new Text(300,300, ResourcesManager.getInstance().font, "Level Cleared! 0123456789" ,new TextOptions(HorizontalAlign.CENTER), pSpriteVertexBufferObject);
		attachChild(txtScore);
	}

	private void attachStars(VertexBufferObjectManager pSpriteVertexBufferObject)
	{
		star1 = new TiledSprite(150, 200, ResourcesManager.getInstance().complete_stars_region, pSpriteVertexBufferObject);
		star2 = new TiledSprite(325, 200, ResourcesManager.getInstance().complete_stars_region, pSpriteVertexBufferObject);
		star3 = new TiledSprite(500, 200, ResourcesManager.getInstance().complete_stars_region, pSpriteVertexBufferObject);
		// Each star loops forever through a 2-second cycle: 0.5 s growing from 1 to 1.2, 0.5 s
		// shrinking back, then one eased full turn.
		star1.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.5f, 1, 1.2f), 
				new ScaleModifier(0.5f, 1.2f, 1), 
				new RotationModifier(1, 0, 360, EaseBackInOut.getInstance()))));
		
		star2.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.5f, 1, 1.2f), 
				new ScaleModifier(0.5f, 1.2f, 1), 
				new RotationModifier(1, 0, 360, EaseBackInOut.getInstance()))));
		
		star3.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.5f, 1, 1.2f), 
				new ScaleModifier(0.5f, 1.2f, 1), 
				new RotationModifier(1, 0, 360, EaseBackInOut.getInstance()))));
		
		
		star1.setScale(.5f);
		star2.setScale(.5f);
		star3.setScale(.5f);
		
		attachChild(star1);
		attachChild(star2);
		attachChild(star3);
		
		
	}

	/**
	 * Call after construction with the scene the panel should appear in; the buttons only take
	 * touches once registered on that scene here.
	 */
	public void display(StarsCount starsCount, Scene scene, Camera camera)
	{
		// The first N stars get tile 0 and the rest tile 1, e.g. TWO gives star1 and star2 tile 0
		// and star3 tile 1.
		switch (starsCount)
		{
			case ZERO:
				star1.setCurrentTileIndex(1);
				star2.setCurrentTileIndex(1);
				star3.setCurrentTileIndex(1);
				break;
			case ONE:
				star1.setCurrentTileIndex(0);
				star2.setCurrentTileIndex(1);
				star3.setCurrentTileIndex(1);
				break;
			case TWO:
				star1.setCurrentTileIndex(0);
				star2.setCurrentTileIndex(0);
				star3.setCurrentTileIndex(1);
				break;
			case THREE:
				star1.setCurrentTileIndex(0);
				star2.setCurrentTileIndex(0);
				star3.setCurrentTileIndex(0);
				break;
		}
		sprMenu.setCurrentTileIndex(0);
		sprRedo.setCurrentTileIndex(4);
		scene.registerTouchArea(sprMenu);
		scene.registerTouchArea(sprRedo);
		scene.registerTouchArea(sprHeyZap);

		// ZERO and ONE show a retry message with no next button; TWO and THREE show the score and
		// add the next button as child and touch area.
		switch (starsCount)
		{		
			case ZERO:
			case ONE:
				txtScore.setText("Oops Try Again!\n ");
				ResourcesManager.getInstance().sOops.play();
				break;
			case TWO:
			case THREE:
				ResourcesManager.getInstance().sFart.play();
				txtScore.setText("Level Cleared!\n " + ResourcesManager.getInstance().lngScore);
				attachChild(sprNext);
				sprNext.setCurrentTileIndex(6);
				scene.registerTouchArea(sprNext);
				ResourcesManager.getInstance().sYouDidIt.play();
				break;
		}
		

		// The HUD is hidden and the camera stops following its target, so the view holds still
		// while the panel is placed at the camera's center.
		camera.getHUD().setVisible(false);
		camera.setChaseEntity(null);
		setPosition(camera.getCenterX(), camera.getCenterY());
		scene.attachChild(this);
	}


}
