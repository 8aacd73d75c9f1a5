// Stand-in for the cocos2d-android engine (not served by any registry here): sets opacity 255.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCFadeIn extends CCIntervalAction {
	private CCFadeIn(float d) {
		super(d);
	}

	public static CCFadeIn action(float d) {
		return new CCFadeIn(d);
	}

	@Override
	public void startWithTarget(CCNode target) {
		target.setOpacity(255);
	}
}
