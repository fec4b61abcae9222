/*
 * Tests the spider solitaire screen opened from the menu: dealing 54 cards into 10 columns with 50
 * left in five stock piles, dragging single cards and runs, refusing bad drops, dealing from the
 * stock, collecting a full run, and undo. Card values are overwritten before each move so results
 * do not depend on the shuffle. The helpers bottom(), layout() and moveValid() read the screen's
 * rows and columns directly.
 */
package app.menu;

import static app.GameHarness.drag;
import static app.GameHarness.find;
import static app.GameHarness.step;
import static app.GameHarness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.GameHarness;
import app.config.JudgeGame;
import cards.Card;

public class SolitaireScreenTest {
    private SolitaireScreen screen;

    @Before
    public void openSpiderFromTheMenu() {
        GameHarness.start();
        tap(find("spider"));
        // Three seconds let the opening deal finish before the screen is used.
        step(3);
        screen = (SolitaireScreen) GameHarness.game.getScreen();
    }

    private Card bottom(int column) {
        // lastCard is cleared first so an earlier call's card is never returned; findChain from
        // row 0 leaves the column's last card there.
        screen.lastCard = null;
        screen.findChain(0, column);
        return screen.lastCard;
    }

    private static Vector2 middle(Actor actor) {
        // Centre of the actor in stage coordinates, the point drag() drops on.
        return actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
    }

    /** Every column top to bottom: value, face, greyed and place of each card. */
    private String layout() {
        StringBuilder text = new StringBuilder();
        for (int column = 0; column < 10; column++) {
            // Rows are read down until cardAt returns null.
            for (int row = 0; screen.cardAt(row, column) != null; row++) {
                Card card = screen.cardAt(row, column);
                text.append(card.value).append(card.faceUp ? "+" : "-").append(card.selected ? "g" : "")
                        .append('@').append(Math.round(card.getX())).append(',').append(Math.round(card.getY())).append(' ');
            }
            text.append('\n');
        }
        return text.toString();
    }

    /** Drags the last card of one column onto the last card of another, ranked one below it. */
    private Card moveValid(int from, int onto) {
        Card card = bottom(from);
        Card target = bottom(onto);
        // Values are forced to 7 and 6 so the drop is legal whatever was dealt.
        target.value = 7;
        card.value = 6;
        drag(card, middle(target));
        step(1);
        return card;
    }

    @Test
    public void dealsAndMovesACardFromTheMenuOn() {
        int cards = 0;
        int faceUp = 0;
        for (Actor actor : screen.cardGroup.getChildren()) {
            cards++;
            faceUp += ((Card) actor).faceUp ? 1 : 0;
        }
        // 54 dealt cards with one face up per column; 50 remain in the stock as 5 piles.
        assertEquals(54, cards);
        assertEquals(10, faceUp);
        assertEquals(50, screen.pickQueue.size());
        assertEquals(5, screen.pickGroup.getChildren().size);

        Card target = bottom(3);
        Card card = moveValid(0, 3);
        assertSame(card, bottom(3));
        // Uncovering the card left behind turns it face up.
        assertTrue(bottom(0).faceUp);
        assertEquals("Moves :- 1", screen.movesLabel.getText().toString());
        // The dropped card sits 3.5 row steps below its target.
        assertEquals(target.getY() - screen.rowStep * 3.5f, card.getY(), 0.01f);
    }

    @Test
    public void invalidDropIsRefusedAndTheCardsGoBack() {
        // The refusal sound is replaced with a mock so its play() can be verified.
        JudgeGame.sndNoSpace = mock(Sound.class);
        Card card = bottom(0);
        Card target = bottom(3);
        target.value = 7;
        card.value = 3;
        // A layout snapshot lets the test prove the refused drag restored every card exactly.
        String before = layout();
        drag(card, middle(target));
        step(1);
        verify(JudgeGame.sndNoSpace).play();
        assertSame(screen.cardGroup, card.getParent());
        assertEquals(before, layout());
        assertEquals(0, screen.moves);
    }

    @Test
    public void dropOnACardInsideAColumnIsRefused() {
        Card card = moveValid(0, 3);
        // The 7 that received the earlier move now lies inside column 3, covered by the moved 6.
        Card target = screen.cardAt(card.row - 1, 3);
        Card other = bottom(5);
        other.value = 6;
        String before = layout();
        // Drops near the top of that covered 7, so the move is refused even though 6 onto 7 is in
        // order.
        drag(other, target.localToStageCoordinates(new Vector2(target.getWidth() / 2, target.getHeight() - 2)));
        step(1);
        assertSame(screen.cardGroup, other.getParent());
        assertEquals(before, layout());
        assertEquals(1, screen.moves);
    }

    @Test
    public void validDropReRowsTheMovedRunUnderItsTarget() {
        Card second = moveValid(1, 0);
        // first is column 0's former last card, now the 7 under the moved 6; dragging it carries
        // the 6 along.
        Card first = screen.cardAt(second.row - 1, 0);
        Card above = screen.cardAt(first.row - 1, 0);
        Card target = bottom(5);
        target.value = 8;
        drag(first, middle(target));
        step(1);
        assertTrue(above.faceUp);
        for (Card card : new Card[] { first, second }) {
            assertEquals(5, card.column);
            assertEquals(target.getX(), card.getX(), 0.01f);
        }
        // The run keeps its order under the 8: the 7 goes one row below it and the 6 two rows
        // below, seven row steps lower.
        assertEquals(target.row + 1, first.row);
        assertEquals(target.row + 2, second.row);
        assertEquals(target.getY() - screen.rowStep * 7f, second.getY(), 0.01f);
    }

    @Test
    public void stockDealAddsOneCardToEachColumn() {
        // The first ten queued values are dealt one per column, in column order.
        List<Integer> queued = new ArrayList<>(screen.pickQueue.subList(0, 10));
        int[] rows = new int[10];
        for (int column = 0; column < 10; column++) {
            rows[column] = bottom(column).row;
        }
        // "pick4" is the top stock pile; dealing it leaves 40 queued cards and 4 piles.
        tap(find("pick4"));
        step(1);
        for (int column = 0; column < 10; column++) {
            Card dealt = bottom(column);
            assertEquals(rows[column] + 1, dealt.row);
            assertEquals((int) queued.get(column), dealt.value);
            assertTrue(dealt.faceUp);
        }
        assertEquals(40, screen.pickQueue.size());
        assertEquals(4, screen.pickGroup.getChildren().size);
    }

    @Test
    public void fullRunIsCollected() {
        List<Card> run = new ArrayList<>();
        for (int column = 0; column < 2; column++) {
            for (int row = 0; screen.cardAt(row, column) != null; row++) {
                run.add(screen.cardAt(row, column));
            }
        }
        // Rebuilds columns 0 and 1 as one face-up column 0 counting down from 12. Dropping value 0
        // on run.get(11), value 1, assumes the two columns held twelve cards.
        for (int i = 0; i < run.size(); i++) {
            Card card = run.get(i);
            card.column = 0;
            card.row = i;
            card.value = 12 - i;
            card.faceUp = true;
        }
        Card ace = bottom(9);
        ace.value = 0;
        drag(ace, middle(run.get(11)));
        step(2);
        run.add(ace);
        for (Card card : run) {
            // Every card of the completed run leaves cardGroup.
            assertNotEquals(screen.cardGroup, card.getParent());
        }
        assertSame(screen.finishedGroup, run.get(0).getParent());
        assertEquals(1, screen.finishedGroup.getChildren().size);
        // The single finished run is placed at 0.91 of the design width.
        assertEquals(JudgeGame.designWidth * 0.91f, run.get(0).getX(), 0.01f);
    }

    @Test
    public void undoRestoresThePreviousLayout() {
        String dealt = layout();
        tap(find("pick4"));
        step(1);
        // Values are set before the snapshot, so the later undo is compared against a layout that
        // already holds them.
        bottom(0).value = 6;
        bottom(3).value = 7;
        String afterStock = layout();
        moveValid(0, 3);
        assertNotEquals(afterStock, layout());

        // The first undo reverts the move and the second reverts the stock deal, restoring 50
        // queued cards and the "pick4" pile.
        tap(find("undo"));
        step(1);
        assertEquals(afterStock, layout());
        tap(find("undo"));
        step(1);
        assertEquals(dealt, layout());
        assertEquals(50, screen.pickQueue.size());
        assertNotNull(find("pick4"));

        // After undoing, the back key still opens the dialog.
        screen.keyDown(Input.Keys.BACK);
        assertNotNull(screen.dialogGroup);
    }

    @Test
    public void greyUndoLeavesTheBackKeyWorking() {
        // Tapping undo with nothing left to undo must not stop the back key from opening the
        // dialog.
        tap(find("undo"));
        step(1);
        screen.keyDown(Input.Keys.BACK);
        assertNotNull(screen.dialogGroup);
    }
}
