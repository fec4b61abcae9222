package anim;

import java.util.ArrayList;

/**
 * The Ludo board: each side's path and the safe cells. Side 0 sits in the lower left quarter and
 * each next side one quarter further clockwise, so every side's cells are side 0's cells turned
 * a quarter clockwise per side.
 */
public class BoardRules {

	/**
	 * The last roll, set in LudoScreen.rollDice.
	 */
	public static int diceValue;

	/**
	 * Side 0's first quarter of the outer track: up from its start cell (13, 6) in the bottom arm,
	 * then left along row 8 and up the left edge. The next quarters are this one turned.
	 */
	static final int QUARTER_ROWS[] = { 13, 12, 11, 10, 9, 8, 8, 8, 8, 8, 8, 7, 6 };
	static final int QUARTER_COLS[] = { 6, 6, 6, 6, 6, 5, 4, 3, 2, 1, 0, 0, 0 };

	/**
	 * Index 0 is the start cell. Indices 0 to 50 go once round the outer track, 51 to 55 are the
	 * side's home column and 56 is the centre cell next to it, 57 cells in all.
	 */
	public static ArrayList<PathCell> buildPath(int side) {
		ArrayList<PathCell> path = new ArrayList<PathCell>();
		for (int i = 0; i < 57; i++) {
			int r, c, turns;
			if (i < 51) {
				r = QUARTER_ROWS[i % 13];
				c = QUARTER_COLS[i % 13];
				// Every 13 indices the track enters the next quarter, and the side adds its own
				// quarters. For example, side 1 at i = 20 takes cell 7 of the quarter turned
				// twice.
				turns = i / 13 + side;
			} else {
				// side 0's home column runs up column 7 from row 13 to the centre cell at row 8
				r = 64 - i;
				c = 7;
				turns = side;
			}
			// A quarter turn clockwise on the 15x15 board maps (r, c) to (c, 14 - r), so side 0's
			// start (13, 6) becomes (6, 1) for side 1.
			for (int t = 0; t < turns % 4; t++) {
				int old = r;
				r = c;
				c = 14 - old;
			}
			path.add(new PathCell(r, c));
		}
		return path;
	}

	/**
	 * Safe cells are each side's start cell and the star cell eight steps on from it. The cell is
	 * turned back a quarter at a time and compared with side 0's two.
	 */
	public static boolean isSafe(int row, int col) {
		// This turns the other way, (row, col) to (14 - col, row), which undoes buildPath's turn.
		// Four turns meet every side's two cells.
		for (int t = 0; t < 4; t++) {
			if ((row == 13 && col == 6) || (row == 8 && col == 2))
				return true;
			int old = row;
			row = 14 - col;
			col = old;
		}
		return false;
	}

	/**
	 * Whether the cell the piece lands on with this roll is safe.
	 */
	public static boolean isSafePath(Piece piece, int roll) {
		// step + roll must be at most 56, the last path index.
		PathCell target = piece.owner.path.get(piece.step + roll);
		return isSafe(target.row, target.col);
	}
}
