// Stand-in for the cocos2d-android engine (not served by any registry here): repeats an action; with
// no clock, it runs it once.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCAction {
	private final CCAction action;

	private CCRepeatForever(CCAction action) {
		this.action = action;
	}

	public static CCRepeatForever action(CCAction action) {
		return new CCRepeatForever(action);
	}

	@Override
	public void startWithTarget(CCNode target) {
		action.startWithTarget(target);
	}
}
