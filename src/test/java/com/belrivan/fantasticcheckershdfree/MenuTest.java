/*
 * Main menu tests. Each starts the app, opens a window by tapping its item, and checks the menu's
 * flags and item images, the statics and the values saved in the app's preferences. One test stops
 * the activity and starts a new one to check that saved options are read back at the next start.
 */
package com.belrivan.fantasticcheckershdfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;

public class MenuTest extends AppTest {

	private static CCMenuItemSprite item(MenuLayer menu, String name) {
		return field(menu, name);
	}

	/**
	 * This is the same preferences file and mode that the app and play use.
	 */
	private SharedPreferences prefs() {
		return activity.getSharedPreferences("FantasticCheckersHD", 0);
	}

	@Test
	public void playersWindowTakesAndSavesChoices() {
		MenuLayer menu = start();
		tap(item(menu, "itemPlay"));
		assertTrue(menu.dPlayers);
		// The defaults are mode 1 and player 1, so those items show their down images.
		Theme theme = FantasticCheckersHD.currentTheme;
		assertSame(theme.mode1Down, item(menu, "itemPlayMode1").getNormalImage());
		assertSame(theme.p1Down, item(menu, "itemPlayer1").getNormalImage());

		tap(item(menu, "itemPlayMode2"));
		tap(item(menu, "itemPlayer2"));
		// Choices take effect at once, both in the statics and in preferences, as 2 for each key.
		assertEquals(PlayMode.TWO_PLAYER, FantasticCheckersHD.currPlayMode);
		assertEquals(Players.PLAYER2, FantasticCheckersHD.firstToPlay);
		assertEquals(2, prefs().getInt("PlayMode", 0));
		assertEquals(2, prefs().getInt("FirstToPlay", 0));
		assertSame(theme.mode2Down, item(menu, "itemPlayMode2").getNormalImage());
		assertSame(theme.p2Down, item(menu, "itemPlayer2").getNormalImage());

		CCNode bgPlayer = field(menu, "bgPlayer");
		tap(item(menu, "itemClosePlayers"));
		assertFalse(menu.dPlayers);
		// Closing clears the flag and takes the window's background off the layer.
		assertNull(bgPlayer.getParent());
	}

	@Test
	public void optionsToggleCycleAndAreReadBackAtTheNextStart() {
		MenuLayer menu = start();
		tap(item(menu, "itemOptions"));
		assertTrue(menu.dOptions);
		tap(item(menu, "itemMusic"));
		tap(item(menu, "itemSound"));
		tap(item(menu, "itemJump"));
		assertFalse(FantasticCheckersHD.bMusic);
		assertFalse(FantasticCheckersHD.bSounds);
		assertTrue(FantasticCheckersHD.forceJump);
		Theme theme = FantasticCheckersHD.currentTheme;
		assertSame(theme.Of, item(menu, "itemMusic").getNormalImage());
		// Difficulty cycles through 0, 3 and 4. From the default, taps give 4, 0, 3 and then 4
		// again, and each level shows the easy, medium or hard image.
		int[] cycle = { 4, 0, 3, 4 };
		for (int level : cycle) {
			tap(item(menu, "itemDificulty"));
			assertEquals(level, FantasticCheckersHD.difficulty);
			assertSame(level == 0 ? theme.easy : level == 3 ? theme.medium : theme.hard,
					item(menu, "itemDificulty").getNormalImage());
		}
		assertEquals(4, prefs().getInt("Difficulty", 0));

		controller.pause().stop().destroy();
		// The statics are set away from the saved values, so the assertions after start can only
		// pass if the saved values were read back.
		FantasticCheckersHD.bMusic = FantasticCheckersHD.bSounds = true;
		FantasticCheckersHD.forceJump = false;
		FantasticCheckersHD.difficulty = 1;
		// Set true again, as a fresh process would have it.
		FantasticCheckersHD.bOnCreate = true;
		start();
		assertFalse(FantasticCheckersHD.bMusic);
		assertFalse(FantasticCheckersHD.bSounds);
		assertTrue(FantasticCheckersHD.forceJump);
		assertEquals(4, FantasticCheckersHD.difficulty);
	}

	@Test
	public void themeSwitchRebuildsTheMenuAndIsSaved() {
		MenuLayer menu = start();
		tap(item(menu, "itemOptions"));
		tap(item(menu, "itemXmas"));
		assertTrue(FantasticCheckersHD.currentTheme instanceof XmasTheme);
		// The Xmas theme is saved as 2 and the classic theme as 1.
		assertEquals(2, prefs().getInt("Theme", 0));
		assertTrue(shows(field(menu, "bg"), "M_UXMainmenu.jpg"));
		assertSame(FantasticCheckersHD.currentTheme.playUp, item(menu, "itemPlay").getNormalImage());
		assertTrue(shows(FantasticCheckersHD.currentTheme.playUp, "M_UXPlayUp.png"));
		// The rebuilt menu holds the privacy and consent labels again.
		assertSame(field(menu, "menu"), ((CCNode) field(menu, "lblPrivacy")).getParent());
		assertSame(field(menu, "menu"), ((CCNode) field(menu, "lblConsent")).getParent());

		// The rebuild leaves the options flag set, so the first tap only closes it.
		tap(item(menu, "itemOptions"));
		// After one tap has closed the window, this tap opens it again.
		tap(item(menu, "itemOptions"));
		tap(item(menu, "itemClassic"));
		assertEquals(ThemeStyle.CLASSIC_THEME, FantasticCheckersHD.currentTheme.themeStyle);
		assertEquals(1, prefs().getInt("Theme", 0));
		assertTrue(shows(field(menu, "bg"), "M_mainScreen.jpg"));
		assertTrue(shows(item(menu, "itemPlay").getNormalImage(), "M_playUp.png"));
	}

	@Test
	public void creditsOpenAndCloseAndGiveWayToAnotherWindow() {
		MenuLayer menu = start();
		tap(item(menu, "itemCredits"));
		assertTrue(menu.dCredits);
		CCNode text = field(menu, "creditWinText");
		assertTrue(shows(field(menu, "creditWinText"), "M_creditstext.png"));
		// A second tap on Credits closes the window and takes its text off the layer.
		tap(item(menu, "itemCredits"));
		assertFalse(menu.dCredits);
		assertNull(text.getParent());

		tap(item(menu, "itemCredits"));
		text = field(menu, "creditWinText");
		// Opening the players window closes credits, and opening credits closes the players
		// window.
		tap(item(menu, "itemPlay"));
		assertFalse(menu.dCredits);
		assertNull(text.getParent());
		assertTrue(menu.dPlayers);
		tap(item(menu, "itemCredits"));
		assertFalse(menu.dPlayers);
		tap(item(menu, "itemCloseCredits"));
		assertFalse(menu.dCredits);
	}
}
