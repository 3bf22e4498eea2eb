// Stand-in for AndEngine's Sound: there is no audio device, so playing logs the sound's asset and the master volume.
package org.andengine.audio.sound;

import android.util.Log;

public class Sound
{
	private final SoundManager mSoundManager;
	private final String mAssetPath;

	Sound(final SoundManager pSoundManager, final String pAssetPath)
	{
		mSoundManager = pSoundManager;
		mAssetPath = pAssetPath;
	}

	public void play()
	{
		Log.i("Sound", "play " + mAssetPath + " at volume " + mSoundManager.getMasterVolume());
	}
}
