/*
 * Represents a playing card as a scene2d Image. The constructor sizes, positions and scales it,
 * adds it to a group and records its grid row, column and base position. showFace and showBack
 * swap its drawable for a texture loaded from JudgeGame's asset directory, and they leave the
 * faceUp flag untouched.
 */
package cards;

import app.config.JudgeGame;
import app.scene.ActorFactory;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

public class Card extends Image {

    public int row;
    public int column;
    /**
     * Copied from value at construction, so changing value later does not change which face
     * texture showFace loads.
     */
    private int faceValue ;
    /**
     * Base position kept by setBasePosition, separate from the rotation and scale origin that
     * setOrigin sets.
     */
    public float originX, originY;

    /**
     * Captured once after the card joins its group, so it reflects the insertion order at
     * construction and is not refreshed.
     */
    public int zIndex;

    public boolean faceUp, selected;

    public int value;

    public Card (final Group group, final String textureName, final boolean faceUp, final int row, final int column,
                 final int value, final float x, final float y, float sizeX, final float sizeY, final float scale, boolean visible, Touchable touchable) {
        super(ActorFactory.loadTexture(textureName));
        // Set card variables
        this.row = row;
        this.column = column;
        this.value = value;
        // Position card
        this.setPosition(x, y);
        this.setSize (sizeX, sizeY);
        // Centring the origin makes setScale grow or shrink the card around its middle rather than
        // its lower-left corner.
        this.setOrigin(this.getWidth()/2f, this.getHeight()/2f);
        this.setScale(scale);

        this.setVisible(visible);
        this.setTouchable(touchable);

        // Must come before getZIndex, which reports the card's index among its parent's children.
        group.addActor(this);
        zIndex = this.getZIndex() ;

        this.faceUp = faceUp;
        // faceValue picks the face texture file, so showFace loads assetDir + value + ".png"
        // regardless of row or column.
        this.faceValue = value;
        setBasePosition(x, y);

    }

    public void setBasePosition (float x, float y) {
        this.originX = x;
        this.originY = y;
    }

    public void showBack() {

        // Every call builds a new Sprite and drawable from the path assetDir + backName + ".png".
        Sprite tempSprite = new Sprite(ActorFactory.loadTexture(JudgeGame.assetDir + JudgeGame.backName + ".png"));
        SpriteDrawable tempDrawable = new SpriteDrawable(tempSprite);

        this.setDrawable(tempDrawable);


    }

    @Override
    public void clear ()
    {
        super.clear();
        // Runs after the default clearing of the actor's actions and listeners, then logs to
        // standard output.
        System.out.println(" clearing my objects " );
    }

    public void showFace() {

        Sprite tempSprite = new Sprite(ActorFactory.loadTexture(JudgeGame.assetDir + faceValue + ".png"));
        SpriteDrawable tempDrawable = new SpriteDrawable(tempSprite);

        this.setDrawable(tempDrawable);

    }

    /**
     * Only 1, 11, 12 and 13 get names; any other rank becomes its digits, so 5 gives "5" and 0
     * gives "0".
     */
    public String rankName (final int rank){

        if (rank == 13) return "King"+"" ;
        if (rank == 12) return "Queen"+"" ;
        if (rank == 11) return "Joker"+"" ;
        if (rank == 1) return "Ekka"+"" ;

        return rank+"";

    }
    @Override
    public String toString () {
        // Uses value+1, so value 0 prints as "Ekka" and value 12 as "King"; row and column are
        // joined without a separator.
        return "[" + row + column + "->" + rankName(value+1) + " " + faceUp + "]" ;
    }

}
