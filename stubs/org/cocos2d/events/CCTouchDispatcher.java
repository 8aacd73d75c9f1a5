// Stand-in for the cocos2d-android engine (not served by any registry here): hands the view's
// touches to the running scene. The topmost touch-enabled menu with an item under the touch takes
// it; a touch no menu takes goes to the touch-enabled layers and the added delegates.
package org.cocos2d.events;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class CCTouchDispatcher {
	private static final CCTouchDispatcher shared = new CCTouchDispatcher();
	private final List<CCLayer> delegates = new ArrayList<CCLayer>();
	private CCMenuItem tracked;

	public static CCTouchDispatcher sharedDispatcher() {
		return shared;
	}

	public synchronized void addTargetedDelegate(CCLayer delegate, int priority, boolean swallowsTouches) {
		if (!delegates.contains(delegate))
			delegates.add(delegate);
	}

	public synchronized void touch(MotionEvent event) {
		CCScene scene = CCDirector.sharedDirector().getRunningScene();
		if (scene == null)
			return;
		List<CCMenu> menus = new ArrayList<CCMenu>();
		List<CCLayer> layers = new ArrayList<CCLayer>();
		collect(scene, menus, layers);
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			tracked = null;
			for (int i = menus.size() - 1; i >= 0 && tracked == null; i--)
				tracked = menus.get(i).itemForTouch(event);
		}
		if (tracked != null) {
			if (action == MotionEvent.ACTION_UP) {
				CCMenuItem item = tracked;
				tracked = null;
				if (item.containsTouch(event))
					item.activate();
			}
			return;
		}
		for (CCLayer layer : layers) {
			if (action == MotionEvent.ACTION_DOWN)
				layer.ccTouchesBegan(event);
			else if (action == MotionEvent.ACTION_MOVE)
				layer.ccTouchesMoved(event);
			else if (action == MotionEvent.ACTION_UP)
				layer.ccTouchesEnded(event);
		}
	}

	private void collect(CCNode node, List<CCMenu> menus, List<CCLayer> layers) {
		if (!node.getVisible())
			return;
		if (node instanceof CCMenu) {
			if (((CCMenu) node).isTouchEnabled())
				menus.add((CCMenu) node);
		} else if (node instanceof CCLayer && (((CCLayer) node).isTouchEnabled() || delegates.contains(node))) {
			layers.add((CCLayer) node);
		}
		for (CCNode child : node.getChildren())
			collect(child, menus, layers);
	}
}
