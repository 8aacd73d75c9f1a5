/*
 * Launches the main activity under Robolectric and checks its start sequence. After start, a
 * colour layer with red 0 shows the splash image and no menu layer exists yet. After resume and
 * becoming visible, the test waits for the menu layer and requires at least 2900 ms since launch.
 * It then checks the menu background and the default settings held in the activity's static
 * fields.
 */
package com.belrivan.fantasticcheckershdfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;

public class StartTest extends AppTest {

	@Test
	public void splashThenMenuWithFirstRunSettings() {
		controller = org.robolectric.Robolectric.buildActivity(FantasticCheckersHD.class).create();
		activity = controller.get();
		// t0 is read after create but before start, so the later 2900 ms bound counts from start
		// through the wait for the menu.
		long t0 = System.currentTimeMillis();
		controller.start();
		CCColorLayer splash = layer(CCColorLayer.class);
		// Only the red channel is checked, and the splash sprite must be the layer's first child.
		assertEquals(0, splash.getColor().r);
		assertTrue(shows((CCSprite) splash.getChildren().get(0), "cmsplashscreen.png"));
		assertNull(layer(MenuLayer.class));
		System.out.println("Splash: cmsplashscreen.png on black");

		controller.resume().visible();
		waitFor(() -> layer(MenuLayer.class) != null);
		// A menu that appears sooner than 2900 ms after t0 fails here, even though the wait above
		// succeeded.
		assertTrue(System.currentTimeMillis() - t0 >= 2900);
		MenuLayer menu = layer(MenuLayer.class);
		assertTrue(shows(field(menu, "bg"), "M_mainScreen.jpg"));
		assertEquals(ThemeStyle.CLASSIC_THEME, FantasticCheckersHD.currentTheme.themeStyle);
		assertTrue(FantasticCheckersHD.bSounds);
		assertTrue(FantasticCheckersHD.bMusic);
		assertEquals(3, FantasticCheckersHD.difficulty);
		assertEquals(PlayMode.ONE_PLAYER, FantasticCheckersHD.currPlayMode);
		assertEquals(Players.PLAYER1, FantasticCheckersHD.firstToPlay);
		assertFalse(FantasticCheckersHD.forceJump);
		assertEquals(Layers.MAIN_LAYER, FantasticCheckersHD.currentLayer);
		System.out.println("Main menu: " + FantasticCheckersHD.currentTheme.MainMenuScreen + " with "
				+ ((org.cocos2d.nodes.CCNode) field(menu, "menu")).getChildren().size() + " buttons");
	}
}
