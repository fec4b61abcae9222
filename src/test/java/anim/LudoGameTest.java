package anim;

import static app.GameHarness.find;
import static app.GameHarness.step;
import static app.GameHarness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.Test;

import app.GameHarness;
import app.config.JudgeGame;

public class LudoGameTest {

	@Test
	public void oneHumanAgainstCpuOpensATokenWithAOne() {
		GameHarness.start();
		tap(find("ludo"));
		step(1.5f);
		tap(find("u0"));
		step(0.5f);
		tap(find("cpu1"));
		step(1.5f);
		assertTrue(GameHarness.game.getScreen() instanceof LudoScreen);
		LudoScreen ludo = LudoScreen.instance;
		// every roll is a 1 and the first turn goes to seat 0, the human
		JudgeGame.random = new Random() {
			@Override
			public int nextInt(int bound) {
				return 0;
			}
		};
		tap(find("dice"));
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
}
