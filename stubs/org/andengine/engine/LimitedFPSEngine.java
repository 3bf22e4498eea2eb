// Stand-in for AndEngine's LimitedFPSEngine: an engine ticking the given number of frames each second.
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

public class LimitedFPSEngine extends Engine
{
	public LimitedFPSEngine(final EngineOptions pEngineOptions, final int pFramesPerSecond)
	{
		super(pEngineOptions, pFramesPerSecond);
	}
}
