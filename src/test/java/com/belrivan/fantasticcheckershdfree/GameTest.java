/*
 * Game-layer tests. Each starts a game through the menu with play, overwrites the position with
 * setBoard, and plays by tapping pieces and squares. It then checks the board array, the turn, the
 * sprites shown, the scores and the timing of the computer's answer. In the slot numbering a step
 * changes the slot by 4 or 5, and a capture lands 8 or 10 away. Black moves toward lower slots and
 * red toward higher ones.
 */
package com.belrivan.fantasticcheckershdfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;

public class GameTest extends AppTest {
	/**
	 * These are the piece codes the board array holds. Inside this class, R shadows the resource
	 * class.
	 */
	static final int R = 0, B = 1, RK = 2, BK = 3, E = -1;

	@Test
	public void newGameLaysOutTwelvePiecesEachAndTheTurn() {
		play(1, 1, false);
		assertEquals(Layers.GAME_LAYER, FantasticCheckersHD.currentLayer);
		int[] expected = new int[36];
		Arrays.fill(expected, E);
		for (int s = 0; s < 35; s++)
			expected[s] = s < 13 ? R : s > 21 ? B : E;
		// Slots 8, 17, 26 and 35 are the gaps, and they hold nullType.
		for (int s = 8; s < 36; s += 9)
			expected[s] = game.nullType;
		assertEquals(Arrays.toString(expected), Arrays.toString(game.mainBoard));
		int reds = 0, blacks = 0;
		for (int s = 0; s < 36; s++) {
			// Counts only items still on the layer that carry the side and the piece image. Player
			// 2 is red and player 1 is black.
			if (grid(s).getParent() != null && grid(s).player == 2 && shows(grid(s).getNormalImage(), "M_red_chess.png"))
				reds++;
			if (grid(s).getParent() != null && grid(s).player == 1 && shows(grid(s).getNormalImage(), "M_black_chess.png"))
				blacks++;
		}
		assertEquals(12, reds);
		assertEquals(12, blacks);
		// With first 1, black moves first.
		assertTrue(shows(field(game, "smallMsg"), "M_yourTurnBlack.png"));
		CCSprite p1 = field(game, "p1ScoreUni"), p2 = field(game, "p2ScoreUni");
		assertSame(game, p1.getParent());
		assertSame(game, p2.getParent());
		assertTrue(shows(p1, "counterNum_00.png") && shows(p2, "counterNum_00.png"));
	}

	@Test
	public void humanStepCaptureCrownAndWrongTaps() {
		play(2, 1, false);
		move(22, 18);
		assertEquals(B, game.mainBoard[18]);
		assertEquals(E, game.mainBoard[22]);
		assertEquals(2, curPlayer());
		assertTrue(shows(field(game, "smallMsg"), "M_player2Turn.png"));

		// A capture: red 13 over black 18 to 23.
		setBoard(13, R, 18, B, 34, B, 0, R);
		// Keeps the old item so the test can check that the capture took it off the layer.
		CCNode taken = grid(18);
		move(13, 23);
		assertEquals(R, game.mainBoard[23]);
		assertEquals(E, game.mainBoard[18]);
		assertNull(taken.getParent());
		assertEquals(1, curPlayer());

		// A wrong tap: red's piece on black's turn, then a square no move reaches.
		int[] before = game.mainBoard.clone();
		// Red's piece is tapped on black's turn. From 34, slot 25 is 9 away and slot 21 is 13
		// away, so neither is a step or a capture landing.
		move(23, 28);
		move(34, 25);
		move(34, 21);
		assertEquals(Arrays.toString(before), Arrays.toString(game.mainBoard));
		assertEquals(1, curPlayer());

		// Crowning: black reaches the far row and shows the king image.
		setBoard(4, B, 30, R, 33, B);
		move(4, 0);
		assertEquals(BK, game.mainBoard[0]);
		assertTrue(shows(grid(0).getNormalImage(), "M_black_chess_king.png"));
	}

	@Test
	public void captureChainPausesWhereTwoCapturesAreOpen() {
		play(2, 1, false);
		// 31 over 27 to 23, where 18 and 19 can both be taken.
		setBoard(31, B, 27, R, 18, R, 19, R, 34, B, 2, R);
		// 31 goes over 27 to 23, a jump of 8. From 23 it could take 18, landing on 13, or 19,
		// landing on 15. The chain therefore pauses for a choice, and the turn stays with black.
		move(31, 23);
		assertEquals(B, game.mainBoard[23]);
		assertEquals(E, game.mainBoard[27]);
		assertTrue(game.waitJump);
		assertEquals(23, game.waitChes);
		assertEquals(1, curPlayer());

		// Another piece may not go on: the marker flashes on the waiting piece.
		move(34, 29);
		assertEquals(B, game.mainBoard[34]);
		assertSame(game, Theme.forcedJump.getParent());
		assertEquals(game.boardPositions[23].x, Theme.forcedJump.getPosition().x, 0);

		// Taking 18 leaves no capture open at 13, so the turn passes to red. Red's 19 stays on the
		// board.
		move(23, 13);
		assertEquals(B, game.mainBoard[13]);
		assertEquals(E, game.mainBoard[18]);
		assertFalse(game.waitJump);
		assertEquals(2, curPlayer());

		// A king's chain of five legs, one capture open at each square: 3, 11, 21, 29, 19, 9.
		setBoard(3, RK, 7, B, 16, B, 25, B, 24, B, 14, B, 34, B);
		move(3, 11);
		assertEquals(RK, game.mainBoard[9]);
		for (int taken : new int[] { 7, 16, 25, 24, 14 })
			assertEquals(E, game.mainBoard[taken]);
		assertEquals(9, grid(9).numId);
		assertEquals(1, curPlayer());
	}

	@Test
	public void forcedJumpRefusesOtherMovesAndFlashesTheCapturers() {
		play(2, 1, true);
		// Black 22 can take 18 and black 33 can take 28; 34 could only step.
		setBoard(22, B, 18, R, 33, B, 28, R, 34, B, 2, R);
		move(34, 29);
		assertEquals(B, game.mainBoard[34]);
		// Each capturer gets its own marker, in slot order: marker 0 at 22 and marker 1 at 33.
		assertSame(game, game.forcedJumpS[0].getParent());
		assertSame(game, game.forcedJumpS[1].getParent());
		assertEquals(game.boardPositions[22].y, game.forcedJumpS[0].getPosition().y, 0);
		assertEquals(game.boardPositions[33].y, game.forcedJumpS[1].getPosition().y, 0);
		// 22, listed before 33, is taken: it is dimmed as selected.
		tapPiece(22);
		assertEquals(175, grid(22).getOpacity());
		tapSquare(14);
		assertEquals(B, game.mainBoard[14]);
		assertEquals(E, game.mainBoard[18]);
		assertEquals(2, curPlayer());

		// Red 10 may take 15 to 20 as well as 14 to 18, the landing listed for it.
		setBoard(10, R, 14, B, 15, B, 34, B);
		move(10, 20);
		assertEquals(R, game.mainBoard[20]);
		assertEquals(E, game.mainBoard[15]);
		assertEquals(1, curPlayer());
	}

	/** Black plays its first step, then waits for the computer's answer. */
	long blackStepsAndRedAnswers() {
		// Black steps go from a slot to 4 or 5 below it. The loop plays the first legal one in
		// slot order. The board must lock at once, and the wait lasts until red's answer gives
		// black the turn with the board active. The return value is the elapsed real time in ms.
		for (int from = 0; from < 36; from++)
			for (int to = from - 5; to <= from - 4; to++)
				if (game.valid_move(from, to, game.mainBoard, B)) {
					long t0 = System.currentTimeMillis();
					move(from, to);
					assertFalse(boardActive());
					waitFor(() -> curPlayer() == 1 && boardActive());
					return System.currentTimeMillis() - t0;
				}
		throw new AssertionError("black has no step");
	}

	int count(int code) {
		int n = 0;
		// Counts every entry of the board array, gap slots included.
		for (int v : game.mainBoard)
			n += v == code ? 1 : 0;
		return n;
	}

	@Test
	public void computerAnswersAtEveryDifficulty() {
		play(1, 1, false);
		// Levels 0, 3 and 4 are the easy, medium and hard values that the options cycle sets.
		for (int level : new int[] { 0, 3, 4 }) {
			game.tough = level;
			int[] before = game.mainBoard.clone();
			long waited = blackStepsAndRedAnswers();
			// The answer comes at least 1000 ms after black's move.
			assertTrue(waited >= 1000);
			int changedReds = 0;
			for (int s = 0; s < 36; s++)
				if (before[s] == R && game.mainBoard[s] != R)
					changedReds++;
			// Exactly one red slot lost its piece and all 12 reds remain, so red made a plain move
			// and captured nothing.
			assertEquals(1, changedReds);
			assertEquals(12, count(R));
		}
		assertTrue(shows(field(game, "smallMsg"), "M_yourTurnBlack.png"));
	}

	@Test
	public void computerOpensWhenRedGoesFirst() throws InterruptedException {
		long t0 = System.currentTimeMillis();
		play(1, 2, false);
		assertEquals(2, curPlayer());
		assertFalse(boardActive());
		// The move is made on the main thread, which takes the touches, not on the Timer's.
		Thread.sleep(2000);
		assertEquals(2, curPlayer());
		assertEquals(R, game.mainBoard[9]);
		waitFor(() -> curPlayer() == 1);
		assertTrue(System.currentTimeMillis() - t0 >= 1500);
		assertEquals(12, count(R));
		int moved = 0;
		// Red's opening move lands in the middle rows, 13 to 21, so exactly one red piece sits
		// there.
		for (int s = 13; s < 22; s++)
			moved += game.mainBoard[s] == R ? 1 : 0;
		assertEquals(1, moved);
	}

	@Test
	public void computerSeesBlacksRealCaptures() {
		play(1, 1, false);
		// Red 10 to 15 would be taken by black 20; 10 to 14 is safe.
		setBoard(10, R, 20, B, 33, B);
		move(33, 29);
		waitFor(() -> curPlayer() == 1 && boardActive());
		assertEquals(R, game.mainBoard[14]);
		assertEquals(E, game.mainBoard[15]);
	}

	@Test
	public void computerWeighsACaptureLandingOnTheLastRow() {
		play(1, 1, false);
		// Red 24 takes 28 to 32 and is crowned; red 10 taking 14 to 18 would be taken back by 22.
		setBoard(24, R, 28, B, 10, R, 6, R, 14, B, 22, B, 34, B);
		move(34, 30);
		waitFor(() -> curPlayer() == 1 && boardActive());
		assertEquals(E, game.mainBoard[28]);
		assertEquals(RK, game.mainBoard[32]);
		assertEquals(B, game.mainBoard[14]);
	}

	@Test
	public void twoPlayersAlternateEachWithItsOwnPieces() {
		play(2, 1, false);
		// Red's piece tapped on black's turn is ignored. Later, black's 25 to 21 on red's turn is
		// ignored too.
		move(9, 13);
		assertEquals(R, game.mainBoard[9]);
		move(22, 18);
		assertEquals(2, curPlayer());
		assertTrue(boardActive());
		move(25, 21);
		assertEquals(B, game.mainBoard[25]);
		move(9, 13);
		assertEquals(R, game.mainBoard[13]);
		assertEquals(1, curPlayer());
		assertTrue(shows(field(game, "smallMsg"), "M_player1Turn.png"));
	}

	@Test
	public void lastPieceTakenWinsThenPlayAgainKeepsScoresAndQuitLeaves() {
		play(2, 1, false);
		setBoard(22, B, 18, R);
		move(22, 14);
		// Black's wins are counted in slot 0 and red's in slot 1.
		assertEquals(1, game.winners[0]);
		assertTrue(shows(field(game, "wonMsg"), "M_player1WonLarge.png"));
		assertTrue(shows(field(game, "smallMsg"), "M_blackPlayer1WonSmall.png"));
		assertTrue(shows(field(game, "p1ScoreUni"), "counterNum_01.png"));
		assertFalse(boardActive());

		// The new layer keeps the win counts and score images but lays out a fresh board.
		tap((CCNode) field(game, "playAgain"));
		GameLayer again = layer(GameLayer.class);
		assertNotNull(again);
		assertTrue(again != game);
		assertEquals(1, again.winners[0]);
		assertEquals(R, again.mainBoard[0]);
		assertTrue(shows(field(again, "p1ScoreUni"), "counterNum_01.png"));

		game = again;
		// Opening and closing help before the second game checks that the board still takes moves
		// afterwards.
		tap((CCNode) field(game, "howTo"));
		tap((CCNode) field(game, "close"));
		setBoard(22, B, 18, R);
		move(22, 14);
		tap((CCNode) field(game, "quit"));
		assertNotNull(layer(MenuLayer.class));
		assertEquals(Layers.MAIN_LAYER, FantasticCheckersHD.currentLayer);
	}

	@Test
	public void noMoveLeftForTheSideToMoveLoses() {
		play(2, 2, false);
		// Black 31 is walled in by red 27 and 23.
		setBoard(31, B, 27, R, 23, R, 2, R);
		move(2, 6);
		assertEquals(1, game.winners[1]);
		assertTrue(shows(field(game, "wonMsg"), "M_player2WonLarge.png"));
		assertTrue(shows(field(game, "p2ScoreUni"), "counterNum_01.png"));
	}

	@Test
	public void helpOpensAndClosesByCloseOrMainMenu() {
		play(1, 1, false);
		CCMenuItemSprite howTo = field(game, "howTo");
		CCSprite helpText = field(game, "helpText");
		tap(howTo);
		assertTrue(shows(helpText, "M_how2PlayText.png"));
		// Help is shown at x 300 and put back to x 1000 when closed.
		assertEquals(300, helpText.getPosition().x, 0);
		assertEquals(255, helpText.getOpacity());
		assertFalse(boardActive());
		tap((CCNode) field(game, "close"));
		assertEquals(1000, helpText.getPosition().x, 0);
		assertTrue(boardActive());
		tap(howTo);
		// Main Menu while help is open closes help instead of opening the exit popup.
		tap((CCNode) field(game, "mainMenu"));
		assertEquals(1000, helpText.getPosition().x, 0);
		assertTrue(boardActive());
		assertNull(field(game, "bgAlert"));

		// While the computer's answer is pending, closing help leaves the board locked.
		move(22, 18);
		tap(howTo);
		tap((CCNode) field(game, "close"));
		assertFalse(boardActive());
		Chess red = grid(9);
		tapPiece(9);
		assertNotNull(red.getParent());
		// The test waits for the answer so it finishes before teardown.
		waitFor(() -> curPlayer() == 1 && boardActive());
	}

	@Test
	public void exitPopupKeepPlayingOrLetMeOut() {
		play(2, 1, false);
		CCMenuItemSprite mainMenu = field(game, "mainMenu");
		tap(mainMenu);
		CCSprite bgAlert = field(game, "bgAlert");
		assertSame(game, bgAlert.getParent());
		// The popup blocks board moves until Keep Playing removes it.
		move(22, 18);
		assertEquals(B, game.mainBoard[22]);
		tap((CCNode) field(game, "keepPlaying"));
		assertNull(bgAlert.getParent());
		move(22, 18);
		assertEquals(B, game.mainBoard[18]);

		// Nonzero scores and wins show that leaving through the popup clears both scores.
		Players.nPlayer1Score = 3;
		game.winners[1] = 2;
		tap(mainMenu);
		tap((CCNode) field(game, "letMeout"));
		assertNotNull(layer(MenuLayer.class));
		assertEquals(0, Players.nPlayer1Score);
		assertEquals(0, Players.nPlayer2Score);
	}

	@Test
	public void backKeyInAGameGoesToANewMenu() {
		play(1, 1, false);
		// The key event is passed as null.
		activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		assertNotNull(layer(MenuLayer.class));
		assertEquals(Layers.MAIN_LAYER, FantasticCheckersHD.currentLayer);
	}
}
