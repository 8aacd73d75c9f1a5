// Stand-in for the cocos2d-android engine (not served by any registry here): a tappable node that
// calls its target's selector with itself.
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMenuItem extends CCNode {
	private final Object target;
	private final String selector;

	protected CCMenuItem(Object target, String selector) {
		this.target = target;
		this.selector = selector;
		setAnchorPoint(0.5f, 0.5f);
	}

	public boolean containsTouch(MotionEvent event) {
		CGPoint p = convertTouchToNodeSpace(event);
		return p.x >= 0 && p.y >= 0 && p.x < getContentSize().width && p.y < getContentSize().height;
	}

	public void activate() {
		CCCallFuncN.call(target, selector, this);
	}
}
