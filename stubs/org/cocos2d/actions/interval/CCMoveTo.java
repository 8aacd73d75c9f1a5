// Stand-in for the cocos2d-android engine (not served by any registry here): sets the position.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveTo extends CCIntervalAction {
	private final CGPoint position;

	private CCMoveTo(float d, CGPoint p) {
		super(d);
		position = p;
	}

	public static CCMoveTo action(float d, CGPoint p) {
		return new CCMoveTo(d, p);
	}

	@Override
	public void startWithTarget(CCNode target) {
		target.setPosition(position);
	}
}
