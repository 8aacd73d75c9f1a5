/*
 * Plays checkers on one screen: mainBoard keeps a piece code for each of 36 slots, four of them
 * permanent blockers, while mainGrid keeps the sprite drawn on each slot. A human move takes two
 * taps: selectChess records the tapped piece, then ccTouchesEnded maps the second tap to a slot,
 * checks it with valid_move, writes the result into mainBoard at once and only then animates it
 * through jumpAnimation, or jAnimation and endMove. Every animation ends in score, which declares
 * a winner or calls nextTurn; in one-player mode nextTurn schedules computerMove, which picks
 * red's move through make_move and a recursive material search. boardActive gates board taps while
 * animations, overlays and the computer's turn run.
 */
package com.belrivan.fantasticcheckershdfree;

import android.util.Log;
import android.view.MotionEvent;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCJumpTo;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.transitions.CCSlideInLTransition;
import org.cocos2d.types.CGPoint;

/**
 * A cocos2d layer that owns the whole game state. Menu items and CCCallFuncN actions below name
 * their callbacks as strings that are looked up on this object, so renaming one of those methods
 * breaks the link at run time rather than at compile time.
 */
public class GameLayer extends CCLayer{

	//Chessman Related
	private CCMenu p1Chess, p2Chess;
	/**
	 * selectedChes is the piece chosen by the last accepted tap and the one ccTouchesEnded moves;
	 * antSelectChess remembers the previously highlighted piece so its opacity can be restored.
	 */
	private Chess selectedChes, antSelectChess;
	/**
	 * Holds a Players constant, not a colour code. legalMoves and hasMoves map it to a colour
	 * explicitly, while selectChess and computerMove pass it through plainType, which relies on
	 * the constant having the parity of its colour code.
	 */
	private int curPlayer = 0;
	/**
	 * One blank piece shared by the four blocker slots 8, 17, 26 and 35; resetCB points those
	 * mainGrid entries at it, and it is not given a menu.
	 */
	private Chess bChess = new Chess(CCSprite.sprite("blank.png"), this, "blankChess");
	
	//How To Related
	private boolean help = false;
	/**
	 * Gate for board input: selectChess and ccTouchesEnded do nothing while it is false. It is
	 * cleared while a move animates, while the help or exit overlays show, after a win and during
	 * the computer's turn, and set again by score, nextTurn, fHide, endHide or hideHelp.
	 */
	private boolean boardActive = true;
	
	// game board positions and main playing grid, also tough is the difficulty.
	public CGPoint[] boardPositions = new CGPoint[36];
	/**
	 * One marker per forcedJumps column, created on first use and reused after that; each one is
	 * placed on the slot of a piece that can capture.
	 */
	public CCSprite[] forcedJumpS = new CCSprite[12];
	/**
	 * Sprite for each slot, indexed like mainBoard. Emptied slots keep their old, detached Chess
	 * marked with player -1 and emptyType, and the landing slot of a move is overwritten with the
	 * moving sprite or with a new one.
	 */
	private Chess[] mainGrid = new Chess[36];
	/**
	 * Piece codes per slot: 0 red, 1 black, 2 red king, 3 black king, -1 empty, -2 blocker. Moves
	 * are written here before their animation starts, so the rule checks see the finished position
	 * while the sprites catch up.
	 */
	public int[] mainBoard = new int[36];
	/**
	 * The codes are chosen so parity gives the colour: plainType maps 2 to 0 and 3 to 1, and
	 * oppositeType swaps 0 and 1. valid_move and the search depend on this.
	 */
	public int redType = 0;
	public int blackType = 1;
	public int redKingType = 2;
	public int blackKingType = 3;
	public int emptyType = -1;
	/**
	 * Blockers differ from empty, and valid_move demands an empty destination, so no move can land
	 * on one. This stops a step of 4 or 5 from wrapping round the end of a row, for example from 3
	 * to 8.
	 */
	public int nullType = -2;
	/**
	 * Set by every perform_move call and read by the chain loops in make_move and scores_for_moves
	 * straight after that call.
	 */
	public boolean didjump = false;
	/**
	 * Games won this session: [0] for PLAYER1 and [1] for PLAYER2. The constructor seeds them from
	 * Players, and playAgainCallBack writes them back there.
	 */
	public int[] winners = new int[2];
	/**
	 * Look-ahead depth that make_move hands to scores_for_moves; at 0, each candidate board is
	 * scored by material alone.
	 */
	public int tough = 0;
	
	// and playing with jumps to be animated or not.
	public int nJumps = 0;
	/**
	 * Landing slots of the current move in order, padded with -1 after the last leg, so a chain
	 * has at most five legs.
	 */
	public int[] jumps = new int[]{ -1,-1,-1,-1,-1};
	/**
	 * Leg cursor shared by jAnimation, which resets it to 0, and endMove, which advances it once
	 * per leg.
	 */
	public int ind = 0;
	
	//Forcedjumps after tap hide sequence
	CCCallFuncN forcedHide = CCCallFuncN.action(this, "fHide");
	/**
	 * The forced-capture flash. The waiting piece's marker runs it, and each forcedJumpS marker a
	 * copy of it.
	 */
	CCSequence forcedJumpsSeq = CCSequence.actions(CCFadeIn.action(0.05f), CCDelayTime.action(0.2f),CCFadeOut.action(0.05f), forcedHide);
	/**
	 * Origin slot of the chain being animated; jAnimation sets it, and endMove and mKing read it.
	 */
	public int fBox = -1;
	public int cJumps = 0;
	/**
	 * True when a human capture chain stopped at a fork, where twoJumps found two or more
	 * captures. The same player then keeps the turn and may only move the piece at waitChes, the
	 * slot where the chain stopped.
	 */
	public boolean waitJump = false;
	public int waitChes = -1;
	
	//Display related.
		// general obj handlers
	private CCSprite bg, bgBoard, bgGeneral, helpText, helpTile;
	private CCMenuItemSprite close;
		// text messages handlers
	private String strPlayerTurn1, strPlayerTurn2,  strPlayer1Won, strPlayer2Won, strPlayer1WonSmall, strPlayer2WonSmall;
	private CCSprite wonMsg, smallMsg, p1ScoreDec, p1ScoreUni, p2ScoreDec, p2ScoreUni;
		// menu items handlers
	private CCMenuItemSprite mainMenu, howTo, playAgain, quit;
	/**
	 * Holds main menu, help, quit, play-again and close. The last three stay in this menu the
	 * whole time and are shown or hidden by moving them on or off screen.
	 */
	private CCMenu menuGame;

	/**
	 * Builds the screen from the static settings in FantasticCheckersHD: theme sprites, per-mode
	 * message textures, score digits and menus, then the opening position through resetCB. Sprites
	 * that are not wanted yet are parked off screen and made transparent rather than being left
	 * out of the tree.
	 */
	protected GameLayer() {
	
		FantasticCheckersHD.currentLayer = Layers.GAME_LAYER;
		tough = FantasticCheckersHD.difficulty;		
		
		//	Instatiating display elements.
		bg = CCSprite.sprite(FantasticCheckersHD.currentTheme.bgGame);
		bgBoard = CCSprite.sprite(FantasticCheckersHD.currentTheme.boardGame);

		bgGeneral = CCSprite.sprite(FantasticCheckersHD.currentTheme.popupScreen);
		helpText = CCSprite.sprite(FantasticCheckersHD.currentTheme.helpText);
		helpTile = CCSprite.sprite(FantasticCheckersHD.currentTheme.helpTile);
		close = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.closeUp, FantasticCheckersHD.currentTheme.closeDown,
				this,"howToCallBack");		
		
		// Handling of the textures for player's turns, and win message.
		// Human vs computer
		curPlayer = FantasticCheckersHD.firstToPlay;
		// The turn and win texture names differ between one- and two-player modes; every later
		// message sprite is built from these six strings.
		if (FantasticCheckersHD.currPlayMode == PlayMode.ONE_PLAYER) {
			strPlayerTurn1 = FantasticCheckersHD.currentTheme.turnPlayer1;
			strPlayerTurn2 = FantasticCheckersHD.currentTheme.turnPlayer2;
			strPlayer1Won = FantasticCheckersHD.currentTheme.winner1;
			strPlayer2Won = FantasticCheckersHD.currentTheme.winner2;
			strPlayer1WonSmall = FantasticCheckersHD.currentTheme.winnerSmall1;
			strPlayer2WonSmall = FantasticCheckersHD.currentTheme.winnerSmall2;
			
		//Human VS Human
		} else if (FantasticCheckersHD.currPlayMode == PlayMode.TWO_PLAYER) { 
			strPlayerTurn1 = FantasticCheckersHD.currentTheme.turnPlayer3;
			strPlayerTurn2 = FantasticCheckersHD.currentTheme.turnPlayer4;
			strPlayer1Won = FantasticCheckersHD.currentTheme.winner3;
			strPlayer2Won = FantasticCheckersHD.currentTheme.winner4;
			strPlayer1WonSmall = FantasticCheckersHD.currentTheme.winnerSmall3;
			strPlayer2WonSmall = FantasticCheckersHD.currentTheme.winnerSmall4;
		}
		
		// Text message of turn 1 or 2
		if(curPlayer == Players.PLAYER1)
			smallMsg = CCSprite.sprite(strPlayerTurn1);
		else if (curPlayer == Players.PLAYER2)
			smallMsg = CCSprite.sprite(strPlayerTurn2);
		
		
		//Score sprites
		p1ScoreDec =	CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("counterNum_00.png"));
		p1ScoreUni =	CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("counterNum_00.png"));
		p2ScoreDec =	CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("counterNum_00.png"));
		p2ScoreUni =	CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("counterNum_00.png"));
		// winners starts from the totals carried in Players, so play-again keeps the running
		// tally. scoreGame reads the digits' positions, still zero at this point, and the theme
		// switch below then moves the digits into place.
		winners[0] = Players.nPlayer1Score;
		scoreGame(Players.PLAYER1);
		winners[1] = Players.nPlayer2Score;
		scoreGame(Players.PLAYER2);

		//  main menu items.
		mainMenu = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.mainMenuUp, FantasticCheckersHD.currentTheme.mainMenuDown,
				this,"mainMenuCallBack");
		howTo = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.helpUp, FantasticCheckersHD.currentTheme.helpDown,
				this,"howToCallBack");
		playAgain = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.playAgainUp, FantasticCheckersHD.currentTheme.playAgainDown,
				this, "playAgainCallBack");
		quit = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.quitUp, FantasticCheckersHD.currentTheme.quitDown,
				this, "quitGameCallBack");
		
		//	setting anchor point
		mainMenu.setAnchorPoint(0, 0);
		howTo.setAnchorPoint(0, 0);
		playAgain.setAnchorPoint(0, 0);
		quit.setAnchorPoint(0, 0);
		bgBoard.setAnchorPoint(0, 0);
		p1ScoreDec.setAnchorPoint(CGPoint.zero());
		p1ScoreUni.setAnchorPoint(CGPoint.zero());
		p2ScoreDec.setAnchorPoint(CGPoint.zero());
		p2ScoreUni.setAnchorPoint(CGPoint.zero());
		bgGeneral.setAnchorPoint(CGPoint.zero());
		helpText.setAnchorPoint(CGPoint.zero());
		helpTile.setAnchorPoint(CGPoint.zero());
		
		
		//		Set positions.
		
		switch (FantasticCheckersHD.currentTheme.themeStyle ) {
			// Coordinates are absolute screen points for each theme, written as a base minus a
			// shift; for example 970-100 puts player one's tens digit at x 870.
			case ThemeStyle.CLASSIC_THEME:
				//display
				p1ScoreDec.setPosition(970-100, 450);
				p1ScoreUni.setPosition(1010-100, 450);
				p2ScoreDec.setPosition(970-100, 310);
				p2ScoreUni.setPosition(1010-100, 310);
				// menu
				mainMenu.setPosition(625+100, 60);
				howTo.setPosition(850+100, 60);
				//smallmessage
				smallMsg.setPosition(950-100, 630);
				break;
			case ThemeStyle.XMAS_THEME:
				// display
				p1ScoreDec.setPosition(990-120, 260);
				p1ScoreUni.setPosition(1030-120, 260);
				p2ScoreDec.setPosition(990-120, 150);
				p2ScoreUni.setPosition(1030-120, 150);
				// menu
				mainMenu.setPosition(760, 32);
				howTo.setPosition(930, 20);
				//small message
				smallMsg.setPosition(960-75, 530);
				break;
		}
		// Items that are not needed yet are parked outside the visible area; wonEn, howToCallBack
		// and hid move them in and out.
		playAgain.setPosition(1000, 1000);
		quit.setPosition(1000, 1000);
		bg.setPosition(512, 384);
		bgBoard.setPosition(0, 10);
		bgGeneral.setPosition(1000,10000);
		helpText.setPosition(1000,1000);
		close.setPosition(1000,1000);
		helpTile.setPosition(1000,1000);
			
		//Set opacity
		bgGeneral.setOpacity(0);
		helpText.setOpacity(0);
		close.setOpacity(0);
		helpTile.setOpacity(0);
		
		// close is in menuGame as well, so disabling menuGame while help fades in also blocks the
		// close button until eShow enables it again.
		menuGame = CCMenu.menu(mainMenu,howTo,quit,playAgain,close);
		menuGame.setPosition(0,0);

		// add child, layer
		addChild(p1ScoreUni, 1);
		addChild(p2ScoreUni, 1);
		addChild(smallMsg, 1);
		addChild(bgBoard, 2);
		addChild(menuGame, 9);
		addChild(bg, 0);
		addChild(bgGeneral, 7);
		addChild(helpText, 8);
		addChild(helpTile, 9);
		
		//Touch dispatcher.
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, 0, true);
		setIsTouchEnabled(true);
		
		//Preload effect.
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.tap);
		
		// Resetting the board. layout
		resetCB();
		
		//Initial move in case of human vs computer, and computer has to start first
		if(FantasticCheckersHD.firstToPlay == Players.PLAYER2 && FantasticCheckersHD.currPlayMode == PlayMode.ONE_PLAYER) {
			// When the computer opens, the board stays locked and its first move runs 1500 ms
			// later. The Timer hands it to the GL thread, which draws and takes touches, then
			// cancels itself so that its thread ends.
			curPlayer = Players.PLAYER2;
			boardActive = false;
			final Timer timer = new Timer();
			timer.schedule(new TimerTask(){
				@Override
				public void run() {
					CCDirector.sharedDirector().getOpenGLView().queueEvent(new Runnable() {
						public void run() {
							computerMove();
						}
					});
					timer.cancel();
				}}, 1500);			
		}
	}
	/**
	 * Builds a fresh layer inside the shared scene. MenuLayer.getSharedSettings is called before
	 * the constructor, which reads difficulty, first player, mode and theme from
	 * FantasticCheckersHD; playAgainCallBack also calls this method to restart.
	 */
	public static CCScene scene() {
		CCScene scene = FantasticCheckersHD.getScene();
		
		MenuLayer.getSharedSettings();
		CCLayer layer = new GameLayer();

		// add layer as a child to scene
		scene.addChild(layer);
		return scene;
	}
	/**
	 * Last action of forcedJumpsSeq, so it runs 0.3 s after a flash starts (0.05 fade in, 0.2
	 * hold, 0.05 fade out) and unlocks the board.
	 */
	private void fHide(Object sender) {
		boardActive = true;
	}
	
	/**
	 * Lays out the opening position: player two's twelve red pieces on slots 0 to 12, eight blank
	 * squares on 13 to 21, and player one's twelve black pieces on 22 to 34, skipping the blocker
	 * slots. Each slot's screen point is stored in boardPositions, which the animations and
	 * markers reuse.
	 */
	public void resetCB() {
		
		curPlayer = FantasticCheckersHD.firstToPlay;
        for(int i = 0; i < 36; i++) {
            mainGrid[i] = null;
        }
        // x is the column within a row of four. It wraps to 0 after 3, and the blocker iteration
        // resets it too, so each row starts again at the left.
        int x = 0;
        
        
        for(int loop =0; loop < 13; loop++) {
            Chess box = new Chess(CCSprite.sprite(FantasticCheckersHD.currentTheme.player2Normal), this, "selectChess");
            CGPoint p2 = CGPoint.make(0,0);
            
            switch (loop) {
                case 0:
                case 1:
                case 2:
                case 3:
                    // Rows alternate between two x series: 174, 336, 498 and 660, or 81 less on
                    // the offset rows (93, 255, 417, 579). y drops by about 83 per row, from 664
                    // for slots 0 to 3 down to 93 for slots 31 to 34.
                    p2 = CGPoint.make( ( ( (x + 1) * 162 ) + 12  ) , (83 * 8));
                    
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                    // Example: loop 5 has x 1, which gives (2*162)+12-81 = 255 and y 83*7+1 = 582.
                    p2 = CGPoint.make( ( ( (x + 1) * 162 ) + 12 - 81 ) , (83 * 7) + 1);
                    break;
                case 9:
                case 10:
                case 11:
                case 12:
                    p2 = CGPoint.make( ( ( (x + 1) * 162 ) + 12 ) , (83 * 6) + 2 );
                    break;
            }
            if(loop != 8) {
                if(x == 3) {
                    x = 0;
                } else {
                    x++;
                }
                
                box.setPosition(p2);
                boardPositions[loop] = p2;
                box.player = Players.PLAYER2;
                mainGrid[loop] = box;
                mainGrid[loop].player = Players.PLAYER2;
                mainGrid[loop].type = redType;
                mainGrid[loop].numId = loop;
                mainBoard[loop] = redType;
                
                // Each piece gets its own one-item CCMenu at z 6. p2Chess and p1Chess keep only
                // the last menu created, and that menu is the one exitCallBack and howToCallBack
                // switch touch on and off for.
                p2Chess = CCMenu.menu(mainGrid[loop]);
                addChild(p2Chess, 6);
                p2Chess.setPosition(CGPoint.zero());
                
            } else {
                x=0;
            }
        }
        // entre medio negras y rojas
        x = 0;
        for(int loop =13; loop <22; loop++) {
            // Empty playable squares are also Chess items, with the blankChess callback, which
            // does nothing, so a move onto them is decided in ccTouchesEnded.
            Chess eBox = new Chess(CCSprite.sprite("blank.png"), this, "blankChess");
            CGPoint p2 = CGPoint.make(0,0);
            switch (loop) {
                case 13:
                case 14:
                case 15:
                case 16:
                    p2 = CGPoint.make( ( ( (x + 1) * 162 ) + 12 - 81 ) , ( 83 * 5 ) + 3 );
                    break;
                case 18:
                case 19:
                case 20:
                case 21:
                    p2 = CGPoint.make( ( ( (x + 1) * 162 ) + 12) , ( 83 * 4 ) + 4 );
                    break;
            }
            if(loop != 17) {
                if(x == 3) {
                    x = 0;
                } else {
                    x++;
                }
                eBox.setPosition(p2);
                
                boardPositions[loop] = p2;
                mainGrid[loop] = eBox;
                mainGrid[loop].player = -1;
                mainGrid[loop].type = emptyType;
                mainGrid[loop].numId = loop;
                mainBoard[loop] = emptyType;
                
                p1Chess = CCMenu.menu(mainGrid[loop]);
                addChild(p1Chess, 6);
                p1Chess.setPosition(CGPoint.zero());
            } else {
                x=0;
            }
            
        }
        
        x = 0;
        
        
        for(int loop =22; loop <35; loop++) {
            Chess p1Box = new Chess(CCSprite.sprite(FantasticCheckersHD.currentTheme.player1Normal), this, "selectChess");
            CGPoint p2 = CGPoint.make(0,0);
            
            switch (loop) {
                case 22:
                case 23:
                case 24:
                case 25:
                    p2 = CGPoint.make( ( ( (x + 1) * 162 ) + 12 - 81 ) , ( 83 * 3 ) + 6 );
                    break;
                case 27:
                case 28:
                case 29:
                case 30:
                    p2 = CGPoint.make( ( ( (x + 1) * 162 ) + 12) , ( 83 * 2 ) + 8 );
                    break;
                case 31:
                case 32:
                case 33:
                case 34:
                    p2 = CGPoint.make( ( ( (x + 1) * 162 ) + 12 - 81) , ( 83 * 1 ) + 10 );
                    break;
            }
            if(loop != 26) {
                if(x == 3) {
                    x = 0;
                } else {
                    x++;
                }
                
                p1Box.setPosition(p2);
                boardPositions[loop] = p2;
                p1Box.player = Players.PLAYER1;
                mainGrid[loop] = p1Box;
                mainGrid[loop].player = Players.PLAYER1;
                mainGrid[loop].type = blackType;
                mainGrid[loop].numId = loop;
                mainBoard[loop] = blackType;
                
                p1Chess = CCMenu.menu(mainGrid[loop]);
                addChild(p1Chess, 6);
                p1Chess.setPosition(CGPoint.zero());
                
            }
        }
        // set the unused fields as "-2" or "Empty" to make sure select chess may not select them.
        
        mainGrid[8] = bChess;
        mainGrid[17] = bChess;
        mainGrid[26] = bChess;
        mainGrid[35] = bChess;
        
        mainBoard[8] = nullType;
        mainBoard[17] = nullType;
        mainBoard[26] = nullType;
        mainBoard[35] = nullType;
        
	}
	
	/**
	 * While the help overlay is open, the main-menu button closes it instead of asking to leave.
	 */
	public void mainMenuCallBack(Object sender) {
		// this is tied to main menu btn
		if (help) {
			hideHelp();
		} else {
			exitCallBack();	
		}
	}
	
	//Exit confirmation popup
	private CCSprite bgAlert ,alertText;
	private CCMenu menuOut;
	private CCMenuItemSprite letMeout, keepPlaying;
    
	/**
	 * Builds a new popup each time it opens and stacks it above everything at z 10 to 12; endHide
	 * removes the sprites again.
	 */
	public void exitCallBack() {
		// this exit Call Back reveals the popup for exit confirm, mainMenu has same CB.
		bgAlert = CCSprite.sprite(FantasticCheckersHD.currentTheme.alertBg);
		alertText = CCSprite.sprite(FantasticCheckersHD.currentTheme.alertOutText);
		letMeout = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.outUp, FantasticCheckersHD.currentTheme.outDown,
				this, "letMeOut");
		keepPlaying = CCMenuItemImage.item(FantasticCheckersHD.currentTheme.keepPlayUp, FantasticCheckersHD.currentTheme.keepPlayDown,
				this, "keepPlaying");
		menuOut = CCMenu.menu(letMeout, keepPlaying);
		
		switch (FantasticCheckersHD.currentTheme.themeStyle) {
			case ThemeStyle.CLASSIC_THEME:
				letMeout.setPosition(380, 300);
				keepPlaying.setPosition(630, 300);
				break;
			case ThemeStyle.XMAS_THEME:
				keepPlaying.setPosition(520, 365);
				letMeout.setPosition(520, 295);
				break;
		}
				
		bgAlert.setPosition(512, 384);
		alertText.setPosition(512, 384);
		menuOut.setPosition(CGPoint.zero());
		this.addChild(bgAlert, 10);
		this.addChild(alertText, 11);
		this.addChild(menuOut, 12);
		
		// touch is disabled on other menus while popup is shown
		p1Chess.setIsTouchEnabled(false);
        p2Chess.setIsTouchEnabled(false);
		menuGame.setIsTouchEnabled(false);
		
		boardActive = false;
	}
	/**
	 * Fades the popup out. endHide is chained to the 0.4 s fade of this button, so the other
	 * parts, which fade over 0.5 s, are removed just before their fades end.
	 */
	public void keepPlaying(Object sender) {
		// this button is tied to exit alert to cancel
		CCCallFuncN hideAlert = CCCallFuncN.action(this, "endHide");
		CCSequence sq = CCSequence.actions(CCFadeOut.action(0.4f),
				hideAlert);
		bgAlert.runAction( CCFadeOut.action(0.5f) );
		alertText.runAction( CCFadeOut.action(0.5f) );
		letMeout.runAction( CCFadeOut.action(0.5f) );
		keepPlaying.runAction(sq);
		
	}
	/**
	 * Runs once the keep-playing fade ends: it detaches the popup sprites and both buttons, then
	 * unlocks the menus.
	 */
	public void endHide(Object sender) {
		bgAlert.removeFromParentAndCleanup(true);
		alertText.removeFromParentAndCleanup(true);
		letMeout.removeFromParentAndCleanup(true);
		keepPlaying.removeFromParentAndCleanup(true);
		// The board stays locked while the computer's move is pending.
		boardActive = !(FantasticCheckersHD.currPlayMode == PlayMode.ONE_PLAYER && curPlayer == Players.PLAYER2);
		menuGame.setIsTouchEnabled(true);
		p1Chess.setIsTouchEnabled(true);
        p2Chess.setIsTouchEnabled(true);
	}
	/**
	 * Leaving resets both carried totals to zero before the menu scene replaces this one;
	 * quitGameCallBack leaves them untouched.
	 */
	public void letMeOut(Object sender) {
		// this is tied to exit alert to leave the game / or main menu
		FantasticCheckersHD.currentLayer = Layers.MAIN_LAYER;
		Players.nPlayer1Score = 0;
		Players.nPlayer2Score = 0;
		CCDirector.sharedDirector().replaceScene(CCSlideInLTransition.transition(1, MenuLayer.scene() ) );
	}
	/**
	 * Cleans up the current scene and stores the new menu scene in
	 * FantasticCheckersHD.currentScene before a 1 s slide-in switches to it.
	 */
	public void quitGameCallBack(Object sender) {
		// this is tied to the quit item shown after the game ends
		FantasticCheckersHD.currentLayer = Layers.MAIN_LAYER;
		FantasticCheckersHD.currentScene.cleanup();
		FantasticCheckersHD.currentScene = MenuLayer.scene();
		CCDirector.sharedDirector().replaceScene(CCSlideInLTransition.transition(1, FantasticCheckersHD.currentScene ) );
	}
	/**
	 * Stores the session tally in Players so that the new layer built by scene() reads it back in
	 * its constructor; the fade lasts 1 s.
	 */
	public void playAgainCallBack( Object sender ) {
		// this menu item is active only after endgame
		Players.nPlayer1Score = winners[0];
		Players.nPlayer2Score = winners[1];
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(1,scene()));
		
	}
	/**
	 * Opening locks the board and the menus, places the overlay for the theme and fades its parts
	 * in over 1 s; close uses the same fade and then calls eShow to enable menuGame again. A
	 * second call closes the overlay through hideHelp.
	 */
	public void howToCallBack(Object sender) {
		// I know the name should be different... but the close menuItem also calls this.
		if (help) {
			hideHelp();
		} else {
			help = true;
			boardActive = false;
			menuGame.setIsTouchEnabled(false);
			p1Chess.setIsTouchEnabled(false);
	        p2Chess.setIsTouchEnabled(false);
	        switch (FantasticCheckersHD.currentTheme.themeStyle) {
				case ThemeStyle.CLASSIC_THEME:
					bgGeneral.setPosition(225, 100);
					helpText.setPosition(300, 130);
					close.setPosition(850, 150);
					helpTile.setPosition( 510, 665 );
					break;
				case ThemeStyle.XMAS_THEME:
					bgGeneral.setPosition(235, 100);
					helpText.setPosition(310, 130);
					close.setPosition(900, 135);
					helpTile.setPosition(500, 625);
					helpTile.setScale(0.6f);
					break;
			}
			bgGeneral.runAction( CCFadeIn.action(1));
			helpText.runAction( CCFadeIn.action(1) );
			helpTile.runAction( CCFadeIn.action(1));
			
			CCCallFuncN endShow = CCCallFuncN.action(this, "eShow");
			CCSequence seq = CCSequence.actions(CCFadeIn.action(1), endShow);
			close.runAction( seq );
		}
		
	}
	/**
	 * Input comes back at once, but the board only off the computer's turn, while the sprites fade
	 * out over 1 s and hid then parks them off screen.
	 */
	public void hideHelp() {
		// Does nothing when the overlay is already closed, so a second call during the fade-out
		// changes nothing.
		if (help) {
			menuGame.setIsTouchEnabled(true);
			 p1Chess.setIsTouchEnabled(true);
		     p2Chess.setIsTouchEnabled(true);
		     boardActive = !(FantasticCheckersHD.currPlayMode == PlayMode.ONE_PLAYER && curPlayer == Players.PLAYER2);
		     bgGeneral.runAction( CCFadeOut.action(1));
		     helpText.runAction( CCFadeOut.action(1));
		     close.runAction( CCFadeOut.action(1));
		     CCCallFuncN fh = CCCallFuncN.action(this, "hid");
				CCSequence hide = CCSequence.actions(CCFadeOut.action(1), fh);
		     helpTile.runAction( hide);
		     help = false;
		}
	}
	/**
	 * Moves the overlay parts back to the parking spot the constructor used, once the tile's 1 s
	 * fade-out has finished.
	 */
	public void hid(Object sender) {
		bgGeneral.setPosition(1000, 1000);
		helpText.setPosition(1000, 1000);
		close.setPosition(1000, 1000);
		helpTile.setPosition(1000, 1000);
	}
	/**
	 * Runs when close has finished fading in. It enables menuGame only if the overlay is still
	 * open and otherwise keeps the menu disabled.
	 */
	public void eShow(Object sender) {
		if (help) {
			menuGame.setIsTouchEnabled(true);
		} else {
			menuGame.setIsTouchEnabled(false);			
		}
	}
	public void blankChess(Object sender) {
		// I keep this function for potential cases where blank chess is selectable.
	}
	/**
	 * Menu callback for every piece. It accepts only the current player's pieces while the board
	 * is active and enforces the waiting chain piece and forced captures by flashing markers.
	 * Otherwise it highlights the piece at opacity 175 and restores the previous one to 255, and
	 * the chosen piece stays in selectedChes for ccTouchesEnded.
	 */
	public void selectChess(Object sender) {
		boolean jump = true;
		if(boardActive) {
			// selectedChes is set before the owner check and cleared if that check fails, so a
			// rejected tap also drops any earlier selection.
			selectedChes = (Chess) sender;
		
			if(boardActive == true && selectedChes.player == curPlayer)	{
				Log.v("GameLayer", "selected: " + selectedChes.numId + " type: " + selectedChes.type + " mainBoard: " + mainBoard[selectedChes.numId]+" Player: "+curPlayer);
				// During a paused chain only the piece at waitChes may move; tapping any other own
				// piece flashes the marker on waitChes and clears the selection.
				if(waitJump) {
					if (selectedChes.numId != waitChes) {
						jump = false;
						FantasticCheckersHD.currentTheme.forcedJump.setPosition(boardPositions[waitChes]);
						FantasticCheckersHD.currentTheme.forcedJump.setOpacity(0);
						this.addChild(FantasticCheckersHD.currentTheme.forcedJump,7);
						FantasticCheckersHD.currentTheme.forcedJump.runAction(forcedJumpsSeq);
						selectedChes = null;
						return;
					}else {
						jump = true;
					}
				}
				if(FantasticCheckersHD.forceJump ) {
					int [][] fJumps = forcedJumps(plainType(curPlayer), mainBoard );
					// With no capture anywhere, every entry is -1, jump stays true and any piece
					// may be chosen.
					for (int i = 0; i < 12; i++) {
						if (fJumps[0][i] != -1) {
							// A match ends the search, so a later entry can't undo it.
							if (selectedChes.numId == fJumps[0][i] ) {
								jump = true;
								break;
							} else { 
								jump = false;
							}
						}
					}
					if(jump == false) {
						// fJumps[0] lists one piece that can capture per column, packed from
						// column 0, and each listed piece gets a flash on its slot.
						for (int y = 0; y < 12; y++) {
							if(fJumps[0][y] >= 0) {
								// Each entry has its own marker and its own copy of the flash.
								if (forcedJumpS[y] == null) {
									forcedJumpS[y] = CCSprite.sprite(FantasticCheckersHD.currentTheme.forcedJump.getTexture());
									this.addChild(forcedJumpS[y],7);
								}
								forcedJumpS[y].setPosition(boardPositions[fJumps[0][y]]);
								forcedJumpS[y].setOpacity(0);
								forcedJumpS[y].runAction(forcedJumpsSeq.copy());
								
							}
						}
					}
				}
				
				if(jump) {
					// The colour test compares plainType of the slot's code with plainType of the
					// player number, that is, their parity. Player two's pieces are only
					// selectable in two-player mode; in one-player mode red is moved by
					// computerMove.
					if(selectedChes.player == curPlayer && curPlayer == Players.PLAYER1 && 
							mainBoard[selectedChes.numId] != emptyType && plainType(mainBoard[selectedChes.numId]) == plainType(selectedChes.player) ) {
						// The highlight moves from the old piece to the new one; tapping the same
						// piece again restores it and then dims it back to 175.
						if(antSelectChess == null) {
							selectedChes.setOpacity(175);
							antSelectChess = selectedChes;
						} else {
							antSelectChess.setOpacity(255);
							selectedChes.setOpacity(175);
							antSelectChess = selectedChes;
						}
					} else if( selectedChes.player == curPlayer && curPlayer == Players.PLAYER2 && FantasticCheckersHD.currPlayMode == PlayMode.TWO_PLAYER &&
							mainBoard[selectedChes.numId] != emptyType && plainType(mainBoard[selectedChes.numId]) == plainType(selectedChes.player) ) {
						if(antSelectChess == null) {
							selectedChes.setOpacity(175);
							antSelectChess = selectedChes;
						} else {
							antSelectChess.setOpacity(255);
							selectedChes.setOpacity(175);
							antSelectChess = selectedChes;
							
						}
					} else {
						selectedChes.removeFromParentAndCleanup(true);
						selectedChes = null;
					}
					
				}
			}else {
				selectedChes = null;
			}
		}
	}
	
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		return true;
	}
	/**
	 * Began and moved claim the touch and do nothing more; the move itself is only read in
	 * ccTouchesEnded.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
        return true;
	}
	/**
	 * Reads a destination tap for the piece in selectedChes: getBoxMove turns the point into a
	 * column and a row, boxByX turns those into a slot, and the slot is checked against forced
	 * captures and valid_move. A step or a lone capture is written into mainBoard and animated by
	 * jumpAnimation; a capture with follow-up captures is applied leg by leg and animated by
	 * jAnimation. An occupied destination fails valid_move, which requires an empty slot.
	 */
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		
		boolean jump = true;
		if(selectedChes != null && boardActive) {
			for (int t = 0; t < 5; t++) {
				jumps[t] = -1;
			}
			int carryPiece = mainBoard[selectedChes.numId];
			CGPoint clicked = bgBoard.convertTouchToNodeSpace(event);
			// Taps outside 0 to 742 on either axis of the board's node space are ignored, even
			// with a piece selected.
			if (clicked.x > 0 && clicked.x < 742 && clicked.y > 0 && clicked.y <742) {
				int pX = getBoxMove(bgBoard.convertTouchToNodeSpace(event),1);
				int pY = getBoxMove(bgBoard.convertTouchToNodeSpace(event),2);
				// boxByX returns -1 for a light square or for a band of -1, and valid_move rejects
				// -1 as a destination.
				int toBox = boxByX (pX , pY );
				
				if(FantasticCheckersHD.forceJump ) {
					int [][] fJumps = forcedJumps(plainType(curPlayer), mainBoard);
					// jump ends true when no piece can capture or when this tap is a capture by a
					// listed piece; otherwise the markers flash and the move is refused below.
					for (int i = 0; i < 12; i++) {
						if (fJumps[0][i] != -1) {
							// Any legal capture by a listed piece goes, not just the landing listed.
							if (selectedChes.numId == fJumps[0][i] && getMidBox(fJumps[0][i], toBox) != -1
									&& valid_move(fJumps[0][i], toBox, mainBoard, plainType(curPlayer))) {
								jump = true;
								break;
							} else {
								jump = false;
							}
						}
					}
					if(jump == false) {
						for (int y = 0; y < 12; y++) {
							if(fJumps[0][y] >= 0) {
								// Each entry has its own marker and its own copy of the flash.
								if (forcedJumpS[y] == null) {
									forcedJumpS[y] = CCSprite.sprite(FantasticCheckersHD.currentTheme.forcedJump.getTexture());
									this.addChild(forcedJumpS[y],7);
								}
								forcedJumpS[y].setPosition(boardPositions[fJumps[0][y]]);
								forcedJumpS[y].setOpacity(0);
								forcedJumpS[y].runAction(forcedJumpsSeq.copy());
								
							}
						}
					}
				}
				// carryPiece was read before anything changed, so plainType(carryPiece) is the
				// mover's colour, and valid_move reads from mainBoard whether the piece is a king.
				if(jump && valid_move(selectedChes.numId, toBox ,mainBoard, plainType(carryPiece)) ) {				
					boardActive = false;
					// The first leg is tried only on the copy tArray, so that legalMoves can look
					// for follow-up captures; mainBoard stays unchanged until the branch below
					// knows whether this is a chain.
					int[] tArray = new int[36];
					int from = selectedChes.numId;
					boolean mov = true;
				
					// nJumps counts legs: 1 for this tap plus one for each follow-up that
					// legalMoves finds.
					nJumps = 1;
					jumps[0] = toBox;
					System.arraycopy(mainBoard, 0, tArray, 0, 36);
					int c;
					c =  tArray[from];
					int midBox = getMidBox(from, toBox);
					// Landing on either end row crowns the copy; kingType leaves a king as it is,
					// so only a man reaching the far row changes.
					if ((toBox >= 0 && toBox <= 3) || (toBox >= 31 && toBox <= 34)) {

						c = kingType(tArray[from]);
					}
					tArray[from] = emptyType;
					if(midBox != -1) {
						tArray[midBox] = emptyType;
						mov = false;
					}
					tArray[toBox] = c;
					
					// Example: a black capture from 30 to 20 with one more capture to 10 gives
					// jumps {20, 10, -1, -1, -1} and nJumps 2.
					int[] multiMoves = legalMoves(toBox, tArray);
					for (int x = 0; x < 4; x++) {
						if (multiMoves[x] != -1) {
							nJumps++;
							jumps[x+1] = multiMoves[x];
						}
					}
					// Only a capture (mov false) that has follow-ups takes the chain path; a step
					// or a lone capture takes the else branch. The loop applies each leg that is
					// still valid to mainBoard and stops when the piece is crowned, or when after
					// the first leg it faces two or more captures, which pauses the chain through
					// waitJump.
					if(nJumps > 1 && !mov) {
						int ifrom = from;
						waitJump = false;
						for(int i = 0; i < 5; i++) {
							// Example: after landing on 20 with captures to 10 and to 12 both
							// open, twoJumps is true, waitJump is set and the chain stops at 20.
							if(from != ifrom && twoJumps(ifrom,plainType(mainBoard[ifrom]))) {
								waitJump = true;
								// Setting i past 4 ends the loop early, here and with i = 100
								// below.
								i = 10;
							} else {
								if (valid_move(ifrom, jumps[i], mainBoard, plainType(mainBoard[ifrom]) ) ) {
									c = mainBoard[ifrom];
									int mBox = getMidBox(ifrom, jumps[i]);
									
									if (((jumps[i] >= 0 && jumps[i] <= 3)  || (jumps[i] >= 31 && jumps[i] <= 34)) && mainBoard[ifrom] <=1) {
										c = kingType(mainBoard[ifrom]);
										mainBoard[ifrom] = emptyType;
										if(mBox != -1) {
											mainBoard[mBox] = emptyType;
										}
										mainBoard[jumps[i]] = c;
										ifrom = jumps[i];
										for( int a = i+1; a < 5; a++) {
											jumps[a] = -1;
										}
										i = 100;
									} else {
										mainBoard[ifrom] = emptyType;
										if(mBox != -1) {
											mainBoard[mBox] = emptyType;
										}
										mainBoard[jumps[i]] = c;
										ifrom = jumps[i];
									}
								}
							}
						}
						selectedChes.setOpacity(255);
						if (waitJump) {
							// Legs after the stopping slot are cut: with jumps {20, 12, 4, -1, -1}
							// and ifrom 12, the loop leaves {20, 12, -1, -1, -1}, so the animation
							// stops where the player must choose. Its local ind hides the ind
							// field.
							boolean w = false;
							
							for(int ind = 0; ind < 5; ind++) {
							
								if(jumps[ind] == ifrom) {
									w = true;
									ind ++;
								}
								if(w && ind <5) {
									jumps[ind] = -1;
								}
							}
							waitChes = ifrom;
						} 
						// mainBoard already holds the final position; jAnimation only moves the
						// sprite, calling endMove after each leg and score at the end.
						jAnimation(from,toBox, jumps);
						selectedChes = null;
					}else {
						// Step or single capture: getMidBox gives -1 for a step, so only a capture
						// clears a slot, and crowning applies only to a man (code 0 or 1) landing
						// on an end row.
						if(valid_move(from, toBox ,mainBoard, plainType(mainBoard[from]))) {
							waitJump = false;
							c = mainBoard[from];
							int miBox = getMidBox(from, toBox);
							if ((toBox >= 0 && toBox <= 3) || (toBox >= 31 && toBox <= 34) ) {
								if(mainBoard[from] <=1) {
									c = kingType(mainBoard[from]);
								}								
							}
							mainBoard[from] = emptyType;
							if(miBox != -1) {
								mainBoard[miBox] = emptyType;
							}
							mainBoard[toBox] = c ;
							selectedChes.setOpacity(255);
							// jumpAnimation ends in score, which unlocks the board again through
							// nextTurn unless the game is won.
							jumpAnimation( from, toBox, miBox, false, null);
						}
					}
					
				}	
			}
		}
		return true;
	}
	/**
	 * Counts open captures (distances 8 and 10, both ways) from a slot on mainBoard for colour cl.
	 * Two or more means the capturing player has to choose, and that is where a human chain
	 * pauses.
	 */
	public boolean twoJumps(int from, int cl){
		boolean res = false;
		
		int moveCounter = 0;
		if (valid_move(from, from-8, mainBoard, cl )) {moveCounter++;}
		if (valid_move(from, from+8, mainBoard, cl )) {moveCounter++;}
		if (valid_move(from, from+10, mainBoard, cl )) {moveCounter++;}
		if (valid_move(from, from-10, mainBoard, cl )) {moveCounter++;}
		
		if(moveCounter >= 2) {
			res = true;
		}
		return res;
	}

	/**
	 * Lists every piece of colour player that can capture: row 0 holds its slot and row 1 one
	 * landing, tried in the order +8, +10, -8, -10 with only the first legal one kept. Entries
	 * fill from column 0 and the rest stay -1; twelve columns cover a side's twelve starting
	 * pieces, since each slot adds at most one entry.
	 */
	public int[][] forcedJumps(int player, int[] board) {
		int [][] fJumps = {{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1},{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1}};
		int c = 0;
		for (int i = 0; i < 36; i++) {
			if (plainType(board[i]) == player) {
				if (valid_move(i,i+8, board,player ))  {
					fJumps[0][c] = i;
					fJumps[1][c] = i+8;
					c++;
				} else {
					
					if (valid_move(i,i+10, board,player ) )  {
						fJumps[0][c] = i;
						fJumps[1][c] = i+10;
						c++;
					} else {
						if (valid_move(i,i-8,board,player ))  {
							fJumps[0][c] = i;
							fJumps[1][c] = i-8;
							c++;
						} else {
							if (valid_move(i,i-10, board,player ))  {
								fJumps[0][c] = i;
								fJumps[1][c] = i-10;
								c++;
							}
						}
					}
				}
			}
		}
		return fJumps;
	}
	
	/**
	 * Builds one CCSequence for the piece at from: for each leg a 0.5 s CCJumpTo of height 50 to
	 * the landing point, followed by endMove and a pause, with score at the end. It counts the non
	 * -1 entries and animates that many from the front, so the legs must be packed. Three legs
	 * take 3 x (0.5 + 0.2) = 2.1 s before score runs; a single leg waits 0.5 s instead.
	 */
	public void jAnimation(int from, int toBox, int[] jumpC) {
		// ind must start again at 0 so that the first endMove reads the first leg.
		ind = 0;
		int co = 0;
		for(int a =0; a < 5; a++){
			if(jumpC[a] != -1) {
				co++;
			}
		}
		

		CCCallFuncN scoreGame = CCCallFuncN.action(this, "score");
		CCCallFuncN eMove = CCCallFuncN.action(this, "endMove");
		CCSequence sq = null;
		// fBox lets endMove find the origin again after the sprite has left it.
		fBox = from;
		
		switch (co) {
			case 1:
				sq = CCSequence.actions(CCJumpTo.action(0.5f, boardPositions[jumpC[0]], 50, 1),
						CCDelayTime.action(0.5f), eMove, scoreGame);
				break;
			case 2:
				sq = CCSequence.actions(CCJumpTo.action(0.5f, boardPositions[jumpC[0]], 50, 1),
						eMove,
						CCDelayTime.action(0.2f),
						CCJumpTo.action(0.5f, boardPositions[jumpC[1]], 50, 1),
						eMove,
						CCDelayTime.action(0.2f),
						scoreGame);
				break;
			case 3:
				sq = CCSequence.actions(CCJumpTo.action(0.5f, boardPositions[jumpC[0]], 50, 1),
						eMove,
						CCDelayTime.action(0.2f),
						CCJumpTo.action(0.5f, boardPositions[jumpC[1]], 50, 1),
						eMove,
						CCDelayTime.action(0.2f),
						CCJumpTo.action(0.5f, boardPositions[jumpC[2]], 50, 1),
						eMove,
						CCDelayTime.action(0.2f),
						scoreGame);
				break;
			case 4:
				sq = CCSequence.actions(CCJumpTo.action(0.5f, boardPositions[jumpC[0]], 50, 1),
						eMove,
						CCDelayTime.action(0.2f),
						CCJumpTo.action(0.5f, boardPositions[jumpC[1]], 50, 1),
						eMove,
						CCDelayTime.action(0.2f),
						CCJumpTo.action(0.5f, boardPositions[jumpC[2]], 50, 1),
						eMove,
						CCDelayTime.action(0.2f),
						CCJumpTo.action(0.5f, boardPositions[jumpC[3]], 50, 1),
						eMove,
						CCDelayTime.action(0.2f),
						scoreGame);
				break;
			case 5:
				sq = CCSequence.actions(CCJumpTo.action(0.5f, boardPositions[jumpC[0]], 50, 1),
						eMove,
						CCDelayTime.action(0.5f),
						CCJumpTo.action(0.5f, boardPositions[jumpC[1]], 50, 1),
						eMove,
						CCDelayTime.action(0.2f),
						CCJumpTo.action(0.5f, boardPositions[jumpC[2]], 50, 1),
						eMove,
						CCDelayTime.action(0.2f),
						CCJumpTo.action(0.5f, boardPositions[jumpC[3]], 50, 1),
						eMove,
						CCDelayTime.action(0.2f),
						CCJumpTo.action(0.5f, boardPositions[jumpC[4]], 50, 1),
						eMove,
						CCDelayTime.action(0.2f),
						scoreGame);
				break;
			
				
		}
		mainGrid[from].runAction(sq);
	}
	/**
	 * Ends the game for a player left without a move by crediting the other side. The turn message
	 * is swapped for the winner's small message, main menu and help move to y 1200, the counter is
	 * updated, and the big message fades in for 1 s, holds for 2 s, calls wonEn and fades out over
	 * 2 s.
	 */
	public void noMoves(int player) {
		if(player == Players.PLAYER1 ) {

			boardActive = false;
			smallMsg.removeFromParentAndCleanup(true);
			mainMenu.setPosition(750, 1200);
			howTo.setPosition(750, 1200);
			// Player one having no move means player two won, so the winner texture and counter
			// used here are player two's.
			smallMsg = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage(strPlayer2WonSmall));
			wonMsg = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage(strPlayer2Won));

			winners[1] = winners[1] + 1;
			scoreGame(Players.PLAYER2);
			wonMsg.setOpacity(0);
			wonMsg.setPosition(380, 384);
			this.addChild(wonMsg,6);
			smallMsg.setPosition(850,630);
			smallMsg.setOpacity(0);
			this.addChild(smallMsg,1);
			
			
			
			CCCallFuncN wonEnd = CCCallFuncN.action(this, "wonEn");
			CCSequence seq = CCSequence.actions(CCFadeIn.action(1),CCDelayTime.action(2),wonEnd,CCFadeOut.action(2));
			wonMsg.runAction(seq);
		}else if (player == Players.PLAYER2){
			boardActive = false;
			smallMsg.removeFromParentAndCleanup(true);
			mainMenu.setPosition(750, 1200);
			howTo.setPosition(750, 1200);
			smallMsg = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage(strPlayer1WonSmall));
			wonMsg = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage(strPlayer1Won));

			winners[0] = winners[0] + 1;
			scoreGame(Players.PLAYER1);
			wonMsg.setOpacity(0);
			wonMsg.setPosition(380, 384);
			this.addChild(wonMsg, 6);
			smallMsg.setPosition(850,630);
			smallMsg.setOpacity(0);
			this.addChild(smallMsg,1);			
			
			CCCallFuncN wonEnd = CCCallFuncN.action(this, "wonEn");
			CCSequence seq = CCSequence.actions(CCFadeIn.action(1),CCDelayTime.action(2),wonEnd,CCFadeOut.action(2));
			wonMsg.runAction(seq);
		}
	}
	
	/**
	 * Called after each leg of a jAnimation chain with the moving piece as sender. It finds the
	 * captured slot, removes that sprite, swaps in a king image on an end row, plays the tap
	 * sound, and keeps mainGrid and numId in step with where the sprite now stands. mainBoard is
	 * not changed here, because it was already updated.
	 */
	public void endMove(Object sender){
		Chess moveChes = (Chess) sender;
		// ty and pl are read from the origin entry, which still holds the moving sprite until its
		// last leg.
		int ty = mainGrid[moveChes.numId].type;
		int pl = mainGrid[moveChes.numId].player;
		int id = moveChes.numId;
		
		int miBox = -1;
		// On the first leg the midpoint lies between the origin (the sender's numId) and jumps[0];
		// on later legs it lies between consecutive landings. Example: 30 to 20 to 10 removes 25,
		// then 15.
		if (ind > 0){
			miBox = getMidBox(jumps[ind-1], jumps[ind]);
		} else if (ind == 0) {
			miBox = getMidBox(id, jumps[ind]);
		}
		if(FantasticCheckersHD.bSounds) {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.tap);
		}
		if(miBox >= 0) {
			mainGrid[miBox].removeFromParentAndCleanup(true);
			mainGrid[miBox].player = -1;
			mainGrid[miBox].type = emptyType;
			mainGrid[miBox].numId = miBox;
		}
		// The king image depends on the landing row and on curPlayer, so a king that lands there
		// again keeps the same image.
		if((jumps[ind] >= 0 && jumps[ind] <= 3)  || (jumps[ind] >= 31 && jumps[ind] <= 34)  ) {
			if (curPlayer == Players.PLAYER1) {
				moveChes.setNormalImage(CCSprite.sprite(FantasticCheckersHD.currentTheme.player1King));
			}
			if (curPlayer == Players.PLAYER2) {
				moveChes.setNormalImage(CCSprite.sprite(FantasticCheckersHD.currentTheme.player2King));
			}	
		}
		if (ind == 0) {
			mainGrid[fBox].numId = fBox;
		}
		mainGrid[jumps[ind]].numId = jumps[ind];
		// On the last leg (the fifth, or one followed by -1) the moving sprite takes over its
		// landing slot, and numIds along the path are re-synced to their slots.
		if(ind == 4 || jumps[ind+1] == -1) {
			mainGrid[jumps[ind]] = moveChes;
			mainGrid[jumps[ind]].numId = jumps[ind];
			// If mainGrid[fBox] still holds the moving sprite, this line briefly sets its numId
			// back to fBox; the loop below runs after it and sets the landing slot again.
			mainGrid[fBox].numId = fBox;
			for (int x = 0; x <5; x++) {
				if (jumps[x] != -1) {
					mainGrid[jumps[x]].numId = jumps[x];
				}
			}
		}
		mainGrid[jumps[ind]].player = pl;
		mainGrid[jumps[ind]].type = ty;
		moveChes.type = ty;
		moveChes.player = pl;
		// With five legs ind wraps to 0 after the last one; a shorter chain leaves it past its end
		// until jAnimation resets it.
		if (ind == 4 ){
			ind = 0;
		}else {
			ind ++;
		}
	}

	/**
	 * Final step of every move animation. During a paused chain it only unlocks the board for the
	 * same player. Otherwise nScore decides: if one side has no pieces left, the other side gets
	 * the win display, a point and its sound; if neither does, the selection is cleared and
	 * nextTurn hands over.
	 */
	public void score(Object sender) {
		
		if(!waitJump) {
			if(nScore(mainBoard) == Players.PLAYER2) {
				boardActive = false;
				smallMsg.removeFromParentAndCleanup(true);
				mainMenu.setPosition(750, 1200);
				howTo.setPosition(750, 1200);
				smallMsg = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage(strPlayer2WonSmall));
				wonMsg = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage(strPlayer2Won));		

				winners[1] = winners[1] + 1;
				scoreGame(Players.PLAYER2);
				wonMsg.setOpacity(0);
				wonMsg.setPosition(380, 384);
				this.addChild(wonMsg, 6);
				// The classic theme puts the winner's small message at (850,630) and the Xmas
				// theme at (870,570); noMoves uses the classic spot in both themes.
				if (FantasticCheckersHD.currentTheme.themeStyle == ThemeStyle.CLASSIC_THEME) {	
					smallMsg.setPosition(850,630);
				}
				if(FantasticCheckersHD.currentTheme.themeStyle == ThemeStyle.XMAS_THEME) {
					smallMsg.setPosition(870, 570);
				}
				smallMsg.setOpacity(0);
				this.addChild(smallMsg,1);
				
				CCCallFuncN wonEnd = CCCallFuncN.action(this, "wonEn");
				CCSequence seq = CCSequence.actions(CCFadeIn.action(1),CCDelayTime.action(2),wonEnd,CCFadeOut.action(2));
				wonMsg.runAction(seq);
				if(FantasticCheckersHD.bSounds) {
					SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.found2);
				}
			} else if (nScore(mainBoard) == Players.PLAYER1 ) {
				boardActive = false;
				smallMsg.removeFromParentAndCleanup(true);
				mainMenu.setPosition(750, 1200);
				howTo.setPosition(750, 1200);
				smallMsg = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage(strPlayer1WonSmall));
				wonMsg = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage(strPlayer1Won));		
				
				winners[0] = winners[0] + 1;
				scoreGame(Players.PLAYER1);
				wonMsg.setOpacity(0);
				wonMsg.setPosition(380, 384);
				addChild(wonMsg, 6);
				
				if (FantasticCheckersHD.currentTheme.themeStyle == ThemeStyle.CLASSIC_THEME) {
					smallMsg.setPosition(850,630);
				}
				if(FantasticCheckersHD.currentTheme.themeStyle == ThemeStyle.XMAS_THEME) {
					smallMsg.setPosition(870, 570);
				}
				
				smallMsg.setOpacity(0);
				addChild(smallMsg,1);
				
				CCCallFuncN wonEnd = CCCallFuncN.action(this, "wonEn");
				CCSequence seq = CCSequence.actions(CCFadeIn.action(1),CCDelayTime.action(2),wonEnd,CCFadeOut.action(2));
				wonMsg.runAction(seq);
				if(FantasticCheckersHD.bSounds) {
					SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.found1);
				}
				
				
				
			} else {	
				selectedChes = null;
				nextTurn();
			}
		} else {
			// The same player keeps the turn, and selectChess will only accept the piece at
			// waitChes.
			boardActive = true;
		}
	}
	/**
	 * Predicts follow-up captures from a landing slot on a copy of board, leaving the caller's
	 * array unchanged. Each of up to four rounds takes the first legal capture in the order +10,
	 * -10, -8, +8, empties the jumped slot, moves on, and crowns a man that reaches the far row;
	 * the landings are returned in order and padded with -1. The colour comes from curPlayer, not
	 * from the piece at from.
	 */
	public int[] legalMoves(int from, int[] board) {
		//return way points as a list
		int[] multiJumps = new int[]{ -1,-1,-1,-1};
		int[] tArray = new int[36];
		int tFrom = from;
		int cFrom = board[from];
		int cl = -1;
		if(curPlayer == Players.PLAYER1) {
			cl = blackType;
		} else if(curPlayer == Players.PLAYER2) {
			cl = redType;
		}
		System.arraycopy(board, 0, tArray, 0, 36);
		int a = 0;
		// A round that finds no capture changes nothing, so the remaining rounds find none either.
		for (int y = 0; y < 4; y ++) {
			if (valid_move(tFrom, tFrom+10, tArray,cl)) {
				multiJumps[a] = tFrom+10;
				tArray[tFrom+10] = cFrom;
				if (tArray[tFrom+10] == blackType && tFrom+10 >= 0 && tFrom+10 <= 3 ||
						tArray[tFrom+10] == redType && tFrom+10 >= 31 && tFrom+10 <= 34){
					tArray[tFrom+10] = kingType(cFrom);
				}
				tArray[tFrom+5] = emptyType;
				tFrom = tFrom+10;
				a++;
			} else if (valid_move(tFrom, tFrom-10, tArray,cl)) {
				multiJumps[a] = tFrom-10;
				tArray[tFrom-10] = cFrom;
				if(tArray[tFrom-10] == blackType && tFrom-10 >= 0 && tFrom-10 <= 3 ||
						tArray[tFrom-10] == redType && tFrom-10 >= 31 && tFrom-10 <= 34) {
					tArray[tFrom-10] = kingType(cFrom);
				}
				tArray[tFrom-5] = emptyType;
				tFrom = tFrom-10;
				a++;
			}else if (valid_move(tFrom, tFrom-8, tArray,cl)) {
				multiJumps[a] = tFrom-8;
				tArray[tFrom-8] = cFrom;
				if (tArray[tFrom-8] == blackType && tFrom-8 >= 0 && tFrom-8 <= 3 ||
						tArray[tFrom-8] == redType && tFrom-8 >= 31 && tFrom-8 <= 34){
					tArray[tFrom-8] = kingType(cFrom);
				}
				tArray[tFrom-4] = emptyType;
				tFrom = tFrom-8;
				a++;
			}else if (valid_move(tFrom, tFrom+8, tArray,cl)) {
				multiJumps[a] = tFrom+8;
				tArray[tFrom+8] = cFrom;
				if(tArray[tFrom+8] == blackType && tFrom+8 >= 0 && tFrom+8 <= 3 ||
						tArray[tFrom+8] == redType && tFrom+8 >= 31 && tFrom+8 <= 34){
					tArray[tFrom+8] = kingType(cFrom);
				}
				tArray[tFrom+4] = emptyType;
				tFrom = tFrom+8;
				a++;
			}
		}
		return  multiJumps;
	}
	
	
	/**
	 * Runs after the win message has held for 2 s. The winner's small message fades in over 2 s
	 * and pulses between scale 0.99 and 1.1 every 0.4 s for good, and play-again and quit move on
	 * screen for the theme; when Store.CurrentStore is Store.GOOGLE, AdMobGDPR.showAd runs.
	 */
	public void wonEn(Object sender) {
		smallMsg.runAction(CCFadeIn.action(2));
		smallMsg.runAction(CCRepeatForever.action(
				  CCSequence.actions(
						  CCScaleTo.action(0.4f,0.99f),
						  CCScaleTo.action(0.4f,1.1f))));
		if (FantasticCheckersHD.currentTheme.themeStyle == ThemeStyle.CLASSIC_THEME) {		
			playAgain.setPosition(725,70);
		    quit.setPosition(900,70);
		}
		if(FantasticCheckersHD.currentTheme.themeStyle == ThemeStyle.XMAS_THEME) {
			playAgain.setPosition(755,30);
			quit.setPosition(935,30);
		}
		if(Store.CurrentStore == Store.GOOGLE) {
			AdMobGDPR.showAd();
		}
	}
	/**
	 * Hands the turn over: curPlayer switches first, then hasMoves checks the new player, and if
	 * that player has no move noMoves ends the game. Otherwise the turn message is rebuilt at the
	 * old position, and the board either opens for a human or stays locked with computerMove
	 * scheduled when red is the computer.
	 */
	public void nextTurn() {
		// The position is read before the old message is removed, so the new sprite lands on the
		// same spot.
		CGPoint pos = smallMsg.getPosition();
		if (curPlayer == Players.PLAYER1) {
			curPlayer = Players.PLAYER2;
			if(hasMoves(Players.PLAYER2)) {

				smallMsg.removeFromParentAndCleanup(true);
				smallMsg = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage(strPlayerTurn2));
				// In computer mode the board stays locked and computerMove runs 1000 ms later. A
				// java.util.Timer hands it to the GL thread, which draws and takes touches, then
				// cancels itself so that its thread ends.
				if (FantasticCheckersHD.currPlayMode == PlayMode.ONE_PLAYER) {
					boardActive = false;
					final Timer timer = new Timer();
					timer.schedule(new TimerTask(){
						@Override
						public void run() {
							CCDirector.sharedDirector().getOpenGLView().queueEvent(new Runnable() {
								public void run() {
									computerMove();
								}
							});
							timer.cancel();
						}},1000);
				} else if (FantasticCheckersHD.currPlayMode == PlayMode.TWO_PLAYER) {
					// Two-player mode: the human playing red moves next, so the board opens at
					// once.
					boardActive = true;
				}
				this.addChild(smallMsg,1);
				smallMsg.setPosition(pos);
			} else {
				Log.v("gameEnd", "nexturn, nomoves 2");
				noMoves(Players.PLAYER2);
			}

		} else if (curPlayer == Players.PLAYER2) {
			curPlayer = Players.PLAYER1;
			if(hasMoves(Players.PLAYER1)) {

				smallMsg.removeFromParentAndCleanup(true);
				smallMsg = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage(strPlayerTurn1));
				boardActive = true;
				this.addChild(smallMsg,1);
				smallMsg.setPosition(pos);
			} else {
				Log.v("gameEnd", "nexturn, nomoves 1");
				noMoves(Players.PLAYER1);
			}
		}
	}
	
	/**
	 * Scans every slot holding the player's colour and counts legal steps (4, 5) and captures (8,
	 * 10) in both directions; any count above zero means the player can move. Example: a black man
	 * on 31 with another black man on 27 adds nothing, since 26 is a blocker.
	 */
	public boolean hasMoves(int player) {
		int pl = blackType;
		boolean res = false;
		if (player != Players.PLAYER1) {
			pl = redType;
		}
		int tFrom = 0;
		boolean loop = true;
		int moveCounter = 0;
		while(loop) {
			if(plainType(mainBoard[tFrom]) == pl  ) {
				if (valid_move(tFrom,tFrom + 4, mainBoard, pl)) {moveCounter++;}
				if (valid_move(tFrom,tFrom + 5, mainBoard, pl)) {moveCounter++;}
				if (valid_move(tFrom,tFrom + 8, mainBoard, pl)) {moveCounter++;}
				if (valid_move(tFrom,tFrom + 10, mainBoard, pl)) {moveCounter++;}
				if (valid_move(tFrom,tFrom - 4, mainBoard, pl)) {moveCounter++;}
				if (valid_move(tFrom,tFrom - 5, mainBoard, pl)) {moveCounter++;}
				if (valid_move(tFrom,tFrom - 8, mainBoard, pl)) {moveCounter++;}
				if (valid_move(tFrom,tFrom - 10, mainBoard, pl)) {moveCounter++;}
			}
			tFrom += 1;
			if(tFrom >= 36) {
				loop = false;
			}
		}
		if(moveCounter > 0 ) {
			res = true;
		}
		return res;
	}
	/**
	 * Animates a single step or capture that is already written to mainBoard. The captured and
	 * moving sprites are detached, and a new piece sprite for toBox is placed at the origin and
	 * jumps to the target over 0.5 s; 0.5 s later score runs.
	 */
	public void jumpAnimation (int fromBox, int toBox, int midBox, boolean oneP,
			int[] jumpC) {				
		int type = mainGrid[fromBox].type;
		if (midBox >= 0) {
			// Sprites are detached without cleanup, and mainGrid keeps pointing at them with the
			// slot marked empty.
			mainGrid[midBox].removeFromParentAndCleanup(false);
			mainGrid[midBox].player = -1;
			mainGrid[midBox].type = emptyType;
		}
		mainGrid[fromBox].removeFromParentAndCleanup(false);
		mainGrid[fromBox].player = -1;
		mainGrid[fromBox].type = emptyType;

		// mainBoard already holds the landing code, so a man crowned by this move gets the king
		// image here.
		int typ = mainBoard[toBox];
		if (curPlayer == Players.PLAYER1) {
			if(typ != blackKingType) {
				mainGrid[toBox] = new Chess(CCSprite.sprite(FantasticCheckersHD.currentTheme.player1Normal), this, "selectChess");
			} else if (typ == blackKingType) {
				mainGrid[toBox] = new Chess(CCSprite.sprite(FantasticCheckersHD.currentTheme.player1King), this, "selectChess");
			}

		} else if (curPlayer == Players.PLAYER2) {
			if(typ != redKingType) {
				mainGrid[toBox] = new Chess(CCSprite.sprite(FantasticCheckersHD.currentTheme.player2Normal), this, "selectChess");
			} else if (typ == redKingType) {
				mainGrid[toBox] = new Chess(CCSprite.sprite(FantasticCheckersHD.currentTheme.player2King), this, "selectChess");
			}

		}
		mainGrid[toBox].player = curPlayer;
		mainGrid[toBox].type = type;
		mainGrid[toBox].numId = toBox;
		mainGrid[toBox].setPosition(boardPositions[fromBox]);

		// The new sprite gets its own menu, which becomes p1Chess or p2Chess.
		if(curPlayer == Players.PLAYER1) {
			p1Chess = CCMenu.menu(mainGrid[toBox]);
			this.addChild(p1Chess, 6);
			p1Chess.setPosition(CGPoint.zero());    	
		}
		if(curPlayer == Players.PLAYER2) {
			p2Chess = CCMenu.menu(mainGrid[toBox]);
			this.addChild(p2Chess, 6);
			p2Chess.setPosition(CGPoint.zero());	    	 
		}
		CCCallFuncN scoreGame = CCCallFuncN.action(this, "score");
		CCSequence sq = CCSequence.actions(CCJumpTo.action(0.5f, boardPositions[toBox], 50, 1),
				CCDelayTime.action(0.5f),
				scoreGame);
		mainGrid[toBox].runAction(sq);
		if (FantasticCheckersHD.bSounds) {
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.tap);
		}
	}

	/**
	 * Replaces the sprite at fBox with a king sprite when mainBoard holds a black king on 0 to 3
	 * or a red king on 31 to 34 there, copying position, owner, numId and type and giving it a new
	 * menu; mainBoard is not changed.
	 */
	public void mKing(Object sender) {
		int toBox = fBox;
		if(mainBoard[toBox] == blackKingType && toBox >= 0 && toBox <= 3) {
			Chess tmpChes = mainGrid[toBox];
			mainGrid[toBox].removeFromParentAndCleanup(true);
			mainGrid[toBox] = new Chess(CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage(FantasticCheckersHD.currentTheme.player1King)), this, "selectChess");
			mainGrid[toBox].setPosition(tmpChes.getPosition());
			mainGrid[toBox].player = tmpChes.player;
			mainGrid[toBox].numId = tmpChes.numId;
			mainGrid[toBox].type = tmpChes.type;
			

			p1Chess = CCMenu.menu(mainGrid[toBox]);
			this.addChild(p1Chess, 6);
			p1Chess.setPosition(CGPoint.zero());
		} else if(mainBoard[toBox] == redKingType && toBox >= 31 && toBox <= 34) {
			Chess tmpChes = mainGrid[toBox];
			mainGrid[toBox].removeFromParentAndCleanup(true);
			mainGrid[toBox] = new Chess(CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage(FantasticCheckersHD.currentTheme.player2King)), this, "selectChess");
			mainGrid[toBox].setPosition(tmpChes.getPosition());
			mainGrid[toBox].player = tmpChes.player;
			mainGrid[toBox].numId = tmpChes.numId;
			mainGrid[toBox].type = tmpChes.type;
			

			p2Chess = CCMenu.menu(mainGrid[toBox]);
			this.addChild(p2Chess, 6);
			p2Chess.setPosition(CGPoint.zero());
		}
	}
	
	/**
	 * Plays red's move. make_move returns the board after its chosen move, and the move is read
	 * back from the differences with mainBoard: first as a one-slot step, otherwise as a capture
	 * chain traced from the red piece that vanished. The traced legs are replayed on a copy: none
	 * means red cannot move and loses, one is treated like a step, and more are applied leg by leg
	 * to mainBoard and handed to jAnimation.
	 */
	public void computerMove() {

		int from = -1;
		int to = -1;
		boolean mov = false;
		boolean loop = true;
		int[] tArray = new int[36];
		// make_move only reads the array it is given, so after that call tArray still equals
		// mainBoard.
		System.arraycopy(mainBoard, 0, tArray, 0, 36);
		for (int y = 0; y < 5; y++) {
			jumps[y] = -1;
		}
		// The computer always plays red (redType), whatever curPlayer holds.
		int[] move = make_move(redType, tArray);
		for(int i = 0; i < 36; i++) {
			// A step leaves the origin empty and a new red piece on a neighbour 4 or 5 away, and
			// the bounds tests keep i+4, i+5, i-4 and i-5 inside the array. Example: red moving
			// from 9 to 14 shows move[9] empty and move[14] red where mainBoard had -1. A capture
			// finds no such neighbour, because the slot next to its origin is the captured one,
			// now empty.
			if(move[i] == emptyType && plainType(curPlayer) == plainType(mainBoard[i])) {

				if(i < 31 && move[i+4] != emptyType && move[i+4] != mainBoard[i+4]&& plainType(move[i+4]) == redType) {
					from = i;
					to = i+4;
					mov = true;
					loop = false;
					break;
				} else if (i < 30 && move[i+5] != emptyType && move[i+5] != mainBoard[i+5]&& plainType(move[i+5]) == redType) {
					from = i;
					to = i+5;
					mov = true;
					loop = false;
					break;
				} else if (i > 3 && move[i-4] != emptyType && move[i-4] != mainBoard[i-4]&& plainType(move[i-4]) == redType) {
					from = i;
					to = i-4;
					mov = true;
					loop = false;
					break;
				} else if (i > 4 && move[i-5] != emptyType && move[i-5] != mainBoard[i-5]&& plainType(move[i-5]) == redType ) {
					from = i;
					to = i-5;
					mov = true;
					loop = false;
					break;
				}

			}
		}
		// z is the slot being traced, x the next free entry in jumps, and in the pass counter.
		int z = 0;
		int x = 0;
		int nFrom = -1;
		int in = 0;
		// Capture tracing: nFrom is the first red slot that make_move's board empties. After that,
		// each pass looks for a neighbour at plus or minus 5 or 4 that has become empty compared
		// with mainBoard, records the landing beyond it, applies the leg to tArray and runs
		// make_move again on the result. Passes stop after five legs or 36 passes.
		while(loop) {
			move = make_move(redType, tArray);
			if(z>=0 && z<=34 && move[z] == emptyType && nFrom == -1 && plainType(mainBoard[z]) == redType && move[z] != mainBoard[z]) {
				nFrom = z;
			} else if(z<25 && nFrom != -1 && move[z+5] == emptyType && move[z+5] != mainBoard[z+5]) {
				// A neighbour at +5 that has become empty is the jumped piece, so the landing is
				// z+10; the branches below do the same for -5, +4 and -4.
				jumps[x] = z+10;
				x++;
				tArray[z+5] = emptyType;
				// A red man landing on 31 to 34 is crowned on the copy, so the next make_move pass
				// sees a king.
				if (tArray[z] == redType && z+10 >= 31 && z+10 <= 34 ) {
					tArray[z+10] = kingType(tArray[z]);
				} else {
					tArray[z+10] = tArray[z];
				}
				tArray[z] = emptyType;
				z = z+10;
				if(x == 5) {
					loop = false;
				}
			} else if( z>9 && nFrom != -1 && move[z-5] == emptyType   && move[z-5] != mainBoard[z-5]) {
				jumps[x] = z-10;
				x++;
				tArray[z-5] = emptyType;
				if (tArray[z] == redType && z-10 >= 31 && z-10 <= 34  ) {
					tArray[z-10] = kingType(tArray[z]);
				} else {
					tArray[z-10] = tArray[z];
				}
				tArray[z] = emptyType;
				z = z-10;
				if(x == 5) {
					loop = false;
				}	
			} else if( z<26 && nFrom != -1 && move[z+4] == emptyType   && move[z+4] != mainBoard[z+4] ) {
				jumps[x] = z+8;
				x++;
				tArray[z+4] = emptyType;
				if (tArray[z] == redType && z+8 >= 31 && z+8 <= 34  ) {
					tArray[z+8] = kingType(tArray[z]);
				} else {
					tArray[z+8] = tArray[z];
				}
				tArray[z] = emptyType;
				z = z+8;
				if(x == 5) {
					loop = false;
				}	
			} else if(z > 8 && nFrom != -1 && move[z-4] == emptyType   && move[z-4] != mainBoard[z-4] ) {
				jumps[x] = z-8;
				x++;
				tArray[z-4] = emptyType;
				if (tArray[z] == redType && z-8 >= 31 && z-8 <= 34  ) {
					tArray[z-8] = kingType(tArray[z]);
				} else {
					tArray[z-8] = tArray[z];
				}
				tArray[z] = emptyType;
				z = z-8;
				if(x == 5) {
					loop = false;
				}
			} else if(nFrom == -1 ) {
				z++;
			}
			in++;
			if(in == 36) {
				loop = false;
			}
	}
	// back to first tiles, and if one jump maximal execute it.
	System.arraycopy(mainBoard, 0, tArray, 0, 36);
	// The traced legs are replayed from nFrom on a fresh copy; any leg that valid_move rejects
	// becomes -1, and cn counts the rest.
	int fMove = nFrom;
	int cn = 0;
	for (int i = 0; i < 5;  i++) {
		if (valid_move(fMove, jumps[i], tArray, redType)) {
			int mBox = getMidBox(fMove, jumps[i]);
			tArray[jumps[i]] = tArray[fMove];
			tArray[fMove] = emptyType;
			if (mBox != -1) {
				tArray[mBox] = emptyType;
			}
			cn++;
			fMove = jumps[i];
		} else {
			jumps[i] = -1;
		}
	}
	// A single legal capture goes through the step path below, where getMidBox finds the jumped
	// slot.
	if(cn == 1) {
		mov = true;
		from = nFrom;
		to = jumps[0];
	}
	
	// No step was found and no leg was replayed, so red cannot move and loses.
	if (cn == 0 && from == -1 && to == -1){
		noMoves(Players.PLAYER2);
		
		
	} else {
		// tfrom keeps the origin, because nFrom moves forward with each applied leg.
		int tfrom = nFrom;
		if(!mov) {
			for(int i = 0; i < 5; i++) {
					if (valid_move(nFrom, jumps[i], mainBoard, plainType(mainBoard[nFrom]) ) ) {
						int c = mainBoard[nFrom];
						int midBox = getMidBox(nFrom, jumps[i]);
						// Crowning on an end row stops the chain and clears the later legs, as in
						// the human chain.
						if ( ((jumps[i] >= 0 && jumps[i] <= 3)  || (jumps[i] >= 31 && jumps[i] <= 34)) && mainBoard[nFrom] <=1 ) {
							c = kingType(mainBoard[nFrom]);
							mainBoard[nFrom] = emptyType;
							if(midBox != -1) {
								mainBoard[midBox] = emptyType;
							}
							mainBoard[jumps[i]] = c;
							for( int a = i+1; a < 5; a++) {
								jumps[a] = -1;
							}
							i = 100;
						} else {
							mainBoard[nFrom] = emptyType;
							if(midBox != -1) {
								mainBoard[midBox] = emptyType;
							}
							mainBoard[jumps[i]] = c;
							nFrom = jumps[i];
						}
							
					}
				
			}
			jAnimation(tfrom, jumps[0], jumps);
		} else {
			
			if (valid_move(from, to, mainBoard, plainType(mainBoard[from]))) {
				int c = mainBoard[from];
				int midBox = getMidBox(from, to);
				// Only red moves here, so only its crowning row, 31 to 34, is checked.
				if((to >= 31 && to <= 34) ) {
						c = kingType(mainBoard[from]);
				}
				mainBoard[from] = emptyType;
				if (midBox != -1) {
					mainBoard[midBox] = emptyType;
				}
				mainBoard[to] = c;
				
				jumpAnimation( from, to, midBox, false, null);
			}
		}
		
		
	}
	
}

	/**
	 * Returns the jumped slot halfway between two slots, or -1 for a step of 4 or 5. For any other
	 * difference it returns from - (from - to)/2 with integer division, so callers pair it with
	 * valid_move to tell a real capture. Examples: 28 to 20 gives 24, and 20 to 30 gives 25.
	 */
	public int getMidBox(int fromBox, int toBox) {
		int midBox = -1;
		int mid = fromBox - toBox;
		if ( mid != -4 && mid != -5 && mid != 4 && mid != 5) {
			mid = mid / 2;
			if (mid < 0) {
				midBox = fromBox + (mid * -1);
			} else {
				midBox = fromBox - mid;
			}
		}
		return midBox;
	}
	/**
	 * Redraws one player's counter from winners: the units digit always and the tens digit only
	 * from 10 up, each digit texture being counterNum_0 plus the digit. Example: 13 loads
	 * counterNum_01 and counterNum_03. Both sprites are detached and re-added, which keeps the
	 * tens digit off screen below 10, and from 100 up the counter no longer changes.
	 */
	public void scoreGame (int player){
		if(player == Players.PLAYER1) {
			if (winners[0] < 100) {
				CGPoint antPosition1 = p1ScoreDec.getPosition();
				CGPoint antPosition2 = p1ScoreUni.getPosition();
				p1ScoreDec.removeFromParentAndCleanup(true);
				p1ScoreUni.removeFromParentAndCleanup(true);
				p1ScoreDec.setTexture(CCTextureCache.sharedTextureCache().addImage("counterNum_0"+ (winners[0] / 10) +".png"));
				p1ScoreUni.setTexture(CCTextureCache.sharedTextureCache().addImage("counterNum_0"+ (winners[0] %10) +".png"));
				p1ScoreDec.setAnchorPoint(CGPoint.zero());
				p1ScoreDec.setAnchorPoint(CGPoint.zero());
				p1ScoreDec.setPosition(antPosition1);
				p1ScoreUni.setPosition(antPosition2);
				if (winners[0] > 9) {
					addChild(p1ScoreDec,1);
				}
				addChild(p1ScoreUni,1);
			}
		} else if (player == Players.PLAYER2) {
			if (winners[1] < 100) {
				CGPoint antPosition1 = p2ScoreDec.getPosition();
				CGPoint antPosition2 = p2ScoreUni.getPosition();
				p2ScoreDec.removeFromParentAndCleanup(true);
				p2ScoreUni.removeFromParentAndCleanup(true);
				p2ScoreDec.setTexture(CCTextureCache.sharedTextureCache().addImage("counterNum_0"+ (winners[1] / 10) +".png"));
				p2ScoreUni.setTexture(CCTextureCache.sharedTextureCache().addImage("counterNum_0"+ (winners[1] %10) +".png"));
				p2ScoreDec.setAnchorPoint(CGPoint.zero());
				p2ScoreDec.setAnchorPoint(CGPoint.zero());
				p2ScoreDec.setPosition(antPosition1);
				p2ScoreUni.setPosition(antPosition2);
				if (winners[1] > 9) {
					addChild(p2ScoreDec,1);
				}
				addChild(p2ScoreUni,1);
			}
		}
	}
	
	/**
	 * Material ratio on mainBoard for the side to move; a curPlayer other than PLAYER1 or PLAYER2
	 * leaves player at -1, which scores 0.
	 */
	public double score() {
		int player = -1;
		switch (curPlayer) {
			case Players.PLAYER1:
				player = blackType;
				break;
			case Players.PLAYER2:
				player = redType;
				break;
		}
		return score(player); 
	}
	public double score(int type) {
		return score(type,mainBoard);
	}
	
	/**
	 * Counts red (0, 2) and black (1, 3) codes. The winner is the side that still has pieces when
	 * the other has none; otherwise, including when both are empty, the result is -1.
	 */
	public int nScore (int[] aBoard) {
		int winnerPlayer = -1;
		int blacks = 0;
		int reds = 0;
		for(int loop = 0; loop < 36; loop++) {
		    switch (aBoard[loop]) {
		        case 0:
		        case 2:
		            reds++;
		            break;
		        case 1:
		        case 3:
		            blacks++;
		            break;
		    }
		}
		if( blacks > reds && reds == 0) {
			winnerPlayer = Players.PLAYER1;
		} else if ( reds > blacks && blacks == 0) {
			winnerPlayer = Players.PLAYER2;
		}
		return winnerPlayer;
	}
	/**
	 * Material ratio seen from colour type, with kings counted twice through the case
	 * fall-through: 5 red men and a red king (7) against 4 black men give red 7/4 = 1.75. A side
	 * with no pieces scores 0 and its opponent 24, and any type other than 0 or 1 gives 0.
	 */
	public double score(int type, int[] aBoard) {
		double ret = 0;
		double blacks = 0;
		double reds = 0;
		for(int loop = 0; loop < 36; loop++) {
		    // kings count twice
		    switch (aBoard[loop]) {
		        case 2:
		            reds++;
		        case 0:
		            reds++;
		            break;
		        case 3:
		            blacks++;
		        case 1:
		            blacks++;
		            break;
		    }
		}
		switch (type) {
		
		    case 0:
		        if(reds == 0) {
		            ret = 0;
		        } else if( blacks == 0) {
		            ret = 24;
		        }
		        else ret = reds/blacks;
		        break;
		    case 1:
		        if(reds == 0) {
		            ret = 24;
		        } else if( blacks == 0) {
		            ret = 0;
		        }
		        else ret = blacks/reds;
		        break;
			}
		return ret;
	}

	/**
	 * Applies a step or capture to zBoard in place and returns the same array. A piece landing on
	 * slots 0 to 3 or 31 to 35 is crowned, while kingType leaves kings alone. A distance of 8 or
	 * 10 empties the jumped slot and sets didjump, which callers must read before the next
	 * perform_move call.
	 */
	protected int[] perform_move(int from, int to, int[] zBoard)
	{
	    zBoard[to] = zBoard[from];
	    zBoard[from] = emptyType;
	    didjump = false;
	    if((to >= 0 && to <= 3) || (to >= 31 && to <= 35))
	        zBoard[to] = kingType(zBoard[to]);
	    if(to > from)
	    {
	        if((to-from) == 8)
	        {
	            didjump = true;
	            zBoard[from+4] = emptyType;
	        }
	        else if((to - from) == 10)
	        {
	            didjump = true;
	            zBoard[from+5] = emptyType;
	        }
	    }
	    else if(to < from)
	    {
	        if((from - to) == 8)
	        {
	            didjump = true;
	            zBoard[from-4] = emptyType;
	        }
	        else if((from - to) == 10)
	        {
	            didjump = true;
	            zBoard[from-5] = emptyType;
	        }
	    }
	    
	    return zBoard;
	}
	/**
	 * Also requires both ends within 0 to 35 and a destination that is exactly empty (-1); a
	 * capture needs a piece of the opposite colour, man or king, on the midpoint. colorfor must be
	 * a plain colour, 0 or 1, because a king code never equals plainType of a slot.
	 */
	boolean valid_move(int from, int to, int[] aBoard, int colorfor)
	{
	    // Black (colorfor 1) moves forward to a smaller index and red to a larger one, whoever's
	    // turn it is. Only a piece whose code equals kingType(colorfor) may also move the other way.
	    if (plainType(colorfor) == blackType)
	        return (to >= 0 && to <= 35 && from >= 0 && from <= 35 &&
	                plainType(aBoard[from]) == colorfor &&
	                (aBoard[to] == emptyType) &&
	                (((from - to) == 4) ||
	                 ((from - to) == 5) ||
	                 ((from - to) == 10 && plainType(aBoard[from-5]) == oppositeType(colorfor)) ||
	                 ((from - to) == 8 && plainType(aBoard[from-4]) == oppositeType(colorfor)) ||
	                 (aBoard[from] == kingType(colorfor) && (((to - from) == 4) ||
	                 ((to - from) == 5) ||
	                 ((to - from) == 10 && plainType(aBoard[from+5]) == oppositeType(colorfor)) ||
	                 ((to - from) == 8 && plainType(aBoard[from+4]) == oppositeType(colorfor))))));
	    
	    return (to >= 0 && to <= 35 && from >= 0 && from <= 35 &&
	                plainType(aBoard[from]) == colorfor &&
	                      (aBoard[to] == emptyType) &&
	                      (((to - from) == 4) ||
	                       ((to - from) == 5) ||
	                       ((to - from) == 10 && plainType(aBoard[from+5]) == oppositeType(colorfor)) ||
	                       ((to - from) == 8 && plainType(aBoard[from+4]) == oppositeType(colorfor)) ||
	                       (aBoard[from] == kingType(colorfor) && (((from - to) == 4) ||
	                       ((from - to) == 5) ||
	                       ((from - to) == 10 && plainType(aBoard[from-5]) == oppositeType(colorfor)) ||
	                       ((from - to) == 8 && plainType(aBoard[from-4]) == oppositeType(colorfor))))));
	}
	/**
	 * Picks colorfor's move one level deep. When any capture exists, each piece's capture from
	 * piece_could_jump is tried with its follow-ups applied greedily; otherwise every step and
	 * capture in the eight directions is tried. Each result is scored by scores_for_moves from the
	 * opponent's side at depth tough, and the board with the lowest score, the worst for the
	 * opponent, is returned, the first one found winning ties.
	 */
	protected int[] make_move(int colorfor, int[] aBoard)
	{
	    int[] newboard = new int[36];
	    int[] moves = new int[8];
	    // lowest starts at 25, above the 0 to 24 range of scores, so the first legal result always
	    // replaces it; with no legal move the returned board is an unchanged copy of aBoard.
	    double highest = -1, lowest = 25;
	    int[] highBoard = new int[36];
	    int[] lowBoard = new int[36];
	    boolean valid, wasValid;
	    int colormove = colorfor;
	    int a;
	    System.arraycopy(aBoard, 0, lowBoard, 0, 36);
	    System.arraycopy(aBoard, 0, highBoard, 0, 36);
	    for(int piececount = 0; piececount < 36; piececount++)
	    {
	        // could_jump does not depend on piececount, so the choice between captures only and
	        // all moves is the same for all 36 iterations.
	        if(could_jump(colorfor, aBoard) >= 0)
	        {
	            
	            int t = piece_could_jump(piececount, colorfor, aBoard);
	            if(t >= 0)
	            {
	                valid = valid_move(piececount, t,aBoard, colorfor);
	                System.arraycopy(aBoard, 0, newboard, 0, 36);
	                if(valid)
	                    newboard = perform_move(piececount,t, newboard);
	                wasValid = valid;
	                while(wasValid && didjump)
	                {
	                    
	                    a = piece_could_jump(t, colorfor,newboard);
	                    if(a < 0)
	                        break;
	                    wasValid = valid_move(t,a,newboard,colorfor);
	                    if(wasValid)
	                        newboard = perform_move(t,a,newboard);
	                    t = a;
	                }
	                if(valid)
	                {
	                    double temp = scores_for_moves(colorfor, oppositeType(colorfor), newboard, tough);
	                    if(temp < 0 || temp > 24)
	                    {
	                        if(temp > highest)
	                        {
	                            highest = temp;
	                            System.arraycopy(newboard, 0, highBoard, 0, 36);
	                        }
	                    }
	                    if(temp < lowest)
	                    {
	                        lowest = temp;
	                        System.arraycopy(newboard, 0, lowBoard, 0, 36);
	                    }
	                }
	            }
	        }
	        else
	        {
	            
	            int piece = aBoard[piececount];
	            
	            if(plainType(piece) == colorfor)
	            {
	                moves[0] = piececount + 5;
	                moves[1] = piececount - 5;
	                moves[2] = piececount + 4;
	                moves[3] = piececount - 4;
	                moves[4] = piececount + 8;
	                moves[5] = piececount - 8;
	                moves[6] = piececount + 10;
	                moves[7] = piececount - 10;
	                
	                for(int loop = 0; loop < 8; loop++) {
	                    a = moves[loop];
	                    if(a >= 0 && a <= 35)
	                    {
	                        valid = valid_move(piececount, a, aBoard, colormove);
	                        System.arraycopy(aBoard, 0, newboard, 0, 36);
	                        if(valid)
	                            newboard = perform_move(piececount,a,newboard);
	                        wasValid = valid;
	                        while(wasValid && didjump)
	                        {
	                            int t = piece_could_jump(a, colormove, newboard);
	                            if(t < 0)
	                                break;
	                            wasValid = valid_move(a,t,newboard,colormove);
	                            newboard = perform_move(a,t,newboard);
	                            a = t;
	                        }
	                        if(valid)
	                        {
	                            double temp = scores_for_moves(colorfor, oppositeType(colorfor), newboard, tough);
	                            if(temp < 0 || temp > 24)
	                            {
	                                if(temp > highest)
	                                {
	                                    highest = temp;
	                                    System.arraycopy(newboard, 0, highBoard, 0, 36);
	                                }
	                            }
	                            if(temp < lowest)
	                            {
	                                lowest = temp;
	                                System.arraycopy(newboard, 0, lowBoard, 0, 36);
	                            }
	                        }
	                    }
	                }
	            }
	        }
	    }
	    
	    return lowBoard;
	}

	
	/**
	 * Scores aBoard from the side of colormove, who is to move there. At depth 0, or at 0 or 24
	 * (the values a side with no pieces produces), it returns the material ratio. Otherwise each
	 * move of colormove is scored one level down from the opponent's side, and the result is 24
	 * minus the lowest of those scores; colorfor is only passed along.
	 */
	protected double scores_for_moves(int colorfor, int colormove, int[] aBoard, int depth)
	{

	    int[] moves = new int[8];
	    int[] newboard = new int[36];
	    double lowest = 25, highest = -1;
	    boolean valid, wasValid;

	    double ret = score(colormove, aBoard);
	    if(depth == 0 || ret == 0 || ret == 24) {
	        return ret;
	    }
	    
	    for(int piececount = 0; piececount < 36; piececount++) {
	        int a = 0;
	        if(could_jump(colormove, aBoard) >= 0 ) {
	            int t = piece_could_jump(piececount, colormove,aBoard);
	            
	            if(t >= 0) {
	                valid =  valid_move(piececount, t,aBoard, colormove);
	                System.arraycopy(aBoard, 0, newboard, 0, 36);
	                if(valid)
	                    newboard = perform_move(piececount,t, newboard);
	                wasValid = valid;
	                while(wasValid && didjump) {
	                    a = piece_could_jump(t, colormove,newboard);
	                    if(a < 0)
	                        break;
	                    wasValid = valid_move(t,a,newboard,colormove);
	                    if(wasValid)
	                        newboard = perform_move(t,a,newboard);
	                    t = a;
	                }
	                if(valid) {
	                    double temp = scores_for_moves(colorfor, oppositeType(colormove), newboard,depth-1);
	                    if(temp < 0 || temp > 24) {
	                        if(temp > highest)
	                        {
	                            highest = temp;

	                        }
	                    }
	                    if(temp < lowest)
	                    {
	                        lowest = temp;

	                    }
	                }
	            }
	        } else {
	            int piece = aBoard[piececount];
	            
	            if(plainType(piece) == colormove) {
	                moves[0] = piececount + 5;
	                moves[1] = piececount - 5;
	                moves[2] = piececount + 4;
	                moves[3] = piececount - 4;
	                moves[4] = piececount + 8;
	                moves[5] = piececount - 8;
	                moves[6] = piececount + 10;
	                moves[7] = piececount - 10;
	                
	                for(int loop = 0; loop < 8; loop++) {
	                    a = moves[loop];
	                    if(a >= 0 && a <= 35) {
	                        valid = valid_move(piececount, a,aBoard, colormove);
	                        System.arraycopy(aBoard, 0, newboard, 0, 36);
	                        if(valid)
	                            newboard = perform_move(piececount,a,newboard);
	                        wasValid = valid;
	                        while(wasValid && didjump) {
	                            int t = piece_could_jump(a, colormove,newboard);
	                            if(t < 0)
	                                break;
	                            wasValid = valid_move(a,t,newboard,colormove);
	                            if(wasValid)
	                                newboard = perform_move(a,t,newboard);
	                            a = t;
	                        }
	                        if(valid) {
	                            double temp = scores_for_moves(colorfor, oppositeType(colormove), newboard,depth-1);
	                            if(temp < 0 || temp > 24)
	                            {
	                                if(temp > highest)
	                                {
	                                    highest = temp;

	                                }
	                            }
	                            if(temp < lowest)
	                            {
	                                lowest = temp;

	                            }
	                        }
	                    }
	                }
	            }
	        }
	    }
	    // If colormove had no move, lowest is still 25 and colormove's own material ratio is used
	    // instead; for example, a ratio of 2 makes the result 22.
	    if(lowest < 0 || lowest > 24)
	        lowest = score(colormove, aBoard);
	    ret = 24 - lowest;
	    
	    return ret;
	}

	
	/**
	 * Returns a capture landing for the piece at piececount, or -1. Landings are tried as -8, -10,
	 * +8, +10, and a later legal one overwrites an earlier one, so when two are open the last in
	 * that order wins; a colour other than 0 or 1 returns -1 at once.
	 */
	protected int piece_could_jump(int piececount, int piececolor, int[] tBoard)
	{
	    int[] j = new int[4];
	    
	    int ret = -1;

	    if(!((plainType(piececolor) == redType) ||   (plainType(piececolor) == blackType)))
	        return ret;
	    j[0] = piececount - 8;
	    j[1] = piececount - 10;
	    j[2] = piececount + 8;
	    j[3] = piececount + 10;
	    for(int loop = 0; loop < 4; loop++)
	    {
	        if(!(j[loop] < 0 || j[loop] > 35))
	            if(valid_move(piececount,j[loop], tBoard,piececolor))
	                ret = j[loop];
	    }
	    return ret;
	}
	/**
	 * Returns the first slot, scanning up from 0, whose jumpcol piece has a capture, or -1; the
	 * ret < 0 test stops the scan at the first hit.
	 */
	protected int could_jump(int jumpcol, int[] tBoard)
	{
	    
	    int ret = -1;
	    
	    for(int loop = 0; ret < 0 && loop < 36; loop++) {
	        if(plainType(tBoard[loop]) == jumpcol) {
	            if(piece_could_jump(loop, jumpcol, tBoard) >= 0) {
	                ret = loop;
	            }
	        }
	    }
	    return ret;
	}
	/**
	 * Colour of a code: 2 gives 0 and 3 gives 1, while -1 and -2 come back unchanged.
	 */
	int plainType(int type)
	{
	    return (type >= 0) ? type % 2 : type;
	}
	/**
	 * Other colour: 0 and 1 swap, 2 gives 1 and 3 gives 0, so the opposite of a king is a plain
	 * colour.
	 */
	int oppositeType(int type)
	{
	    return (type >= 0) ? (type + 1) % 2 : type;
	}
	/**
	 * Crowned code: 0 gives 2 and 1 gives 3; kings and negative codes stay as they are.
	 */
	int kingType(int type)
	{
	    return (type == 0 || type == 1) ? type + 2 : type;
	}
	
/**
 * Turns a column x and row y (0 to 7, from getBoxMove, row 0 at the bottom) into a slot index. It
 * walks the rows from the bottom and, within each row, the columns from 7 down to 0, counting down
 * from 34 over the dark squares where row + 1 + column is odd and skipping 26, 17 and 8. Example:
 * row 0 columns 6, 4, 2, 0 give 34, 33, 32, 31, and row 1 columns 7, 5, 3, 1 give 30 to 27; a
 * light square or a -1 input gives -1.
 */
public int boxByX(int x, int y){
			
	   int box = -1;
	    int a, p;
	    p = 34;
	   for( a=0; a < 8; a++) {
	        for (int x1=7; x1 > -1; x1--) {
	            boolean moveable;
	            if (((a + 1 + x1 ) & 1 ) == 1) {
	                moveable = true;
	            } else {
	                moveable = false;
	            }
	            
	            if (moveable) {
	                
	                // On a match, x1 = -2 and a = 12 push both counters past their limits to end
	                // both loops.
	                if(x1 == x && a == y) {
	                    x1 = -2;
	                    a = 12;
	                    box = p;
	                } else {
	                    p--;
	                    if (p == 26 || p == 17 || p == 8) {
	                        p--;
	                    }
	                }
	            }
	            
	        }
	    }
	    return box;
	}
	/**
	 * Splits the board's content width into 8 bands and returns the band index for x (axis 1) or y
	 * (axis 2), or -1. If the board is 742 wide, each band is 92.75, so x = 500 falls in band 5.
	 */
	public int getBoxMove(CGPoint position, int axis) {
		// Each band is splits wide from 0, except that band 0 starts at 46, so a point below 46
		// gives -1; bands 6 and 7 include their upper edge, so a value of exactly splits*7 lands
		// in band 6.
		float splits = bgBoard.getContentSize().width/8;
		int pos = -1;
		switch (axis) {
			case 1:
				if ( position.x >= 46 && position.x  < (splits)) {
					pos = 0;
				} else if ( position.x  >= (splits) && position.x  < (splits * 2)) {
					pos = 1;
				} else if ( position.x  >= (splits * 2)  && position.x  < (splits * 3)) {
					pos = 2;
				} else if  ( position.x >= (splits * 3)  && position.x  < (splits * 4)) {
					pos = 3;
				} else if  ( position.x >= (splits * 4)  && position.x  < (splits * 5)) {
					pos = 4;
				} else if ( position.x  >= (splits * 5)  && position.x < (splits * 6)) {
					pos = 5;
				}else if ( position.x >= (splits * 6)  && position.x <= ( splits * 7)) {
					pos = 6;
				}else if (position.x >= (splits * 7)  && position.x <= (splits * 8)) {
					pos = 7;
				}
				break;
			case 2:
				if ( position.y >= 46 && position.y  < (splits)) {
					pos = 0;
				} else if ( position.y  >= (splits) && position.y  < (splits * 2)) {
					pos = 1;
				} else if ( position.y  >= (splits * 2) && position.y  < (splits * 3)) {
					pos = 2;
				} else if  ( position.y >= (splits * 3) && position.y  < (splits * 4)) {
					pos = 3;
				} else if  ( position.y >= (splits * 4) && position.y  < (splits * 5)) {
					pos = 4;
				} else if ( position.y  >= (splits * 5) && position.y < (splits * 6)) {
					pos = 5;
				}else if ( position.y >= (splits * 6) && position.y <= ( splits * 7)) {
					pos = 6;
				}else if (position.y >= (splits * 7) && position.y <= (splits * 8)) {
					pos = 7;
				}
				break;
		}
		return pos;
	}
	
}
