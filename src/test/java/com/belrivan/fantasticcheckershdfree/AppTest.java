/*
 * Base for the Robolectric tests of the app. Before each test it puts the statics that the
 * activity and its layers read back to their defaults. It then builds the activity through its
 * lifecycle, waits on the main looper for the menu scene and drives the app with synthetic touches
 * given in the 1024x768 layout coordinates. Helpers read private fields by reflection, lay out
 * positions straight into the game layer's grid and board array, and check which texture a sprite
 * shows or which sound the pool played. The board helpers read game, so play must run before them.
 */
package com.belrivan.fantasticcheckershdfree;

import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start: runs FantasticCheckersHD under Robolectric as a landscape device would, through
 * create, start and resume, then taps its view as a finger would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public abstract class AppTest {
	/**
	 * Null until start runs; tests that tear the activity down themselves set it back to null so
	 * finish does not repeat the teardown.
	 */
	protected ActivityController<FantasticCheckersHD> controller;
	protected FantasticCheckersHD activity;
	/**
	 * Set only by play, and reassigned by tests that start a new game layer.
	 */
	protected GameLayer game;

	@Before
	public void resetStatics() {
		// Each test is a fresh process: the statics a real start would find at their defaults.
		FantasticCheckersHD.bOnCreate = true;
		FantasticCheckersHD.currentLayer = -1;
		FantasticCheckersHD.soundPaused = false;
		Store.CurrentStore = Store.GOOGLE;
		Store.btnMoreESGames = Store.btnFirstAd = Store.btnSecondAd = Store.btnGetFull = false;
		Players.nPlayer1Score = Players.nPlayer2Score = 0;
		// A purged engine makes the next sharedEngine build its pool anew, so played sees only
		// sounds from this test.
		SoundEngine.purgeSharedEngine();
		// Cleared so a test can assert that no consent form was built during its own run.
		AdMobGDPR.form = null;
		// Releases and nulls the player, so the next startMusic makes a fresh one.
		ESMusicPlayer.destroyMusic();
		// A device reads the track's length from the file.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@After
	public void finish() {
		// Null when the test never started the app or has already torn it down itself.
		if (controller != null)
			controller.pause().stop().destroy();
	}

	/** Starts the app with a short splash and waits for its timer to bring in the menu. */
	protected MenuLayer start() {
		// Only create runs here, so the shorter splash time is in place before start and resume
		// run.
		controller = Robolectric.buildActivity(FantasticCheckersHD.class).create();
		activity = controller.get();
		activity._splashTime = 10;
		controller.start().resume().visible();
		// Polls until the splash has given way to a running scene holding a MenuLayer.
		waitFor(() -> layer(MenuLayer.class) != null);
		return layer(MenuLayer.class);
	}

	/** Saves the players' settings as the players window would, then Play and Continue. */
	GameLayer play(int mode, int first, boolean forceJump) {
		// Uses the same file and keys the app reads at start. In these tests mode 1 is against the
		// computer and 2 is two players, and first 1 is black and 2 is red. commit writes
		// synchronously, so the values are stored before start.
		RuntimeEnvironment.getApplication().getSharedPreferences("FantasticCheckersHD", 0).edit()
				.putInt("PlayMode", mode).putInt("FirstToPlay", first).putBoolean("ForceJump", forceJump).commit();
		MenuLayer menu = start();
		// Play opens the players window, and Continue in that window starts the game.
		tap((CCNode) field(menu, "itemPlay"));
		tap((CCNode) field(menu, "itemContinue"));
		game = layer(GameLayer.class);
		return game;
	}

	/** Lays out a position as resetCB would: slot, piece code pairs, every other square empty. */
	void setBoard(int... pieces) {
		// Slots 8, 17 and 26 are gaps in the slot numbering that hold nullType, so both passes
		// skip them. Slot 35 lies past the loop's range.
		Chess[] grid = field(game, "mainGrid");
		for (int s = 0; s < 35; s++) {
			if (s == 8 || s == 17 || s == 26)
				continue;
			// The first pass takes every square's item off the layer and marks it empty, so no old
			// sprite stays under the new ones.
			grid[s].removeFromParentAndCleanup(true);
			game.mainBoard[s] = -1;
		}
		for (int s = 0; s < 35; s++) {
			if (s == 8 || s == 17 || s == 26)
				continue;
			// If a slot is named more than once, the last pair wins. A slot that is not named
			// stays -1, which means empty.
			int code = -1;
			for (int i = 0; i < pieces.length; i += 2)
				if (pieces[i] == s)
					code = pieces[i + 1];
			Theme t = FantasticCheckersHD.currentTheme;
			// Code 0 is a red piece, 1 black, 2 red king and 3 black king. For example, code 3
			// picks player1King and gets player 3 % 2 == 1.
			String image = code == 0 ? t.player2Normal : code == 2 ? t.player2King : code == 1 ? t.player1Normal
					: code == 3 ? t.player1King : "blank.png";
			// Empty squares route taps to blankChess and pieces to selectChess, matching the
			// selectors the layer itself uses.
			Chess c = new Chess(CCSprite.sprite(image), game, code < 0 ? "blankChess" : "selectChess");
			c.player = code < 0 ? -1 : code % 2 == 1 ? 1 : 2;
			c.type = code;
			c.numId = s;
			c.setPosition(game.boardPositions[s]);
			// Each item gets its own menu at z 6 so that it takes touches.
			game.addChild(CCMenu.menu(c), 6);
			grid[s] = c;
			game.mainBoard[s] = code;
		}
	}

	void tapPiece(int slot) {
		CGPoint p = game.boardPositions[slot];
		// Taps 10 points up and right of the slot's stored position, so the tap lands on the
		// piece's item.
		tap(p.x + 10, p.y + 10);
	}

	void tapSquare(int slot) {
		// Looks for the 8x8 cell that boxByX maps to the slot and taps 0.6 of the way into it.
		// Cells are 92.75 points wide. For example, x 2 and y 1 give a tap at (241.15, 158.4). If
		// no cell maps to the slot, nothing is tapped.
		for (int x = 0; x < 8; x++)
			for (int y = 0; y < 8; y++)
				if (game.boxByX(x, y) == slot) {
					tap((x + 0.6f) * 92.75f, (y + 0.6f) * 92.75f + 10);
					return;
				}
	}

	void move(int from, int to) {
		// A move is two taps, one to select and one to choose the destination. The helper does not
		// check legality; tests check the board afterwards.
		tapPiece(from);
		tapSquare(to);
	}

	Chess grid(int slot) {
		return ((Chess[]) field(game, "mainGrid"))[slot];
	}

	int curPlayer() {
		// field returns Object, which is unboxed here to int; boardActive does the same for
		// boolean.
		return field(game, "curPlayer");
	}

	boolean boardActive() {
		return field(game, "boardActive");
	}

	@SuppressWarnings("unchecked")
	protected static <T> T layer(Class<T> type) {
		// Returns the first child of the running scene with the given type. Returns null when no
		// scene runs or no child matches.
		CCScene scene = CCDirector.sharedDirector().getRunningScene();
		if (scene != null)
			for (CCNode n : scene.getChildren())
				if (type.isInstance(n))
					return (T) n;
		return null;
	}

	protected static void waitFor(BooleanSupplier done) {
		// Each round runs the main looper's due tasks, then checks done. After 8 seconds of real
		// time the test fails with "timed out".
		long end = System.currentTimeMillis() + 8000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			SystemClock.sleep(20);
		}
	}

	/** A tap at a point of the 1024x768 layout the scenes use. */
	protected void tap(float x, float y) {
		CGSize win = CCDirector.sharedDirector().winSize();
		// Scales from layout to window pixels and flips y, because the layout's origin is at the
		// bottom left and the view's is at the top left. For example, in a window twice the
		// layout's size, (100, 100) becomes (200, 1336).
		float px = x * win.width / 1024, py = win.height - y * win.height / 768;
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent ev = MotionEvent.obtain(0, 0, action, px, py, 0);
			activity._glSurfaceView.dispatchTouchEvent(ev);
			ev.recycle();
		}
		// Runs the work posted by the touch handlers before the test checks the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A tap on the middle of a menu item, wherever its anchor puts it. */
	protected void tap(CCNode item) {
		CGPoint p = item.getPosition();
		CGSize win = CCDirector.sharedDirector().winSize();
		MotionEvent probe = MotionEvent.obtain(0, 0, 0, p.x * win.width / 1024, win.height - p.y * win.height / 768, 0);
		// The probe is the item's own position in screen terms. Converting it to node space gives
		// how far that position lies from the item's lower-left corner. For example, for a 200x100
		// item anchored at its middle at (500, 400), local is (100, 50) and the tap goes to (500,
		// 400).
		CGPoint local = item.convertTouchToNodeSpace(probe);
		tap(p.x + item.getContentSize().width / 2 - local.x, p.y + item.getContentSize().height / 2 - local.y);
	}

	protected static boolean shows(CCSprite sprite, String image) {
		// The cache hands back the texture it already holds for an image, so comparing identities
		// tells which image the sprite uses.
		return sprite.getTexture() == CCTextureCache.sharedTextureCache().addImage(image);
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) {
		try {
			// A Class owner reads a static field with a null receiver. Only fields declared on
			// that exact class are found, not inherited ones.
			Class<?> c = owner instanceof Class ? (Class<?>) owner : owner.getClass();
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(owner instanceof Class ? null : owner);
		} catch (ReflectiveOperationException e) {
			// Reflection failures become test failures rather than checked exceptions.
			throw new AssertionError(e);
		}
	}

	protected static boolean played(int resId) {
		// Reads the engine's private pool and asks Robolectric's shadow whether the resource was
		// played.
		SoundPool pool = field(SoundEngine.sharedEngine(), "soundPool");
		return shadowOf(pool).wasResourcePlayed(resId);
	}
}
