// Stand-in for the cocos2d-android engine (not served by any registry here): an action, which
// runs to its end as soon as a node runs it; one action may run many times, on many nodes.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
	public abstract void startWithTarget(CCNode target);
}
