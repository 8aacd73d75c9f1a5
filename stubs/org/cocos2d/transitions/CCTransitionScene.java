// Stand-in for the cocos2d-android engine (not served by any registry here): a transition, which
// hands on its scene with no animation.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCTransitionScene {
	public static CCScene transition(float duration, CCScene scene) {
		return scene;
	}
}
