package com.belrivan.fantasticcheckershdfree;

import android.media.MediaPlayer;

import java.io.IOException;

import org.cocos2d.nodes.CCDirector;

/**
 * Background music: one looping track from res/raw for the engine's activity. Each call is
 * harmless when no player exists.
 */
class ESMusicPlayer {
	
	private static MediaPlayer player = null;
	private static boolean stopped = false;
	
	/** Makes the player when there is none, and starts it. */
	public static void startMusic() {
		try {
			if (player == null) {
				player = MediaPlayer.create(CCDirector.sharedDirector().getActivity(), R.raw.music);
				player.setLooping(true);
			} else if (stopped) {
				// A stopped player has to be prepared again before it can start.
				player.prepare();
			}
			stopped = false;
			player.start();
		} catch (IOException ex) {
			System.out.println(ex.getMessage());
		}
	}
	
	public static void pauseMusic() {
		if (player != null && player.isPlaying())
			player.pause();
	}
	
	public static void stopMusic() {
		if (player != null && !stopped) {
			player.stop();
			stopped = true;
		}
	}
	
	/** Releases the player, so the next start makes a new one. */
	public static void destroyMusic() {
		if (player != null) {
			player.release();
			player = null;
		}
	}
}
