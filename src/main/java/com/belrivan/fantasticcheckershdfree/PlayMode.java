/*
 * Integer codes for one- or two-player games, held in currPlayMode.
 */
package com.belrivan.fantasticcheckershdfree;

class PlayMode{
	public static final int ONE_PLAYER = 1;
	public static final int TWO_PLAYER = 2;
}
