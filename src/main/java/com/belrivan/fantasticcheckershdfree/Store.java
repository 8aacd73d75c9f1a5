/*
 * Store ids and four button flags. CurrentStore picks the id, and the activity's
 * defineGlobalsByStore sets the flags from it during onCreate.
 */
package com.belrivan.fantasticcheckershdfree;

class Store {
	
	public static final int GOOGLE = 0;
	public static final int AMAZON = 1;
	public static final int SYNAPSY = 2;
	public static final int BARNESNOBLE = 3;
	public static final int SAMSUNG = 4;
	public static final int WILD_TANGENT = 5;
	
	//Change store based on where you upload the apk
	public static int CurrentStore = GOOGLE;
	
	public static boolean btnMoreESGames = false;
	public static boolean btnFirstAd = false;
	public static boolean btnSecondAd = false;
	public static boolean btnGetFull = false;
	
}
