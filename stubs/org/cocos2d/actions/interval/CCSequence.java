// Stand-in for the cocos2d-android engine (not served by any registry here): runs its actions in
// order.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCIntervalAction {
	private final CCAction[] actions;

	private CCSequence(CCAction... actions) {
		super(0);
		this.actions = actions;
	}

	public static CCSequence actions(CCAction... actions) {
		return new CCSequence(actions);
	}

	public CCSequence copy() {
		return new CCSequence(actions);
	}

	@Override
	public void startWithTarget(CCNode target) {
		for (CCAction a : actions)
			a.startWithTarget(target);
	}
}
