/*
 * Theme style codes; Theme.themeStyle starts at 0, which none of them uses.
 */
package com.belrivan.fantasticcheckershdfree;

class ThemeStyle{
	public static final int CLASSIC_THEME = 1;
	public static final int XMAS_THEME = 2;
	public static final int NOTEBOOK_THEME = 3;
	public static int cTheme=0;
}
