/*
 * Holds one player's state: their four pieces, the path those pieces walk (built by BoardRules for
 * the player's side), and the counters Movement updates as pieces leave, finish or are cut. The
 * constructor places the pieces around a side-dependent point offset from baseX and baseY. It also
 * adds a name label near the base.
 */
package anim;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.utils.Align;

import app.scene.ActorFactory;
import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;

public class Player {

	public Piece[] pieces;
	public String name;
	/**
	 * redCount counts finished pieces and activeCount counts pieces on the board; Movement updates
	 * both.
	 */
	public byte side, redCount, activeCount;
	public boolean waiting, completed;
	public float baseX, baseY, labelX, labelY;
	public ArrayList<PathCell> path;
	public int[] lastRolls;


	public Container name_label;
	/**
	 * Finishing rank assigned by Movement once all four pieces finish; -1 until then.
	 */
	public byte rank;



	public Player(String nm, byte side, Texture img, Group pieceLayer, float baseX, float baseY,
				  float width, float height, Group labelLayer, BitmapFont font) {

		this.side = side;
		this.baseX = baseX;
		this.baseY = baseY;
		this.name = nm;
		waiting = false;
		rank = -1;
		path = new ArrayList<PathCell>();
		lastRolls = new int[2];


		for (byte t = 0; t < lastRolls.length; t++ )
			lastRolls[t] = -1;


		// The path is copied into a fresh list, replacing the empty one created above.
		path = new ArrayList<PathCell>(BoardRules.buildPath(side));

		pieces = new Piece[4];

		// each piece is added to some pos



		if (side == 0) {
			// Slots 0 and 2 share an x and slots 1 and 3 share a y, forming a diamond. Sides 0 and
			// 1 sit right of baseX, and sides 2 and 3 sit left of it.
			pieces[ 0] = new Piece (pieceLayer, img, this, 0, baseX + LudoScreen.cellSize  * 4.48f, baseY - LudoScreen.cellSize * 1.45f,
					width, height, true);  // left bottom

			pieces[ 1] = new Piece (pieceLayer, img, this, 1, baseX + LudoScreen.cellSize  * 3.28f, baseY - LudoScreen.cellSize * 0.25f,
					width, height, true);  // left

			pieces[ 2] = new Piece (pieceLayer, img, this, 2, baseX + LudoScreen.cellSize  * 4.48f, baseY + LudoScreen.cellSize * 1.00f,
					width, height, true);  // top

			pieces[ 3] = new Piece (pieceLayer, img, this, 3, baseX + LudoScreen.cellSize  * 5.74f, baseY - LudoScreen.cellSize * 0.25f,
					width, height, true);  // right
		}
		else if (side == 1) {
			pieces[ 0] = new Piece (pieceLayer, img, this, 0, baseX + LudoScreen.cellSize  * 4.48f, baseY + LudoScreen.cellSize * 1.75f,
					width, height, true);

			pieces[ 1] = new Piece (pieceLayer, img, this, 1, baseX + LudoScreen.cellSize  * 3.28f, baseY + LudoScreen.cellSize * 2.95f,
					width, height, true);

			pieces[ 2] = new Piece (pieceLayer, img, this, 2, baseX + LudoScreen.cellSize  * 4.48f, baseY + LudoScreen.cellSize * 4.175f,
					width, height, true);

			pieces[ 3] = new Piece (pieceLayer, img, this, 3, baseX + LudoScreen.cellSize  * 5.74f, baseY + LudoScreen.cellSize * 2.95f,
					width, height, true);
		}
		else if (side == 2) {
			pieces[ 0] = new Piece (pieceLayer, img, this, 0, baseX - LudoScreen.cellSize  * 2.65f, baseY + LudoScreen.cellSize * 1.9f,
					width, height, true);

			pieces[ 1] = new Piece (pieceLayer, img, this, 1, baseX - LudoScreen.cellSize  * 3.9f, baseY  + LudoScreen.cellSize * 3.1f,
					width, height, true);

			pieces[ 2] = new Piece (pieceLayer, img, this, 2, baseX - LudoScreen.cellSize  * 2.65f, baseY + LudoScreen.cellSize * 4.3f,
					width, height, true);

			pieces[ 3] = new Piece (pieceLayer, img, this, 3, baseX - LudoScreen.cellSize  * 1.45f, baseY + LudoScreen.cellSize * 3.1f,
					width, height, true);
		}
		else {
			// Any side other than 0, 1 or 2 takes this layout, which uses side 2's x offsets and
			// side 0's y offsets.
			pieces[ 0] = new Piece (pieceLayer, img, this, 0, baseX - LudoScreen.cellSize  * 2.65f, baseY - LudoScreen.cellSize * 1.45f,
					width, height, true);

			pieces[ 1] = new Piece (pieceLayer, img, this, 1, baseX - LudoScreen.cellSize  * 3.9f, baseY  - LudoScreen.cellSize * 0.25f,
					width, height, true);

			pieces[ 2] = new Piece (pieceLayer, img, this, 2, baseX - LudoScreen.cellSize  * 2.65f, baseY + LudoScreen.cellSize * 1.0f,
					width, height, true);

			pieces[ 3] = new Piece (pieceLayer, img, this, 3, baseX - LudoScreen.cellSize  * 1.45f, baseY - LudoScreen.cellSize * 0.25f,
					width, height, true);

		}




		// The label moves 2.5 cells right for sides 2 and 3. It sits 2.15 cells below baseY for
		// sides 0 and 3, or 5.75 cells above it for sides 1 and 2.
		name_label = ActorFactory.addNamedLabelBox( labelLayer,  nm, font, Color.WHITE, baseX + (side > 1? LudoScreen.cellSize * 2.5f : 0f),
				baseY + (side == 0 || side == 3? - LudoScreen.cellSize * 2.15f : LudoScreen.cellSize * 5.75f),
				width * 0.1f, true, Touchable.disabled, false, Align.center, "");



	}


	@Override
	public String toString(){
		return "parent " + side + " " + name;
	}



}
