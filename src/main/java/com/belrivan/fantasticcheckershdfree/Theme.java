/*
 * Bundles the image set for one look of the game. String fields only name image files for other
 * code to load. Each instance CCSprite field builds its sprite when the Theme is constructed,
 * taking its texture through the shared texture cache. The one static sprite, forcedJump, is built
 * once when the class is first initialized and is shared by all instances.
 */
package com.belrivan.fantasticcheckershdfree;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;

public class Theme {
	
	/**
	 * Compared against ThemeStyle codes; the activity's onResume restarts music only when it
	 * differs from CLASSIC_THEME, so the default 0 counts as non-classic.
	 */
	public int themeStyle = 0;
	
	/**
	 * Main menu background file name; this class only names it and never loads it.
	 */
	public String MainMenuScreen = "M_mainScreen.jpg";
	/**
	 * Menu buttons come as Up/Down pairs of sprites built from separate files, one sprite per
	 * field and so one per Theme instance.
	 */
	public CCSprite playUp = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_playUp.png"));
	public CCSprite playDown = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_playDown.png"));
	public CCSprite optionsUp = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_optionsUp.png"));
	public CCSprite optionsDown = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_optionsDown.png"));
	public CCSprite creditsUp = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_CCaboutUp.png"));
	public CCSprite creditsDown = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_CCaboutDown.png"));

	/**
	 * Popup background plus a close button pair; creditsText and optionsText name further images.
	 */
	public String popupScreen = "M_creditsScreen.png";
	public CCSprite closeUp = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_closeUP.png"));
	public CCSprite closeDown = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_closeDown.png"));
	public String creditsText = "M_creditstext.png";
	public String optionsText = "M_optionstext.png";
	
	public CCSprite On = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_CConBtn.png"));
	public CCSprite Of = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_CCoffBtn.png"));
	
	/**
	 * Difficulty buttons plus wait; unlike the pairs above, these are single sprites.
	 */
	public CCSprite easy = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_CCbeginnerBtn.png"));
	public CCSprite medium = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_CCmediumBtn.png"));
	public CCSprite hard = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_CCexpertBtn.png"));
	public CCSprite wait = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_CClevelDown.png"));
	
	/**
	 * Theme picker pairs: here the Up field loads the OFF file and the Down field loads the ON
	 * file.
	 */
	public CCSprite classicUp = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_classicOFF.png"));
	public CCSprite clasicDown = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_classicON.png"));
	public CCSprite xmasUp = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_cookiesOFF.png"));
	public CCSprite xmasDown = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_cookiesON.png"));
 	


	/**
	 * Players screen: mode toggles, a who-goes-first sprite and side choices, each toggle built
	 * from an OFF/ON file pair.
	 */
	public String playersTile = "M_playerstext.png";
	public CCSprite mode1Up = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_onePlayerOFF.png"));
	public CCSprite mode1Down = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_onePlayerON.png"));
	public CCSprite mode2Up = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_twoPlayersOFF.png"));
	public CCSprite mode2Down = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_twoPlayersON.png"));
	public CCSprite whoFirst = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_whoGoesFirst.png"));
	public CCSprite p1Up = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_CCblackChessOFF.png"));
	public CCSprite p1Down = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_CCblackChessON.png"));
	public CCSprite p2Up = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_CCredChessOFF.png"));
	public CCSprite p2Down = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_CCredChessON.png"));
	public CCSprite continueUp = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_CCcontinueUp.png"));
	public CCSprite continueDown = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_CCcontinueDown.png"));

	/**
	 * Game screen background and board file names.
	 */
	public String bgGame = "M_gameScreen.jpg";
	public String boardGame = "M_CCboard.png";
	/**
	 * Four turn banners numbered 1 to 4, in the same order as the winnerSmall and winner names
	 * below.
	 */
	public String turnPlayer1 = "M_yourTurnBlack.png";
	public String turnPlayer2 = "M_computerTurn.png"; 
	public String turnPlayer3 = "M_player1Turn.png";
	public String turnPlayer4 = "M_player2Turn.png";
	public CCSprite mainMenuUp = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_CCmainMenuUp.png"));
	public CCSprite mainMenuDown = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_mainMenuDown.png"));
	public CCSprite helpUp = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_CChelpUp.png"));
	public CCSprite helpDown = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_CChelpDown.png"));
	public CCSprite playAgainUp = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_playAgainUp.png"));
	public CCSprite playAgainDown = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_playAgainDown.png"));
	public CCSprite quitUp = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_quitUp.png"));
	public CCSprite quitDown = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_quitDown.png"));
	/**
	 * Small and large winner images use the same 1 to 4 numbering as the turn banners.
	 */
	public String winnerSmall1 = "M_blackYouWonSmall.png";
	public String winnerSmall2 = "M_computerWonSmall.png"; 
	public String winnerSmall3 = "M_blackPlayer1WonSmall.png";
	public String winnerSmall4 = "M_redPlayer2WonSmall.png";
	public String winner1 = "M_youWonLarge.png";
	public String winner2 = "M_computerWonLarge.png"; 
	public String winner3 = "M_player1WonLarge.png";
	public String winner4 = "M_player2WonLarge.png";
	
	public String helpText="M_how2PlayText.png";
	public String helpTile = "M_how2PlayTitle.png";
	/**
	 * Piece images for each side, plain and king.
	 */
	public String player1Normal = "M_black_chess.png";
	public String player1King = "M_black_chess_king.png";
	public String player2Normal = "M_red_chess.png";
	public String player2King = "M_red_chess_king.png";
	
	/**
	 * Exit alert background and text, plus two Up/Down button pairs.
	 */
	public String alertBg = "M_alertSavedGame.png";
	public String alertOutText = "M_alertexitGameText.png";
	public CCSprite keepPlayUp = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_alertKeepl_btnUp.png"));
	public CCSprite keepPlayDown = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_alertKeep_btnDown.png"));
	public CCSprite outUp = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_alertLetme_btnUp.png"));
	public CCSprite outDown = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_alertLetme_btnDown.png"));
	/**
	 * Static, so it is built once at class initialization rather than per Theme and is shared by
	 * every instance. A cocos2d node has one parent, so only one scene can hold it at a time.
	 */
	public static CCSprite forcedJump = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("Ujump.png"));

	public void setThemeImages() {
		
	}
}
