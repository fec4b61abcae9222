/*
 * Holds one hand or pile of cards and places them on screen with scene2d move actions. The type
 * byte picks the layout: type 3 is a row spread across the design width, type 1 a tightly
 * overlapped row, and every other type a column at the stack's x. sortCards works on the four suit
 * lists rather than on cards, so splitBySuit must fill those lists first. won and total feed the
 * label made by createCountBox, which incrementCount refreshes. Sorting and layout read shared
 * state from JudgeGame's design sizes and GamePlayScreen.current.
 */
package card;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import app.config.JudgeGame;

import app.menu.GamePlayScreen;

import app.scene.ActorFactory;

import com.badlogic.gdx.math.Interpolation;

import com.badlogic.gdx.assets.AssetManager;

public class CardStack
{
	public ArrayList<CardActor> cards;
	public byte type;
	/**
	 * Starts at -1 until it is set from outside; won starts at 0.
	 */
	public byte total;
	public byte won;
	public float x;
	public float y;
	/**
	 * Overwritten by layout with the position of the last card placed.
	 */
	public float targetX;
	public float targetY;
	public Image frame;
	public Label countLabel;
	public float spacing;
	float startX;
	public ArrayList<CardActor> suitZero;
	public ArrayList<CardActor> suitOne;
	public ArrayList<CardActor> suitTwo;
	public ArrayList<CardActor> suitThree;

	public CardStack(byte type, float x, float y)
	{
		this.type = type;
		this.x = x;
		this.y = y;
		targetX = x;
		targetY = y;
		this.total = -1;
		cards = new ArrayList<CardActor>();
		suitZero = new ArrayList<CardActor>();
		suitOne = new ArrayList<CardActor>();
		suitTwo = new ArrayList<CardActor>();
		suitThree = new ArrayList<CardActor>();
	}

	public void addCard(CardActor card)
	{
		cards.add(card);
		layout(false, .1f);
	}

	// types 3 and 1 lay the cards out in a row, all others in a column
	public void layout(boolean remove, float time)
	{
		if (type == 3)
		{
			spacing = 1f * JudgeGame.designWidth / 13f;
			// With 13 cards the row begins at x 0 and fills the width in steps of width/13. With 5
			// cards it begins at .45W minus 2 spacings. An empty list gives .45W and moves
			// nothing.
			startX = (JudgeGame.designWidth * (cards.size() == 13 ? .5f : .45f)) - ((.5f * spacing) * (cards.size() == 13 ? cards.size() : (cards.size() > 0 ? cards.size() - 1 : 0)));
			for (byte i = 0; i < cards.size(); i++)
			{
				CardActor card = cards.get(i);
				if (remove)
				{
					// Re-adding the cards in index order makes each later card draw over the
					// earlier ones.
					card.returnToParent();
				}
				card.addAction(sequence(moveTo(targetX = startX + (i * spacing), y, time, Interpolation.pow2Out)));
			}
		} else if (type == 1)
		{
			spacing = .05f * JudgeGame.cardSize.x;
			// Overlaps cards by 5% of a card's width around .35W; these moves always take .1s.
			startX = (.35f * JudgeGame.designWidth) - spacing * (.5f * (cards.size() > 0 ? cards.size() - 1 : 0));
			for (byte i = 0; i < cards.size(); i++)
			{
				cards.get(i).addAction(sequence(moveTo(targetX = startX + (i * spacing), y, .1f, Interpolation.pow2Out)));
			}
		} else
		{
			spacing = .03f * JudgeGame.cardSize.y;
			startX = .50f * JudgeGame.designHeight;
			startX = startX - (.5f * JudgeGame.cardSize.y);
			// startX is used here as a y value. Card 0 sits highest, and the last card lands at
			// .5H minus half a card height. For 3 cards the y values are base+2s, base+s and base.
			startX = startX + (spacing * (cards.size() - 1));
			for (byte i = 0; i < cards.size(); i++)
			{
				CardActor card = cards.get(i);
				card.addAction(sequence(moveTo(x, targetY = startX - (i * spacing), .1f, Interpolation.pow2Out)));
			}
		}
	}

	public void setCardsTouchable(Touchable touch)
	{
		for (byte i = 0; i < cards.size(); i++)
		{
			cards.get(i).setTouchable(touch);
		}
	}

	public void splitBySuit()
	{
		// Clearing first keeps repeated calls from adding the same card twice; suits outside 0 to
		// 3 are skipped.
		suitZero.clear();
		suitOne.clear();
		suitTwo.clear();
		suitThree.clear();

		for (byte i = 0; i < cards.size(); i++)
		{
			CardActor card = cards.get(i);
			if (card.suit == 0)
			{
				suitZero.add(card);
			} else if (card.suit == 1)
			{
				suitOne.add(card);
			} else if (card.suit == 2)
			{
				suitTwo.add(card);
			} else if (card.suit == 3)
			{
				suitThree.add(card);
			}
		}
	}

	public void createCountBox(Group parent, AssetManager resources, BitmapFont font)
	{
		// Even types are raised by .15H; type 1 is shifted left by .10W and raised by .19H; other
		// odd types get no offset.
		float tx = x + (type == 1 ? -.10f * JudgeGame.designWidth : 0);
		float ty = y + (type % 2 == 0 ? .15f * JudgeGame.designHeight : (type == 1 ? .19f * JudgeGame.designHeight : 0));
		frame = ActorFactory.addSimpleImage(parent, JudgeGame.assetDir + "box.png", tx, ty, JudgeGame.designWidth * .10f, JudgeGame.designWidth * .03f, 1f, true, Touchable.disabled, resources);
		frame.setColor(Color.DARK_GRAY);
		// The label text is fixed at creation and changes only through incrementCount.
		countLabel = ActorFactory.addSquareWrapLabel(parent, won + " / " + total, font, Color.YELLOW, frame.getX() + .0425f * JudgeGame.designWidth, frame.getY() + .0175f * JudgeGame.designWidth, .01f * JudgeGame.designWidth, true, Touchable.disabled, false, Align.top);
	}

	public boolean containsCard(int suit, int rank)
	{
		// Matches rank on the 1 to 13 scale stored by CardActor.
		for (byte i = 0; i < cards.size(); i++)
		{
			CardActor card = cards.get(i);
			if (card.suit == suit && card.rank == rank)
			{
				return true;
			}
		}
		return false;
	}

	// orders each suit by descending rank, then rebuilds the hand suit by suit
	public void sortCards()
	{
		// A swap sort into descending rank; a follows the element now at i, so later items are
		// compared against the new front. For example, ranks [3,7,5] become [7,3,5] and then
		// [7,5,3].
		for (byte i = 0; i < suitZero.size(); i++)
		{
			CardActor a = suitZero.get(i);
			for (byte j = (byte) (i + 1); j < suitZero.size(); j++)
			{
				CardActor b = suitZero.get(j);
				if (b.rank > a.rank)
				{
					suitZero.set(i, b);
					suitZero.set(j, a);
					a = b;
				}
			}
		}
		for (byte i = 0; i < suitOne.size(); i++)
		{
			CardActor a = suitOne.get(i);
			for (byte j = (byte) (i + 1); j < suitOne.size(); j++)
			{
				CardActor b = suitOne.get(j);
				if (b.rank > a.rank)
				{
					suitOne.set(i, b);
					suitOne.set(j, a);
					a = b;
				}
			}
		}
		for (byte i = 0; i < suitTwo.size(); i++)
		{
			CardActor a = suitTwo.get(i);
			for (byte j = (byte) (i + 1); j < suitTwo.size(); j++)
			{
				CardActor b = suitTwo.get(j);
				if (b.rank > a.rank)
				{
					suitTwo.set(i, b);
					suitTwo.set(j, a);
					a = b;
				}
			}
		}
		for (byte i = 0; i < suitThree.size(); i++)
		{
			CardActor a = suitThree.get(i);
			for (byte j = (byte) (i + 1); j < suitThree.size(); j++)
			{
				CardActor b = suitThree.get(j);
				if (b.rank > a.rank)
				{
					suitThree.set(i, b);
					suitThree.set(j, a);
					a = b;
				}
			}
		}

		// Rebuilds the hand as suit 0, then 1, 2 and 3, each running high to low.
		cards.clear();
		for (byte i = 0; i < suitZero.size(); i++)
		{
			cards.add(suitZero.get(i));
		}
		for (byte i = 0; i < suitOne.size(); i++)
		{
			cards.add(suitOne.get(i));
		}
		for (byte i = 0; i < suitTwo.size(); i++)
		{
			cards.add(suitTwo.get(i));
		}
		for (byte i = 0; i < suitThree.size(); i++)
		{
			cards.add(suitThree.get(i));
		}

		if (type != 3)
		{
			// Re-adds cards from last to first, so card 0 ends up drawn on top; a time of 0 snaps
			// the cards into place at once.
			for (byte i = (byte) (cards.size() - 1); i >= 0; i--)
			{
				CardActor card = cards.get(i);
				card.remove();
				GamePlayScreen.current.cardGroup.addActor(card);
				layout(false, 0f);
			}
		} else
		{
			System.out.println(" new list " + cards);
			GamePlayScreen.current.statusLabel.setText("Sorting list ");
			GamePlayScreen.current.statusLabel.setPosition(.5f * JudgeGame.designWidth, .32f * JudgeGame.designHeight);
			// The status label is shown for .75s and then hidden by the action below.
			GamePlayScreen.current.statusLabel.setVisible(true);

			GamePlayScreen.current.statusLabel.addAction(sequence(delay(.75f), run(new Runnable()
			{
				public void run()
				{
					GamePlayScreen.current.statusLabel.setVisible(false);
				}
			})));

			for (byte i = 0; i < cards.size(); i++)
			{
				CardActor card = cards.get(i);
				// All cards first gather at the bottom centre over .5s.
				card.addAction(sequence(moveTo(.5f * JudgeGame.designWidth - (JudgeGame.cardSize.x / 2f), 0f, .5f, Interpolation.pow2Out)));
			}
			// Needs at least one card, since an empty list makes get(-1) throw. Once the gather
			// ends, the row is spread out again and re-stacked in its new order.
			cards.get(cards.size() - 1).addAction(sequence(delay(.5f), run(new Runnable()
			{
				public void run()
				{
					layout(true, .25f);
				}
			})));
		}
	}

	public void incrementCount()
	{
		// won is a byte, so the count wraps past 127.
		won++;
		// The label shows won against total, for example "3 / 13".
		countLabel.setText(won + " / " + total);
	}

	public String toString()
	{
		// Prints the type and the card count.
		return type + "   " + cards.size();
	}
}
