package com.belrivan.fantasticcheckershdfree;

/**
 * Images for the classic theme: Theme's own field images, with themeStyle 1.
 */
public class ClassicTheme extends Theme{
	public ClassicTheme(){
		setThemeImages();
	}
	public void setThemeImages(){
		themeStyle = ThemeStyle.CLASSIC_THEME;
	}
}
