/*
 * Drives the card games through GameHarness: menu taps, fixed time steps, and direct edits of
 * static state in JudgeGame and GamePlayScreen. Menu tests open judgement or callbreak and play
 * whole rounds. Rule tests first reach your turn, then replace hands, tableCards and leadCard to
 * check follow rules, trick winners, CPU bids and scoring. Because that state is static, each test
 * calls start() first, and seeds JudgeGame.random before opening a game when the dealer matters.
 */
package app.menu;

import static app.GameHarness.find;
import static app.GameHarness.game;
import static app.GameHarness.start;
import static app.GameHarness.step;
import static app.GameHarness.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

import app.config.JudgeGame;
import app.scene.ActorFactory;
import card.CardActor;
import card.CardStack;

public class GamePlayScreenTest {
    /** A seed whose first nextInt(4), the menu's pick of the dealer, is 3: you. */
    private static final long YOU_DEAL = 599946;
    /**
     * Set by open(); the helpers read hands and groups through it.
     */
    private GamePlayScreen screen;

    private void waitFor(BooleanSupplier done) {
        // At most 300 steps of 0.1 s, then the final assert turns a timeout into a failure instead
        // of a silent pass.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            step(0.1f);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Taps a game in the menu and waits for its screen. */
    private GamePlayScreen open(String name) {
        tap(find(name));
        waitFor(() -> game.getScreen() instanceof GamePlayScreen);
        // Kept in the field so hand(), deal() and texts() work on the open screen.
        return screen = (GamePlayScreen) game.getScreen();
    }

    private CardStack hand(int seat) {
        // Seat 3 is you; the array is the screen's own, so writing into it replaces a hand.
        return GamePlayScreen.getHands(screen)[seat];
    }

    /** Bids when asked, plays your first allowed card each turn up to the result table; gives the tricks. */
    private int playOut(String bid) {
        // Caps the loop at 3000 steps of 0.1 s, ending early once the result table exists.
        for (int i = 0; i < 3000 && screen.resultGroup == null; i++) {
            step(0.1f);
            Actor button = screen.extraGroup == null ? null : screen.extraGroup.findActor(bid);
            // Taps the bid only while its group takes input and the button is not animating.
            if (button != null && screen.extraGroup.getListeners().size > 0 && !button.hasActions()) {
                tap(button);
            }
            // Touchable cards are the legal ones, so the first touchable card is always a valid
            // play.
            for (CardActor card : hand(3).cards) {
                if (card.isTouchable()) {
                    tap(card);
                    break;
                }
            }
        }
        // The extra second lets the result table finish building before its buttons and labels are
        // checked.
        step(1);
        assertNotNull(find("play"));
        assertNotNull(find("home"));
        int tricks = 0;
        for (int seat = 0; seat < 4; seat++) {
            tricks += hand(seat).won;
            // Each count label reads "won / total", e.g. "4 / 3" for four tricks against a total
            // of 3.
            assertEquals(hand(seat).won + " / " + hand(seat).total, hand(seat).countLabel.getText().toString());
        }
        return tricks;
    }

    /** You deal; waits until play starts on your turn with nothing else pending. */
    private GamePlayScreen yourTurn(String name) {
        start();
        // Seeded after start() so the menu's dealer pick uses it.
        JudgeGame.random = new Random(YOU_DEAL);
        open(name);
        for (int i = 0; i < 300 && !hand(3).cards.stream().anyMatch(Actor::isTouchable); i++) {
            step(0.1f);
            // Answers "1" on the trump chooser if it is showing, otherwise bids "1", until one of
            // your cards becomes playable.
            Actor button = screen.trumpGroup == null ? screen.extraGroup == null ? null : screen.extraGroup.findActor("1")
                    : screen.trumpGroup.findActor("1");
            if (button != null && button.getParent().getListeners().size > 0 && !button.hasActions()) {
                tap(button);
            }
        }
        assertTrue(hand(3).cards.stream().anyMatch(Actor::isTouchable));
        return screen;
    }

    /** A hand of the given card values (suit * 13 + rank - 1) for a seat, put in the game. */
    private CardStack deal(int seat, int... values) {
        CardStack stack = new CardStack((byte) seat, 0, 0);
        // Face and back use the same texture, since these tests only look at values and
        // touchability.
        Sprite sprite = new Sprite(ActorFactory.loadTexture(JudgeGame.assetDir + "back0.png"));
        for (int value : values) {
            stack.cards.add(new CardActor(screen.cardGroup, sprite, sprite, (byte) value, (byte) seat, stack, 0, 0, 9, 9, 1, true, Touchable.disabled));
        }
        // splitBySuit runs after every card is added, so it sees the whole hand.
        stack.splitBySuit();
        return GamePlayScreen.getHands(screen)[seat] = stack;
    }

    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (Actor actor : screen.resultGroup.getChildren()) {
            if (actor instanceof Label) {
                texts.add(((Label) actor).getText().toString().trim());
            }
        }
        return texts;
    }

    @Test
    public void judgementRoundFromTheMenu() {
        start();
        JudgeGame.random = new Random(YOU_DEAL);
        open("judgement");
        // Waits until the trump chooser accepts input, which happens only after the full deal.
        waitFor(() -> screen.trumpGroup != null && screen.trumpGroup.getListeners().size > 0);
        for (int seat = 0; seat < 4; seat++) {
            assertEquals(13, hand(seat).cards.size());
        }
        CardActor previous = null;
        for (CardActor card : hand(3).cards) {
            Sprite face = ((SpriteDrawable) card.getDrawable()).getSprite();
            // Face textures are named suit * 13 + rank, one more than the card value used by
            // deal().
            assertSame(game.assets.get(JudgeGame.assetDir + (card.suit * 13 + card.rank) + ".png"), face.getTexture());
            // Your hand is sorted by ascending suit and, within a suit, by descending rank.
            assertTrue(previous == null || previous.suit < card.suit || previous.suit == card.suit && previous.rank > card.rank);
            previous = card;
        }
        // Tapping "2" sets trumpSuit to 2 and moves on to bidding, where judgement offers a bid of
        // 0.
        tap(screen.trumpGroup.findActor("2"));
        waitFor(() -> screen.extraGroup != null && screen.extraGroup.getListeners().size > 0);
        assertEquals(2, JudgeGame.trumpSuit);
        assertNotNull(screen.extraGroup.findActor("0"));
        // All 13 tricks are counted across the four seats, and the finished round advances
        // roundIndex to 1.
        assertEquals(13, playOut("0"));
        assertEquals(1, JudgeGame.roundIndex);
    }

    @Test
    public void callbreakRoundFromTheMenu() {
        start();
        open("callbreak");
        int cards = screen.cardGroup.getChildren().size;
        // While paused, two seconds of steps add no cards to cardGroup, so dealing waits for
        // resume.
        game.pause();
        step(2);
        assertEquals(cards, screen.cardGroup.getChildren().size);
        game.resume();
        waitFor(() -> screen.extraGroup != null && screen.extraGroup.getListeners().size > 0);
        // Callbreak offers no bid of 0 and keeps trump at suit 0; your total afterwards equals
        // your bid of 3.
        assertNull(screen.extraGroup.findActor("0"));
        assertEquals(0, JudgeGame.trumpSuit);
        assertEquals(13, playOut("3"));
        assertEquals(3, hand(3).total);
        assertEquals(1, JudgeGame.roundIndex);
    }

    @Test
    public void judgementSessionEndsAfterTheThirteenthRoundOfOneCard() {
        start();
        // "manual" toggles autoTrump; the half-second step lets its press animation end before the
        // next tap.
        tap(find("manual"));
        step(0.5f);
        // roundIndex 12 makes this the thirteenth round, dealt one card per seat; the earlier 50
        // points for seat 3 make you the winner.
        JudgeGame.roundIndex = 12;
        JudgeGame.roundScores[0][3] = 50;
        open("judgement");
        waitFor(() -> screen.turnLabel != null);
        assertEquals(1, hand(0).cards.size());
        assertEquals(1, playOut("1"));
        assertTrue(texts().contains("Winner is  You"));
        // Ending the session resets roundIndex to 0.
        assertEquals(0, JudgeGame.roundIndex);
    }

    @Test
    public void followRulesAllowAHigherCardOfTheLedSuitThenALowerThenTrumpThenAny() {
        yourTurn("callbreak");
        JudgeGame.trumpSuit = 0;
        JudgeGame.turnSeat = 3;
        GamePlayScreen.tableCards.clear();
        // Seat 1 leads value 13 + 8, suit 1 rank 9, with trump suit 0. Each case: a higher suit-1
        // card is forced (13 + 10); with only a lower one, that card (13 + 3); with no suit 1, the
        // trumps 1 and 4; with neither, any card.
        GamePlayScreen.leadCard = deal(1, 13 + 8).cards.get(0);
        GamePlayScreen.tableCards.add(GamePlayScreen.leadCard);
        int[][] hands = { { 1, 13 + 3, 13 + 10 }, { 1, 13 + 3 }, { 26 + 12, 1, 4 }, { 26 + 12, 39 + 4 } };
        int[][] allowed = { { 13 + 10 }, { 13 + 3 }, { 1, 4 }, { 26 + 12, 39 + 4 } };
        for (int i = 0; i < hands.length; i++) {
            deal(3, hands[i]);
            // nextTurn recomputes which of your cards are touchable for the dealt hand.
            screen.nextTurn(false);
            List<Integer> playable = new ArrayList<>();
            for (CardActor card : hand(3).cards) {
                if (card.isTouchable()) {
                    playable.add(card.suit * 13 + card.rank - 1);
                }
            }
            assertEquals(i + "", Arrays.stream(allowed[i]).boxed().toList(), playable);
        }
    }

    /** Plays the four cards as one trick and gives the card that won it, stopping the game there. */
    private CardActor trick(int... values) {
        GamePlayScreen.tableCards.clear();
        CardActor[] cards = new CardActor[4];
        for (int seat = 0; seat < 4; seat++) {
            cards[seat] = deal(seat, values[seat]).cards.get(0);
        }
        GamePlayScreen.leadCard = cards[0];
        for (CardActor card : cards) {
            screen.playCard(card);
        }
        // Stepping lets the trick resolve. Clearing the actions halts the collection so leadCard
        // can be read as the winner.
        step(0.3f);
        screen.cardGroup.clearActions();
        GamePlayScreen.leadCard.clearActions();
        return GamePlayScreen.leadCard;
    }

    @Test
    public void trickGoesToTheHighestTrumpElseToTheHighestCardOfTheLedSuit() {
        yourTurn("callbreak");
        JudgeGame.trumpSuit = 0;
        // No trump is played, so the highest suit-1 card (13 + 10, seat 1) wins. In the next trick
        // the trumps 1 and 4 are played, and 4, the higher, wins for seat 2.
        CardActor winner = trick(13 + 8, 13 + 10, 26 + 12, 39 + 11);
        assertEquals(1, winner.seat);
        winner = trick(13 + 12, 1, 4, 13 + 11);
        assertEquals(2, winner.seat);
    }

    @Test
    public void cpuBidsCountTheHonoursOfItsHand() {
        yourTurn("judgement");
        hand(1).total = -1;
        // Suit 0 ranks 13, 12, 11, suit 3 ranks 10, 9, 8, and suit 1 rank 1.
        int[] aceKingQueenAndJackTenNine = { 12, 11, 10, 39 + 9, 39 + 8, 39 + 7, 13 };
        int[] lowCards = { 13, 14 };
        int[] bids = new int[4];
        for (int mode = 0; mode < 2; mode++) {
            JudgeGame.gameMode = mode;
            deal(0, aceKingQueenAndJackTenNine);
            // The bid is written into the seat's total. Mode 0 gives 2 for the strong hand and 0
            // for the low one; mode 1 gives 7 and 1.
            new BidTurnRunnable(screen, 0).run();
            bids[mode * 2] = hand(0).total;
            deal(0, lowCards);
            new BidTurnRunnable(screen, 0).run();
            bids[mode * 2 + 1] = hand(0).total;
        }
        assertArrayEquals(new int[] { 2, 0, 7, 1 }, bids);
    }

    private void roundEnds(int[] bids, int[] won) {
        for (int seat = 0; seat < 4; seat++) {
            // Sets bids and tricks won directly, then scores the round as if it had been played.
            hand(seat).total = (byte) bids[seat];
            hand(seat).won = (byte) won[seat];
        }
        screen.showRoundResult();
    }

    @Test
    public void judgementPaysFivePlusAnExactBidAndAddsUpAllRounds() {
        yourTurn("judgement");
        JudgeGame.roundIndex = JudgeGame.roundLimit;
        JudgeGame.roundScores[0] = new int[] { 8, 0, 0, 5 };
        // Judgement pays 5 plus tricks only for an exact bid. Bid 2 won 2 gives "5+2"; bid 1 won 0
        // gives "0". Totals add the earlier round, e.g. 8 + 7 = 15 and 5 + 6 = 11.
        roundEnds(new int[] { 2, 1, 0, 1 }, new int[] { 2, 0, 0, 1 });
        assertArrayEquals(new String[] { "5+2", "0", "5+0", "5+1" }, JudgeGame.roundScoreTexts[JudgeGame.roundLimit]);
        assertArrayEquals(new int[] { 15, 0, 5, 11 }, JudgeGame.scores);
        assertTrue(texts().contains("Leading"));
        assertEquals(JudgeGame.roundLimit + 1, JudgeGame.roundIndex);
    }

    @Test
    public void callbreakPaysTenMoreForAMadeBidAndEndsTheSessionAfterRoundLimit() {
        yourTurn("callbreak");
        JudgeGame.roundIndex = JudgeGame.roundLimit - 1;
        JudgeGame.roundScores[0] = new int[] { 3, 0, 0, 20 };
        // Callbreak: a bid made or beaten pays 10 plus tricks, e.g. bid 3 won 4 is "10+4", 3 + 14
        // = 17. Bid 4 won 3 pays just the 3 tricks.
        roundEnds(new int[] { 3, 4, 2, 1 }, new int[] { 4, 3, 5, 1 });
        assertArrayEquals(new int[] { 17, 3, 15, 31 }, JudgeGame.scores);
        assertTrue(texts().containsAll(List.of("10+4", "3", "10+5", "10+1", "Winner is  You")));
        // The round at roundLimit - 1 ends the session, resetting roundIndex and clearing the
        // stored round scores.
        assertEquals(0, JudgeGame.roundIndex);
        assertEquals(0, JudgeGame.roundScores[0][3]);
    }
}
