// Stand-in for the cocos2d-android engine (not served by any registry here): waits no time.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCDelayTime extends CCIntervalAction {
	private CCDelayTime(float d) {
		super(d);
	}

	public static CCDelayTime action(float d) {
		return new CCDelayTime(d);
	}

	@Override
	public void startWithTarget(CCNode target) {
	}
}
