/*
 * Checks BoardRules' geometry on the 15x15 grid. Each side's 57-cell path must start in its own
 * quarter, move one step at a time without repeating a cell, and end in the centre 3x3 block. The
 * four paths must share one outer track while their home columns stay apart, and exactly eight
 * cells may be safe.
 */
package anim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class BoardRulesTest {

	@Test
	public void eachSideGoesOnceRoundTheSharedTrackFromItsQuarterToTheCentre() {
		Set<Integer> track = new HashSet<Integer>();
		Set<Integer> homeColumns = new HashSet<Integer>();
		for (int side = 0; side < 4; side++) {
			ArrayList<PathCell> path = BoardRules.buildPath(side);
			assertEquals(57, path.size());
			PathCell start = path.get(0), end = path.get(56);
			// quarters: 0 lower left, 1 upper left, 2 upper right, 3 lower right (row 0 at the top)
			assertEquals(side == 0 || side == 3, start.row > 7);
			assertEquals(side >= 2, start.col > 7);
			assertTrue(end.row >= 6 && end.row <= 8 && end.col >= 6 && end.col <= 8);
			Set<Integer> cells = new HashSet<Integer>();
			for (int i = 0; i < path.size(); i++) {
				PathCell c = path.get(i);
				// A cell is keyed as row * 15 + col, so (13, 6) becomes 201. No two cells of the
				// 15-wide board share a key.
				cells.add(c.row * 15 + c.col);
				(i < 51 ? track : homeColumns).add(c.row * 15 + c.col);
				if (i > 0)
					assertEquals(1, Math.max(Math.abs(c.row - path.get(i - 1).row), Math.abs(c.col - path.get(i - 1).col)));
			}
			assertEquals(57, cells.size());
		}
		// Each side covers 51 of the track's cells, and together the four sides cover all 52.
		assertEquals(52, track.size());
		// Indices 51 to 56 give six cells per side, and 4 times 6 distinct cells make 24.
		assertEquals(24, homeColumns.size());
		homeColumns.retainAll(track);
		assertTrue(homeColumns.isEmpty());
	}

	@Test
	public void onlyEachStartCellAndTheStarEightStepsOnAreSafe() {
		for (int side = 0; side < 4; side++) {
			ArrayList<PathCell> path = BoardRules.buildPath(side);
			for (int i = 0; i <= 8; i++)
				assertEquals(i == 0 || i == 8, BoardRules.isSafe(path.get(i).row, path.get(i).col));
		}
		int safe = 0;
		for (int r = 0; r < 15; r++)
			for (int c = 0; c < 15; c++)
				safe += BoardRules.isSafe(r, c) ? 1 : 0;
		// Two safe cells per side times four sides gives 8 over the whole board.
		assertEquals(8, safe);
	}
}
