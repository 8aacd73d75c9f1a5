/*
 * Builds and runs the checkers game's main menu as a cocos2d layer. It shows a themed background,
 * a pulsing Play button, Options and Credits buttons, and, on the Google store, privacy and
 * consent links that appear a few seconds after the layer is built. Play, Options and Credits each
 * toggle a popup. Before one popup opens, any other open popup is hidden, and the flags dPlayers,
 * dOptions and dCredits track which one is showing. A popup fades in; when closed it fades out,
 * and a hider callback then removes its nodes. Each setting change updates static fields on
 * FantasticCheckersHD and saves them to SharedPreferences, and scene() reads them back before the
 * layer is built.
 */
package com.belrivan.fantasticcheckershdfree;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.MotionEvent;

import com.google.ads.consent.ConsentInformation;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCScaleBy;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemLabel;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCSlideInLTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

/**
 * The layer's own fields hold every node it creates, so the hide and hider methods can reach the
 * nodes of a popup built by an earlier call.
 */
public class MenuLayer extends CCLayer 
{
	/**
	 * Main menu buttons. The constructor creates them and refreshTheme creates them again when the
	 * theme changes.
	 */
	private CCMenuItemSprite itemPlay,itemOptions,itemCredits;
	private CCMenuItemImage itemMoreGames;
	/**
	 * Both links start hidden at the same spot. The timer in callLinksConsent moves them apart
	 * when it shows them.
	 */
	private CCMenuItemLabel lblPrivacy;
	private CCMenuItemLabel lblConsent;
	
	private CCMenu menu;
	/**
	 * Popup menus. Each show method builds its menu again, and the matching hider callback removes
	 * it.
	 */
	private CCMenu menuOptions,menuCredits,menuPlayers;
	private CCSprite bg,bgCredits,creditWinText,bgOptions,
	bgPlayer, optionsWinText,playersTile,whoFirst;
	
	/**
	 * Options and popup items. The toggle handlers replace these fields with new items, so a field
	 * always refers to the item currently on screen.
	 */
	private CCMenuItemSprite itemCloseOptions,itemCloseCredits,
	itemMusic,itemSound,itemDificulty,itemJump,itemClosePlayers;
	
	private CCMenuItemSprite itemPlayMode1,itemPlayMode2,itemPlayer1,
	itemPlayer2,itemContinue,itemClassic,itemXmas;
	/**
	 * One CCCallFuncN instance is appended to the end of every fade sequence. It calls enableMenu
	 * by name on this layer.
	 */
	CCCallFuncN eShow = CCCallFuncN.action(this, "enableMenu");
	
	/**
	 * The popup-open flags. The show methods set them, and the hide, hider and toggle methods
	 * clear them. Every toggle callback tests them to decide between opening and closing.
	 */
	public boolean dCredits  = false;
	public boolean dOptions = false;
	public boolean dPlayers = false;
	/**
	 * The default fade length in seconds for popups. The hide methods change it for their own
	 * fades and then set it again before they return.
	 */
	public float fAnimTime = 0.5f;

	
	/**
	 * Builds the main menu for the current theme. It expects getSharedSettings to have set
	 * currentTheme and bMusic already, which scene() does.
	 */
	protected MenuLayer()
	{
		
		// Records in the shared static field that the main layer is the one now shown.
		FantasticCheckersHD.currentLayer = Layers.MAIN_LAYER;
		
		//references to MainMenu resources
		bg = CCSprite.sprite(FantasticCheckersHD.currentTheme.MainMenuScreen);
		// The string names the public method on this layer that the button calls with the sender.
		// It must match that method's name exactly.
		itemPlay = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.playUp,FantasticCheckersHD.currentTheme.playDown,  this, "playCallBack");
		itemOptions = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.optionsUp,FantasticCheckersHD.currentTheme.optionsDown,  this, "optionsCallback");
		itemCredits = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.creditsUp,FantasticCheckersHD.currentTheme.creditsDown,  this, "creditsCallback");
	
		//center background image on the screen
		bg.setPosition(512.f,384.f);
	
		// With a zero anchor, the positions below place the bottom-left corner of Options and
		// Credits. Play keeps its default anchor, so its position places its center.
		itemOptions.setAnchorPoint(CGPoint.zero());
		itemCredits.setAnchorPoint(CGPoint.zero());
	
		//position each menu option accordingly to the selected theme
		CGPoint moreGamesPos = CGPoint.zero();
		// Any theme style other than these two leaves the buttons at their default positions and
		// leaves moreGamesPos at zero.
		switch(FantasticCheckersHD.currentTheme.themeStyle)
		{
			case ThemeStyle.CLASSIC_THEME:
				itemPlay.setPosition(159.f, 90.f); 
				itemOptions.setPosition(431.f, 60.f);
				itemCredits.setPosition(800.f, 60.f);
				moreGamesPos = CGPoint.make(512.f,30.f);
				break;
			case ThemeStyle.XMAS_THEME:
				itemPlay.setPosition(159.f, 110.f);
				itemOptions.setPosition(431.f, 80.f);
				itemCredits.setPosition(800.f, 80.f);
				moreGamesPos = CGPoint.make(512.f,50.f);
				break;
		}
		
		// The button is always created, but it is added to the menu only when Store.btnMoreESGames
		// is set.
		itemMoreGames = CCMenuItemImage.item("cmensenasoftGamesUp.png", "cmensenasoftGamesDown.png", this, "moreGamesCallback");
		itemMoreGames.setPosition(moreGamesPos);
		
		lblPrivacy = CCMenuItemLabel.item("Privacy Policy", this,  "privacyCallback");
		// Swaps the label made from the plain string for a 20-point Helvetica label, which the
		// blue colour then applies to.
		lblPrivacy.setLabel(CCLabel.makeLabel("Privacy Policy", "Helvetica", 20));
		lblPrivacy.setColor(ccColor3B.ccc3(0, 0, 205));
		lblPrivacy.setPosition(512.f, 20.f);
		lblPrivacy.setVisible(false);
		
		lblConsent = CCMenuItemLabel.item("Consent", this,  "callGDPR");
		lblConsent.setLabel(CCLabel.makeLabel("Consent", "Helvetica", 20));
		lblConsent.setColor(ccColor3B.ccc3(0, 0, 205));
		lblConsent.setPosition(512.f, 20.f);
		lblConsent.setVisible(false);

		// These five items share one menu. The menu's position is set to zero just below, so each
		// item's position is a layer coordinate.
		menu = CCMenu.menu(itemPlay, itemOptions, itemCredits,lblPrivacy,lblConsent);
		if (Store.btnMoreESGames)
			menu.addChild(itemMoreGames);
		menu.setPosition(CGPoint.zero());
		menu.runAction(CCMoveTo.action(0.7f, CGPoint.zero()));
		
		//add menu options to this screen
		addChild(bg, 0);
		// Z order 6 draws the buttons above the background sprite added at 0.
		addChild(menu, 6);
		
		//call play music in order to check if this has to be played or not
		if (FantasticCheckersHD.bMusic)
		{
			// Music starts only when the saved setting is on.
			ESMusicPlayer.startMusic();
		}
		
		//Scale button Play
		itemPlay.runAction(	CCRepeatForever.action(CCSequence.actions(						
				CCScaleTo.action(0.4f, 0.99f),
				CCScaleTo.action(0.4f, 1.1f)
				)));
		
		//AdMob consent
		callLinksConsent();

	}
	
	/**
	 * The consent form waits until the enter transition has finished, and only for the Google
	 * store.
	 */
	@Override
	public void onEnterTransitionDidFinish() {
		// Calls the base class first so its transition handling finishes before the consent form
		// is requested.
		super.onEnterTransitionDidFinish();
		if (Store.CurrentStore == Store.GOOGLE) {
			AdMobGDPR.showConsentForm();
		}
	}
	
	/**
	 * Schedules the delayed display of the privacy and consent links on the Google store. On other
	 * stores the labels stay hidden.
	 */
	private void callLinksConsent() {
		// The consent and privacy links are only added for the Google store, which is also the only
		// store that shows the consent form on entry.
		if (Store.CurrentStore == Store.GOOGLE) {
			// A new Timer is created each time. Its only task cancels it after running once.
			final Timer myTimerConsent = new Timer();
				// The task runs once, 3000 ms after the layer is built, and hands the labels to
				// the GL thread that draws the scene. Cancelling the Timer ends its thread.
				myTimerConsent.schedule(new TimerTask() {
			
				@Override
				public void run() {
					// The timer task runs on the Timer thread, so it posts the node changes to the
					// GL view's queue. There they run on the render thread along with drawing.
					CCDirector.sharedDirector().getOpenGLView().queueEvent(new Runnable() {
						public void run() {
							// Inside the EEA, or when the location is unknown, both links are
							// shown: consent to the right of center and privacy to the left.
							ConsentInformation consentInformation = ConsentInformation.getInstance(
									CCDirector.sharedDirector().getActivity());
							if (consentInformation.isRequestLocationInEeaOrUnknown()) {
								lblConsent.setPosition(632.f, 20.f);
								lblPrivacy.setPosition(362.f, 20.f);
								
								lblConsent.setVisible(true);
								lblPrivacy.setVisible(true);

							} else {
								// Elsewhere only the privacy link appears, moved left to 362, and
								// the consent label stays hidden.
								lblPrivacy.setPosition(362.f, 20.f);
								lblPrivacy.setVisible(true);
							}
						}
					});
					myTimerConsent.cancel();
				}
			},
			3000);
		}
	}

	
	/**
	 * Button target for the privacy link. It hands the press straight to AdMobGDPR.
	 */
	public void privacyCallback(Object sender) {
		AdMobGDPR.privacyCallback();
	}

	/**
	 * Button target for the consent link. It reloads the consent form and shows it again.
	 */
	public void callGDPR(Object sender) {
		AdMobGDPR.loadAndShowConsentForm();
	}

	//create a scene and create an instance of this MenuLayer class
	//sets previous saved preferences before returning the scene
	public static CCScene scene() 
	{
		// Settings are loaded before the layer is built because the constructor reads the theme
		// and the music flag from the static fields that getSharedSettings fills.
		CCScene scene = FantasticCheckersHD.getScene();

		getSharedSettings();

		CCLayer layer = new MenuLayer();

		// add layer as a child to scene
		scene.addChild(layer);
		
	// return the scene
		return scene;
	}
	
	/**
	 * Scans every installed application for an exact package-name match. It returns false when
	 * none matches, including when the list is empty. Flag 0 asks for no extra metadata.
	 */
	public boolean isPackageExists(String targetPackage) {
	    PackageManager pm=CCDirector.sharedDirector().getActivity().getPackageManager();
	    List<ApplicationInfo> packages = pm.getInstalledApplications(0);
	    for (ApplicationInfo packageInfo : packages) {
	        if(packageInfo.packageName.equals(targetPackage)) return true;
	    }
	    return false;
	}

	/**
	 * Returning true claims the touch, so the layer keeps receiving the rest of the gesture.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		return true;
	}
	
	/**
	 * Leaves the end of a touch to the CCLayer default.
	 */
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		return super.ccTouchesEnded(event);
	}
	

	//Shows or hides the players window
	public void playCallBack(Object sender)
	{
		// Toggles the players popup. The popup's close button uses this same callback, so tapping
		// it closes the popup the same way.
		if (FantasticCheckersHD.bSounds)
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.mouseclick);
		
		// Open: fade out and remove the popup. Closed: hide any other open popup, then build this
		// one.
		if (dPlayers)
		{
			hidePlayers();
			dPlayers  = false;
		}
		else
		{
			// The flag is set before the other popups are hidden. hideCredits and hideOptions test
			// only their own flags, and showPlayers sets all three flags again at the end.
			dPlayers = true;
			if (dCredits)
			{
				hideCredits();
			}
			if (dOptions)
			{
				hideOptions(0.3f);
			}
			showPlayers();
		}
	}

	/**
	 * Builds a new players popup on every call. It lets the player choose one or two players and
	 * who moves first, then fades the popup in.
	 */
	public void showPlayers()
	{
		//Choose play mode, player one or two
		//creates the players menu
		bgPlayer = CCSprite.sprite(FantasticCheckersHD.currentTheme.popupScreen);
		playersTile = CCSprite.sprite(FantasticCheckersHD.currentTheme.playersTile);
		// whoFirst is the theme's own sprite, not a new one. hider3 removes it from this layer,
		// and the next call adds the same sprite again.
		whoFirst = FantasticCheckersHD.currentTheme.whoFirst;
		
		
		itemClosePlayers = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.closeUp, FantasticCheckersHD.currentTheme.closeDown, this, "playCallBack");
		itemContinue = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.continueUp, FantasticCheckersHD.currentTheme.continueDown, this, "continueCallBack");
		
		// The chosen option uses its Down image for both states, so it looks pressed. The other
		// option keeps a normal Up/Down pair.
		if (FantasticCheckersHD.currPlayMode == PlayMode.ONE_PLAYER)
		{
			itemPlayMode1 = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.mode1Down, FantasticCheckersHD.currentTheme.mode1Down, this, "playModeChange1");
			itemPlayMode2 = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.mode2Up, FantasticCheckersHD.currentTheme.mode2Down, this, "playModeChange2");
		}
		else
			if (FantasticCheckersHD.currPlayMode == PlayMode.TWO_PLAYER)
			{
				itemPlayMode1 = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.mode1Up, FantasticCheckersHD.currentTheme.mode1Down, this, "playModeChange1");
				itemPlayMode2 = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.mode2Down, FantasticCheckersHD.currentTheme.mode2Down, this, "playModeChange2");
			}
		
		if (FantasticCheckersHD.firstToPlay == Players.PLAYER1)
		{
			itemPlayer1 = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.p1Down, FantasticCheckersHD.currentTheme.p1Down, this, "firstToPlay1");
			itemPlayer2 = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.p2Up, FantasticCheckersHD.currentTheme.p2Down, this, "firstToPlay2");
		}
		else
			if(FantasticCheckersHD.firstToPlay == Players.PLAYER2)
			{
				itemPlayer1 = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.p1Up, FantasticCheckersHD.currentTheme.p1Down, this, "firstToPlay1");
				itemPlayer2 = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.p2Down, FantasticCheckersHD.currentTheme.p2Down, this, "firstToPlay2");
			}
		
		// Only the mode buttons, the title tile, the Continue button and the background depend on
		// the theme. The close button, the who-first sprite and the player buttons share positions
		// in both themes.
		switch(FantasticCheckersHD.currentTheme.themeStyle)
		{
			case ThemeStyle.CLASSIC_THEME:
				itemContinue.setPosition(412.f, 190.f); 
				playersTile.setPosition(412.f,690.f);
				itemPlayMode1.setPosition(275.f, 550.f);
				itemPlayMode2.setPosition(555.f, 550.f);
				bgPlayer.setPosition(412.f, 432.f);
				itemPlayMode1.setScale(1);
				itemPlayMode2.setScale(1);
				break;
			case ThemeStyle.XMAS_THEME:
				itemContinue.setPosition(412.f, 220.f);
				playersTile.setPosition(412.f,640.f);
				itemPlayMode1.setPosition(275.f,530.f);
				itemPlayMode2.setPosition(555.f, 530.f);
				itemPlayMode1.setScale(0.8f);
				itemPlayMode2.setScale(0.8f);
				bgPlayer.setPosition(412.f,424.f);
				break;

		}
	
		itemClosePlayers.setPosition(160.f,155.f);
		whoFirst.setPosition(412.f, 430.f);
		itemPlayer1.setPosition(275.f,300.f);
		itemPlayer2.setPosition(555.f, 300.f);
		
		
		
		// The popup's buttons sit in their own menu, added at z 5. The background is added at 0,
		// and the tile and whoFirst at 1.
		menuPlayers = CCMenu.menu(itemPlayMode1, itemPlayMode2,itemPlayer1,itemPlayer2,itemContinue,itemClosePlayers);
		menuPlayers.setPosition(0, 0);
		
		//set opacity 0 in order to use fade in action
		bgPlayer.setOpacity(0);
		playersTile.setOpacity(0);
		itemPlayMode1.setOpacity(0);
		itemPlayMode2.setOpacity(0);
		itemPlayer1.setOpacity(0);
		itemPlayer2.setOpacity(0);
		itemContinue.setOpacity(0);
		itemClosePlayers.setOpacity(0);
		whoFirst.setOpacity(0)
		;
		//add player option window to this scene
		addChild(bgPlayer,0);
		addChild(playersTile,1);
		addChild(whoFirst,1);
		addChild(menuPlayers,5);
		
		//creates and runs animation actions
		bgPlayer.runAction(CCFadeIn.action(fAnimTime));
		playersTile.runAction(CCFadeIn.action(fAnimTime));
		itemClosePlayers.runAction(CCFadeIn.action(fAnimTime));
		itemPlayMode1.runAction(CCFadeIn.action(fAnimTime));
		itemPlayMode2.runAction(CCFadeIn.action(fAnimTime));
		itemPlayer1.runAction(CCFadeIn.action(fAnimTime));
		itemPlayer2.runAction(CCFadeIn.action(fAnimTime));
		itemContinue.runAction(CCFadeIn.action(fAnimTime));
		// Only whoFirst's fade ends with eShow, so enableMenu runs once after the fade-in of
		// fAnimTime seconds, 0.5 by default.
		whoFirst.runAction(CCSequence.actions(CCFadeIn.action(fAnimTime),eShow));
		
		dPlayers = true;
		dOptions = false;
		dCredits = false;
		
	}
	
	/**
	 * Fades the players popup out over 0.2 s. hider3 then removes its nodes after the close
	 * button's fade ends. It does nothing when the popup is not open.
	 */
	public void hidePlayers()
	{
		if (dPlayers)
		{
			//Executes the fade out action
			fAnimTime = 0.2f;
			
			bgPlayer.runAction(CCFadeOut.action(fAnimTime));
			playersTile.runAction(CCFadeOut.action(fAnimTime));
			itemPlayMode1.runAction(CCFadeOut.action(fAnimTime));
			itemPlayMode2.runAction(CCFadeOut.action(fAnimTime));
			itemPlayer1.runAction(CCFadeOut.action(fAnimTime));
			itemPlayer2.runAction(CCFadeOut.action(fAnimTime));
			itemContinue.runAction(CCFadeOut.action(fAnimTime));
			whoFirst.runAction(CCFadeOut.action(fAnimTime));
			
			dPlayers = false;
			
			CCCallFuncN fadeEnd = CCCallFuncN.action(this, "hider3");
			// Chaining hider3 after the fade keeps the nodes on screen until the fade finishes,
			// instead of removing them at once.
			itemClosePlayers.runAction(CCSequence.actions(CCFadeOut.action(fAnimTime),fadeEnd,eShow));
			// The fade actions have already captured the 0.2 s duration, so the default can be set
			// back straight away.
			fAnimTime = 0.5f;
		}
	}
	
	//set first Player Seccion
	public void firstToPlay1(Object sender)
	{
		// Makes player one move first. The two buttons are replaced rather than retextured: their
		// positions are saved, both are removed, new items are made with player one drawn pressed,
		// and both are added to the popup menu at the old positions.
		if (FantasticCheckersHD.bSounds)
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.mouseclick);
		
		CGPoint positionOne = itemPlayer1.getPosition();
		CGPoint positionTwo = itemPlayer2.getPosition();
		itemPlayer1.removeFromParentAndCleanup(true);
		itemPlayer2.removeFromParentAndCleanup(true);
		itemPlayer1 = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.p1Down, FantasticCheckersHD.currentTheme.p1Down, this, "firstToPlay1");
		itemPlayer2 = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.p2Up, FantasticCheckersHD.currentTheme.p2Up, this, "firstToPlay2");
		// Runs the shared zoom field: scale by 1.2 over 0.1 s, then back to 1.0 over 0.1 s.
		itemPlayer1.runAction(zoom);
		// The choice lives in the shared static field. setSharedSettings below writes it to
		// preferences together with every other setting.
		FantasticCheckersHD.firstToPlay = Players.PLAYER1;
		itemPlayer1.setPosition(positionOne);
		itemPlayer2.setPosition(positionTwo);
		
		menuPlayers.addChild(itemPlayer1,5);
		menuPlayers.addChild(itemPlayer2,5);
		
		setSharedSettings();
	}
	
	/**
	 * Mirror of firstToPlay1. Player two is drawn pressed, and Players.PLAYER2 is stored and
	 * saved.
	 */
	public void firstToPlay2(Object sender)
	{
		if (FantasticCheckersHD.bSounds)
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.mouseclick);
		
		CGPoint positionOne = itemPlayer1.getPosition();
		CGPoint positionTwo = itemPlayer2.getPosition();
		itemPlayer1.removeFromParentAndCleanup(true);
		itemPlayer2.removeFromParentAndCleanup(true);
		itemPlayer1 = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.p1Up, FantasticCheckersHD.currentTheme.p1Up, this, "firstToPlay1");
		itemPlayer2 = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.p2Down, FantasticCheckersHD.currentTheme.p2Down, this, "firstToPlay2");
		itemPlayer2.runAction(zoom);
		FantasticCheckersHD.firstToPlay = Players.PLAYER2;
		
		itemPlayer1.setPosition(positionOne);
		itemPlayer2.setPosition(positionTwo);
		
		menuPlayers.addChild(itemPlayer1,5);
		menuPlayers.addChild(itemPlayer2,5);

		setSharedSettings();
	}
	
	// change play mode single or two player
	
	public void playModeChange1(Object sender)
	{
		// Selects single-player mode using the same swap pattern as firstToPlay1: save positions,
		// remove both buttons, recreate them with mode one drawn pressed, re-add them and save.
		if (FantasticCheckersHD.bSounds)
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.mouseclick);
		
		CGPoint positionOne = itemPlayMode1.getPosition();
		CGPoint positionTwo = itemPlayMode2.getPosition();
		itemPlayMode1.removeFromParentAndCleanup(true);
		itemPlayMode2.removeFromParentAndCleanup(true);
		itemPlayMode1 = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.mode1Down, FantasticCheckersHD.currentTheme.mode1Down, this, "playModeChange1");
		itemPlayMode2 = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.mode2Up, FantasticCheckersHD.currentTheme.mode2Down, this, "playModeChange2");
		itemPlayMode1.runAction(zoom);
		FantasticCheckersHD.currPlayMode = PlayMode.ONE_PLAYER;
		
		itemPlayMode1.setPosition(positionOne);
		itemPlayMode2.setPosition(positionTwo);
		
		menuPlayers.addChild(itemPlayMode1,5);
		menuPlayers.addChild(itemPlayMode2,5);
		
		setSharedSettings();
	}
	
	public void playModeChange2(Object sender)
	{
		// Mirror of playModeChange1. Mode two is drawn pressed, and PlayMode.TWO_PLAYER is stored
		// and saved.
		if (FantasticCheckersHD.bSounds)
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.mouseclick);
		
		CGPoint positionOne = itemPlayMode1.getPosition();
		CGPoint positionTwo = itemPlayMode2.getPosition();
		itemPlayMode1.removeFromParentAndCleanup(true);
		itemPlayMode2.removeFromParentAndCleanup(true);
		itemPlayMode1 = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.mode1Up, FantasticCheckersHD.currentTheme.mode1Down, this, "playModeChange1");
		itemPlayMode2 = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.mode2Down, FantasticCheckersHD.currentTheme.mode2Down, this, "playModeChange2");
		itemPlayMode2.runAction(zoom);
		FantasticCheckersHD.currPlayMode = PlayMode.TWO_PLAYER;
		
		itemPlayMode1.setPosition(positionOne);
		itemPlayMode2.setPosition(positionTwo);
		
		menuPlayers.addChild(itemPlayMode1,5);
		menuPlayers.addChild(itemPlayMode2,5);
		setSharedSettings();
	}
	
	//Start the game, launches the GameLayer scene
	public void continueCallBack(Object sender)
	{
		if (FantasticCheckersHD.bSounds)
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.mouseclick);

		// The current scene is cleaned up before GameLayer.scene() builds the next one. That scene
		// then becomes currentScene and slides in from the left over 1 s.
		FantasticCheckersHD.currentScene.cleanup(); 
		FantasticCheckersHD.currentScene = GameLayer.scene();
		CCDirector.sharedDirector().replaceScene(CCSlideInLTransition.transition(1, FantasticCheckersHD.currentScene));
	}
	
	public void optionsCallback(Object sender)
	{
		// Toggles the options popup. The close button inside the popup uses this same callback.
		if (FantasticCheckersHD.bSounds)
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.mouseclick);
		//check if the options menu is displayed and hide  it is not onverse if options menu is hiden this will display
		if (dOptions)
		{
			// When closing, the close button pulses with zoom while the popup fades out over 0.3
			// s.
			itemCloseOptions.runAction(zoom);
			
			hideOptions(0.3f);
			dOptions = false;
		}
		else
		{
			dOptions = true;
			if (dCredits)
			{
				hideCredits();
			}
			if(dPlayers)
			{
				hidePlayers();
			}
			showOptions();
		}
	}	
	
	/**
	 * Builds a new options popup from the current settings on every call, then fades it in.
	 */
	public void showOptions()
	{
		//Options or settings menu display
		//sets the values to current preferences settings and create menu options
		bgOptions = CCSprite.sprite(FantasticCheckersHD.currentTheme.popupScreen);
		optionsWinText = CCSprite.sprite(FantasticCheckersHD.currentTheme.optionsText);
		
		itemCloseOptions = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.closeUp, FantasticCheckersHD.currentTheme.closeDown, this, "optionsCallback");
		
		// The On and Of images swap places with the setting. The normal image shows the current
		// state, and the pressed image shows the state a tap switches to.
		if (FantasticCheckersHD.bMusic)
			itemMusic = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.On, FantasticCheckersHD.currentTheme.Of, this, "musicState");
		else
			itemMusic = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.Of, FantasticCheckersHD.currentTheme.On, this, "musicState");
		
		if (FantasticCheckersHD.bSounds)
			itemSound = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.On, FantasticCheckersHD.currentTheme.Of, this, "soundState");
		else
			itemSound = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.Of, FantasticCheckersHD.currentTheme.On, this, "soundState");
		
		if (FantasticCheckersHD.forceJump )
			itemJump= CCMenuItemImage.item(FantasticCheckersHD.currentTheme.On, FantasticCheckersHD.currentTheme.Of, this, "jumpState");
		else
			itemJump= CCMenuItemImage.item(FantasticCheckersHD.currentTheme.Of, FantasticCheckersHD.currentTheme.On, this, "jumpState");
		
		// Difficulty values 0, 3 and 4 map to the easy, medium and hard images. The saved default
		// of 3, for example, shows medium.
		switch(FantasticCheckersHD.difficulty)
		{
		case 0: 
			itemDificulty = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.easy, FantasticCheckersHD.currentTheme.easy,this,"changeDificulty");
			break;
		case 3:
			itemDificulty = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.medium, FantasticCheckersHD.currentTheme.medium,this,"changeDificulty");
			break;
		case 4:
			itemDificulty = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.hard, FantasticCheckersHD.currentTheme.hard,this,"changeDificulty");
			break;
		}
		
		// The button of the active theme uses its Down image for both states, so it looks
		// selected.
		if(FantasticCheckersHD.currentTheme.themeStyle == ThemeStyle.CLASSIC_THEME)
		{
			itemClassic = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.clasicDown,FantasticCheckersHD.currentTheme.clasicDown,this,"classicTheme");
			itemXmas = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.xmasUp,FantasticCheckersHD.currentTheme.xmasDown,this,"xmasTheme");
			
			bgOptions.setPosition(512.f,432.f);
		}
		else
			if(FantasticCheckersHD.currentTheme.themeStyle == ThemeStyle.XMAS_THEME)
			{
				itemClassic = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.classicUp,FantasticCheckersHD.currentTheme.clasicDown,this,"classicTheme");
				itemXmas = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.xmasDown,FantasticCheckersHD.currentTheme.xmasDown,this,"xmasTheme");
				
				bgOptions.setPosition(512.f,424.f);
			}
		
		// The base x differs by theme. For example, classic music is placed at 550 + 22 = 572, and
		// xmas music at 565 + 22 = 587.
		float posX = 550.f;
		switch(FantasticCheckersHD.currentTheme.themeStyle)
		{
			case ThemeStyle.CLASSIC_THEME:
				itemCloseOptions.setPosition(512.f,155.f);
				itemMusic.setPosition(posX+22.f,613.f); 
				itemSound.setPosition(posX+22.f,533.f); 
				itemJump.setPosition(posX+22.f,445.f); 
				itemDificulty.setPosition(posX+48.f,385.f); 
				itemClassic.setPosition(452.f,244.f);
				itemXmas.setPosition(592.f,244.f);
				optionsWinText.setPosition(512.f,424.f);
				break;
			case ThemeStyle.XMAS_THEME:
				posX = 565.f;
				itemCloseOptions.setPosition(512.f,155.f);
				itemMusic.setPosition(posX+22.f,590.f); 
				itemSound.setPosition(posX+22.f,520.f); 
				itemJump.setPosition(posX+22.f,455.f); 
				itemDificulty.setPosition(posX+25.f,385.f);
				itemClassic.setPosition(420.f,255.f);
				itemXmas.setPosition(600.f,255.f);
				optionsWinText.setPosition(512.f,430.f);
				
				break;
			
		}
		
		
		
		menuOptions = CCMenu.menu(itemMusic,itemSound,itemJump,itemDificulty,itemClassic,itemXmas,itemCloseOptions);
		menuOptions.setPosition(0, 0);
		
		
		bgOptions.setOpacity(0);
		optionsWinText.setOpacity(0);
		itemCloseOptions.setOpacity(0);
		itemMusic.setOpacity(0);
		itemSound.setOpacity(0);
		itemJump.setOpacity(0);
		itemDificulty.setOpacity(0);
		itemClassic.setOpacity(0);
		itemXmas.setOpacity(0);
		
		// The background is added at z 1. The title image and the menu go at 6, the same as the
		// main menu, but are added later.
		addChild(bgOptions,1);
		addChild(optionsWinText,6);
		addChild(menuOptions,6);
		
		bgOptions.runAction(CCFadeIn.action(fAnimTime));
		optionsWinText.runAction(CCFadeIn.action(fAnimTime));
		itemCloseOptions.runAction(CCFadeIn.action(fAnimTime));
		itemMusic.runAction(CCFadeIn.action(fAnimTime));
		itemSound.runAction(CCFadeIn.action(fAnimTime));
		itemDificulty.runAction(CCFadeIn.action(fAnimTime));
		itemClassic.runAction(CCFadeIn.action(fAnimTime));
		itemXmas.runAction(CCFadeIn.action(fAnimTime));
		// The jump toggle's fade is the one sequence in this popup that ends with eShow.
		itemJump.runAction(CCSequence.actions(
				CCFadeIn.action(fAnimTime),
				eShow));

		dOptions = true;
		dCredits = false;
		dPlayers = false;
	}
	
/**
 * Target of eShow. CCCallFuncN finds it by this name, with one Object parameter, so it must keep
 * that name and signature even though it has no body.
 */
public void enableMenu(Object sender)
{
}
	
	public void classicTheme(Object sender)
	{
		// The new theme object is set before saving, so setSharedSettings stores its style.
		// refreshTheme then rebuilds the main menu with it.
		FantasticCheckersHD.currentTheme = new ClassicTheme();
		if (FantasticCheckersHD.bSounds)
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.mouseclick);
		itemClassic.runAction(zoom);
		setSharedSettings();
		refreshTheme(ThemeStyle.CLASSIC_THEME);
	}
	
	public void xmasTheme(Object sender)
	{
		// Same steps as classicTheme, using the xmas theme.
		FantasticCheckersHD.currentTheme = new XmasTheme();
		if (FantasticCheckersHD.bSounds)
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.mouseclick);
		
		itemXmas.runAction(zoom);
		setSharedSettings();
		refreshTheme(ThemeStyle.XMAS_THEME);
	}
	
	/**
	 * Rebuilds the main menu for the newly chosen theme. The options popup is hidden with a
	 * zero-length fade, and hider2 then removes it.
	 */
	public void refreshTheme(int nThemeStyle)
	{
		try
		{
			hideOptions(0.0f);
			// The existing background sprite is detached and given the new theme's texture. It is
			// added back below instead of being created again.
			bg.removeFromParentAndCleanup(true);
			// Removing the menu's children with cleanup stops the Play button's endless pulse
			// along with the old items.
			menu.removeAllChildren(true);
			menu.removeFromParentAndCleanup(true);
			CCTexture2D imageBG = CCTextureCache.sharedTextureCache().addImage(FantasticCheckersHD.currentTheme.MainMenuScreen);
			bg.setTexture(imageBG);
			itemPlay = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.playUp,FantasticCheckersHD.currentTheme.playDown,  this, "playCallBack");
			itemOptions = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.optionsUp,FantasticCheckersHD.currentTheme.optionsDown,  this, "optionsCallback");
			itemCredits = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.creditsUp,FantasticCheckersHD.currentTheme.creditsDown,  this, "creditsCallback");
			bg.setPosition(512.f,384.f);

			CGPoint moreGamesPos = CGPoint.zero();
			itemOptions.setAnchorPoint(CGPoint.zero());
			itemCredits.setAnchorPoint(CGPoint.zero());

			switch(nThemeStyle)
			{
				case ThemeStyle.CLASSIC_THEME:
					itemPlay.setPosition(159.f, 90.f);
					itemOptions.setPosition(431.f, 60.f);
					itemCredits.setPosition(800.f, 60.f);

					moreGamesPos = CGPoint.make(512.f,30.f);
					break;
				case ThemeStyle.XMAS_THEME:
					// In the xmas case, itemClassic and itemXmas are also reassigned with the xmas
					// selection images.
					itemClassic = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.classicUp,FantasticCheckersHD.currentTheme.clasicDown,this,"classicTheme");
					itemXmas = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.xmasDown,FantasticCheckersHD.currentTheme.xmasDown,this,"xmasTheme");
					itemPlay.setPosition(159.f, 110.f);
					itemOptions.setPosition(431.f, 80.f);
					itemCredits.setPosition(800.f, 80.f);
					moreGamesPos = CGPoint.make(512.f,50.f);

					break;
			
			}
		
			itemMoreGames = CCMenuItemImage.item("cmensenasoftGamesUp.png", "cmensenasoftGamesDown.png", this, "moreGamesCallback");
			itemMoreGames.setPosition(moreGamesPos);
			
			// The privacy and consent labels keep the place and visibility they had.
			menu = CCMenu.menu(itemPlay, itemOptions, itemCredits, lblPrivacy, lblConsent);
			if (Store.btnMoreESGames)
				menu.addChild(itemMoreGames);

			addChild(bg, 0);
			addChild(menu, 6);
			
			menu.setPosition(0.f, 0.f);
			
			//Hide the more games button for the Wild Tangent store
			if (Store.CurrentStore == Store.WILD_TANGENT)
			{
				if (itemMoreGames!=null)
					itemMoreGames.setVisible(false);
			}
			
			// Music restarts only when the setting is on, so a muted player stays silent.
			if (FantasticCheckersHD.bMusic)
			{
				ESMusicPlayer.stopMusic();
				ESMusicPlayer.startMusic();
			}
			
			itemPlay.runAction(	CCRepeatForever.action(CCSequence.actions(
					
					CCScaleTo.action(0.4f, 0.99f),
					CCScaleTo.action(0.4f, 1.1f)
					
					)));
			
			dOptions = true;
			dCredits = false;
		}
		catch (Exception ex)
		{
			System.out.println(ex.getMessage());
		}

	}
	
	//sound preferences settings
	public void musicState(Object sender)
	{
		// Flips the music setting. The position is read before the item is removed so that the
		// replacement lands on the same spot.
		CGPoint itemPos = itemMusic.getPosition();
		if (FantasticCheckersHD.bSounds)
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.mouseclick);
		
		itemMusic.removeFromParentAndCleanup(true);
		
		if (FantasticCheckersHD.bMusic)
		{
			FantasticCheckersHD.bMusic = false;
			itemMusic = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.Of, FantasticCheckersHD.currentTheme.On, this, "musicState");
			ESMusicPlayer.stopMusic();
		}
		else
		{
			FantasticCheckersHD.bMusic = true;
			itemMusic = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.On, FantasticCheckersHD.currentTheme.Of, this, "musicState");
			ESMusicPlayer.startMusic();
		}
		
		itemMusic.setPosition(itemPos);
				
		// The new item goes into the options menu at z 5. It keeps musicState as its target, so
		// the next tap flips the setting back.
		menuOptions.addChild(itemMusic,5);
		
		itemMusic.runAction(zoom);
		
		setSharedSettings();
	}	
	
	public void soundState(Object sender)
	{
		// Flips the sound-effects setting by swapping the item, like musicState.
		CGPoint positionOne = itemSound.getPosition();
		itemSound.removeFromParentAndCleanup(true);
		
		if (FantasticCheckersHD.bSounds)
		{
			itemSound = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.Of, FantasticCheckersHD.currentTheme.On, this, "soundState");
			FantasticCheckersHD.bSounds = false;
		}
		else
		{
			
			itemSound = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.On, FantasticCheckersHD.currentTheme.Of, this, "soundState");
			// The click is played directly, not gated by bSounds. Turning sound on is heard as a
			// confirmation click, while turning it off stays silent.
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.mouseclick);
			FantasticCheckersHD.bSounds = true;
		}
		
		itemSound.setPosition(positionOne);
		menuOptions.addChild(itemSound,5);
		
		itemSound.runAction(zoom);
		
		setSharedSettings();
	}
	
	/**
	 * Flips the forced-jump rule stored in FantasticCheckersHD.forceJump, swapping its On/Off item
	 * the same way as the other toggles.
	 */
	public void jumpState(Object sender)
	{
		if (FantasticCheckersHD.bSounds)
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.mouseclick);
		
		CGPoint positionOne = itemJump.getPosition();
		itemJump.removeFromParentAndCleanup(true);
		
		if (FantasticCheckersHD.forceJump)
		{
			itemJump = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.Of, FantasticCheckersHD.currentTheme.On, this, "jumpState");
			FantasticCheckersHD.forceJump = false;
		}
		else
		{
			itemJump = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.On, FantasticCheckersHD.currentTheme.Of, this, "jumpState");
			FantasticCheckersHD.forceJump = true;
		}
		
		itemJump.setPosition(positionOne);
		menuOptions.addChild(itemJump,5);
		
		itemJump.runAction(zoom);
		
		setSharedSettings();
	}
	
	public void changeDificulty(Object sender)
	{
		if (FantasticCheckersHD.bSounds)
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.mouseclick);
		
		// The removed node keeps its position, so reading it after removal still gives the spot
		// for the replacement.
		itemDificulty.removeFromParentAndCleanup(true);
		
		CGPoint positionOne = itemDificulty.getPosition();
		
		// Steps through the levels in a cycle: 4 goes to 0 and 0 goes to 3. Any other value is
		// increased by one, so 3 goes to 4. Starting from medium, taps give hard, then easy, then
		// medium again.
		if(FantasticCheckersHD.difficulty==4)
		{
			FantasticCheckersHD.difficulty = 0;
		}
		else
			if(FantasticCheckersHD.difficulty==0)
			{
				FantasticCheckersHD.difficulty = 3;
		}
			else
			{
				FantasticCheckersHD.difficulty ++;
			}
			
		
		switch(FantasticCheckersHD.difficulty)
		{
		case 0: 
			itemDificulty = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.easy, FantasticCheckersHD.currentTheme.easy,this,"changeDificulty");
			break;
		case 3:
			itemDificulty = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.medium, FantasticCheckersHD.currentTheme.medium,this,"changeDificulty");
			break;
		case 4:
			itemDificulty = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.hard, FantasticCheckersHD.currentTheme.hard,this,"changeDificulty");
			break;
		}
		
		itemDificulty.setPosition(positionOne);
		menuOptions.addChild(itemDificulty,5);
		
		itemDificulty.runAction(zoom);
		
		setSharedSettings();
	}
	
	/**
	 * One sequence instance, created when the layer is built, is passed to every runAction call
	 * that pulses a button. Each pulse scales up by 1.2 and then back to 1.0 over 0.2 s in total.
	 */
	private CCIntervalAction zoom = CCSequence.actions(
			CCScaleBy.action( 0.1f, 1.2f),
			CCScaleTo.action( 0.1f, 1.0f)
	);
	
	/**
	 * Fades the options popup out over the given number of seconds. Switching popups passes 0.3,
	 * and refreshTheme passes 0 for an instant close. It does nothing when the popup is not open.
	 */
	public void hideOptions(float duration)
	{
		if (dOptions)
		{
			fAnimTime = duration;
			bgOptions.runAction(CCFadeOut.action(fAnimTime));
			optionsWinText.runAction(CCFadeOut.action(fAnimTime));
			itemMusic.runAction(CCFadeOut.action(fAnimTime));
			itemSound.runAction(CCFadeOut.action(fAnimTime));
			itemDificulty.runAction(CCFadeOut.action(fAnimTime));
			itemClassic.runAction(CCFadeOut.action(fAnimTime));
			itemXmas.runAction(CCFadeOut.action(fAnimTime));
			itemJump.runAction(CCFadeOut.action(fAnimTime));
			dOptions = false;
			CCCallFuncN fadeEnd = CCCallFuncN.action(this, "hider2");
			// hider2 runs only after the close button's fade ends and removes every node of the
			// popup. eShow then calls enableMenu.
			itemCloseOptions.runAction(CCSequence.actions(CCFadeOut.action(fAnimTime),fadeEnd,eShow));

			fAnimTime = 0.5f;
		}
		
	}
	
	public void creditsCallback(Object sender)
	{
		// Toggles the credits popup. Its close button uses this same callback.
		if (FantasticCheckersHD.bSounds)
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.mouseclick);
		
		if (dCredits)
		{
			hideCredits();
			dCredits  = false;
		}
		else
		{
			dCredits = true;
			if (dPlayers)
			{
				hidePlayers();
			}
			
			if (dOptions)
			{
				hideOptions(0.3f);
			}
			showCredits();
		}
	}	
	
	/**
	 * Builds the credits popup: the shared popup background, the credits text and a single close
	 * button, all added at z 6 and faded in.
	 */
	public void showCredits()
	{
		bgCredits = CCSprite.sprite(FantasticCheckersHD.currentTheme.popupScreen);
		creditWinText = CCSprite.sprite(FantasticCheckersHD.currentTheme.creditsText);
		creditWinText.setPosition(650.f,424.f);
		itemCloseCredits = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.closeUp, FantasticCheckersHD.currentTheme.closeDown, this, "creditsCallback");
		menuCredits = CCMenu.menu(itemCloseCredits);
		menuCredits.setPosition(0, 0);
		
		// Only the background's y position depends on the theme. The text and the close button use
		// fixed positions.
		switch(FantasticCheckersHD.currentTheme.themeStyle)
		{
		case ThemeStyle.CLASSIC_THEME:
			bgCredits.setPosition(650.f, 432.f);
			break;
		case ThemeStyle.XMAS_THEME:
			bgCredits.setPosition(650.f, 424.f);
			
			break;
			
		
		}
		
		itemCloseCredits.setPosition(885.f,155.f);
		
		bgCredits.setOpacity(0);
		creditWinText.setOpacity(0);
		itemCloseCredits.setOpacity(0);
		
		addChild(bgCredits,6);
		addChild(creditWinText,6);
		addChild(menuCredits,6);
		
		bgCredits.runAction(CCFadeIn.action(fAnimTime));
		creditWinText.runAction(CCFadeIn.action(fAnimTime));
		itemCloseCredits.runAction(CCSequence.actions(
				CCFadeIn.action(fAnimTime),
				eShow));
		// dPlayers is left as it is here. creditsCallback hides the players popup before calling
		// this method.
		dCredits = true;
		dOptions = false;
	}
	
	
	/**
	 * Fades the credits popup out over 0.2 s. hider then removes it after the close button's fade
	 * ends.
	 */
	public void hideCredits()
	{
		
		if (this.dCredits)
		{
			fAnimTime = 0.2f;
			bgCredits.runAction(CCFadeOut.action(fAnimTime));
			creditWinText.runAction(CCFadeOut.action(fAnimTime));
			CCCallFuncN fadeEnd = CCCallFuncN.action(this, "hider");
			dCredits = false;
			itemCloseCredits.runAction(CCSequence.actions(CCFadeOut.action(fAnimTime),fadeEnd,	eShow));
			// This sets fAnimTime to 0.3 rather than 0.5, so the next popup fade-in lasts 0.3 s.
			fAnimTime = 0.3f;
		}
	}
	
	/**
	 * Runs at the end of the players fade-out. It parks each node off screen at 2000, 2000 and
	 * then detaches it with cleanup, which also stops any actions still running on it.
	 */
	public void hider3(Object sender)
	{
		bgPlayer.setPosition(2000.f,2000.f);
		itemClosePlayers.setPosition(2000.f,2000.f);
		playersTile.setPosition(2000.f,2000.f);
		itemPlayMode1.setPosition(2000.f,2000.f);
		itemPlayMode2.setPosition(2000.f,2000.f);
		itemPlayer1.setPosition(2000.f,2000.f);
		itemPlayer2.setPosition(2000.f,2000.f);
		itemContinue.setPosition(2000.f,2000.f);
		whoFirst.setPosition(2000.f,2000.f);
		bgPlayer.removeFromParentAndCleanup(true);
		itemClosePlayers.removeFromParentAndCleanup(true);
		playersTile.removeFromParentAndCleanup(true);
		itemPlayMode1.removeFromParentAndCleanup(true);
		itemPlayMode2.removeFromParentAndCleanup(true);
		itemPlayer1.removeFromParentAndCleanup(true);
		itemPlayer2.removeFromParentAndCleanup(true);
		itemContinue.removeFromParentAndCleanup(true);
		// Detaching returns the theme-owned whoFirst sprite to having no parent, so showPlayers
		// can add it again.
		whoFirst.removeFromParentAndCleanup(true);
		menuPlayers.removeFromParentAndCleanup(true);
		
		dPlayers = false;
		
	}
	
	/**
	 * Runs at the end of the options fade-out. It moves the popup off screen, removes every node,
	 * and clears dOptions.
	 */
	public void hider2(Object sender)
	{
		
		bgOptions.setPosition(2000.f,2000.f);
		optionsWinText.setPosition(2000.f,2000.f);
		itemCloseOptions.setPosition(2000.f,2000.f);
		itemMusic.setPosition(2000.f,2000.f);
		itemSound.setPosition(2000.f,2000.f);
		itemDificulty.setPosition(2000.f,2000.f);
		itemClassic.setPosition(2000.f,2000.f);
		itemXmas.setPosition(2000.f,2000.f);
		itemJump.setPosition(2000.f,2000.f);
		menuOptions.setPosition(2000.f,2000.f);
		optionsWinText.removeFromParentAndCleanup(true);
		itemCloseOptions.removeFromParentAndCleanup(true);
		itemMusic.removeFromParentAndCleanup(true);
		itemSound.removeFromParentAndCleanup(true);
		itemDificulty.removeFromParentAndCleanup(true);
		itemClassic.removeFromParentAndCleanup(true);
		itemXmas.removeFromParentAndCleanup(true);
		itemJump.removeFromParentAndCleanup(true);
		menuOptions.removeFromParentAndCleanup(true);
		bgOptions.removeFromParentAndCleanup(true);
		dOptions = false;
		
	}
		
	/**
	 * Runs at the end of the credits fade-out. It moves the credits nodes off screen, removes
	 * them, and clears dCredits.
	 */
	public void hider(Object sender)
	{
		bgCredits.setPosition(2000.f,2000.f);
		creditWinText.setPosition(2000.f,2000.f);
		itemCloseCredits.setPosition(2000.f,2000.f);
		menuCredits.setPosition(2000.f,2000.f);
		bgCredits.removeFromParentAndCleanup(true);
		creditWinText.removeFromParentAndCleanup(true);
		itemCloseCredits.removeFromParentAndCleanup(true);
		menuCredits.removeFromParentAndCleanup(true);
		dCredits = false;
		
	}
	
	/**
	 * Each hide method does nothing when its flag is false, so this call closes whichever popup is
	 * open.
	 */
	public void hideCallBack(Object sender)
	{
		hideCredits();
		hideOptions(0.3f);
		hidePlayers();
	}
	
	public void moreGamesCallback(Object sender) 
	{  
		if (FantasticCheckersHD.bSounds)
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.mouseclick);
	
		
		// One intent is filled in per store with ACTION_VIEW and that store's page, then started
		// from the director's activity.
		Intent i = new Intent(); 
		
		// Only the Google, Amazon, Barnes & Noble and Samsung stores open a page. For any other
		// store the press only plays the click.
		switch(Store.CurrentStore)
		{
			case Store.GOOGLE:
			{
				i.setAction(Intent.ACTION_VIEW); 
				i.setData(Uri.parse("http://market.android.com/search?q=pub:Sample+Games+Studio")); 
				CCDirector.sharedDirector().getActivity().startActivity(i);
				break;
			}
			case Store.AMAZON:
			{
				i.setAction(Intent.ACTION_VIEW); 
				i.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.example.fantasticheckershd&showAll=1")); 
				CCDirector.sharedDirector().getActivity().startActivity(i);
				break;
			}
			case Store.BARNESNOBLE:
			{
				i.setAction(Intent.ACTION_VIEW); 
				i.setData(Uri.parse("http://www.games-studio.example/index.php/products/nookapps")); 
				CCDirector.sharedDirector().getActivity().startActivity(i);

				break;
			}
			case Store.SAMSUNG:
			{
				i.setAction(Intent.ACTION_VIEW); 
				i.setData(Uri.parse("http://www.games-studio.example/"));
				CCDirector.sharedDirector().getActivity().startActivity(i);
				break;
			}
		}
	} 
	
	
	
	/**
	 * Static handle to the preferences file. Both the setter and the getter assign it again on
	 * each call.
	 */
	private static SharedPreferences settings; 
	
	/**
	 * Writes all seven settings under fixed keys. commit writes them synchronously, so the values
	 * are stored before the next callback runs.
	 */
	public static void setSharedSettings()
	{
		settings = CCDirector.theApp.getSharedPreferences("FantasticCheckersHD", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt( "Theme", FantasticCheckersHD.currentTheme.themeStyle);
		editor.putBoolean( "Sounds", FantasticCheckersHD.bSounds);
		editor.putBoolean( "Music", FantasticCheckersHD.bMusic);
		editor.putInt( "Difficulty", FantasticCheckersHD.difficulty);
		editor.putInt("PlayMode", FantasticCheckersHD.currPlayMode);
		editor.putInt("FirstToPlay", FantasticCheckersHD.firstToPlay);
		editor.putBoolean("ForceJump", FantasticCheckersHD.forceJump);
		editor.commit();
	}

	/**
	 * Loads the saved settings into the shared static fields. Missing keys fall back to sound and
	 * music on, difficulty 3, the classic theme, one player, player one first and forced jumps
	 * off.
	 */
	public static void getSharedSettings()
	{
	try {
		
		settings = CCDirector.theApp.getSharedPreferences("FantasticCheckersHD", Context.MODE_PRIVATE);
		
		
		FantasticCheckersHD.bSounds = settings.getBoolean( "Sounds", true );
		FantasticCheckersHD.bMusic = settings.getBoolean("Music", true);
		FantasticCheckersHD.difficulty = settings.getInt("Difficulty", 3);
		
		// The saved theme style is also kept in ThemeStyle.cTheme. setTheme then creates the
		// matching theme object.
		ThemeStyle.cTheme = settings.getInt("Theme", ThemeStyle.CLASSIC_THEME);
		setTheme(ThemeStyle.cTheme);
		FantasticCheckersHD.currPlayMode =  settings.getInt("PlayMode", PlayMode.ONE_PLAYER);
		FantasticCheckersHD.firstToPlay = settings.getInt("FirstToPlay", Players.PLAYER1);
		FantasticCheckersHD.forceJump = settings.getBoolean("ForceJump", false);
	}
	catch (Exception ex)
	{
		// Any exception is only printed. Fields read before the failure keep their new values, and
		// the rest keep their old ones.
		System.out.println(ex.getMessage());
	}
	}
	
	
	/**
	 * Creates the theme object for a style value. Any other value leaves currentTheme unchanged.
	 */
	private static void setTheme(int nThemeStyle)
	{
		switch(nThemeStyle)
		{
			case ThemeStyle.CLASSIC_THEME:
				FantasticCheckersHD.currentTheme = new ClassicTheme();
				break;
			case ThemeStyle.XMAS_THEME:
				FantasticCheckersHD.currentTheme = new XmasTheme();
				break;
			
		}
	}
}
