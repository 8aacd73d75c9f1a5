// Stand-in for the cocos2d-android engine (not served by any registry here): sets the scale.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCScaleTo extends CCIntervalAction {
	private final float scale;

	private CCScaleTo(float d, float s) {
		super(d);
		scale = s;
	}

	public static CCScaleTo action(float d, float s) {
		return new CCScaleTo(d, s);
	}

	@Override
	public void startWithTarget(CCNode target) {
		target.setScale(scale);
	}
}
