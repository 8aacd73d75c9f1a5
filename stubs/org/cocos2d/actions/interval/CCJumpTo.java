// Stand-in for the cocos2d-android engine (not served by any registry here): lands on the position.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCJumpTo extends CCIntervalAction {
	private final CGPoint position;

	private CCJumpTo(float d, CGPoint p, float height, int jumps) {
		super(d);
		position = p;
	}

	public static CCJumpTo action(float d, CGPoint p, float height, int jumps) {
		return new CCJumpTo(d, p, height, jumps);
	}

	@Override
	public void startWithTarget(CCNode target) {
		target.setPosition(position);
	}
}
