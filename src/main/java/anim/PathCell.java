package anim;

/**
 * One cell of a player's path on the 15x15 board. Row 0 is the top row and col 0 the left
 * column, as Movement.animateTo places them.
 */
public class PathCell {

	/**
	 * For cells built by buildPath, both lie in 0 to 14.
	 */
	public int row, col;

	public PathCell(int row, int col) {
		this.row = row;
		this.col = col;
	}
}
