/*
 * Runs one round of a ten-column card game on a libGDX stage. setupBoard shuffles 104 values
 * (eight runs of 0 to 12) into 54 tableau cards and five face-down piles of ten. Drag listeners
 * move face-up tails between columns, and each pile tap deals one card to every column. Cards are
 * located by their row and column fields, which cardAt, findChain and collectSet search, so every
 * move has to keep those fields in step with the positions on screen. A card may go on one whose
 * value is one higher; a column that reads 0 to 12 upward from its deepest card is cleared to the
 * trash slot, and eight clears end the round. Each drop and deal pushes a CardStack record that
 * undo reverses, and openCard and openCardPick write the flips and greying they cause into the
 * newest record.
 */
package app.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.Collections;

import app.config.JudgeGame;
import app.scene.ActorFactory;
import com.badlogic.gdx.assets.AssetManager;
import cards.Card;
import cards.CardStack;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;

/**
 * Acts both as the Screen and as an InputAdapter, so keyDown can catch the back key ahead of the
 * stage's own listeners.
 */
public class SolitaireScreen extends InputAdapter implements Screen {
    /**
     * Set in setupBoard from designWidth, with ten columns plus the pile column sharing the width:
     * with designWidth 1200 it is (1200 - 24 - 120) / 11 = 96.
     */
    float cardWidth;
    float cardHeight;
    float cardOffset;
    /**
     * After setupBoard it holds the 50 values for the five face-down piles. Each pile tap takes
     * ten values from the head, and a pick undo puts them back at the head.
     */
    public ArrayList<Integer> pickQueue;
    /**
     * Filled by collectSet from the deepest card upward, so index 0 holds value 0 and a full set
     * has 13 entries with value 12 last.
     */
    ArrayList<Card> setCards;
    private Group backgroundGroup;
    /**
     * Y of row 0. Each later row sits rowStep × 3.5 lower.
     */
    float bottomY;
    /**
     * Set by pause and cleared by resume. While it is true, render still draws but no actions
     * advance.
     */
    boolean paused;
    /**
     * Only keyDown reads it: while it is true, back or escape does not open the exit dialog.
     * Button taps, dialogs and the deal set it, and their completion handlers clear it.
     */
    boolean inputLocked;
    /**
     * The stage layers in add order are uiGroup, cardGroup, pickGroup, dragGroup, then
     * finishedGroup, so later groups draw over earlier ones. dialogGroup and endGroup are added on
     * top when they are shown.
     */
    Group uiGroup;
    Group cardGroup;
    Group pickGroup;
    /**
     * Holds the cards under the finger during a drag, so hit tests on cardGroup see only the cards
     * beneath them.
     */
    Group dragGroup;
    Group dialogGroup;
    /**
     * Hidden until the dialog has finished sliding in, and hidden again as soon as a choice is
     * made.
     */
    Image dialogBackdrop;
    Group endGroup;
    Group finishedGroup;
    int minutes;
    /**
     * Equals cardHeight × 0.045. Columns step down by rowStep × 3.5 per row, pick piles by rowStep
     * per pile, and finished sets by rowStep × 3 per set.
     */
    float rowStep;
    public Label movesLabel;
    public Label timeLabel;
    /**
     * Counts the completed runs moved to the trash. It rises after each clear animation, falls
     * when undo restores a set, and the round ends at 8 (104 cards / 13).
     */
    private int setsFound;
    /**
     * Counts the pile images still waiting. The top pile is the one named "pick" + (pickCount -
     * 1), so a deal decrements it and a pick undo increments it again.
     */
    private int pickCount;
    /**
     * Its user object is the Container holding the Undo label, so both are tinted together. They
     * are grey and untouchable while undoStack is empty and white once pushUndo adds a record.
     */
    private Image undoButton;
    float gapX;
    float boardX;
    /**
     * The newest record is last. openCard and openCardPick append to the last element, so a record
     * must be pushed before either of them runs.
     */
    private ArrayList<CardStack> undoStack;
    public Stage stage;
    public AssetManager assets;
    /**
     * Holds all 104 shuffled values, then 54 once the first 50 go to pickQueue. setupBoard deals
     * those 54 onto the tableau by index.
     */
    public ArrayList<Integer> deck;
    /**
     * Holds the touched card first, then each card below it in its column, in row order.
     */
    ArrayList<Card> dragStack;
    /**
     * Output of findChain. Callers reset it to null before each search.
     */
    Card lastCard;
    /**
     * Set in show before setupBoard reads it. Pick pile i sits at pilePos.y - rowStep × i.
     */
    private Vector2 pilePos;
    /**
     * Finished set n lands at trashPos.y - n × rowStep × 3, so the sets stack downward.
     */
    private Vector2 trashPos;
    /**
     * Incremented inside the bumpMoves animation, so it trails each move or undo by 0.1 s.
     */
    int moves;
    /**
     * Seconds counted by a forever action on timeLabel once the deal is done. minutes is ticks /
     * 60, so 75 ticks shows 01:15.
     */
    int ticks;

    /**
     * Creates each layer group and adds it to the stage at once, so the drawing order is fixed
     * here. backgroundGroup goes on JudgeGame.uiStage, which render draws before this stage, so it
     * stays behind the board. Board content is built later by show.
     */
    public SolitaireScreen(Stage stage, AssetManager assets) {
        dragStack = new ArrayList<Card>();
        this.pilePos = new Vector2();
        this.trashPos = new Vector2();
        this.deck = new ArrayList<Integer>();
        this.pickQueue = new ArrayList<Integer>();
        this.setCards = new ArrayList<Card>();
        this.stage = stage;
        this.assets = assets;
        this.uiGroup = new Group();
        this.stage.addActor(this.uiGroup);
        this.cardGroup = new Group();
        this.stage.addActor(this.cardGroup);
        this.pickGroup = new Group();
        this.stage.addActor(this.pickGroup);
        this.dragGroup = new Group();
        this.stage.addActor(this.dragGroup);
        this.finishedGroup = new Group();
        this.stage.addActor(this.finishedGroup);
        this.undoStack = new ArrayList<CardStack>();
        this.backgroundGroup = new Group();
        JudgeGame.uiStage.addActor(this.backgroundGroup);
    }

    /**
     * Clears the board, unlocks back-key input and detaches every group, so none of this
     * instance's actors stay on the shared stages after it is hidden.
     */
    @Override
    public void hide() {
        this.reset();
        this.inputLocked = false;
        this.dispose();
    }

    /**
     * Attaches the drag behaviour to one tableau card; callers pass cardGroup as the group
     * searched for the tail. The listener keeps per-drag state. moved is set by the first drag
     * event, so a plain tap is not treated as a stacking move. target is the card under the
     * pointer. column is the slot under the release point, and columnTop is the card at row 0 of
     * that slot.
     */
    public void addDragListener(final Card card, final Group group) {
        card.addListener(new InputListener() {
            boolean moved;
            Card target;
            int column;
            private Card columnTop;
            Vector2 point = new Vector2();
            
            @Override
            public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
                // Only the first pointer drives a drag. Other pointers are ignored but still claim
                // the touch through the true return below.
                if (pointer == 0) {
                    SolitaireScreen.this.dragStack.clear();
                    this.target = null;
                    this.moved = false;
                    // Only a face-up card starts a drag. It and its tail leave cardGroup for
                    // dragGroup, so later hit tests on cardGroup see the cards underneath.
                    if (card.faceUp) {
                        card.remove();
                        SolitaireScreen.this.dragGroup.addActor(card);
                        SolitaireScreen.this.dragStack.add(card);
                        Card chainEnd = card;
                        int i = 0;
                        // The tail is gathered in a single pass over the children, so a card is
                        // only found if it comes after the card above it in child order. Deals,
                        // drops and undo add cards to cardGroup in row order.
                        while (i < group.getChildren().size) {
                            final Actor child = group.getChildren().get(i);
                            if (child != null && child instanceof Card) {
                                final Card next = (Card)child;
                                // A card joins the drag only if it is face up, sits in the next
                                // row of the same column, and follows the last
                                // card already taken. So the whole tail below the touched card
                                // moves with it.
                                if (next.faceUp && chainEnd.row + 1 == next.row && chainEnd.column == next.column) {
                                    next.remove();
                                    SolitaireScreen.this.dragGroup.addActor(next);
                                    SolitaireScreen.this.dragStack.add(next);
                                    chainEnd = next;
                                    // the removed child shifts the next one into this index
                                    continue;
                                }
                            }
                            ++i;
                        }
                    }
                    System.out.println(" touch down " + card + "  " + SolitaireScreen.this.dragStack.size());
                }
                // Returning true makes this listener receive the touchDragged and touchUp events
                // of the same touch.
                return true;
            }
            
            @Override
            public void touchDragged(final InputEvent event, final float x, final float y, final int pointer) {
                // The touch point is turned into the card's parent coordinates. dragGroup and
                // cardGroup both stay at the stage origin, so the same point serves the hit test
                // on cardGroup.
                if (pointer == 0) {
                    this.target = null;
                    final Vector2 localToParentCoordinates = card.localToParentCoordinates(this.point.set(x, y));
                    // Places the card so the pointer sits at the middle of its top edge. With
                    // width 96, height 134.4 and the pointer at (300, 400), the card's corner goes
                    // to (252, 265.6).
                    card.setPosition(localToParentCoordinates.x - card.getWidth() / 2.0f, localToParentCoordinates.y - card.getHeight());
                    // target is reset on each drag event and set only when a cardGroup card lies
                    // under the pointer, so moving off all cards clears it.
                    final Actor hit = SolitaireScreen.this.cardGroup.hit(localToParentCoordinates.x, localToParentCoordinates.y, true);
                    if (hit instanceof Card) {
                        this.target = (Card)hit;
                    }
                    // The first drag event plays the card sound once and marks the touch as a real
                    // drag, which the stacking drop in touchUp requires.
                    if (!this.moved) {
                        if (!JudgeGame.soundMuted) {
                            JudgeGame.sndCard.play();
                        }
                        this.moved = true;
                    }
                    // The tail is laid out under the touched card on every drag event, rowStep ×
                    // 3.5 apart, the same spacing the columns use.
                    for (int i = 0; i < SolitaireScreen.this.dragStack.size(); ++i) {
                        final Card dragged = SolitaireScreen.this.dragStack.get(i);
                        if (i == 0) {
                            dragged.setPosition(card.getX(), card.getY());
                        }
                        else {
                            dragged.setPosition(card.getX(), SolitaireScreen.this.dragStack.get(i - 1).getY() - SolitaireScreen.this.rowStep * 3.5f);
                        }
                    }
                }
            }
            
            @Override
            public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
                if (pointer != 0) {
                    return;
                }
                System.out.println(" touch up  " + card + "  " + SolitaireScreen.this.dragStack.size() + "  imddest " + this.target);
                // The release point is tested again. If no card is under it, target keeps whatever
                // the last drag event left.
                final Vector2 localToParentCoordinates = card.localToParentCoordinates(this.point.set(x, y));
                final Actor hit = SolitaireScreen.this.cardGroup.hit(localToParentCoordinates.x, localToParentCoordinates.y, true);
                if (hit instanceof Card) {
                    this.target = (Card)hit;
                    System.out.println(localToParentCoordinates + "   touchup finding new groupobject child " + hit);
                }
                // column comes from columnAt and is -1 outside all bands. columnTop is looked up
                // only when no card was hit, and it is null when row 0 of that column is empty,
                // which is the case the empty-column branch needs.
                this.column = -1;
                this.columnTop = null;
                this.column = SolitaireScreen.this.columnAt(localToParentCoordinates.x);
                if (this.column >= 0 && this.target == null) {
                    this.columnTop = SolitaireScreen.this.cardAt(0, this.column);
                    System.out.println(" imgdest is null " + this.target + "  " + this.columnTop + "  colwhichfree" + this.column);
                }
                // The board stays untouchable until each branch below ends, including the 0.521 s
                // clear animation, so no new drag can start on cards that are still moving.
                SolitaireScreen.this.setBoardTouchable(Touchable.disabled);
                // A stacking drop needs a card under the release point, a real drag and canMove's
                // approval. The target must also be the last card of its column, since nothing may
                // sit at target.row + 1.
                if (this.target != null && this.moved && SolitaireScreen.this.canMove(card, this.target, this.column) && SolitaireScreen.this.cardAt(this.target.row + 1, this.target.column) == null) {
                    // Values fall by one per row, so a 4 can go on a 5 but not on a 6.
                    if (card.value + 1 == this.target.value) {
                        // The record is pushed before openCard, which writes the flip or ungreying
                        // it causes into this newest record.
                        final CardStack cardStack = new CardStack(SolitaireScreen.this.dragStack, card, "nor");
                        SolitaireScreen.this.pushUndo(cardStack);
                        System.out.println(" find space for " + card + "  at  " + this.target);
                        // openCard runs while the dragged card still has its old row and column,
                        // so it examines the card that was above it in its source column. If it
                        // ran after the loop below, it would look above the target instead.
                        SolitaireScreen.this.openCard(card, true);
                        SolitaireScreen.this.bumpMoves();
                        if (!JudgeGame.soundMuted) {
                            JudgeGame.sndHand.play();
                        }
                        // previous starts at the target and then follows each placed card, so the
                        // tail lands one row at a time below it.
                        Card previous = this.target;
                        for (int i = 0; i < SolitaireScreen.this.dragStack.size(); ++i) {
                            final Card dropped = SolitaireScreen.this.dragStack.get(i);
                            dropped.remove();
                            // Each dropped card takes the target's column and the row below the
                            // previous card, with y stepping down by rowStep × 3.5. This keeps the
                            // row/column grid that cardAt and findChain search in step with the
                            // positions on screen.
                            dropped.column = previous.column;
                            dropped.row = previous.row + 1;
                            dropped.setPosition(previous.getX(), previous.getY() - SolitaireScreen.this.rowStep * 3.5f);
                            // originX and originY record the new home, which a later failed drop
                            // or an undo of a set clear returns the card to.
                            dropped.originX = dropped.getX();
                            dropped.originY = dropped.getY();
                            previous = dropped;
                            SolitaireScreen.this.cardGroup.addActor(dropped);
                        }
                        // collectSet starts from the deepest placed card and climbs. For a column
                        // whose last three cards read 2, 1, 0 downward, setCards becomes [0, 1, 2]
                        // of size 3 and nothing clears; dropping a 0 under an unbroken 12 to 1
                        // gives 13.
                        SolitaireScreen.this.setCards.clear();
                        SolitaireScreen.this.collectSet(previous);
                        // A run of 12 down to 0 gives exactly 13 entries. No value above 12
                        // exists, so collectSet cannot go past 13.
                        if (SolitaireScreen.this.setCards.size() >= 13) {
                            if (!JudgeGame.soundMuted) {
                                JudgeGame.sndPass.play();
                            }
                            // The cleared cards are handed to the undo record. Undo's trailCards
                            // branch brings a set back and lowers setsFound.
                            cardStack.setPile(SolitaireScreen.this.setCards);
                            // Each set card leaves cardGroup, so cardAt and findChain stop seeing
                            // it, and slides to the trash slot, which moves rowStep × 3 lower for
                            // each set already found. With rowStep 6.048, the third set (setsFound
                            // 2) lands 36.3 below trashPos.
                            for (int j = 0; j < SolitaireScreen.this.setCards.size(); ++j) {
                                final Card setCard = SolitaireScreen.this.setCards.get(j);
                                setCard.setTouchable(Touchable.disabled);
                                setCard.remove();
                                SolitaireScreen.this.finishedGroup.addActor(setCard);
                                // All but the last card are removed after the slide. The last one,
                                // value 12, stays in finishedGroup as the visible marker of this
                                // set.
                                if (j < SolitaireScreen.this.setCards.size() - 1) {
                                    SolitaireScreen.this.setCards.get(j).addAction(Actions.sequence(Actions.moveTo(SolitaireScreen.this.trashPos.x, SolitaireScreen.this.trashPos.y - SolitaireScreen.this.setsFound * (SolitaireScreen.this.rowStep * 3.0f), 0.521f), Actions.removeActor()));
                                }
                                else {
                                    SolitaireScreen.this.setCards.get(j).addAction(Actions.sequence(Actions.moveTo(SolitaireScreen.this.trashPos.x, SolitaireScreen.this.trashPos.y - SolitaireScreen.this.setsFound * (SolitaireScreen.this.rowStep * 3.0f), 0.521f)));
                                }
                            }
                            // Runs after the 0.521 s slide. setsFound is raised here rather than
                            // at drop time, so the trash offset above used the count from before
                            // this set.
                            SolitaireScreen.this.uiGroup.addAction(Actions.sequence(Actions.delay(0.521f), Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    ++SolitaireScreen.this.setsFound;
                                    System.out.println(" card set found ");
                                    // Eight sets use all 104 cards, so the round ends and the
                                    // board stays untouchable.
                                    if (SolitaireScreen.this.setsFound >= 8) {
                                        SolitaireScreen.this.showRoundFinished();
                                        return;
                                    }
                                    // The last set card kept its old row and column, so openCard
                                    // on it reveals or ungreys the card that sat above the set.
                                    SolitaireScreen.this.openCard(SolitaireScreen.this.setCards.get(SolitaireScreen.this.setCards.size() - 1), true);
                                    SolitaireScreen.this.setBoardTouchable(Touchable.enabled);
                                }
                            })));
                        }
                        else {
                            SolitaireScreen.this.setBoardTouchable(Touchable.enabled);
                        }
                    }
                    else if (card == this.target || card.value + 1 != this.target.value) {
                        if (!JudgeGame.soundMuted) {
                            JudgeGame.sndNoSpace.play();
                        }
                        System.out.println(" not found space inside ");
                        for (int i = 0; i < SolitaireScreen.this.dragStack.size(); ++i) {
                            final Card restored = SolitaireScreen.this.dragStack.get(i);
                            restored.remove();
                            restored.setPosition(restored.originX, restored.originY);
                            SolitaireScreen.this.cardGroup.addActor(restored);
                        }
                        SolitaireScreen.this.setBoardTouchable(Touchable.enabled);
                    }
                }
                else if (this.target == null && this.columnTop == null && this.column >= 0 && SolitaireScreen.this.canMove(card, this.target, this.column)) {
                    final CardStack cardStack = new CardStack(SolitaireScreen.this.dragStack, card, "nor");
                    SolitaireScreen.this.pushUndo(cardStack);
                    SolitaireScreen.this.openCard(card, true);
                    SolitaireScreen.this.bumpMoves();
                    if (!JudgeGame.soundMuted) {
                        JudgeGame.sndHand.play();
                    }
                    // previous starts as null, so the first card goes to row 0 of the chosen
                    // column and each later card goes one row below the card before it.
                    Card previous = this.target;
                    for (int i = 0; i < SolitaireScreen.this.dragStack.size(); ++i) {
                        final Card dropped = SolitaireScreen.this.dragStack.get(i);
                        dropped.column = ((previous == null) ? this.column : previous.column);
                        dropped.row = ((previous == null) ? 0 : (previous.row + 1));
                        // For the first card, x is the column's left edge, boardX + cardWidth ×
                        // column + gapX × (column + 1), and y is bottomY + 3.5 × rowStep - 3.5 ×
                        // rowStep = bottomY. With the 1200 example, column 2 starts at x = 6 + 192
                        // + 30 = 228.
                        dropped.setPosition((previous == null) ? (SolitaireScreen.this.boardX + SolitaireScreen.this.cardWidth * this.column + SolitaireScreen.this.gapX * (this.column + 1)) : previous.getX(), ((previous == null) ? (SolitaireScreen.this.bottomY + SolitaireScreen.this.rowStep * 3.5f) : previous.getY()) - SolitaireScreen.this.rowStep * 3.5f);
                        dropped.originX = dropped.getX();
                        dropped.originY = dropped.getY();
                        dropped.remove();
                        SolitaireScreen.this.cardGroup.addActor(dropped);
                        System.out.println("col is free   new pos at touchup " + dropped);
                        previous = dropped;
                    }
                    // Set detection and clearing work the same way as in the stacking branch
                    // above, including the delayed setsFound update.
                    SolitaireScreen.this.setCards.clear();
                    SolitaireScreen.this.collectSet(previous);
                    if (SolitaireScreen.this.setCards.size() >= 13) {
                        if (!JudgeGame.soundMuted) {
                            JudgeGame.sndPass.play();
                        }
                        cardStack.setPile(SolitaireScreen.this.setCards);
                        for (int j = 0; j < SolitaireScreen.this.setCards.size(); ++j) {
                            final Card setCard = SolitaireScreen.this.setCards.get(j);
                            setCard.setTouchable(Touchable.disabled);
                            setCard.remove();
                            SolitaireScreen.this.finishedGroup.addActor(setCard);
                            if (j < SolitaireScreen.this.setCards.size() - 1) {
                                SolitaireScreen.this.setCards.get(j).addAction(Actions.sequence(Actions.moveTo(SolitaireScreen.this.trashPos.x, SolitaireScreen.this.trashPos.y - SolitaireScreen.this.setsFound * (SolitaireScreen.this.rowStep * 3.0f), 0.521f), Actions.removeActor()));
                            }
                            else {
                                SolitaireScreen.this.setCards.get(j).addAction(Actions.sequence(Actions.moveTo(SolitaireScreen.this.trashPos.x, SolitaireScreen.this.trashPos.y - SolitaireScreen.this.setsFound * (SolitaireScreen.this.rowStep * 3.0f), 0.521f)));
                            }
                        }
                        SolitaireScreen.this.uiGroup.addAction(Actions.sequence(Actions.delay(0.521f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                ++SolitaireScreen.this.setsFound;
                                System.out.println(" cardsetfound ");
                                if (SolitaireScreen.this.setsFound >= 8) {
                                    SolitaireScreen.this.showRoundFinished();
                                }
                                else {
                                    SolitaireScreen.this.openCard(SolitaireScreen.this.setCards.get(SolitaireScreen.this.setCards.size() - 1), true);
                                    SolitaireScreen.this.setBoardTouchable(Touchable.enabled);
                                }
                            }
                        })));
                    }
                    else {
                        SolitaireScreen.this.setBoardTouchable(Touchable.enabled);
                    }
                }
                else {
                    // Every other release returns the tail to its origins. This covers a release
                    // outside the columns, on a card that does not end its column, on an occupied
                    // column with no card hit, or a drop back where the cards came from.
                    System.out.println(this.target + " not found space outside ");
                    for (int i = 0; i < SolitaireScreen.this.dragStack.size(); ++i) {
                        final Card restored = SolitaireScreen.this.dragStack.get(i);
                        restored.remove();
                        restored.setPosition(restored.originX, restored.originY);
                        SolitaireScreen.this.cardGroup.addActor(restored);
                    }
                    SolitaireScreen.this.setBoardTouchable(Touchable.enabled);
                }
            }
        });
    }
    
    /**
     * Makes a pile image deal one card to each column when tapped, but only if it is the top pile.
     * The deal is recorded as a "pick" CardStack that holds the ten new cards and the pile index.
     * Once the animations are done, openCardPick greys the cards above each new card that cannot
     * follow it.
     */
    public void addPickListener(final Image image) {
        image.addListener(new InputListener() {
            @Override
            public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
                if (pointer == 0) {
                    System.out.println(" touch down on pick card " + image.getName());
                    // Only the image named "pick" + (pickCount - 1) responds. With five piles that
                    // is pick4, the lowest on screen, and after it has been used, pick3.
                    if (("pick" + (SolitaireScreen.this.pickCount - 1)).equals(image.getName())) {
                        SolitaireScreen.this.setBoardTouchable(Touchable.disabled);
                        --SolitaireScreen.this.pickCount;
                        if (!JudgeGame.soundMuted) {
                            JudgeGame.sndGive.play();
                        }
                        System.out.println(" touch down on pickup card " + image.getName());
                        // The pile index is saved in the undo record (as its row) so undo can
                        // rebuild the pile at the same height. Any unmatched name falls through to
                        // 5.
                        int pile;
                        if (image.getName().equals("pick0")) {
                            pile = 0;
                        }
                        else if (image.getName().equals("pick1")) {
                            pile = 1;
                        }
                        else if (image.getName().equals("pick2")) {
                            pile = 2;
                        }
                        else if (image.getName().equals("pick3")) {
                            pile = 3;
                        }
                        else if (image.getName().equals("pick4")) {
                            pile = 4;
                        }
                        else {
                            pile = 5;
                        }
                        final CardStack cardStack = new CardStack(image, "pick", pile);
                        SolitaireScreen.this.pushUndo(cardStack);
                        // Ten columns take ten cards, each from the head of pickQueue, so five
                        // taps use all 50 values.
                        for (int i = 0; i < 10; ++i) {
                            SolitaireScreen.this.lastCard = null;
                            // findChain leaves lastCard on the column's deepest card, or null for
                            // an empty column. This decides the new card's row: lastCard.row + 1,
                            // or 0.
                            SolitaireScreen.this.findChain(0, i);
                            // The card starts over the pile image, which is still in pickGroup at
                            // this point, with its row and column already fixed, so cardAt finds
                            // it in its slot before it finishes moving.
                            Card card = new Card(SolitaireScreen.this.cardGroup, JudgeGame.assetDir + JudgeGame.backName + ".png", true, (SolitaireScreen.this.lastCard == null) ? 0 : (SolitaireScreen.this.lastCard.row + 1), i, SolitaireScreen.this.pickQueue.get(0), SolitaireScreen.this.pilePos.x, SolitaireScreen.this.pilePos.y - (SolitaireScreen.this.pickGroup.getChildren().size - 1) * (SolitaireScreen.this.rowStep * 2.0f), SolitaireScreen.this.cardWidth, SolitaireScreen.this.cardHeight, 1.0f, true, Touchable.enabled);
                        SolitaireScreen.this.addDragListener(card, SolitaireScreen.this.cardGroup);
                        // remove(Object) drops the first equal value, which is the head itself.
                        SolitaireScreen.this.pickQueue.remove(SolitaireScreen.this.pickQueue.get(0));
                        float baseX;
                        // The target slot is the column's left edge at bottomY for an empty
                        // column, and otherwise one step of rowStep × 3.5 below the deepest card.
                        // With the 1200 example, if the last card is at y 400, the new card lands
                        // at 378.8.
                        if (SolitaireScreen.this.lastCard == null) {
                            baseX = SolitaireScreen.this.boardX + SolitaireScreen.this.cardWidth * i + SolitaireScreen.this.gapX * (i + 1);
                        }
                        else {
                            baseX = SolitaireScreen.this.lastCard.getX();
                        }
                        card.originX = baseX;
                        float baseY;
                        if (SolitaireScreen.this.lastCard == null) {
                            baseY = SolitaireScreen.this.bottomY;
                        }
                        else {
                            baseY = SolitaireScreen.this.lastCard.getY() - SolitaireScreen.this.rowStep * 3.5f;
                        }
                        card.originY = baseY;
                        // The record keeps the ten cards so undo can return their values to
                        // pickQueue and remove them from the board.
                        cardStack.cards.add(card);
                        // Card i travels for i × 0.05 + 0.1 s, so column 9 takes 0.55 s. The flip
                        // squeezes scaleX to 0, shows the face and enables touch, then widens the
                        // card back.
                        card.addAction(Actions.sequence(Actions.moveTo(card.originX, card.originY, i * 0.05f + 0.1f), Actions.scaleTo(0.0f, 1.0f, 0.1f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                card.showFace();
                                card.setTouchable(Touchable.enabled);
                                card.faceUp = true;
                                card.selected = false;
                            }
                        }), Actions.scaleTo(1.0f, 1.0f, 0.1f)));
                    }
                    // The used pile image is removed at once. Together with the decremented
                    // pickCount, this moves the next valid tap to the next pile.
                    image.remove();
                    SolitaireScreen.this.uiGroup.addAction(Actions.sequence(Actions.delay(0.6f, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            System.out.println(" picking card action complete ");
                            for (int i = 0; i < 10; ++i) {
                                SolitaireScreen.this.lastCard = null;
                                SolitaireScreen.this.findChain(0, i);
                                System.out.println(i + " last obj " + SolitaireScreen.this.lastCard);
                                if (SolitaireScreen.this.lastCard != null) {
                                    // Starting one row above each column's deepest card,
                                    // openCardPick greys face-up cards that no longer form a run
                                    // down to the new card, using that card's value as the
                                    // reference.
                                    SolitaireScreen.this.openCardPick(SolitaireScreen.this.lastCard.row - 1, SolitaireScreen.this.lastCard.column, SolitaireScreen.this.lastCard, false);
                                }
                            }
                            System.out.println(" picking total work finished now ready for touch ");
                            SolitaireScreen.this.setBoardTouchable(Touchable.enabled);
                        }
                    }))));
                }
                }
                // Returning false means this listener gets no touchUp for the tap.
                return false;
            }
        });
    }
    
    /**
     * Also enables the undo button and tints it and its label white. undo greys them again when
     * the stack empties.
     */
    public void pushUndo(final CardStack cardStack) {
        this.undoStack.add(cardStack);
        this.undoButton.setColor(Color.WHITE);
        ((Label)((Container)this.undoButton.getUserObject()).getActor()).setColor(Color.WHITE);
        this.undoButton.setTouchable(Touchable.enabled);
    }
    
    /**
     * Maps an x to a column index by testing each column's band in order and returning the first
     * match, or -1. Each band starts gapX × i + cardWidth × i past boardX and ends one card and
     * two gaps past the column's left edge, so neighbouring bands overlap by one gap and the lower
     * index wins. With the 1200 example, column 2 covers 218 < x < 334 and column 3 starts above
     * 324, so x = 330 gives 2.
     */
    public int columnAt(final float x) {
        for (int i = 0; i < 10; ++i) {
            if (x > this.boardX + i * this.gapX + this.cardWidth * i && x < this.boardX + (i + 1) * this.gapX + this.cardWidth * i + (this.cardWidth + this.gapX)) {
                return i;
            }
        }
        return -1;
    }
    
    /**
     * Recursion climbs one row per call (row - 1) in the same column. It stops at an empty slot,
     * a face-down or greyed card, or a value out of sequence. setCards must be cleared by the
     * caller, since its size is the expected next value.
     */
    public void collectSet(final Card card) {
        if (card == null || !card.faceUp || card.selected || card.value != this.setCards.size()) {
            return;
        }
        this.setCards.add(card);
        this.collectSet(this.cardAt(card.row - 1, card.column));
    }
    
    /**
     * Rejects two drops that would put the card back where it came from. One is onto the card
     * directly above it in its own column. The other is a card with nothing above it dropped into
     * its own column, which is empty while the card is being dragged. A null card and every other
     * case return true; value order is checked by the caller.
     */
    public boolean canMove(final Card card, final Card target, final int column) {
        if (card != null) {
            final Card cardAt = this.cardAt(card.row - 1, card.column);
            if ((target != null && cardAt != null && cardAt == target) || (target == null && cardAt == null && card.column == column)) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Empties the value lists, the board groups and the counters, and blanks both labels.
     * undoStack, setsFound and pickCount are not touched here; show and setupBoard set the last
     * two for a new round.
     */
    public void reset() {
        this.deck.clear();
        this.pickQueue.clear();
        this.dragStack.clear();
        // rowStep stays 0 until setupBoard computes it again.
        this.rowStep = 0.0f;
        if (this.uiGroup != null) {
            this.uiGroup.clear();
        }
        if (this.cardGroup != null) {
            this.cardGroup.clear();
        }
        if (this.pickGroup != null) {
            this.pickGroup.clear();
        }
        if (this.dragGroup != null) {
            this.dragGroup.clear();
        }
        if (this.finishedGroup != null) {
            this.finishedGroup.clear();
        }
        this.ticks = 0;
        this.moves = 0;
        if (this.movesLabel != null) {
            this.movesLabel.setText("");
        }
        if (this.timeLabel != null) {
            this.timeLabel.setText("00:00");
        }
    }
    
    /**
     * Slides a three-button dialog in from the left over the board. Yes fades to MainMenuScreen,
     * retry fades to a fresh SolitaireScreen on the same stage and assets, and no slides the
     * dialog out to the right and hands touch back to the board. A call while dialogGroup exists
     * returns at once, so the back key and the back button cannot stack dialogs.
     */
    public void showExitDialog() {
        if (this.dialogGroup != null) {
            return;
        }
        this.dialogGroup = new Group();
        this.stage.addActor(this.dialogGroup);
        // The board groups and the dialog stay untouchable during the 0.51 s slide-in. The final
        // action below switches the dialog to childrenOnly.
        this.inputLocked = true;
        this.uiGroup.setTouchable(Touchable.disabled);
        this.cardGroup.setTouchable(Touchable.disabled);
        this.pickGroup.setTouchable(Touchable.disabled);
        this.dialogGroup.setTouchable(Touchable.disabled);
        this.dialogGroup.setPosition(-JudgeGame.designWidth * JudgeGame.defaultScale, 0.0f);
        // The backdrop spans twice the design size, starting one design size below and to the
        // left, so it covers the screen around the dialog. It stays hidden until the slide ends.
        this.dialogBackdrop = ActorFactory.addNamedImage(this.dialogGroup, JudgeGame.assetDir + "transparent.png", -JudgeGame.designWidth * JudgeGame.defaultScale, -JudgeGame.designHeight * JudgeGame.defaultScale, JudgeGame.designWidth * 2.0f * JudgeGame.defaultScale, JudgeGame.designHeight * 2.0f * JudgeGame.defaultScale, 1.0f, false, Touchable.disabled, null, this.assets);
        ActorFactory.addTintedNamedImage(this.dialogGroup, JudgeGame.assetDir + JudgeGame.bgName + ".jpg", Color.WHITE, JudgeGame.designWidth * 0.25f, JudgeGame.designHeight * 0.25f, JudgeGame.designWidth * 0.50f, JudgeGame.designWidth * 0.20f, 1.0f, true, Touchable.disabled, null, this.assets);
        ActorFactory.addSquareLabel(this.dialogGroup, " End Current Progress ? ", JudgeGame.fontAlt, Color.WHITE, JudgeGame.designWidth * 0.47f, JudgeGame.designHeight * 0.50f, JudgeGame.designWidth * 0.05f, Align.center, true, Touchable.disabled);
        final Actor yesButton = ActorFactory.addNamedImage(this.dialogGroup, JudgeGame.assetDir + "button.png", JudgeGame.designWidth * 0.3f, JudgeGame.designHeight * 0.3f, JudgeGame.designWidth * 0.1f, JudgeGame.designWidth * 0.05f, 1.0f, true, Touchable.enabled, "yes", this.assets);
        // Each button carries its label Container as its user object, so a tap can pulse both
        // together.
        yesButton.setUserObject(ActorFactory.addNamedLabelBox(this.dialogGroup, "Yes".toUpperCase(), JudgeGame.fontTiny, Color.WHITE, yesButton.getX() + yesButton.getWidth() * 0.43f, yesButton.getY() + yesButton.getHeight() * 0.4f, JudgeGame.designWidth * 0.01f, true, Touchable.disabled, false, Align.top, ""));
        final Actor retryButton = ActorFactory.addNamedImage(this.dialogGroup, JudgeGame.assetDir + "button.png", JudgeGame.designWidth * 0.45f, JudgeGame.designHeight * 0.3f, JudgeGame.designWidth * 0.1f, JudgeGame.designWidth * 0.05f, 1.0f, true, Touchable.enabled, "retry", this.assets);
        retryButton.setUserObject(ActorFactory.addNamedLabelBox(this.dialogGroup, "Reset".toUpperCase(), JudgeGame.fontTiny, Color.WHITE, retryButton.getX() + retryButton.getWidth() * 0.43f, retryButton.getY() + retryButton.getHeight() * 0.4f, JudgeGame.designWidth * 0.01f, true, Touchable.disabled, false, Align.top, ""));
        final Actor noButton = ActorFactory.addNamedImage(this.dialogGroup, JudgeGame.assetDir + "button.png", JudgeGame.designWidth * 0.6f, JudgeGame.designHeight * 0.3f, JudgeGame.designWidth * 0.1f, JudgeGame.designWidth * 0.05f, 1.0f, true, Touchable.enabled, "no", this.assets);
        noButton.setUserObject(ActorFactory.addNamedLabelBox(this.dialogGroup, "no".toUpperCase(), JudgeGame.fontTiny, Color.WHITE, noButton.getX() + noButton.getWidth() * 0.43f, noButton.getY() + noButton.getHeight() * 0.4f, JudgeGame.designWidth * 0.01f, true, Touchable.disabled, false, Align.top, ""));
        this.dialogGroup.addListener(new InputListener() {
            @Override
            public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
                if (pointer == 0) {
                    final Actor hit = SolitaireScreen.this.dialogGroup.hit(x, y, true);
                    if (hit != null && hit.getName() != null) {
                        // The dialog goes untouchable on the first named hit, so only one choice
                        // can fire during the 0.1 s pulse. The backdrop is hidden once the pulse
                        // ends.
                        SolitaireScreen.this.dialogGroup.setTouchable(Touchable.disabled);
                        if (!JudgeGame.soundMuted) {
                            JudgeGame.sndTap.play();
                        }
                        final Container container = (Container)hit.getUserObject();
                        if (container != null) {
                            container.addAction(Actions.sequence(Actions.scaleTo(0.96f, 0.96f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f)));
                        }
                        hit.addAction(Actions.sequence(Actions.scaleTo(0.96f, 0.96f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                SolitaireScreen.this.dialogBackdrop.setVisible(false);
                                if ("yes".equals(hit.getName())) {
                                    // The screen switch happens while the stage is fully faded
                                    // out, and then the stage fades back in over the new content.
                                    SolitaireScreen.this.stage.addAction(Actions.sequence(Actions.fadeOut(0.375f), Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            SolitaireScreen.this.inputLocked = false;
                                            JudgeGame.instance.setScreen(new MainMenuScreen(SolitaireScreen.this.stage, SolitaireScreen.this.assets));
                                        }
                                    }), Actions.fadeIn(0.375f)));
                                }
                                else if ("retry".equals(hit.getName())) {
                                    SolitaireScreen.this.stage.addAction(Actions.sequence(Actions.fadeOut(0.375f), Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            SolitaireScreen.this.inputLocked = false;
                                            JudgeGame.instance.setScreen(new SolitaireScreen(SolitaireScreen.this.stage, SolitaireScreen.this.assets));
                                        }
                                    }), Actions.fadeIn(0.375f)));
                                }
                                else if ("no".equals(hit.getName())) {
                                    // The dialog slides off to the right, is cleared and set to
                                    // null so a later call can build a new one, and input is
                                    // unlocked.
                                    SolitaireScreen.this.dialogGroup.addAction(Actions.sequence(Actions.moveTo(JudgeGame.designWidth * JudgeGame.defaultScale, 0.0f, 0.3f, Interpolation.pow2Out), Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (SolitaireScreen.this.dialogGroup != null) {
                                                SolitaireScreen.this.dialogGroup.clear();
                                                SolitaireScreen.this.dialogGroup.remove();
                                                SolitaireScreen.this.dialogGroup = null;
                                            }
                                            // childrenOnly rather than enabled: the groups
                                            // themselves are not hit targets, only their cards and
                                            // buttons.
                                            SolitaireScreen.this.uiGroup.setTouchable(Touchable.childrenOnly);
                                            SolitaireScreen.this.cardGroup.setTouchable(Touchable.childrenOnly);
                                            SolitaireScreen.this.pickGroup.setTouchable(Touchable.childrenOnly);
                                            SolitaireScreen.this.inputLocked = false;
                                        }
                                    })));
                                }
                            }
                        })));
                    }
                }
                return false;
            }
        });
        this.dialogGroup.addAction(Actions.sequence(Actions.moveTo(0.0f, 0.0f, 0.51f, Interpolation.pow2Out), Actions.run(new Runnable() {
            @Override
            public void run() {
                SolitaireScreen.this.dialogBackdrop.setVisible(true);
                SolitaireScreen.this.dialogGroup.setTouchable(Touchable.childrenOnly);
            }
        })));
    }
    
    /**
     * Each call scans the whole cardGroup and recurses for the next row down, so lastCard ends on
     * the deepest card found in the column. The caller must set lastCard to null first; it stays
     * null for an empty column.
     */
    public void findChain(final int row, final int column) {
        for (int size = this.cardGroup.getChildren().size, i = 0; i < size; ++i) {
            final Actor child = this.cardGroup.getChildren().get(i);
            if (child != null) {
                if (child instanceof Card) {
                    final Card card = (Card)child;
                    if (card.row == row && card.column == column) {
                        this.lastCard = card;
                        // The recursion happens inside the scan, so each level rescans all
                        // children. A column of k cards costs about k full passes.
                        this.findChain(row + 1, column);
                    }
                }
            }
        }
    }
    
    /**
     * First card at the row and column, or null. Row -1 always gives null.
     */
    public Card cardAt(final int row, final int column) {
        // Linear scan over cardGroup's children. Cards in dragGroup or finishedGroup are never
        // found, which is why dragged and cleared cards drop out of the grid.
        for (int size = this.cardGroup.getChildren().size, i = 0; i < size; ++i) {
            final Actor child = this.cardGroup.getChildren().get(i);
            if (child != null) {
                if (child instanceof Card) {
                    final Card card = (Card)child;
                    if (card.row == row && card.column == column) {
                        return card;
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * The count and text change inside the fade, 0.1 s after the call, so reading moves right
     * after a call still gives the old value.
     */
    public void bumpMoves() {
        this.movesLabel.addAction(Actions.sequence(Actions.fadeOut(0.1f), Actions.run(new Runnable() {
            @Override
            public void run() {
                ++SolitaireScreen.this.moves;
                SolitaireScreen.this.movesLabel.setText("Moves :- " + SolitaireScreen.this.moves);
            }
        }), Actions.fadeIn(0.1f)));
    }
    
    /**
     * Shuffles eight runs of 0 to 12 into one 104-value deck and gives the first 50 to pickQueue.
     * It then lays out the other 54 from a deck image in three timed steps: deal the tableau, fan
     * out five pile images after 0.7 s, and after a further 1.0 s unlock input and start the
     * clock. It also fixes the layout sizes the other methods read, so it must run before any
     * drag, deal or undo.
     */
    public void setupBoard() {
        this.pickCount = 0;
        this.deck.clear();
        this.pickQueue.clear();
        // Each pass shuffles one run of 0 to 12 before appending it. The final shuffle of all 104
        // values decides the order.
        for (int i = 0; i < 8; ++i) {
            this.pickQueue.clear();
            for (int j = 0; j < 13; ++j) {
                this.pickQueue.add(j);
            }
            Collections.shuffle(this.pickQueue);
            for (Integer value : this.pickQueue) {
                this.deck.add(value);
            }
        }
        Collections.shuffle(this.deck);
        this.pickQueue.clear();
        // The first 50 shuffled values feed the five pick piles of ten, and 54 stay in deck for
        // the tableau.
        for (int k = 0; k < 50; ++k) {
            this.pickQueue.add(this.deck.get(0));
            this.deck.remove(this.deck.get(0));
        }
        // With designWidth 1200, the layout gives gapX = 10, boardX = 12 in the width formula,
        // cardWidth = 96, cardHeight = 134.4 and rowStep = 6.048. boardX is then halved to 6 for
        // every position.
        this.gapX = JudgeGame.designWidth * 0.1f / 12.0f;
        this.boardX = JudgeGame.designWidth * 0.01f;
        this.cardWidth = (JudgeGame.designWidth - this.boardX * 2.0f - this.gapX * 12.0f) / 11;
        this.bottomY = JudgeGame.designHeight * 0.62f;
        this.cardHeight = this.cardWidth * 1.4f;
        this.cardOffset = this.cardWidth * 0.2f;
        this.rowStep = this.cardHeight * 0.045f;
        // boardX is halved only after cardWidth is computed, so the columns shift left by half the
        // margin while keeping their width.
        this.boardX = this.boardX / 2.0f;
        // One shadow image per column at row 0 marks each slot, including empty ones.
        for (int i = 0; i < 10; ++i) {
            ActorFactory.addNamedImage(this.uiGroup, JudgeGame.assetDir + "cshadow.png", this.boardX + i * this.cardWidth + this.gapX * (i + 1), this.bottomY - this.rowStep * 3.5f * 0.0f, this.cardWidth, this.cardHeight, 1.0f, true, Touchable.disabled, null, this.assets);
        }
        final Image deckImage = ActorFactory.addNamedImage(this.cardGroup, JudgeGame.assetDir + JudgeGame.backName + ".png", JudgeGame.designWidth * 0.2f, JudgeGame.designHeight * 0.1f, this.cardWidth, this.cardHeight, 1.0f, true, Touchable.disabled, null, this.assets);
        this.uiGroup.addAction(Actions.sequence(Actions.run(new Runnable() {
            @Override
            public void run() {
                if (!JudgeGame.soundMuted) {
                    JudgeGame.sndGive.play();
                }
                // Rows 0 to 4 over ten columns span deck indexes 0 to 49, at index row × 10 +
                // column. Only the first 44 are placed here, all face down.
                for (byte row = 0; row < 5; ++row) {
                    for (byte column = 0; column < 10; ++column) {
                        final int deckIndex = row * 10 + column;
                        if (deckIndex < 44) {
                            final Card card = new Card(SolitaireScreen.this.cardGroup, JudgeGame.assetDir + JudgeGame.backName + ".png", false, row, column, SolitaireScreen.this.deck.get(deckIndex), JudgeGame.designWidth * 0.2f, JudgeGame.designHeight * 0.1f, SolitaireScreen.this.cardWidth, SolitaireScreen.this.cardHeight, 1.0f, true, Touchable.disabled);
                            // Each card slides from the deck image to its slot over 0.15 s plus
                            // 0.015 s per index, so the deal ripples. setBasePosition records the
                            // same slot as the card's home.
                            card.addAction(Actions.moveTo(SolitaireScreen.this.boardX + SolitaireScreen.this.cardWidth * column + SolitaireScreen.this.gapX * (column + 1), SolitaireScreen.this.bottomY - SolitaireScreen.this.rowStep * 3.5f * row, 0.15f + deckIndex * 0.015f));
                            SolitaireScreen.this.addDragListener(card, SolitaireScreen.this.cardGroup);
                            card.setBasePosition(SolitaireScreen.this.boardX + SolitaireScreen.this.cardWidth * column + SolitaireScreen.this.gapX * (column + 1), SolitaireScreen.this.bottomY - SolitaireScreen.this.rowStep * 3.5f * row);
                        }
                    }
                }
                // Indexes 44 to 49 finish row 4 in columns 4 to 9 face up, and 50 to 53 add a
                // face-up row 5 in columns 0 to 3. Columns 0 to 3 get six cards and columns 4 to 9
                // get five, 54 in all, each column ending in a face-up card.
                for (byte column = 4; column < 10; ++column) {
                    final int deckIndex = column + 40;
                    // The face image path is built from the value itself, so each value 0 to 12
                    // maps to its own image.
                    final Card card = new Card(SolitaireScreen.this.cardGroup, JudgeGame.assetDir + SolitaireScreen.this.deck.get(deckIndex) + ".png", true, 4, column, SolitaireScreen.this.deck.get(deckIndex), JudgeGame.designWidth * 0.2f, JudgeGame.designHeight * 0.1f, SolitaireScreen.this.cardWidth, SolitaireScreen.this.cardHeight, 1.0f, true, Touchable.enabled);
                    card.addAction(Actions.moveTo(SolitaireScreen.this.boardX + SolitaireScreen.this.cardWidth * column + SolitaireScreen.this.gapX * (column + 1), SolitaireScreen.this.bottomY - SolitaireScreen.this.rowStep * 3.5f * 4.0f, 0.15f + deckIndex * 0.015f));
                    SolitaireScreen.this.addDragListener(card, SolitaireScreen.this.cardGroup);
                    card.setBasePosition(SolitaireScreen.this.boardX + SolitaireScreen.this.cardWidth * column + SolitaireScreen.this.gapX * (column + 1), SolitaireScreen.this.bottomY - SolitaireScreen.this.rowStep * 3.5f * 4.0f);
                }
                for (byte column = 0; column < 4; ++column) {
                    final int deckIndex = column + 50;
                    final Card card = new Card(SolitaireScreen.this.cardGroup, JudgeGame.assetDir + SolitaireScreen.this.deck.get(deckIndex) + ".png", true, 5, column, SolitaireScreen.this.deck.get(deckIndex), JudgeGame.designWidth * 0.2f, JudgeGame.designHeight * 0.1f, SolitaireScreen.this.cardWidth, SolitaireScreen.this.cardHeight, 1.0f, true, Touchable.enabled);
                    card.addAction(Actions.moveTo(SolitaireScreen.this.boardX + SolitaireScreen.this.cardWidth * column + SolitaireScreen.this.gapX * (column + 1), SolitaireScreen.this.bottomY - SolitaireScreen.this.rowStep * 3.5f * 5.0f, 0.15f + deckIndex * 0.015f));
                    SolitaireScreen.this.addDragListener(card, SolitaireScreen.this.cardGroup);
                    card.setBasePosition(SolitaireScreen.this.boardX + SolitaireScreen.this.cardWidth * column + SolitaireScreen.this.gapX * (column + 1), SolitaireScreen.this.bottomY - SolitaireScreen.this.rowStep * 3.5f * 5.0f);
                }
            }
        }), Actions.delay(0.7f), Actions.run(new Runnable() {
            @Override
            public void run() {
                for (byte i = 0; i < 5; ++i) {
                    // Pile images are named pick0 to pick4 in creation order, which leaves
                    // pickCount at 5. Pile i stops rowStep × i below pilePos, so pick4 ends lowest
                    // and is the first one a tap accepts.
                    final Image pickImage = ActorFactory.addNamedImage(SolitaireScreen.this.pickGroup, JudgeGame.assetDir + JudgeGame.backName + ".png", deckImage.getX(), deckImage.getY(), SolitaireScreen.this.cardWidth, SolitaireScreen.this.cardHeight, 1.0f, true, Touchable.enabled, "pick" + SolitaireScreen.this.pickCount++, SolitaireScreen.this.assets);
                    pickImage.addAction(Actions.moveTo(SolitaireScreen.this.pilePos.x, SolitaireScreen.this.pilePos.y - SolitaireScreen.this.rowStep * 1.0f * i, 0.15f + i * 0.1f));
                    // The deck image is removed once the last pile has been made.
                    if (i == 4) {
                        deckImage.remove();
                    }
                    SolitaireScreen.this.addPickListener(pickImage);
                }
            }
        }), Actions.delay(1.0f), Actions.run(new Runnable() {
            @Override
            public void run() {
                System.out.println(" all basic things done now ready for touch ");
                // Only now does the board take touches and the back key work; show locked both.
                SolitaireScreen.this.inputLocked = false;
                SolitaireScreen.this.setBoardTouchable(Touchable.enabled);
                SolitaireScreen.this.ticks = 0;
                // The clock ticks once a second until showRoundFinished clears timeLabel's
                // actions.
                SolitaireScreen.this.timeLabel.addAction(Actions.forever(Actions.sequence(Actions.delay(1.0f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        SolitaireScreen.this.minutes = ++SolitaireScreen.this.ticks / 60;
                        // Each field has two digits: 9 minutes shows as 09 and 10 as 10, and
                        // seconds come from ticks % 60 the same way.
                        SolitaireScreen.this.timeLabel.setText("Time :- " + ((SolitaireScreen.this.minutes > 9) ? Integer.valueOf(SolitaireScreen.this.minutes) : ("0" + SolitaireScreen.this.minutes)) + ":" + ((SolitaireScreen.this.ticks % 60 > 9) ? Integer.valueOf(SolitaireScreen.this.ticks % 60) : ("0" + SolitaireScreen.this.ticks % 60)));
                    }
                }))));
            }
        })));
    }
    
    @Override
    public void resume() {
        this.paused = false;
    }
    
    /**
     * Reverses the newest CardStack record. For a "nor" move it unflips or regreys what the move
     * opened, sends the moved cards back to their old slots starting at the record's row and
     * column, and brings back a cleared set; after 0.1 s it drops the record. For a "pick" deal it
     * returns the ten values to the head of pickQueue, ungreys what the deal greyed and rebuilds
     * the pile image. Both paths count as a move and unlock input when done.
     */
    public void undo() {
        if (this.undoStack.size() > 0) {
            final CardStack top = this.undoStack.get(this.undoStack.size() - 1);
            System.out.println(" printing undo value " + top);
            if (top.groupName.equals("nor")) {
                // topCard is the face-down card the move revealed, and it is flipped back and made
                // untouchable. Without one, tempCards holds the cards the move ungreyed, and they
                // are greyed again.
                if (top.topCard != null) {
                    top.topCard.faceUp = false;
                    top.topCard.selected = false;
                    top.topCard.setTouchable(Touchable.disabled);
                    top.topCard.remove();
                    this.cardGroup.addActor(top.topCard);
                    top.topCard.addAction(Actions.sequence(Actions.scaleTo(0.0f, 1.0f, 0.05f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            top.topCard.showBack();
                        }
                    }), Actions.scaleTo(1.0f, 1.0f, 0.05f)));
                }
                else {
                    for (byte i = 0; i < top.tempCards.size(); ++i) {
                        final Card card = top.tempCards.get(i);
                        card.faceUp = true;
                        card.selected = true;
                        card.setTouchable(Touchable.disabled);
                        card.setColor(Color.GRAY);
                    }
                }
                for (byte i = 0; i < top.cards.size(); ++i) {
                    final Card moved = top.cards.get(i);
                    // Card i returns to row top.row + i in top.column, using setupBoard's slot
                    // formula: x = boardX + cardWidth × column + gapX × (column + 1) and y =
                    // bottomY - rowStep × 3.5 × row. The tween then moves to originX/originY, so
                    // those are expected to hold the slot just passed to setBasePosition.
                    final int row = top.row + i;
                    moved.row = row;
                    final int column = top.column;
                    moved.column = column;
                    moved.setBasePosition(this.boardX + this.cardWidth * column + this.gapX * (column + 1), this.bottomY - this.rowStep * 3.5f * row);
                    moved.remove();
                    this.cardGroup.addActor(moved);
                    moved.addAction(Actions.sequence(Actions.moveTo(moved.originX, moved.originY, 0.1f)));
                }
                // bottomCard is the card revealed above a cleared set, and it is flipped back in
                // the same way.
                if (top.bottomCard != null) {
                    top.bottomCard.faceUp = false;
                    top.bottomCard.selected = false;
                    top.bottomCard.setTouchable(Touchable.disabled);
                    top.bottomCard.remove();
                    this.cardGroup.addActor(top.bottomCard);
                    top.bottomCard.addAction(Actions.sequence(Actions.scaleTo(0.0f, 1.0f, 0.05f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            top.bottomCard.showBack();
                        }
                    }), Actions.scaleTo(1.0f, 1.0f, 0.05f)));
                }
                // Cleared set cards go back into cardGroup from the end of the list, become
                // touchable again and slide to their recorded origins.
                if (top.trailCards != null && top.trailCards.size() > 0) {
                    for (int i = top.trailCards.size() - 1; i >= 0; --i) {
                        final Card setCard = top.trailCards.get(i);
                        setCard.remove();
                        this.cardGroup.addActor(setCard);
                        setCard.setTouchable(Touchable.enabled);
                        setCard.addAction(Actions.sequence(Actions.moveTo(setCard.originX, setCard.originY, 0.1f)));
                    }
                }
                // After the 0.1 s slides, a restored set lowers setsFound, cards that were
                // ungreyed above a set are greyed again, and the record is removed.
                this.uiGroup.addAction(Actions.sequence(Actions.delay(0.1f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        if (top.trailCards != null) {
                            --SolitaireScreen.this.setsFound;
                        }
                        System.out.println("after undo  total set found " + SolitaireScreen.this.setsFound);
                        if (top.leadCards != null) {
                            for (byte i = 0; i < top.leadCards.size(); ++i) {
                                final Card card = top.leadCards.get(i);
                                card.faceUp = true;
                                card.selected = true;
                                card.setTouchable(Touchable.disabled);
                                card.setColor(Color.GRAY);
                            }
                        }
                        SolitaireScreen.this.undoStack.remove(top);
                        SolitaireScreen.this.setBoardTouchable(Touchable.enabled);
                        SolitaireScreen.this.inputLocked = false;
                        // Undo also raises the move count.
                        SolitaireScreen.this.bumpMoves();
                        if (SolitaireScreen.this.undoStack.size() == 0) {
                            SolitaireScreen.this.undoButton.setColor(Color.GRAY);
                            ((Label)((Container)SolitaireScreen.this.undoButton.getUserObject()).getActor()).setColor(Color.GRAY);
                            SolitaireScreen.this.undoButton.setTouchable(Touchable.disabled);
                        }
                    }
                })));
            }
            else if (top.groupName.equals("pick")) {
                // Each dealt card goes to pickGroup and its value goes back into pickQueue at
                // index j, so the ten values regain their old order at the head: card 0's value
                // ends at index 0.
                for (int j = 0; j < top.cards.size(); ++j) {
                    final Card dealt = top.cards.get(j);
                    dealt.remove();
                    this.pickQueue.add(j, dealt.value);
                    this.pickGroup.addActor(dealt);
                    // The card slides to the pile's slot, rowStep × top.row below pilePos, and is
                    // then removed; only its value is kept.
                    dealt.addAction(Actions.sequence(Actions.moveTo(this.pilePos.x, this.pilePos.y - this.rowStep * 1.0f * top.row, 0.1f), Actions.removeActor()));
                }
                // Here tempCards holds the cards openCardPick greyed after the deal.
                for (int k = 0; k < top.tempCards.size(); ++k) {
                    final Card greyed = top.tempCards.get(k);
                    greyed.faceUp = true;
                    greyed.selected = false;
                    greyed.setTouchable(Touchable.enabled);
                    greyed.setColor(Color.WHITE);
                }
                this.uiGroup.addAction(Actions.sequence(Actions.delay(0.1f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // The rebuilt image takes the name "pick" + pickCount and then raises
                        // pickCount, which restores the top-pile rule: undoing the deal of pick4
                        // (pickCount 4) makes pick4 again and leaves pickCount at 5.
                        final Image pickImage = ActorFactory.addNamedImage(SolitaireScreen.this.pickGroup, JudgeGame.assetDir + JudgeGame.backName + ".png", SolitaireScreen.this.pilePos.x, SolitaireScreen.this.pilePos.y - SolitaireScreen.this.rowStep * 1.0f * top.row, SolitaireScreen.this.cardWidth, SolitaireScreen.this.cardHeight, 1.0f, true, Touchable.enabled, "pick" + SolitaireScreen.this.pickCount++, SolitaireScreen.this.assets);
                        SolitaireScreen.this.addPickListener(pickImage);
                        SolitaireScreen.this.undoStack.remove(top);
                        SolitaireScreen.this.setBoardTouchable(Touchable.enabled);
                        SolitaireScreen.this.inputLocked = false;
                        SolitaireScreen.this.bumpMoves();
                        if (SolitaireScreen.this.undoStack.size() == 0) {
                            SolitaireScreen.this.undoButton.setColor(Color.GRAY);
                            ((Label)((Container)SolitaireScreen.this.undoButton.getUserObject()).getActor()).setColor(Color.GRAY);
                            SolitaireScreen.this.undoButton.setTouchable(Touchable.disabled);
                        }
                    }
                })));
            }
        }
    }
    
    @Override
    public void pause() {
        this.paused = true;
    }
    
    /**
     * The newest undo record must exist, since the flip or ungreying it causes is logged there so
     * undo can reverse it. With first true the card above is face down and gets flipped, or it is
     * greyed and gets ungreyed. The recursion (first false) then ungreys further up only while values
     * rise by exactly one.
     */
    public void openCard(final Card card, final boolean first) {
        System.out.println(" inside openinig last card of " + card);
        final CardStack cardStack = this.undoStack.get(this.undoStack.size() - 1);
        // The card examined is the one above card's current row in its current column, so callers
        // must run this before changing card's slot.
        final Card cardAt = this.cardAt(card.row - 1, card.column);
        if (first && cardAt != null && !cardAt.faceUp) {
            System.out.println("card was not open so opening it ");
            // Once the record has trailCards, as after a set clear, the flip is logged as
            // bottomCard and ungreyed cards as leadCards. This keeps them apart from whatever the
            // drop itself opened.
            if (cardStack.trailCards != null) {
                cardStack.bottomCard = cardAt;
            }
            else {
                cardStack.topCard = cardAt;
            }
            // The flip squeezes scaleX to 0 over 0.1 s, switches to the face and enables touch,
            // then widens the card back.
            cardAt.addAction(Actions.sequence(Actions.scaleTo(0.0f, 1.0f, 0.1f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    cardAt.faceUp = true;
                    cardAt.setTouchable(Touchable.enabled);
                    cardAt.showFace();
                }
            }), Actions.scaleTo(1.0f, 1.0f, 0.1f)));
        }
        else if (first && cardAt != null && cardAt.faceUp && cardAt.selected) {
            System.out.println(" card was open but has shadow so removing shadow first time " + cardAt);
            if (cardStack.trailCards != null) {
                cardStack.leadCards.add(cardAt);
            }
            else {
                cardStack.tempCards.add(cardAt);
            }
            cardAt.selected = false;
            cardAt.setTouchable(Touchable.enabled);
            cardAt.faceUp = true;
            cardAt.setColor(Color.WHITE);
            this.openCard(cardAt, false);
        }
        else if (!first && cardAt != null && cardAt.faceUp && cardAt.selected && cardAt.value - 1 == card.value) {
            System.out.println(" card was open but has shadow so removing shadow of " + cardAt);
            if (cardStack.leadCards == null) {
                cardStack.tempCards.add(cardAt);
            }
            else {
                cardStack.leadCards.add(cardAt);
            }
            cardAt.selected = false;
            cardAt.setTouchable(Touchable.enabled);
            cardAt.faceUp = true;
            cardAt.setColor(Color.WHITE);
            this.openCard(cardAt, false);
        }
    }
    
    /**
     * Builds the screen's fixed UI, then calls setupBoard and installs input. The order matters:
     * pilePos and trashPos are set before setupBoard reads them, timeLabel exists before
     * setupBoard hangs the clock on it, and undoButton exists before any pushUndo tints it. Input
     * stays locked and the card and UI groups untouchable until setupBoard's last step.
     */
    @Override
    public void show() {
        if (JudgeGame.instance.listener != null) {
            JudgeGame.instance.listener.onStateChanged(false, false);
        }
        this.pilePos.set(JudgeGame.designWidth * 0.91f, JudgeGame.designHeight * 0.48f);
        this.trashPos.set(JudgeGame.designWidth * 0.91f, JudgeGame.designHeight * 0.175f);
        this.setsFound = 0;
        this.inputLocked = true;
        this.cardGroup.setTouchable(Touchable.disabled);
        this.uiGroup.setTouchable(Touchable.disabled);
        ActorFactory.addNamedImage(this.backgroundGroup, JudgeGame.assetDir + JudgeGame.bgName + ".jpg", 0.0f, 0.0f, JudgeGame.designWidth, JudgeGame.designHeight, 1.0f, true, Touchable.disabled, null, this.assets);
        ActorFactory.addNamedImage(this.uiGroup, JudgeGame.assetDir + "box.png", JudgeGame.designWidth * 0.895f, 0.0f, JudgeGame.designWidth * 0.002f, JudgeGame.designHeight, 1.0f, true, Touchable.disabled, null, this.assets);
        (this.movesLabel = ActorFactory.addSquareWrapLabel(this.uiGroup, "", JudgeGame.fontAlt, Color.WHITE, JudgeGame.designWidth * 0.35f, JudgeGame.designHeight * 0.9825f, JudgeGame.designHeight * 0.015f, true, Touchable.disabled, false, Align.top)).setText("Moves :- " + this.moves);
        (this.timeLabel = ActorFactory.addSquareWrapLabel(this.uiGroup, "", JudgeGame.fontAlt, Color.WHITE, JudgeGame.designWidth * 0.1f, JudgeGame.designHeight * 0.9825f, JudgeGame.designHeight * 0.015f, true, Touchable.disabled, false, Align.top)).setText("Time :- 00:00");
        final Actor backButton = ActorFactory.addNamedImage(this.uiGroup, JudgeGame.assetDir + "button.png", JudgeGame.designWidth * 0.905f, JudgeGame.designHeight * 0.9f, JudgeGame.designWidth * 0.06f, JudgeGame.designWidth * 0.035f, 1.0f, true, Touchable.enabled, "back", this.assets);
        backButton.setUserObject(ActorFactory.addNamedLabelBox(this.uiGroup, "Back".toUpperCase(), JudgeGame.fontTiny, Color.WHITE, backButton.getX() + backButton.getWidth() * 0.42f, backButton.getY() + backButton.getHeight() * 0.4f, JudgeGame.designWidth * 0.01f, true, Touchable.disabled, false, Align.top, ""));
        this.undoButton = ActorFactory.addNamedImage(this.uiGroup, JudgeGame.assetDir + "button.png", JudgeGame.designWidth * 0.905f, JudgeGame.designHeight * 0.72f, JudgeGame.designWidth * 0.09f, JudgeGame.designWidth * 0.04f, 1.0f, true, Touchable.enabled, "undo", this.assets);
        final Container<Label> undoLabel = ActorFactory.addNamedLabelBox(this.uiGroup, "Undo", JudgeGame.fontAlt, Color.WHITE, this.undoButton.getX() + this.undoButton.getWidth() * 0.43f, this.undoButton.getY() + this.undoButton.getHeight() * 0.32f, JudgeGame.designWidth * 0.015f, true, Touchable.disabled, false, Align.top, "");
        this.undoButton.setUserObject(undoLabel);
        this.undoButton.setColor(Color.GRAY);
        this.undoButton.setTouchable(Touchable.disabled);
        undoLabel.getActor().setColor(Color.GRAY);
        // Handles the back and undo buttons by name. inputLocked is set and the UI group disabled
        // before the 0.1 s pulse, and the exit dialog or undo's completion handlers turn them
        // back.
        this.uiGroup.addListener(new InputListener() {
            @Override
            public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
                if (pointer == 0) {
                    final Actor hit = SolitaireScreen.this.uiGroup.hit(x, y, true);
                    if (hit != null && hit.getName() != null) {
                        if (!JudgeGame.soundMuted) {
                            JudgeGame.sndTap.play();
                        }
                        SolitaireScreen.this.inputLocked = true;
                        SolitaireScreen.this.uiGroup.setTouchable(Touchable.disabled);
                        final Container container = (Container)hit.getUserObject();
                        if (container != null) {
                            container.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f)));
                        }
                        hit.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                if ("back".equalsIgnoreCase(hit.getName())) {
                                    SolitaireScreen.this.showExitDialog();
                                }
                                else if ("undo".equalsIgnoreCase(hit.getName())) {
                                    SolitaireScreen.this.undo();
                                }
                            }
                        })));
                    }
                }
                return false;
            }
        });
        this.setupBoard();
        // This screen comes first in the multiplexer, so keyDown sees keys before the stage. It
        // returns false, so the stage still receives them.
        Gdx.input.setInputProcessor(new InputMultiplexer(this, this.stage));
        // Catching the back key keeps the platform from handling it, so it reaches keyDown.
        Gdx.input.setCatchBackKey(true);
    }
    
    /**
     * Shows the end-of-round panel with the time and move count, after stopping the clock. The
     * panel rises and unfolds upward, then turns touchable and listens for its buttons: replay
     * starts a new SolitaireScreen, and any other named actor goes to MainMenuScreen after a 0.5 s
     * fade. A call while endGroup exists returns at once.
     */
    public void showRoundFinished() {
        if (this.endGroup != null) {
            return;
        }
        this.inputLocked = true;
        this.setBoardTouchable(Touchable.disabled);
        this.endGroup = new Group();
        this.stage.addActor(this.endGroup);
        // The group starts one screen below and flat, with scaleY 0 and its origin at the bottom
        // middle, so the parallel move and scale make it rise and open upward.
        this.endGroup.setPosition(0.0f, -JudgeGame.designHeight * JudgeGame.defaultScale);
        this.endGroup.setScale(0.0f);
        this.endGroup.setTouchable(Touchable.disabled);
        this.endGroup.setSize(JudgeGame.designWidth, JudgeGame.designHeight);
        this.endGroup.setScale(1.0f, 0.0f);
        this.endGroup.setOrigin(JudgeGame.designWidth * 0.5f, 0.0f);
        if (this.timeLabel != null) {
            // Clearing timeLabel's actions stops the forever tick, so ticks and minutes below hold
            // the final time.
            this.timeLabel.clearActions();
        }
        final Image backdrop = ActorFactory.addSimpleImage(this.endGroup, JudgeGame.assetDir + "transparent.png", -JudgeGame.designWidth * JudgeGame.defaultScale, -JudgeGame.designHeight * JudgeGame.defaultScale, JudgeGame.designWidth * 2.0f * JudgeGame.defaultScale, JudgeGame.designHeight * 2.0f * JudgeGame.defaultScale, 1.0f, false, Touchable.disabled, this.assets);
        ActorFactory.addNamedImage(this.endGroup, JudgeGame.assetDir + JudgeGame.bgName + ".jpg", JudgeGame.designWidth * 0.25f, JudgeGame.designHeight * 0.375f, JudgeGame.designWidth * 0.50f, JudgeGame.designWidth * 0.20f, 1.0f, true, Touchable.disabled, null, this.assets);
        ActorFactory.addSquareWrapLabel(this.endGroup, " Round Finished ", JudgeGame.fontSmall, Color.WHITE, JudgeGame.designWidth * 0.5f, JudgeGame.designHeight * 0.71f, JudgeGame.designWidth * 0.01f, true, Touchable.disabled, false, Align.top);
        ActorFactory.addSquareWrapLabel(this.endGroup, "Time Taken ", JudgeGame.fontAlt, Color.WHITE, JudgeGame.designWidth * 0.325f, JudgeGame.designHeight * 0.575f, JudgeGame.designWidth * 0.01f, true, Touchable.disabled, false, Align.top);
        // Uses the clock's two-digit format: ticks 125 gives minutes 2 and shows 02:05.
        ActorFactory.addSquareWrapLabel(this.endGroup, ((this.minutes > 9) ? Integer.valueOf(this.minutes) : ("0" + this.minutes)) + ":" + ((this.ticks % 60 > 9) ? Integer.valueOf(this.ticks % 60) : ("0" + this.ticks % 60)), JudgeGame.fontAlt, Color.WHITE, JudgeGame.designWidth * 0.325f, JudgeGame.designHeight * 0.5f, JudgeGame.designWidth * 0.01f, true, Touchable.disabled, false, Align.top);
        ActorFactory.addSquareWrapLabel(this.endGroup, "Moves Used ", JudgeGame.fontAlt, Color.WHITE, JudgeGame.designWidth * 0.66f, JudgeGame.designHeight * 0.575f, JudgeGame.designWidth * 0.01f, true, Touchable.disabled, false, Align.top);
        ActorFactory.addSquareWrapLabel(this.endGroup, this.moves + "", JudgeGame.fontAlt, Color.WHITE, JudgeGame.designWidth * 0.66f, JudgeGame.designHeight * 0.5f, JudgeGame.designWidth * 0.01f, true, Touchable.disabled, false, Align.top);
        final String[] buttonNames = { "Home", "Replay" };
        for (byte i = 0; i < 2; ++i) {
            // Buttons are named home and replay by lower-casing their captions, which the listener
            // below matches. The second button sits designWidth × 0.075 lower.
            final Actor button = ActorFactory.addNamedImage(this.endGroup, JudgeGame.assetDir + "button.png", JudgeGame.designWidth * 0.44f, JudgeGame.designHeight * 0.53f - i * (JudgeGame.designWidth * 0.075f), JudgeGame.designWidth * 0.12f, JudgeGame.designWidth * 0.05f, 1.0f, true, Touchable.enabled, buttonNames[i].toLowerCase(), this.assets);
            button.setUserObject(ActorFactory.addNamedLabelBox(this.endGroup, buttonNames[i].toUpperCase(), JudgeGame.fontAlt, Color.WHITE, button.getX() + button.getWidth() * 0.45f, button.getY() + button.getHeight() * 0.4f, JudgeGame.designWidth * 0.01f, true, Touchable.disabled, false, Align.top, ""));
        }
        this.endGroup.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(0.0f, 0.0f, 0.51f, Interpolation.pow2Out), Actions.scaleTo(1.0f, 1.0f, 1.0f, Interpolation.pow2Out)), Actions.run(new Runnable() {
            @Override
            public void run() {
                backdrop.setVisible(true);
                SolitaireScreen.this.endGroup.setTouchable(Touchable.childrenOnly);
                if (JudgeGame.instance.listener != null) {
                    // The host listener, when set, gets onClose only after the panel is in place.
                    JudgeGame.instance.listener.onClose();
                }
                SolitaireScreen.this.endGroup.addListener(new InputListener() {
                    @Override
                    public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
                        if (pointer == 0) {
                            final Actor hit = SolitaireScreen.this.endGroup.hit(x, y, true);
                            if (hit != null && hit.getName() != null) {
                                final Container container = (Container)hit.getUserObject();
                                if (container != null) {
                                    container.addAction(Actions.sequence(Actions.scaleTo(0.96f, 0.96f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f)));
                                }
                                hit.addAction(Actions.sequence(Actions.scaleTo(0.96f, 0.96f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f), Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        System.out.println(" touch actor name " + hit.getName());
                                        if ("replay".equals(hit.getName())) {
                                            SolitaireScreen.this.stage.addAction(Actions.sequence(Actions.fadeOut(0.5f), Actions.run(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (SolitaireScreen.this.endGroup != null) {
                                                        SolitaireScreen.this.endGroup.clear();
                                                        SolitaireScreen.this.endGroup.remove();
                                                        SolitaireScreen.this.endGroup = null;
                                                    }
                                                    JudgeGame.instance.setScreen(new SolitaireScreen(SolitaireScreen.this.stage, SolitaireScreen.this.assets));
                                                }
                                            }), Actions.fadeIn(0.5f)));
                                        }
                                        else {
                                            if ("rate".equals(hit.getName())) {
                                                Gdx.net.openURI(JudgeGame.instance.listener.getTitle());
                                            }
                                            SolitaireScreen.this.stage.addAction(Actions.sequence(Actions.fadeOut(0.5f), Actions.run(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (SolitaireScreen.this.endGroup != null) {
                                                        SolitaireScreen.this.endGroup.clear();
                                                        SolitaireScreen.this.endGroup.remove();
                                                        SolitaireScreen.this.endGroup = null;
                                                    }
                                                    JudgeGame.instance.setScreen(new MainMenuScreen(SolitaireScreen.this.stage, SolitaireScreen.this.assets));
                                                }
                                            }), Actions.fadeIn(0.5f)));
                                        }
                                    }
                                })));
                            }
                        }
                        return false;
                    }
                });
            }
        })));
    }
    
    @Override
    public void resize(final int width, final int height) {
        this.stage.getViewport().update(width, height);
        this.stage.getCamera().position.x = 640.0f;
        this.stage.getCamera().position.y = 360.0f;
        this.stage.getCamera().update();
    }
    
    /**
     * Walks up one column from row and greys face-up cards that are not greyed yet, logging each
     * one in the newest record's tempCards for undo. On the first call (afterBreak false), a card
     * whose value is one above card's continues the run and ends the walk. Any other face-up card
     * breaks the run, and from then on every face-up card above is greyed too. For example, a new
     * 3 under a 4 stops at once, while a new 3 under a 7 under an 8 greys both.
     */
    public void openCardPick(final int row, final int column, final Card card, final boolean afterBreak) {
        final Card cardAt = this.cardAt(row, column);
        // This is fetched before the null check, so undoStack must not be empty even when the slot
        // is empty.
        final CardStack cardStack = this.undoStack.get(this.undoStack.size() - 1);
        if (cardAt == null) {
            return;
        }
        if (cardAt.faceUp && !cardAt.selected && cardAt.value - 1 != card.value) {
            cardStack.tempCards.add(cardAt);
            System.out.println(" picked " + cardAt);
            cardAt.selected = true;
            cardAt.setColor(Color.GRAY);
            cardAt.setTouchable(Touchable.disabled);
            this.openCardPick(cardAt.row - 1, cardAt.column, cardAt, true);
        }
        if (afterBreak && cardAt.faceUp && !cardAt.selected && cardAt.value - 1 == card.value) {
            cardStack.tempCards.add(cardAt);
            System.out.println(" picked necessary " + cardAt);
            cardAt.selected = true;
            cardAt.setColor(Color.GRAY);
            cardAt.setTouchable(Touchable.disabled);
            this.openCardPick(cardAt.row - 1, cardAt.column, cardAt, true);
        }
    }
    
    /**
     * Clears and detaches every group this screen added to either stage. Only backgroundGroup is
     * also set to null.
     */
    public void dispose() {
        if (this.uiGroup != null) {
            this.uiGroup.clear();
            this.uiGroup.remove();
        }
        if (this.cardGroup != null) {
            this.cardGroup.clear();
            this.cardGroup.remove();
        }
        if (this.pickGroup != null) {
            this.pickGroup.clear();
            this.pickGroup.remove();
        }
        if (this.dragGroup != null) {
            this.dragGroup.clear();
            this.dragGroup.remove();
        }
        if (this.endGroup != null) {
            this.endGroup.clear();
            this.endGroup.remove();
        }
        if (this.finishedGroup != null) {
            this.finishedGroup.clear();
            this.finishedGroup.remove();
        }
        if (this.dialogGroup != null) {
            this.dialogGroup.clear();
            this.dialogGroup.remove();
        }
        if (this.backgroundGroup != null) {
            this.backgroundGroup.clear();
            this.backgroundGroup.remove();
            this.backgroundGroup = null;
        }
    }
    
    /**
     * Switches the three groups that take board input together. dragGroup, finishedGroup and any
     * dialog keep their own setting.
     */
    public void setBoardTouchable(final Touchable touchable) {
        this.cardGroup.setTouchable(touchable);
        this.pickGroup.setTouchable(touchable);
        this.uiGroup.setTouchable(touchable);
    }
    
    /**
     * uiStage, which holds the background, acts and draws first, so the board on this stage draws
     * over it. While paused nothing acts, so animations and the clock freeze, but the last frame
     * is still drawn.
     */
    @Override
    public void render(final float delta) {
        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if (!this.paused) {
            JudgeGame.uiStage.act();
            this.stage.act();
        }
        JudgeGame.uiStage.draw();
        this.stage.draw();
    }
    
    @Override
    public boolean keyDown(final int keycode) {
        // Back or escape opens the exit dialog only when input is not locked, and it locks input
        // at once, so a repeat press does nothing until the dialog closes.
        if ((keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) && !this.inputLocked) {
            this.inputLocked = true;
            System.out.println(" back has been pressed ");
            this.showExitDialog();
        }
        return false;
    }
}
