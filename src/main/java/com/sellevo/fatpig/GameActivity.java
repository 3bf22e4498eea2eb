/*
 * Hosts an AndEngine game in a full-screen, fixed-landscape 800x480 camera view capped at 60
 * frames per second, with a MoPub banner laid over the top-right of the render surface and a MoPub
 * interstitial created alongside it. AndEngine's lifecycle drives the flow: engine options are
 * built first, then the resources manager is prepared, then SceneManager shows a splash scene that
 * a two-second timer replaces with the menu. The ad objects and the frame layout sit in static
 * fields so other code can reach them. showAds depends on onSetContentView having created them
 * first. Background music held by ResourcesManager is paused when the activity pauses and played
 * again when the game resumes.
 */
package com.sellevo.fatpig;

import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.heyzap.sdk.HeyzapLib;
import com.sellevo.fatpig.manager.ResourcesManager;
import com.sellevo.fatpig.manager.SceneManager;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener;
import com.mopub.mobileads.MoPubView;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity implements InterstitialAdListener {
	private BoundCamera camera;
	/**
	 * Ad unit IDs read when the interstitial is built and when showAds loads the banner; being
	 * public static, they can be set by other code before those points.
	 */
	public static String strPubID = "YOUR_MOPUB_BANNER_AD_UNIT_ID";  
	public static String strPubInterID = "YOUR_MOPUB_INTERSTITIAL_AD_UNIT_ID";
	public static MoPubView adView;
	public static MoPubInterstitial interstitial;
	
	public static FrameLayout mFrameLayout;

	
	/**
	 * Work is posted to the UI thread because Android views may only be changed there, while game
	 * code can call this from the engine's own thread.
	 */
	public void showAds() {
		this.runOnUiThread(new Runnable() {
			public void run() {	
				adView.setVisibility(FrameLayout.VISIBLE);
				adView.setAdUnitId(strPubID);
				adView.loadAd();	
				interstitial.load();
			}
		});
	}
	

	@Override
	protected void onSetContentView() { 

    	final FrameLayout frameLayout = new FrameLayout(this);

    	final LayoutParams frameLayoutLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, Gravity.CENTER);	
    			
		adView = new MoPubView(this);
		interstitial = new MoPubInterstitial(this,strPubInterID);
		interstitial.setInterstitialAdListener(this);
		adView.refreshDrawableState();
		adView.setVisibility(FrameLayout.VISIBLE);

		// Later children of a FrameLayout draw above earlier ones, so adding the banner after the
		// render surface keeps it on top of the game.
		LayoutParams adViewLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,Gravity.RIGHT|Gravity.TOP);
         
        this.mRenderSurfaceView = new RenderSurfaceView(this);
        // The base activity expects mRenderSurfaceView to be set and tied to the engine; without
        // this the game has no surface to draw on.
        this.mRenderSurfaceView.setRenderer(this.mEngine,this);

        final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) BaseGameActivity.createSurfaceViewLayoutParams());

        frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(adView, adViewLayoutParams);
	
	     this.setContentView(frameLayout, frameLayoutLayoutParams);
	     mFrameLayout = frameLayout;
	}
	
	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions){
	    // The second argument caps engine updates at 60 per second.
	    return new LimitedFPSEngine(pEngineOptions, 60); 
	}
	

	@Override
	public EngineOptions onCreateEngineOptions() {
		// World coordinates run 0 to 800 across and 0 to 480 down; FillResolutionPolicy stretches
		// this view to the whole screen whatever its aspect ratio.
		camera = new BoundCamera(0,0, 800,480);	 
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), camera);	
			engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
			engineOptions.getRenderOptions().getConfigChooserOptions().setRequestedMultiSampling(true);
			engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
			
			return engineOptions;
	}
	@Override
	public void onResumeGame() {
		super.onResumeGame();
		// Saved preferences are reloaded on every resume, so changes made while paused take effect
		// here.
		HeyzapLib.load(this, false);
		ResourcesManager.getInstance().loadPreferences();
		// The music may not be loaded yet, so it is started only when it exists.
		if(ResourcesManager.getInstance().sBackGround != null){
			ResourcesManager.getInstance().sBackGround.play();
		}
		Log.i("Log", "Resuming...");
	}


	@Override
	public void onPause() {
		super.onPause();
	
		if(ResourcesManager.getInstance().sBackGround != null && ResourcesManager.getInstance().sBackGround.isPlaying()){
			ResourcesManager.getInstance().sBackGround.pause();}
	}
	
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		if(pKeyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is passed to the current scene; false is returned for every key, so no
			// key is reported as consumed.
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();	
		}
		return false;
	}
	
	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException {
		// In AndEngine's lifecycle this runs before onCreateScene, so the manager is ready when
		// the splash scene is built.
		ResourcesManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager());
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws IOException {
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException {
		// Switch from the splash scene to the menu after two seconds
		mEngine.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() 
		{
		    public void onTimePassed(final TimerHandler pTimerHandler) 
		    {
		        // Unregistering removes the timer from the engine once it fires, so the menu is
		        // created only once.
		        mEngine.unregisterUpdateHandler(pTimerHandler);
		    	SceneManager.getInstance().createMenuScene();
		    }
		}));
		// Population is reported finished at once; the switch to the menu happens later, when the
		// timer fires.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ads are destroyed and the process exits only when isGameLoaded reports true.
		if (this.isGameLoaded()) {
			adView.destroy();
			interstitial.destroy();
			System.exit(0);	}
	}


	@Override
	public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {
		
	}


	@Override
	public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {
		
	}


	@Override
	public void onInterstitialFailed(MoPubInterstitial moPubInterstitial,
			MoPubErrorCode errorCode) {
		
	}


	@Override
	public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {
		
	}


	@Override
	public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {
		
	}
}
