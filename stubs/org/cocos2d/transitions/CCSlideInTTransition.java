// Stand-in for the cocos2d-android engine (not served by any registry here): see CCTransitionScene.
package org.cocos2d.transitions;

public class CCSlideInTTransition extends CCTransitionScene {
}
