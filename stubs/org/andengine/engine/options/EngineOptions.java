// Stand-in for AndEngine's EngineOptions: holds the camera; the audio, render and wake lock options are for devices
// this stand-in doesn't have, so it takes them and keeps nothing.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions
{
	private final Camera mCamera;
	private final AudioOptions mAudioOptions = new AudioOptions();
	private final RenderOptions mRenderOptions = new RenderOptions();

	/**
	 * Fullscreen, orientation and resolution policy are dropped here, while AndEngine's
	 * EngineOptions keeps each for its getters.
	 */
	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final FillResolutionPolicy pResolutionPolicy, final Camera pCamera)
	{
		mCamera = pCamera;
	}

	public Camera getCamera() { return mCamera; }
	public AudioOptions getAudioOptions() { return mAudioOptions; }
	public RenderOptions getRenderOptions() { return mRenderOptions; }
	public EngineOptions setWakeLockOptions(final WakeLockOptions pWakeLockOptions) { return this; }

	public static class AudioOptions
	{
		public AudioOptions setNeedsMusic(final boolean pNeedsMusic) { return this; }
		public AudioOptions setNeedsSound(final boolean pNeedsSound) { return this; }
	}

	public static class RenderOptions
	{
		private final ConfigChooserOptions mConfigChooserOptions = new ConfigChooserOptions();

		public ConfigChooserOptions getConfigChooserOptions() { return mConfigChooserOptions; }
	}

	public static class ConfigChooserOptions
	{
		public ConfigChooserOptions setRequestedMultiSampling(final boolean pRequestedMultiSampling) { return this; }
	}
}
