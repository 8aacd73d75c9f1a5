// Stand-in for the cocos2d-android engine (not served by any registry here): sound effects over
// android.media.SoundPool; each raw resource is loaded once.
package org.cocos2d.sound;

import android.content.Context;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one eight-stream SoundPool and no music player, so stopSound here only pauses effects
 * through autoPause.
 */
public class SoundEngine {
	private static SoundEngine shared;
	private final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(8).build();
	private final Map<Integer, Integer> loaded = new HashMap<Integer, Integer>();

	public static synchronized SoundEngine sharedEngine() {
		if (shared == null)
			shared = new SoundEngine();
		return shared;
	}

	public static synchronized void purgeSharedEngine() {
		if (shared != null)
			shared.soundPool.release();
		shared = null;
	}

	public synchronized void preloadEffect(Context context, int resId) {
		if (!loaded.containsKey(resId))
			loaded.put(resId, soundPool.load(context, resId, 1));
	}

	public synchronized void playEffect(Context context, int resId) {
		preloadEffect(context, resId);
		soundPool.play(loaded.get(resId), 1, 1, 0, 0, 1);
	}

	public void stopSound() {
		soundPool.autoPause();
	}
}
