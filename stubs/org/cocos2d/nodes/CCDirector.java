// Stand-in for the cocos2d-android engine (not served by any registry here): runs one scene at a
// time, with no GL thread; a new scene enters at once.
package org.cocos2d.nodes;

import android.app.Activity;
import android.util.DisplayMetrics;

import org.cocos2d.layers.CCScene;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static final CCDirector shared = new CCDirector();
	/** Set by CCGLSurfaceView when it is made. */
	public static Activity theApp;

	private CCGLSurfaceView view;
	private volatile CCScene runningScene;
	private boolean paused, landscape, displayFPS;
	private int deviceOrientation;
	private double animationInterval;

	public static CCDirector sharedDirector() {
		return shared;
	}

	public Activity getActivity() {
		return theApp;
	}

	public void attachInView(CCGLSurfaceView view) {
		this.view = view;
	}

	public CCGLSurfaceView getOpenGLView() {
		return view;
	}

	public CGSize displaySize() {
		DisplayMetrics dm = theApp.getResources().getDisplayMetrics();
		return CGSize.make(dm.widthPixels, dm.heightPixels);
	}

	public CGSize winSize() {
		if (view != null && view.getWidth() > 0)
			return CGSize.make(view.getWidth(), view.getHeight());
		return displaySize();
	}

	public void runWithScene(CCScene scene) {
		replaceScene(scene);
	}

	/**
	 * The old scene gets no onExit and the new one enters at once, unlike cocos2d-android, which
	 * swaps scenes when the next frame is drawn.
	 */
	public void replaceScene(CCScene scene) {
		runningScene = scene;
		scene.onEnter();
		scene.onEnterTransitionDidFinish();
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public boolean getIsPaused() {
		return paused;
	}

	public void end() {
		runningScene = null;
	}

	public void setDeviceOrientation(int orientation) {
		deviceOrientation = orientation;
	}

	public void setLandscape(boolean on) {
		landscape = on;
	}

	public void setDisplayFPS(boolean on) {
		displayFPS = on;
	}

	public void setAnimationInterval(double interval) {
		animationInterval = interval;
	}
}
