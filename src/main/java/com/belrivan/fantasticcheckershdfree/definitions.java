/*
 * Shared integer constants for colors, search limits, game results and square contents.
 */
package com.belrivan.fantasticcheckershdfree;

/**.........................................................................................................
 * Constant definitions
 * .........................................................................................................
 **/
class definitions {

	/**
	 * 3 equals BLACK|WHITE, so CHANGECOLOR and UNKNOWN cover both color bits.
	 */
	public static final int CHANGECOLOR=3;
	public static final int UNKNOWN=3;
	public static final int BLACK=2;
	public static final int WHITE=1;
	public static final int MAXMOVES=28;
	public static final int MAXDEPTH=8;
	
	public static final int LOSS=2;
	public static final int WIN=1;
	public static final int DRAW=0;
	
	/**
	 * FREE, KING and MAN are separate bits above the color bits, so BLACK|KING gives 0x0A without
	 * overlap.
	 */
	public static final int OCCUPIED=0;
	public static final int FREE  = 0x10;
	public static final int KING = 0x08;
	public static final int MAN = 0x04;		
}
