/*
 * Player ids plus two mutable static score counters that start at zero.
 */
package com.belrivan.fantasticcheckershdfree;

class Players {
	
	public static final int PLAYER1 = 1;
	public static final int PLAYER2 = 2;
	
	public static int nPlayer1Score = 0;
	public static int nPlayer2Score = 0;
	
}
