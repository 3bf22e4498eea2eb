// Stand-in for AndEngine's Music: keeps whether it is playing; there is no audio device, so no track ever ends to loop.
package org.andengine.audio.music;

public class Music
{
	private boolean mPlaying;

	public boolean isPlaying() { return mPlaying; }
	public void play() { mPlaying = true; }
	public void pause() { mPlaying = false; }
	public void setLooping(final boolean pLooping) { }
}
