// Stand-in for the cocos2d-android engine (not served by any registry here): the scene-graph node,
// with no renderer. Children are kept in drawing order (z, then order of adding).
package org.cocos2d.nodes;

import android.view.MotionEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCNode {
	private final List<CCNode> children = new CopyOnWriteArrayList<CCNode>();
	private CCNode parent;
	private int zOrder;
	private CGPoint position = CGPoint.zero();
	private CGPoint anchorPoint = CGPoint.zero();
	private CGSize contentSize = CGSize.make(0, 0);
	private float scaleX = 1, scaleY = 1;
	private boolean visible = true;
	private int opacity = 255;
	/** Scenes, layers and menus set this false: their origin sits at their position. */
	protected boolean isRelativeAnchorPoint = true;

	public void addChild(CCNode child) {
		addChild(child, 0);
	}

	/** A child that already has a parent moves here. */
	public void addChild(CCNode child, int z) {
		if (child.parent != null)
			child.parent.children.remove(child);
		int i = 0;
		while (i < children.size() && children.get(i).zOrder <= z)
			i++;
		child.zOrder = z;
		child.parent = this;
		children.add(i, child);
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent != null)
			parent.children.remove(this);
		parent = null;
	}

	public void removeAllChildren(boolean cleanup) {
		for (CCNode c : children)
			c.removeFromParentAndCleanup(cleanup);
	}

	/** Actions finish as soon as they run, so nothing is left to stop. */
	public void cleanup() {
	}

	public void onEnter() {
		for (CCNode c : children)
			c.onEnter();
	}

	public void onEnterTransitionDidFinish() {
		for (CCNode c : children)
			c.onEnterTransitionDidFinish();
	}

	public void runAction(CCAction action) {
		action.startWithTarget(this);
	}

	/** A point of the GL view (pixels, origin bottom left) in this node's own coordinates. */
	public CGPoint convertToNodeSpace(CGPoint world) {
		CGPoint p = parent == null ? world : parent.convertToNodeSpace(world);
		float ax = isRelativeAnchorPoint ? anchorPoint.x * contentSize.width : 0;
		float ay = isRelativeAnchorPoint ? anchorPoint.y * contentSize.height : 0;
		return CGPoint.make((p.x - position.x) / scaleX + ax, (p.y - position.y) / scaleY + ay);
	}

	public CGPoint convertTouchToNodeSpace(MotionEvent event) {
		return convertToNodeSpace(CGPoint.make(event.getX(), CCDirector.sharedDirector().winSize().height - event.getY()));
	}

	public List<CCNode> getChildren() {
		return children;
	}

	public CCNode getParent() {
		return parent;
	}

	public CGPoint getPosition() {
		return CGPoint.make(position.x, position.y);
	}

	public void setPosition(CGPoint p) {
		position = CGPoint.make(p.x, p.y);
	}

	public void setPosition(float x, float y) {
		position = CGPoint.make(x, y);
	}

	public void setAnchorPoint(CGPoint p) {
		anchorPoint = CGPoint.make(p.x, p.y);
	}

	public void setAnchorPoint(float x, float y) {
		anchorPoint = CGPoint.make(x, y);
	}

	public CGSize getContentSize() {
		return CGSize.make(contentSize.width, contentSize.height);
	}

	public void setContentSize(float w, float h) {
		contentSize = CGSize.make(w, h);
	}

	public void setScale(float s) {
		scaleX = scaleY = s;
	}

	public float getScaleX() {
		return scaleX;
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public int getOpacity() {
		return opacity;
	}

	public void setOpacity(int o) {
		opacity = o;
	}
}
