package com.belrivan.fantasticcheckershdfree;

import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCSprite;

/**
 * One piece or square of the board: a menu item over one sprite that calls its target's selector
 * with itself when tapped. player, type and numId are the side, piece code and slot GameLayer
 * keeps for it.
 */
public class Chess extends CCMenuItemSprite {
	public int player;
	public int type;
	public int numId;
	
	public Chess(CCSprite sprite, Object target, String selector) {
		super(sprite, sprite, target, selector);
	}
}
