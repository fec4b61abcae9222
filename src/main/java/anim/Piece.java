/*
 * A single token, kept as a scene2d Image that holds its board state (path step, row, column,
 * on-board and finished flags) alongside its actor state. Movement reads and writes these fields
 * directly. A new piece starts off board with step, row and col at -1, sits at its start position
 * in its layer, and starts a move when tapped.
 */
package anim;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.config.JudgeGame;
import com.badlogic.gdx.graphics.Texture;

public class Piece  extends Image {

	public float width, height;

	public boolean finished;
	/**
	 * scale is the stacked layout scale set by Movement; it is kept separately because animations
	 * reset the actor's own scale.
	 */
	public float scale, homeX, homeY;
	public Group layer;
	public int row, col, step;
	public boolean onBoard;
	public Player owner;

	public int index;

	public float startX;
	public float startY;


	public Piece(Group layer, Texture img,  Player owner,  int num,  float startX, float startY, float w, float h,   boolean addTouch) {

		super(img);

		index = num;
		this.startX = startX;
		this.startY = startY;
		homeX = startX;
		homeY = startY;

		width = w;
		height = h;

		this.layer = layer;
		this.owner = owner;


		setSize(width, height);
		setPosition(startX, startY);
		setX(startX);
		setY(startY);

		// A centred origin makes scale actions grow and shrink the piece around its middle.
		setOrigin(getWidth() / 2f, getHeight() / 2f);
		setVisible(true);
		setTouchable(Touchable.disabled);
		row = -1;
		col = -1;


		step = -1;

		scale = 1.f;


		layer.addActor(this);

		addTouchListener();
	}



	public void addTouchListener()
	{
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Only the first pointer starts a move. The whole layer is made untouchable first
				// so no second piece can be picked meanwhile. Returning false means the listener
				// gets no further events for this touch.
				if (pointer == 0 ) {
					System.out.println(" touch on child object  " + Piece.this);
					Piece.this.layer.setTouchable(Touchable.disabled);
					Movement.movePiece(Piece.this, JudgeGame.diceValue);
           		}
				return false;
			}
		});

	}


	@Override
	public String toString(){
		return "child " + index + " pos " + row + col + " path " + step;
	}




}
