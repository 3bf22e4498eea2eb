/*
 * Launches GameActivity under Robolectric and checks how it starts: the splash scene still shows
 * after idle(1.9) and the menu after a further idle(0.2), and by then background music is playing,
 * the banner holds the publisher id, one MoPub line has been logged and splash_region is null.
 */
package com.sellevo.fatpig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sellevo.fatpig.manager.SceneManager.SceneType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class StartTest extends Driver
{
	@Test
	public void splashThenTheMenuWithMusicAndAds()
	{
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		assertEquals(SceneType.SCENE_SPLASH, scene().getSceneType());
		idle(1.9);
		assertEquals(SceneType.SCENE_SPLASH, scene().getSceneType());
		idle(0.2);
		assertEquals(SceneType.SCENE_MENU, scene().getSceneType());
		assertTrue(resources.sBackGround.isPlaying());
		assertEquals(GameActivity.strPubID, GameActivity.adView.getAdUnitId());
		// MoPubView.loadAd logs one line under this tag each time it is called, so this counts
		// banner requests.
		assertEquals(1, ShadowLog.getLogsForTag("MoPub").size());
		assertEquals(null, resources.splash_region);
	}
}
