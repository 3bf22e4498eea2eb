// Stand-in for AndEngine's Music: keeps whether it is playing and looping; there is no audio device.
package org.andengine.audio.music;

public class Music
{
	private boolean mPlaying, mLooping;

	public boolean isPlaying() { return mPlaying; }
	public void play() { mPlaying = true; }
	public void pause() { mPlaying = false; }
	public boolean isLooping() { return mLooping; }
	public void setLooping(final boolean pLooping) { mLooping = pLooping; }
}
