// Stand-in for the cocos2d-android engine (not served by any registry here): sets opacity 0.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCFadeOut extends CCIntervalAction {
	private CCFadeOut(float d) {
		super(d);
	}

	public static CCFadeOut action(float d) {
		return new CCFadeOut(d);
	}

	@Override
	public void startWithTarget(CCNode target) {
		target.setOpacity(0);
	}
}
