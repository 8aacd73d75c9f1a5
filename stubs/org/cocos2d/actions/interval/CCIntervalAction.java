// Stand-in for the cocos2d-android engine (not served by any registry here): an action with a
// duration, which does its whole effect at once.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;

public abstract class CCIntervalAction extends CCAction {
	protected final float duration;

	protected CCIntervalAction(float duration) {
		this.duration = duration;
	}
}
