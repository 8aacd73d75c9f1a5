// Stand-in for the cocos2d-android engine (not served by any registry here): multiplies the scale.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCScaleBy extends CCIntervalAction {
	private final float scale;

	private CCScaleBy(float d, float s) {
		super(d);
		scale = s;
	}

	public static CCScaleBy action(float d, float s) {
		return new CCScaleBy(d, s);
	}

	@Override
	public void startWithTarget(CCNode target) {
		target.setScaleX(target.getScaleX() * scale);
		target.setScaleY(target.getScaleY() * scale);
	}
}
