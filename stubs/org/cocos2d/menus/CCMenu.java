// Stand-in for the cocos2d-android engine (not served by any registry here): a layer of menu items.
package org.cocos2d.menus;

import android.view.MotionEvent;

import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCNode;

public class CCMenu extends CCLayer {
	protected CCMenu(CCMenuItem... items) {
		for (CCMenuItem item : items)
			addChild(item);
		setIsTouchEnabled(true);
	}

	public static CCMenu menu(CCMenuItem... items) {
		return new CCMenu(items);
	}

	/** The topmost visible item whose box holds the touch, or null. */
	public CCMenuItem itemForTouch(MotionEvent event) {
		List<CCNode> children = getChildren();
		for (int i = children.size() - 1; i >= 0; i--) {
			CCNode child = children.get(i);
			if (child instanceof CCMenuItem && child.getVisible() && ((CCMenuItem) child).containsTouch(event))
				return (CCMenuItem) child;
		}
		return null;
	}
}
