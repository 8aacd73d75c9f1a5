/*
 * Fills the slots inherited from Theme with the Christmas asset set. It sets themeStyle to
 * ThemeStyle.XMAS_THEME. Backgrounds, titles and text images are stored as file names. Every
 * button state is built at once as a CCSprite from a texture in the shared cache. The constructor
 * runs setThemeImages, so a new XmasTheme already holds all its sprites, and calling
 * setThemeImages again replaces them with new sprite objects.
 */
package com.belrivan.fantasticcheckershdfree;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;

public class XmasTheme extends Theme{
	/**
	 * Everything loads during construction, so no separate init call is needed before the fields
	 * are read.
	 */
	public XmasTheme(){
		setThemeImages();
	}
	/**
	 * The shared texture cache keys textures by path, so a texture already loaded earlier is
	 * reused, while CCSprite.sprite still makes a fresh sprite on each call.
	 */
	public void setThemeImages(){
		themeStyle= ThemeStyle.XMAS_THEME;
		 //main menu
        MainMenuScreen="M_UXMainmenu.jpg";
        // Each Up/Down pair is two separate sprites of the same button, one per state.
        playUp = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_UXPlayUp.png"));
        playDown = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_UXPlayDown.png"));
        optionsUp = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_UXOptionsUp.png"));
        optionsDown = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_UXOptionsDown.png"));
        creditsUp = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_UXcreditsUp.png"));
        creditsDown = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_UXcreditsDown.png"));
        
        //credits
        popupScreen = "M_UX_creditsscreen.png";
        closeUp =  CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_UXCloseUp.png"));
        closeDown =  CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_UXCloseDown.png"));
        creditsText = "M_UXcreditstext.png";
        
        //options
        optionsText = "M_UXoptionstext.png"; 
        On = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_UXon.png")); //on
       	// The field is named Of and holds the off image.
       	Of = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_UXoff.png")); //off
       	
       	easy = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_UXbeginner.png"));
       	medium = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_UXmedium.png"));
       	hard = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_UXexpert.png"));
       	// wait takes its image from the M_CC set rather than the M_UX one.
       	wait = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_CClevelDown.png"));
       	
        // In both style toggles the Up field holds the OFF image and the Down field the ON image.
        classicUp = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_classicOFF.png")); //classic
        clasicDown = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_classicON.png"));
        xmasUp = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_cookiesOFF.png")); //cookies
        xmasDown = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_cookiesON.png"));
        
        
        //game mode
        playersTile = "M_UXplayerstitle.png";
        mode1Up = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_UX_player1BtnUp.png"));
        mode1Down = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_UX_player1BtnDown.png"));
        mode2Up = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_UX_player2BtnUp.png"));
        mode2Down  = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_UX_player2BtnDown.png"));
        whoFirst = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_UX_wgf.png"));
        p1Up = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_UXCookie1Up.png"));
        p1Down = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_UXCookie1Down.png"));
        p2Up = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_UXCookie2Up.png"));
        p2Down = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_UXCookie2Down.png"));
        
        continueUp = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_UXContinueUp.png"));
        continueDown = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_UXContinueDown.png"));
        
        //game
        bgGame = "M_UXgamescreen.jpg";
        boardGame = "M_UXboard.png";
        // By their file names, turnPlayer1 and turnPlayer2 are the you/computer banners and
        // turnPlayer3 and turnPlayer4 the player 1/player 2 banners. Black images sit on the odd
        // numbers and red on the even.
        turnPlayer1 = "M_UXBlack_youturn.png";
        turnPlayer2 = "M_UXRed_computerturn.png";
        turnPlayer3 = "M_UXBlack_player1turn.png";
        turnPlayer4 = "M_UXRed_player2turn.png";
        mainMenuUp = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_UXMainmenuUp.png"));
        mainMenuDown = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_UXMainmenuDown.png"));
        helpUp = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_UXHelpBtnUp.png"));
        helpDown = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_UXHelpBtnDown.png"));
        
        //game result
        playAgainUp = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_UXPlayAgainUp.png"));
        playAgainDown = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_UXPlayAgainDown.png"));
        quitUp = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_UXQuitUp.png"));
        quitDown = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_UXQuitDown.png"));
        // The winner fields follow the same numbering as turnPlayer: winnerSmall holds the small
        // images and winner the large ones.
        winnerSmall1 = "M_blackYouWonSmall.png";
        winnerSmall2 = "M_UXRed_computerwon.png";
        winnerSmall3 = "M_UXplayer1won.png";
        winnerSmall4 = "M_UXplayer2won.png";
        winner1="M_UXBlack_youwonlarge.png";
        winner2="M_UXRed_computerwonlarge.png";
        winner3="M_UXBlack_player1wonlarge.png";
        winner4="M_UXRed_player2wonlarge.png";
        
        //help
        helpTile="M_UXhowtoplaytitle.png";
        // The help piece images are black for player 1 and red for player 2, each with a king
        // variant.
        player1Normal = "M_UXBlack_chess.png";
        player1King = "M_UXBlack_chess_king.png";
        player2Normal = "M_UXRed_chess.png";
        player2King = "M_UXRed_chess_king.png";
   
       //alert
        alertBg ="M_UXexitAlert.png";
        // The alert text comes from the M_CS set, while its background comes from the M_UX set.
        alertOutText = "M_CSexitAlertText.png";
        keepPlayUp = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_UXbtnKeepUp.png"));
        keepPlayDown =CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_UXbtnKeepDown.png"));
        outUp = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_UXbtnLetmeOutUp.png"));
        outDown = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("M_UXbtnLetmeOutDown.png"));
	}
}
