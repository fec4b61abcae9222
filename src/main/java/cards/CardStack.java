/*
 * Groups cards under a name with a start position and grid location. The card-based constructor
 * copies a list and takes its row, column and coordinates from a source card, while the
 * image-based one takes only coordinates and an explicit row. setPile rebuilds trailCards from a
 * list and records where that pile begins.
 */
package cards;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;

public class CardStack {



    public int row, column, firstColumn, firstRow;
    public String groupName ;
    public float startX, startY;
    public ArrayList<Card> cards = new ArrayList<Card>();
    public ArrayList<Card> tempCards = new ArrayList<Card>();
    public Card sourceCard, topCard, bottomCard ;

    public ArrayList<Card> trailCards, leadCards;

    public  CardStack (final ArrayList<Card> tCards, final Card aCard, final String name) {

        this.groupName = name;
        // Copies element by element, so later changes to tCards do not affect cards.
        for (byte i = 0; i < tCards.size(); i++) {
            cards.add(tCards.get(i));
        }
        this.sourceCard = aCard ;
        this.row = aCard.row ;
        this.column = aCard.column ;

        this.startX = aCard.getX() ;
        this.startY = aCard.getY() ;

    }

    public void setPile (final ArrayList<Card> bCards) {

        // Each call replaces both lists; leadCards is reset to empty and never filled here.
        this.trailCards = new ArrayList<Card>();	// result
        this.leadCards = new ArrayList<Card>();

        for (byte i = 0; i < bCards.size(); i++) {

            // The first card in the list sets firstColumn and firstRow; an empty list leaves the
            // old values.
            if (i==0) {
                this.firstColumn = bCards.get(i).column ;
                this.firstRow = bCards.get(i).row ;
            }

            this.trailCards.add(bCards.get(i));
        }

    }

    @Override
    public String toString () {
        String temp = "" ;
        return temp;
    }

    /**
     * Leaves cards empty and sourceCard, column and both pile lists unset.
     */
    public  CardStack (final Image image, final String name, final int row) {
        this.row = row;
        this.groupName = name;
        this.startX = image.getX() ;
        this.startY = image.getY() ;
    }

}
