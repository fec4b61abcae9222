/*
 * Shows a card that starts on its back sprite and can turn to its face, remembering its deck
 * index, seat and owning stack. The constructor derives suit and rank from the index, and rankName
 * turns the rank into a display string. flip() runs scene2d actions that call showFace at the
 * midpoint of the squash. returnToParent puts the card back into the group it was created in,
 * which places it last in that group's draw order.
 */
package card;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

public class CardActor extends Image
{
	private Sprite backRegion;
	private Sprite faceRegion;
	private byte index;
	public byte suit;
	public byte rank;
	public byte seat;
	public CardStack stack;
	private Group parent;

	public CardActor(Group parent, Sprite backRegion, Sprite faceRegion, byte index, byte seat, CardStack stack, float x, float y, float width, float height, float scale, boolean isVisible, Touchable touchable)
	{
		super(backRegion);
		this.backRegion = backRegion;
		this.faceRegion = faceRegion;
		this.index = index;
		// the index encodes the suit (13 cards each) and the rank within it
		this.suit = (byte) (index / 13);
		// Rank runs from 1 to 13; for example, index 27 gives suit 2 and rank 2.
		this.rank = (byte) ((index % 13) + 1);
		this.seat = seat;
		this.stack = stack;
		this.parent = parent;
		setPosition(x, y);
		setSize(width, height);
		// A centred origin makes the scale and the flip squash shrink toward the middle of the
		// card instead of its corner.
		setOrigin(getWidth() / 2f, getHeight() / 2f);
		setScale(scale);
		setVisible(isVisible);
		setTouchable(touchable);
		parent.addActor(this);
	}

	/**
	 * Maps rank 1 to 9 onto "2" to "10" and 10, 11, 12 onto J, Q, K, and leaves rank 13 as the
	 * default "A"; for example, index 0 shows "2" and index 12 shows "A".
	 */
	public String rankName()
	{
		String name = "A";
		if (rank < 10)
		{
			name = (rank + 1) + "";
		} else
		{
			if (rank == 10)
			{
				name = "J";
			} else if (rank == 11)
			{
				name = "Q";
			} else if (rank == 12)
			{
				name = "K";
			}
		}
		return name;
	}

	public void returnToParent()
	{
		remove();
		// Removing first and then re-adding moves the card to the end of the group's children, so
		// it is drawn above its siblings.
		parent.addActor(this);
	}

	public void showFace()
	{
		// A new drawable is built on each call; the back sprite is not restored anywhere here.
		setDrawable(new SpriteDrawable(faceRegion));
	}

	/**
	 * Squashes the card to zero width, swaps to the face while it is edge-on, then restores the
	 * width. Each half takes .051s.
	 */
	public void flip()
	{
		addAction(sequence(delay(0f), scaleTo(0f, 1f, .051f), run(new Runnable()
		{
			public void run()
			{
				showFace();
			}
		}), scaleTo(1f, 1f, .051f)));
	}

	public String toString()
	{
		// Prints the rank name, the numeric suit and the seat, for example "K  1  2".
		return rankName() + "  " + suit + "  " + seat;
	}

}
