/*
 * Tests of the app's services: sound effects, background music over the lifecycle, a ringing call,
 * the Back key on the menu, the consent and ad flow, each store's buttons, the debug toast and the
 * package check. They drive the app through the AppTest helpers and read the Robolectric shadows
 * for sounds, started intents, toasts and installed packages.
 */
package com.belrivan.fantasticcheckershdfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;

import java.security.Permission;

import org.cocos2d.menus.CCMenuItemLabel;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ServicesTest extends AppTest {

	private static MediaPlayer music() {
		// The Class owner makes field read ESMusicPlayer's private static player. It is null after
		// destroyMusic.
		return field(ESMusicPlayer.class, "player");
	}

	private static void settings(boolean sounds, boolean music) {
		// These values must be written before start, which reads them.
		RuntimeEnvironment.getApplication().getSharedPreferences("FantasticCheckersHD", 0).edit()
				.putBoolean("Sounds", sounds).putBoolean("Music", music).commit();
	}

	/** A two-player game won by black taking red's last piece. */
	private void winAGame() {
		play(2, 1, false);
		// Code 1 is black and 0 is red. Taking red's last piece ends the game.
		setBoard(22, 1, 18, 0);
		move(22, 14);
		assertEquals(1, game.winners[0]);
	}

	private Intent nextStarted() {
		// Returns the next intent the app asked to start, or null when there is none.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void soundEffectsPlayOnlyWhenSoundsAreOn() {
		settings(true, false);
		winAGame();
		assertTrue(played(R.raw.mouseclick));
		assertTrue(played(R.raw.tap));
		assertTrue(played(R.raw.found1));

		// The app is torn down and the engine purged before the second run, so the second pool
		// records only that run's sounds.
		controller.pause().stop().destroy();
		FantasticCheckersHD.bOnCreate = true;
		SoundEngine.purgeSharedEngine();
		settings(false, false);
		winAGame();
		assertFalse(played(R.raw.mouseclick));
		assertFalse(played(R.raw.tap));
		assertFalse(played(R.raw.found1));
	}

	@Test
	public void musicFollowsTheMenuTheLifecycleAndTheOptionsToggle() {
		MenuLayer menu = start();
		assertTrue(music().isPlaying());
		// Pausing stops the music. Under the classic theme, resuming does not start it again.
		controller.pause();
		assertFalse(music().isPlaying());
		controller.resume();
		// The classic theme does not bring it back.
		assertFalse(music().isPlaying());

		tap((CCNode) field(menu, "itemOptions"));
		// The Music toggle stops and restarts the track at once.
		tap((CCNode) field(menu, "itemMusic"));
		assertFalse(FantasticCheckersHD.bMusic);
		assertFalse(music().isPlaying());
		tap((CCNode) field(menu, "itemMusic"));
		assertTrue(music().isPlaying());

		// Under the Xmas theme, resume does bring the music back.
		tap((CCNode) field(menu, "itemXmas"));
		controller.pause();
		assertFalse(music().isPlaying());
		controller.resume();
		assertTrue(music().isPlaying());
		// Stopping the activity releases the player. controller is cleared because the test
		// destroys the activity itself.
		controller.pause().stop();
		assertNull(music());
		controller.destroy();
		controller = null;
	}

	@Test
	public void aRingingCallPausesTheApp() {
		start();
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
		// The ringing state pauses the director, marks sound as paused and stops the music.
		assertTrue(CCDirector.sharedDirector().getIsPaused());
		assertTrue(FantasticCheckersHD.soundPaused);
		assertFalse(music().isPlaying());
	}

	@Test
	public void backKeyOnTheMenuEndsTheDirectorAndExits() {
		start();
		SecurityManager before = System.getSecurityManager();
		// System.exit is turned into a SecurityException carrying the status. checkPermission
		// allows everything, so the previous manager can be put back.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		try {
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			fail("no exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
		// After the exit, the director runs no scene.
		assertNull(CCDirector.sharedDirector().getRunningScene());
	}

	@Test
	public void googleStoreConsentPrivacyAndInterstitial() {
		MenuLayer menu = start();
		// With the default geography the consent form is already showing at start, built with the
		// privacy address, and an interstitial is loaded.
		assertTrue(AdMobGDPR.form.isShowing());
		assertEquals(AdMobGDPR.PRIVACY_URL, AdMobGDPR.form.getPrivacyUrl().toString());
		assertTrue(AdMobGDPR.interstitial.isLoaded());
		CCMenuItemLabel privacy = field(menu, "lblPrivacy"), consent = field(menu, "lblConsent");
		assertFalse(privacy.getVisible());
		// The labels start hidden and become visible later. The consent label only shows when
		// consent applies.
		waitFor(() -> privacy.getVisible());
		assertTrue(consent.getVisible());
		assertEquals(362, privacy.getPosition().x, 0);
		assertEquals(632, consent.getPosition().x, 0);

		// Closing the form records its status with the consent service.
		AdMobGDPR.form.close(ConsentStatus.PERSONALIZED);
		assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(activity).getConsentStatus());
		tap(privacy);
		Intent i = nextStarted();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals(AdMobGDPR.PRIVACY_URL, i.getDataString());
		tap(consent);
		// The form shows again even though the status is now PERSONALIZED. So the Consent label
		// opens it without the status check that showConsentForm makes.
		assertTrue(AdMobGDPR.form.isShowing());

		controller.pause().stop().destroy();
		FantasticCheckersHD.bOnCreate = true;
		winAGame();
		// Winning a game shows the interstitial once, and a new one is loaded afterwards.
		assertEquals(1, AdMobGDPR.interstitial.getShowCount());
		assertTrue(AdMobGDPR.interstitial.isLoaded());
	}

	@Test
	public void outsideTheEeaOnlyThePrivacyLabelShows() {
		// Outside the EEA, showConsentForm's check fails, so no form is built and only the privacy
		// label shows.
		ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA);
		MenuLayer menu = start();
		assertNull(AdMobGDPR.form);
		CCMenuItemLabel privacy = field(menu, "lblPrivacy");
		waitFor(() -> privacy.getVisible());
		assertEquals(362, privacy.getPosition().x, 0);
		assertFalse(((CCNode) field(menu, "lblConsent")).getVisible());
	}

	@Test
	public void storeBuildsTurnOnTheirButtonsAndMoreGamesOpensTheStorePage() {
		// The columns are the store, then More Games, first ad, second ad and Get Full, with 1
		// meaning the button is on.
		int[][] expected = { { Store.GOOGLE, 0, 1, 1, 1 }, { Store.AMAZON, 1, 1, 1, 1 }, { Store.BARNESNOBLE, 0, 0, 0, 1 },
				{ Store.SAMSUNG, 1, 0, 0, 0 }, { Store.SYNAPSY, 0, 0, 0, 0 } };
		for (int[] e : expected) {
			resetStatics();
			Store.CurrentStore = e[0];
			// Only create runs, which is enough for the store's buttons to be set.
			org.robolectric.Robolectric.buildActivity(FantasticCheckersHD.class).create().destroy();
			assertEquals(e[1] == 1, Store.btnMoreESGames);
			assertEquals(e[2] == 1, Store.btnFirstAd);
			assertEquals(e[3] == 1, Store.btnSecondAd);
			assertEquals(e[4] == 1, Store.btnGetFull);
		}
		// For each store, More Games must open a view intent for that store's page.
		String[][] pages = { { "" + Store.AMAZON, "http://www.amazon.com/gp/mas/dl/android?p=com.example.fantasticheckershd&showAll=1" },
				{ "" + Store.SAMSUNG, "http://www.games-studio.example/" } };
		for (String[] page : pages) {
			resetStatics();
			Store.CurrentStore = Integer.parseInt(page[0]);
			MenuLayer menu = start();
			CCNode moreGames = field(menu, "itemMoreGames");
			assertSame(field(menu, "menu"), moreGames.getParent());
			tap(moreGames);
			Intent i = nextStarted();
			assertEquals(Intent.ACTION_VIEW, i.getAction());
			assertEquals(page[1], i.getDataString());
			controller.pause().stop().destroy();
		}
		// The last activity was destroyed in the loop.
		controller = null;
	}

	@Test
	public void messageToastShowsInADebuggableBuildOnly() {
		start();
		MessageToast.Show("release");
		// A done check that is always true idles the main looper once, so the posted toast gets
		// its chance to show.
		waitFor(() -> true);
		assertEquals(0, ShadowToast.shownToastCount());
		// Setting the debuggable flag is what lets the second message show.
		activity.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
		MessageToast.Show("debug");
		waitFor(() -> true);
		assertEquals("debug", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void isPackageExistsAnswersForInstalledAndMissingApps() {
		MenuLayer menu = start();
		PackageInfo pi = new PackageInfo();
		pi.packageName = "com.example.installed";
		pi.applicationInfo = new ApplicationInfo();
		pi.applicationInfo.packageName = pi.packageName;
		// The package is installed only in the shadow package manager, which the check asks.
		shadowOf(activity.getPackageManager()).installPackage(pi);
		assertTrue(menu.isPackageExists("com.example.installed"));
		assertFalse(menu.isPackageExists("com.example.missing"));
	}
}
