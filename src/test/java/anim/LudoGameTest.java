/*
 * Plays Ludo through the headless GameHarness. open reaches LudoScreen by tapping menu buttons,
 * and place puts pieces straight onto path indices. Each test then drives a roll, a tap, movePiece
 * or resolveTurn and checks where pieces end up. JudgeGame.random and JudgeGame.turnSeat are
 * static, so a test sets them after open and before the move they govern.
 */
package anim;

import static app.GameHarness.find;
import static app.GameHarness.step;
import static app.GameHarness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.Test;

import com.badlogic.gdx.Input;

import app.GameHarness;
import app.config.JudgeGame;
import app.menu.MainMenuScreen;

public class LudoGameTest {

	/** Every roll is a 1. */
	static final Random ONES = new Random() {
		@Override
		public int nextInt(int bound) {
			return 0;
		}
	};

	/** Starts the game and picks the players as a user does: a human-count button, then a CPU-count one. */
	static LudoScreen open(String humans, String cpus) {
		GameHarness.start();
		tap(find("ludo"));
		step(1.5f);
		tap(find(humans));
		step(0.5f);
		if (cpus != null)
			tap(find(cpus));
		step(1.5f);
		assertTrue(GameHarness.game.getScreen() instanceof LudoScreen);
		return LudoScreen.instance;
	}

	/** Puts the piece on its path index as a finished move leaves it. */
	static void place(Piece piece, int step) {
		PathCell cell = piece.owner.path.get(step);
		piece.onBoard = piece.owner.waiting = true;
		// activeCount rises once per call, so placing the same piece twice counts it twice.
		piece.owner.activeCount++;
		piece.step = step;
		piece.row = cell.row;
		piece.col = cell.col;
	}

	@Test
	public void humanRollsAOneAndOpensTheTappedToken() {
		LudoScreen ludo = open("u0", "cpu1");
		// the human (seat 0) has the first turn
		JudgeGame.random = ONES;
		// While the game is paused the roll is not resolved, so no token is eligible until resume.
		// After resume, all four tokens at home are eligible for a roll of 1.
		GameHarness.game.pause();
		tap(find("dice"));
		step(1);
		assertEquals(0, ludo.eligibleTokens.size());
		GameHarness.game.resume();
		step(1);
		assertEquals(4, ludo.eligibleTokens.size());
		Piece piece = ludo.players[0].pieces[2];
		tap(piece);
		step(1);
		PathCell start = ludo.players[0].path.get(0);
		assertTrue(piece.onBoard);
		assertEquals(0, piece.step);
		assertEquals(start.row, piece.row);
		assertEquals(start.col, piece.col);
	}

	@Test
	public void exitDialogRateWithNoListenerStillLeavesForTheMenu() {
		LudoScreen ludo = open("u0", "cpu1");
		// With no listener, the rate button must still lead back to MainMenuScreen.
		JudgeGame.instance.listener = null;
		ludo.keyDown(Input.Keys.BACK);
		step(1);
		tap(find("rate"));
		step(1.5f);
		assertTrue(GameHarness.game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void landingOnAnEnemyOffSafeCellsSendsItHome() {
		// four humans: nothing moves unless the test moves it; side 2's index i is side 0's i + 26
		Player[] players = open("u3", null).players;
		Piece mover = players[0].pieces[0], enemy = players[2].pieces[0];
		// Side 2's index 4 is side 0's index 30, so a roll of 1 from 29 lands the mover on the
		// enemy.
		place(enemy, 4);
		place(mover, 29);
		Movement.movePiece(mover, 1);
		step(1.5f);
		assertEquals(30, mover.step);
		assertEquals(-1, enemy.step);
		assertFalse(enemy.onBoard);
		// A piece that is cut goes back to step -1, off the board, and to its startX position.
		assertEquals(enemy.startX, enemy.getX(), 0.01f);

		// on the enemy's start cell (safe) and onto one's own token the tokens share the cell
		Piece safe = players[2].pieces[1], own = players[0].pieces[1];
		// Side 2's index 0, a safe start cell, is side 0's index 26, so own lands there from 25.
		// The third piece then joins mover at 30.
		place(safe, 0);
		place(own, 25);
		place(players[0].pieces[2], 29);
		Movement.movePiece(own, 1);
		step(0.5f);
		Movement.movePiece(players[0].pieces[2], 1);
		step(0.5f);
		assertEquals(0, safe.step);
		assertEquals(26, own.step);
		// Tokens sharing a cell are each drawn at scale 0.9 instead of one being cut.
		assertEquals(0.9f, safe.scale, 0.001f);
		assertEquals(0.9f, own.scale, 0.001f);
		assertEquals(30, players[0].pieces[2].step);
		assertEquals(0.9f, mover.scale, 0.001f);
	}

	@Test
	public void tokenFinishesOnTheLastIndexAndARollPastItIsRefused() {
		LudoScreen ludo = open("u3", null);
		Piece piece = ludo.players[0].pieces[0];
		place(piece, 54);
		JudgeGame.turnSeat = 0;
		// From 54, a roll of 3 would need index 57, past the last index 56. The move is refused
		// and the turn passes to seat 1.
		ludo.rolledValues.add(3);
		ludo.resolveTurn();
		step(1);
		assertEquals(54, piece.step);
		assertEquals(1, JudgeGame.turnSeat);

		JudgeGame.turnSeat = 0;
		ludo.rolledValues.add(2);
		ludo.resolveTurn();
		step(1);
		// A roll of 2 from 54 reaches exactly 56, finishing the piece and adding one to redCount.
		assertEquals(56, piece.step);
		assertTrue(piece.finished);
		assertEquals(1, ludo.players[0].redCount);
	}

	@Test
	public void cpuPrefersTheMoveThatCutsOverItsFurthestToken() {
		LudoScreen ludo = open("u0", "cpu1");
		Player cpu = ludo.players[1];
		Piece enemy = ludo.players[0].pieces[0], cutter = cpu.pieces[0], furthest = cpu.pieces[1];
		place(enemy, 30);
		place(cutter, 1);
		place(furthest, 15);
		JudgeGame.turnSeat = 1;
		// With one roll of 3 and two pieces that can move, the expected choice is cutter's move
		// onto the enemy. Advancing furthest, which stays at 15, is passed over.
		ludo.rolledValues.add(3);
		JudgeGame.random = ONES;
		ludo.resolveTurn();
		step(3);
		assertEquals(4, cutter.step);
		assertEquals(15, furthest.step);
		assertEquals(-1, enemy.step);
	}
}
