/*
 * Integer levels from 0 to 7, named for screen layers from background to top.
 */
package com.belrivan.fantasticcheckershdfree;

public class modulo{
	
	public static final int BACKGROUND=0;    
    public static final int OVER_BACKGROUND=1;
    public static final int HOLDER=2;
    public static final int OVER_HOLDER=3;
    public static final int DISPLAY=4;
    public static final int BUTTONS=5;
    /**
     * ALERTS and MENUS share level 6.
     */
    public static final int ALERTS=6;
    public static final int MENUS=6;
    public static final int TOP = 7;
   
}
