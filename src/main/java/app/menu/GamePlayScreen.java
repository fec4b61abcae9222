/*
 * Runs one deal of a four-seat trick-taking card game on a libGDX screen. show() loads the card
 * textures, builds the background and labels, and calls dealCards, which animates cards from a
 * deck image into four CardStack hands. Trump is then picked by a dialog, by round rotation, by
 * hand contents or as a fixed suit, and scheduleBid queues a BidTurnRunnable; nextTurn and
 * playCard then hand control back and forth one card at a time until four table cards settle a
 * trick, and an emptied hand leads to showRoundResult. State is shared through static fields
 * (tableCards, candidateCards, leadCard, current) and JudgeGame statics such as turnSeat,
 * trumpSuit, roundIndex and the score tables. Nearly every step runs inside an Actions.run
 * callback during stage.act, so actions on tableGroup and cardGroup set the timing and order.
 */
package app.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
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
import app.config.JudgeListener;
import card.CardActor;
import card.CardStack;
import app.scene.ActorFactory;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;

/**
 * Extending InputAdapter lets the screen sit ahead of the stage in an InputMultiplexer, so its
 * keyDown sees back and escape before the stage does.
 */
public class GamePlayScreen extends InputAdapter implements Screen {
    /**
     * Card values in dealing order; dealCards rebuilds it on each deal and reads it from index 0
     * through cardCursor.
     */
    private ArrayList<Byte> deck;
    /**
     * Scratch list that holds the values drawn out of suitBuffer while the deck is built; it is
     * appended to the end of deck.
     */
    private ArrayList<Byte> dealtCards ;
    /**
     * Indexed by seat 0 to 3: left, top, right and the bottom human seat, as the turn and player
     * labels show. It stays null until dealCards runs, so getHands returns null before then.
     */
    private CardStack[] hands ;
    /**
     * Scratch list for one block of 13 consecutive card values while the deck is built.
     */
    private ArrayList<Byte>suitBuffer;

    /**
     * One back region shared by every card; each CardActor gets its own Sprite built from it. It
     * must be loaded before dealCards creates cards.
     */
    private TextureRegion backTexture;
    /**
     * Indexed by card value 0 to 51; show() loads each entry from the file numbered value plus
     * one.
     */
    private TextureRegion[] cardTextures;
    private Image trumpIcon;
    /**
     * The table stage. The background sits on the separate JudgeGame.uiStage, which render draws
     * first.
     */
    public Stage stage;
    public AssetManager resources;
    /**
     * Seat that receives the next card during the deal. It is separate from JudgeGame.turnSeat and
     * is only a field so the repeated deal Runnable can change it between runs.
     */
    int turn;
    int cardIndex;
    /**
     * Index into deck of the next card to deal; it also counts the cards dealt so far.
     */
    int cardCursor;
    /**
     * While true, keyDown will not open the exit dialog. The deal, the exit dialog and the result
     * dialog set it; the dialogs' close and screen-change paths clear it.
     */
    boolean inputLocked;
    /**
     * Reused vectors, overwritten for each played card (tableSlot) and each finished trick
     * (winnerSlot), so only the latest value is ever valid.
     */
    Vector2 tableSlot,winnerSlot;

    /**
     * Set by pause() and resume(); while true, render still draws but no actions advance.
     */
    boolean paused;
    /**
     * The dialog groups are created lazily and set back to null when closed, so a non-null group
     * means that dialog is on screen.
     */
    Group tableGroup,resultGroup,trumpGroup,extraGroup,exitGroup;
    /**
     * Holds every hand card and the trump icon; its listener, added at the end of the deal, turns
     * a tap on an enabled card into a play.
     */
    public Group cardGroup;
    /**
     * Lives on JudgeGame.uiStage and holds the background image.
     */
    private Group rootGroup;    // backgorund
    /**
     * Reset to 0 before each play and used as the rotateTo target when a card moves to the table.
     */
    public float rotationAngle;
    /**
     * turnLabel is only created when the deal finishes, so nextTurn must not run before then;
     * statusLabel and roundLabel are created in show().
     */
    public Label turnLabel,statusLabel,roundLabel;
    private Label[] playerLabels;



    /**
     * tableCards holds the cards that have landed in the current trick, in arrival order; four of
     * them end the trick. candidateCards holds the cards a seat may play when following, rebuilt
     * by nextTurn on each turn.
     */
    public static ArrayList<CardActor>tableCards,candidateCards;
    /**
     * Points at the most recently constructed instance.
     */
    public static GamePlayScreen current;
    /**
     * During a trick it holds the card that findHighestCard last picked; after four cards it holds
     * the trick winner; between tricks it is null, which nextTurn reads as the start of a new
     * trick.
     */
    public static  CardActor leadCard;   // card with max point card

    /**
     * Builds only the groups and empty lists; hands, textures and labels come later in show() and
     * dealCards.
     */
    public GamePlayScreen(Stage stage, AssetManager resources) {
        this.stage=stage;
        this.resources=resources;
        // Assigned before anything else, so static code that reads current gets the newest screen
        // even while this one is still being set up.
        current = this;
        tableGroup=new Group();
        // tableGroup is added to the stage before cardGroup, so the hand cards in cardGroup draw
        // above the table group.
        stage.addActor(tableGroup);
        cardGroup=new Group();
        stage.addActor(cardGroup);

        rootGroup=new Group();
        JudgeGame.uiStage.addActor(rootGroup);

        deck=new ArrayList<>();
        suitBuffer=new ArrayList<>();
        dealtCards=new ArrayList<>();

        // The static lists are replaced on each construction, so a new screen drops the previous
        // screen's trick state.
        tableCards=new ArrayList<>();
        candidateCards=new ArrayList<>();
        tableSlot=new Vector2();winnerSlot=new Vector2();
        System.out.println(" constructor of screen game play "+ JudgeGame.gameMode);
    }
    /**
     * Package-level accessor for the hands of a given screen; it returns null before that screen
     * has dealt.
     */
    static CardStack[] getHands(GamePlayScreen screen) {
        return screen.hands;
    }

    @Override
    public void hide() {
        // prepareExit runs first, then dispose removes every group from its stage; input is
        // unlocked so the next screen starts without the lock.
        prepareExit();
        inputLocked=false;
        dispose();
    }

    /**
     * Bidding begins after a 0.5 s delay on tableGroup; seat is passed through unchanged.
     */
    public void scheduleBid(final int seat){
        System.out.println(" inside bidding work");
        // The delayed Runnable is queued on tableGroup, so if dispose clears that group before
        // half a second passes, the bid step never runs.
        tableGroup.addAction(Actions.sequence(Actions.delay(0.5f),Actions.run(new BidTurnRunnable(this, seat))));
    }
    /**
     * turnSeat is the seat whose turn it is and stays within 0 to 3. It is incremented only after
     * a card is played; after a trick the winner's seat is written directly and this is called
     * with false.
     */
    public void nextTurn(boolean incrTurn){
        if(incrTurn){
            // Only turnSeat values above 3 are wrapped, so it must already lie in 0 to 3 on entry;
            // for example seat 3 plus one becomes 4 and is reset to 0.
            JudgeGame.turnSeat++;
        }
        if(JudgeGame.turnSeat>3){
            JudgeGame.turnSeat=0;
        }

        // Each seat gets a text (0 Left, 1 Top, 2 Right, 3 Your Turn) and a position near its
        // hand.
        turnLabel.setVisible(true);
        turnLabel.setText(JudgeGame.turnSeat == 0 ? "Left Turn" : JudgeGame.turnSeat == 1 ? "Top Turn" : JudgeGame.turnSeat == 2 ? "Right Turn" : "Your Turn");
        // Even seats sit at mid-height on the sides (seat 0 at 15.5% of the width, seat 2 at 82%);
        // odd seats use their own points, seat 1 at 30% by 72.5% and seat 3 at 50% by 30%.
        if (JudgeGame.turnSeat % 2 == 0) {
            turnLabel.setPosition(JudgeGame.designWidth * (JudgeGame.turnSeat == 0 ? 0.155f : 0.82f), JudgeGame.designHeight * 0.45f);
        } else {
            turnLabel.setPosition(JudgeGame.designWidth * (JudgeGame.turnSeat == 1 ? 0.3f : 0.5f), JudgeGame.designHeight * (JudgeGame.turnSeat == 1 ? 0.725f : 0.3f));
        }
        // The endless blink is added only when the label has no action yet, so repeated turns do
        // not stack several blink loops on it.
        if(turnLabel.getActions().size ==0){
            turnLabel.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(0.2f),Actions.fadeIn(0.2f))));
        }
        /**
         * if no card with table or i am the first turn
         */
    if(JudgeGame.turnSeat==3){  // my turn
        // No leadCard and an empty table mean this seat leads, and any card may be led.
        if(leadCard==null&&tableCards.size()==0) {
            System.out.println(" user turn and first card throwing ");
            // A hand with one card is played at once, without waiting for a tap.
            if(hands[JudgeGame.turnSeat].cards.size()==1){
                System.out.println(" only 1 child left part 1");
                CardActor finalDest=hands[JudgeGame.turnSeat].cards.get(0);
                finalDest.stack.setCardsTouchable(Touchable.disabled);
                // leadCard is set before playCard, as the card tap listener does for a lead, so
                // the card counts as the lead as soon as it is played.
                leadCard=finalDest;
                playCard(finalDest);
            }else{
                // Every card is enabled for a lead; the tap listener in dealCards then disables
                // the hand again once a card is chosen.
                hands[JudgeGame.turnSeat].setCardsTouchable(Touchable.enabled);
            }
        }else{
            // Following with a single card skips the suit checks and plays it directly.
            if(hands[JudgeGame.turnSeat].cards.size()==1){
                System.out.println(" only 1 child left part 2");
                CardActor finalDest=hands[JudgeGame.turnSeat].cards.get(0);
                finalDest.stack.setCardsTouchable(Touchable.disabled);
                playCard(finalDest);
            }else{
                // The static list is cleared first because the previous turn filled it.
                candidateCards.clear();
                CardStack currHand=hands[JudgeGame.turnSeat];
                System.out.println(" user turn this is >0 "+currHand+"   "+leadCard);
                ArrayList<CardActor> sameSuit=null;
                CardActor candidiate;
                // The hand's list for the led suit is picked by leadCard.suit; any value other
                // than 0, 1 or 2 selects suitThree.
                if(leadCard.suit==0){
                    sameSuit=currHand.suitZero;
                }else if(leadCard.suit==1){
                    sameSuit=currHand.suitOne;
                }else if(leadCard.suit==2){
                    sameSuit=currHand.suitTwo;
                }else{
                    sameSuit=currHand.suitThree;
                }
                // Higher cards of the led suit come first, and lower ones are offered only when
                // none is higher. For example, against a led rank 9, a hand with ranks 5 and 11 in
                // that suit offers only 11, while ranks 5 and 7 offer both.
                if(sameSuit.size()>0){
                    for(byte i=0;i<sameSuit.size();i++){
                        candidiate=sameSuit.get(i);
                        if(candidiate.rank>leadCard.rank){
                            candidateCards.add(candidiate);
                        }
                    }
                    if(candidateCards.size()==0){
                        System.out.println(" not found > looking for < than ");
                        for(byte i=0;i<sameSuit.size();i++){
                            candidiate=sameSuit.get(i);
                            if(candidiate.rank<leadCard.rank){
                                candidateCards.add(candidiate);
                            }
                        }
                    }
                }
               if(candidateCards.size()==0){  // so we are sure that we dont have same suit so we need to check
                   System.out.println(" not found same color so looking for trump card ");
                   ArrayList<CardActor> trumpSuit=null;
                   // Trump cards are offered only when the hand has no card of the led suit that
                   // the rank filters added.
                   if(JudgeGame.trumpSuit==0){
                       trumpSuit=currHand.suitZero;
                   }else if(JudgeGame.trumpSuit==1){
                       trumpSuit=currHand.suitOne;
                   }else if(JudgeGame.trumpSuit==2){
                       trumpSuit=currHand.suitTwo;
                   }else{
                       trumpSuit=currHand.suitThree;
                   }
                   if(trumpSuit.size()>0){   // select the trump card
                       System.out.println(" found trump ");
                       for(byte i=0;i<trumpSuit.size();i++){
                           candidiate=trumpSuit.get(i);
                           candidateCards.add(candidiate);
                       }
                   }else{  // we dont have trump and sames for this color so we have no other option
                       System.out.println(" no same card no trump is there so enabliing all ");
                       // With neither the led suit nor trump in the hand, every card is playable.
                       for(byte i=0;i<currHand.cards.size();i++){
                           candidiate=currHand.cards.get(i);
                           candidateCards.add(candidiate);
                       }
                   }
               }
                // Candidates become touchable and the rest are tinted gray; the card tap listener
                // sets every card in the stack back to WHITE and disabled once a choice is made.
                for(byte i=0;i<currHand.cards.size();i++) {
                    CardActor card = currHand.cards.get(i);
                    if (candidateCards.contains(card)) {
                        card.setTouchable(Touchable.enabled);
                    } else {
                        card.setColor(Color.GRAY);
                    }
                }
            }
        }
    } else {  // cpu turn
        // A computer seat plays after a 0.25 s delay on cardGroup, so its card comes after the
        // turn label update on screen.
        System.out.println(" cpu turn wait .2f ");
        cardGroup.addAction(Actions.sequence(Actions.delay(0.25f), Actions.run(new Runnable() {
            @Override
            public void run() {
                // A computer lead takes the first card from a non-trump suit in a fixed order,
                // uses trump only when those lists are empty, and picks a random card when every
                // suit list is empty.
                if (leadCard == null && tableCards.size() == 0) { // first to throw
                    CardStack currHand = hands[JudgeGame.turnSeat];
                    CardActor card=null;
                    // With trumpSuit 0 the order is suitOne, suitTwo, suitThree and then suitZero;
                    // index 0 of each list is taken, so which card that is depends on how the
                    // stack orders its suit lists.
                    if (JudgeGame.trumpSuit == 0) {
                        if (currHand.suitOne.size() > 0) {
                            card =  currHand.suitOne.get(0);
                        } else if (currHand.suitTwo.size() > 0) {
                            card =   currHand.suitTwo.get(0);
                        } else if (currHand.suitThree.size() > 0) {
                            card =   currHand.suitThree.get(0);
                        } else {
                            if(currHand.suitZero.size()>0){
                                card =   currHand.suitZero.get(0);
                            }else{
                                card =   currHand.cards.get(JudgeGame.random.nextInt(currHand.cards.size()));
                            }
                        }
                    } else if (JudgeGame.trumpSuit == 1) {
                        // With trumpSuit 1 the order is suitZero, suitTwo, suitThree and then
                        // suitOne.
                        if (currHand.suitZero.size() > 0) {
                            card =   currHand.suitZero.get(0);
                        } else if (currHand.suitTwo.size() > 0) {
                            card =   currHand.suitTwo.get(0);
                        } else if (currHand.suitThree.size() > 0) {
                            card =   currHand.suitThree.get(0);
                        } else {
                            if(currHand.suitOne.size()>0){
                                card =   currHand.suitOne.get(0);
                            }else {
                                card = currHand.cards.get(JudgeGame.random.nextInt(currHand.cards.size()));
                            }
                        }
                    } else if (JudgeGame.trumpSuit == 2) {
                        // With trumpSuit 2 the order is suitZero, suitOne, suitThree and then
                        // suitTwo.
                        if (currHand.suitZero.size() > 0) {
                            card =   currHand.suitZero.get(0);
                        } else if (currHand.suitOne.size() > 0) {
                            card =   currHand.suitOne.get(0);
                        } else if (currHand.suitThree.size() > 0) {
                            card =   currHand.suitThree.get(0);
                        } else {
                            if(currHand.suitTwo.size()>0){
                                card =   currHand.suitTwo.get(0);
                            }else{
                                card = currHand.cards.get(JudgeGame.random.nextInt(currHand.cards.size()));
                            }
                        }
                    } else {
                        // Any other trumpSuit value comes here, trying suitTwo, suitOne and
                        // suitZero first.
                        if (currHand.suitTwo.size() > 0) {
                            card =   currHand.suitTwo.get(0);
                        } else if (currHand.suitOne.size() > 0) {
                            card =   currHand.suitOne.get(0);
                        } else if (currHand.suitZero.size() > 0) {
                            card =   currHand.suitZero.get(0);
                        } else {
                            if(currHand.suitTwo.size()>0){
                                card =   currHand.suitThree.get(0);
                            }else{
                                card =  currHand.suitThree.get(JudgeGame.random.nextInt(currHand.cards.size()));
                            }
                        }
                    }
                    // The chosen card is recorded as leadCard before it moves, just as on the
                    // human lead path.
                    leadCard = card;
                     playCard(leadCard);
                } else {
                    // A computer follower builds candidateCards with the same rules as the human
                    // path, then plays a random pick from it.
                    candidateCards.clear();
                    CardStack currHand = hands[JudgeGame.turnSeat];
                    System.out.println(" cpu turn this is >0 " + currHand + "   " + leadCard);
                    ArrayList<CardActor> sameSuit = null;
                    CardActor candidiate;
                    // The led suit is read once into a local variable and then used to select the
                    // matching suit list.
                    byte leadCardSuit = leadCard.suit;
                    if (leadCardSuit == 0) {
                        sameSuit = currHand.suitZero;
                    } else if (leadCardSuit == 1) {
                        sameSuit = currHand.suitOne;
                    } else if (leadCardSuit == 2) {
                        sameSuit = currHand.suitTwo;
                    } else {
                        sameSuit = currHand.suitThree;
                    }
                    if (sameSuit.size() > 0) {
                        for (byte i = 0; i < sameSuit.size(); i++) {
                            candidiate = sameSuit.get(i);
                            if (candidiate.rank > leadCard.rank) {
                                candidateCards.add(candidiate);
                            }
                        }
                        if (candidateCards.size() == 0) {
                            System.out.println(" not found > looking for < than ");
                            for (byte i = 0; i < sameSuit.size(); i++) {
                                candidiate = sameSuit.get(i);
                                if (candidiate.rank < leadCard.rank) {
                                    candidateCards.add(candidiate);
                                }
                            }
                        }
                    }
                    if (candidateCards.size() == 0) {  // so we are sure that we dont have same suit so we need to check
                        System.out.println(" not found same color so looking for trump card ");
                        ArrayList<CardActor> trumpSuit = null;
                        if (JudgeGame.trumpSuit == 0) {
                            trumpSuit = currHand.suitZero;
                        } else if (JudgeGame.trumpSuit == 1) {
                            trumpSuit = currHand.suitOne;
                        } else if (JudgeGame.trumpSuit == 2) {
                            trumpSuit = currHand.suitTwo;
                        } else {
                            trumpSuit = currHand.suitThree;
                        }
                        if (trumpSuit.size() > 0) {   // select the trump card
                            System.out.println(" found trump ");
                            for (byte i = 0; i < trumpSuit.size(); i++) {
                                candidiate = trumpSuit.get(i);
                                candidateCards.add(candidiate);
                            }
                        } else {  // we dont have trump and sames for this color so we have no other option
                            System.out.println(" no same card no trump is there so enabliing all ");
                            for (byte i = 0; i < currHand.cards.size(); i++) {
                                candidiate = currHand.cards.get(i);
                                candidateCards.add(candidiate);
                            }
                        }
                    }
                    // nextInt(size) returns an index from 0 to size minus one, so any candidate
                    // can be chosen with equal chance.
                    candidiate = candidateCards.get(JudgeGame.random.nextInt(candidateCards.size()));
                    playCard(candidiate);
                }
            }
        })));
    }

    }

    /**
     * Walks tableCards and keeps the highest rank among cards that share the suit of the first
     * card; trumps get no special treatment here. For example, suit 1 rank 5, suit 2 rank 12 and
     * suit 1 rank 9 give the rank 9 card. It calls get(0), so tableCards must not be empty.
     */
    public void findHighestCard(){
        // check the highest card
        CardActor max=tableCards.get(0);
        for(byte i=0;i<tableCards.size();i++){
            CardActor card=tableCards.get(i);
            if(card.suit==max.suit) {
                if (card.rank > max.rank) {
                        max = card;
                }
            }
        }
        leadCard=max;
        System.out.println(" found max card at "+max);
    }

    public void prepareExit() {
    }

    /**
     * Builds the dialog only when exitGroup is null, so a second call while it is open does
     * nothing. The group starts one scaled screen height below and slides up.
     */
    public void showExitDialog() {
        if(exitGroup==null) {
            inputLocked = true;
            exitGroup = new Group();
            stage.addActor(exitGroup);
            exitGroup.setPosition(0, -JudgeGame.designHeight * JudgeGame.defaultScale);
            // Disabling tableGroup stops its Back button and listener from reacting while the
            // dialog is up.
            tableGroup.setTouchable(Touchable.disabled);
            // The overlay is twice the scaled design size and offset by one size in each
            // direction, so it covers the whole view and catches taps around the panel; it is made
            // visible only after the slide ends.
            Image overlay=ActorFactory.addNamedImage(exitGroup, JudgeGame.assetDir+"transparent.png", -JudgeGame.designWidth * (JudgeGame.defaultScale), -JudgeGame.designHeight * (JudgeGame.defaultScale), JudgeGame.designWidth * (JudgeGame.defaultScale * 2f), JudgeGame.designHeight * (JudgeGame.defaultScale * 2f),  1f, false, Touchable.enabled,null, resources);
            ActorFactory.addTintedNamedImage(exitGroup, JudgeGame.assetDir+JudgeGame.bgName+".jpg", Color.WHITE, JudgeGame.designWidth * 0.25f, JudgeGame.designHeight * 0.32f, JudgeGame.designWidth * 0.5f, JudgeGame.designWidth * 0.2f,  1f, true, Touchable.disabled, null, resources);
            ActorFactory.addSquareLabel(exitGroup," Leave Current Progress ? ",JudgeGame.fontAlt,Color.WHITE,JudgeGame.designWidth*0.47f,JudgeGame.designHeight*0.57f,JudgeGame.designWidth*0.05f,Align.center,true,Touchable.disabled);
            // The button names yes, rate and no are what the listener checks; each button stores
            // its label in its user object so a tap can scale the label with the button.
            Actor yesButton=ActorFactory.addNamedImage(exitGroup, JudgeGame.assetDir+"button.png", JudgeGame.designWidth*0.3f, JudgeGame.designHeight*0.4f, JudgeGame.designWidth*0.1f, JudgeGame.designWidth*0.05f,  1f, true, Touchable.enabled,"yes", resources);
            yesButton.setUserObject(ActorFactory.addNamedLabelBox(exitGroup,"Yes".toUpperCase(),JudgeGame.fontTiny,Color.WHITE,yesButton.getX()+yesButton.getWidth()*0.43f,yesButton.getY()+yesButton.getHeight()*0.4f,JudgeGame.designWidth*0.01f,true,Touchable.disabled,false,Align.top,""));
            Actor rateButton=ActorFactory.addNamedImage(exitGroup, JudgeGame.assetDir+"button.png", JudgeGame.designWidth*0.45f, JudgeGame.designHeight*0.4f, JudgeGame.designWidth*0.1f, JudgeGame.designWidth*0.05f,  1f, true, Touchable.enabled,"rate", resources);
            rateButton.setUserObject(ActorFactory.addNamedLabelBox(exitGroup,"Rate".toUpperCase(),JudgeGame.fontTiny,Color.WHITE,rateButton.getX()+rateButton.getWidth()*0.43f,rateButton.getY()+rateButton.getHeight()*0.4f,JudgeGame.designWidth*0.01f,true,Touchable.disabled,false,Align.top,""));
            Actor noButton=ActorFactory.addNamedImage(exitGroup, JudgeGame.assetDir+"button.png", JudgeGame.designWidth*0.6f, JudgeGame.designHeight*0.4f, JudgeGame.designWidth*0.1f, JudgeGame.designWidth*0.05f,  1f, true, Touchable.enabled,"no", resources);
            noButton.setUserObject(ActorFactory.addNamedLabelBox(exitGroup,"no".toUpperCase(),JudgeGame.fontTiny,Color.WHITE,noButton.getX()+noButton.getWidth()*0.43f,noButton.getY()+noButton.getHeight()*0.4f,JudgeGame.designWidth*0.01f,true,Touchable.disabled,false,Align.top,""));
            // The listener is attached only after the slide-in finishes, so taps during the
            // animation are ignored.
            exitGroup.addAction(Actions.sequence(Actions.moveTo(0,0,0.5f, Interpolation.pow2),Actions.run(new Runnable() {
                @Override
                public void run() {
                    overlay.setVisible(true);
                    exitGroup.addListener(new InputListener(){
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            // Only the first pointer is handled, so a second finger cannot fire
                            // another button while the first is down.
                            if(pointer==0) {
                                // hit with touchable true skips disabled actors, and the check on
                                // the name ignores the overlay and background, which are created
                                // without a name.
                                Actor actor = exitGroup.hit(x, y, true);
                                if (actor != null && actor.getName() != null) {
                                    if (!JudgeGame.soundMuted) {
                                        JudgeGame.sndTap.play();
                                    }
                                    Container<Actor> container = (Container<Actor>) actor.getUserObject();
                                    if (container != null) {  // if has image as container as button
                                        container.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f)));
                                    }
                                    actor.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f),Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            if("yes".equals(actor.getName())){  // back to the main menu
                                                // The stage fades out, the screen switches to the
                                                // main menu at the low point, then the stage fades
                                                // back in; setScreen makes the game call hide on
                                                // this screen, which disposes its groups.
                                                stage.addAction(Actions.sequence(Actions.fadeOut(0.35f),Actions.run(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        inputLocked=false;
                                                        JudgeGame.instance.setScreen(new MainMenuScreen(stage, resources));
                                                    }
                                                }),Actions.fadeIn(0.35f)));
                                            }else if("rate".equals(actor.getName())){  // open the rating page, then back to the main menu
                                                // The listener's getTitle value is opened as a URI
                                                // only when a listener exists; the screen goes back
                                                // to the menu either way.
                                                if (JudgeGame.instance.listener != null) {
                                                    Gdx.net.openURI(JudgeGame.instance.listener.getTitle());
                                                }
                                                stage.addAction(Actions.sequence(Actions.fadeOut(0.35f),Actions.run(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        inputLocked=false;
                                                        JudgeGame.instance.setScreen(new MainMenuScreen(stage, resources));
                                                    }
                                                }),Actions.fadeIn(0.35f)));
                                            }else if("no".equals(actor.getName())) {  // close the dialog
                                                // Closing hides the overlay, slides the dialog down,
                                                // restores tableGroup to childrenOnly, unlocks input
                                                // and nulls exitGroup so the next call builds a
                                                // fresh dialog.
                                                overlay.setVisible(false);
                                                exitGroup.addAction(Actions.sequence( Actions.moveTo(0, -JudgeGame.designHeight * (JudgeGame.defaultScale), 0.5f, Interpolation.pow2), Actions.run(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        inputLocked=false;
                                                        tableGroup.setTouchable(Touchable.childrenOnly);
                                                        if(exitGroup!=null){
                                                            exitGroup.clear();
                                                            exitGroup.remove();
                                                            exitGroup=null;
                                                        }
                                                    }
                                                })));
                                            }
                                        }
                                    })));
                                }
                            }
                            // Returning false means this listener gets no touchUp or drag events
                            // for the touch.
                            return false;
                        }
                    });
                }
            })));
        }
    }
    /**
     * The card's seat, the hand it was dealt to, chooses the table slot on the way in and the
     * slot the trick flies to on the way out.
     */
    public void playCard(final CardActor finalDest){
        // Mode 0 and mode 1 use slightly different table offsets for the same seat; other modes
        // leave tableSlot unchanged.
        if(JudgeGame.gameMode==0) {
              // Seat 0 goes one card width left of the center, seat 2 starts at the center, seat 1
              // sits a little above and seat 3 lower, so the four cards form a cross.
              if(finalDest.seat==0){
                tableSlot.set(JudgeGame.designWidth * 0.5f - JudgeGame.cardSize.x, JudgeGame.designHeight * 0.5f - JudgeGame.cardSize.y / 2f);
            }else if(finalDest.seat==1){
                tableSlot.set(JudgeGame.designWidth * 0.5f-JudgeGame.cardSize.x/2f, JudgeGame.designHeight * 0.5f - JudgeGame.cardSize.y * 0.15f);
            }else if(finalDest.seat==2){
                tableSlot.set(JudgeGame.designWidth * 0.5f +JudgeGame.cardSize.x * 0f /2f, JudgeGame.designHeight * 0.5f - JudgeGame.cardSize.y / 2f);
            }else if(finalDest.seat==3){
                tableSlot.set(JudgeGame.designWidth * 0.5f-JudgeGame.cardSize.x/2f, JudgeGame.designHeight * 0.5f - JudgeGame.cardSize.y * 0.85f);
            }
        } else if(JudgeGame.gameMode==1) {
            // Mode 1 moves the side slots 3% of the width further out and shifts the top and
            // bottom offsets a little.
            if(finalDest.seat==0){
                tableSlot.set(JudgeGame.designWidth * 0.47f - JudgeGame.cardSize.x, JudgeGame.designHeight * 0.5f - JudgeGame.cardSize.y / 2f);
            }else if(finalDest.seat==1){
                tableSlot.set(JudgeGame.designWidth * 0.5f-JudgeGame.cardSize.x/2f, JudgeGame.designHeight * 0.5f - JudgeGame.cardSize.y * 0.11f);
            }else if(finalDest.seat==2){
                tableSlot.set(JudgeGame.designWidth * 0.53f +JudgeGame.cardSize.x * 0f /2f, JudgeGame.designHeight * 0.5f - JudgeGame.cardSize.y / 2f);
            }else if(finalDest.seat==3){
                tableSlot.set(JudgeGame.designWidth * 0.5f-JudgeGame.cardSize.x/2f, JudgeGame.designHeight * 0.5f - JudgeGame.cardSize.y * 0.9f);
            }
        }

        rotationAngle=0;
        // Every seat except 3 turns its card face up at this point, while seat 3's cards are
        // already face up.
        if(finalDest.seat!=3) {
            finalDest.showFace();
        }
        // The card sound plays only for the first card of a trick and only when sound is on.
        if (!JudgeGame.soundMuted) if(tableCards.size()==0){
            JudgeGame.sndCard.play();
        }
        // The card leaves stack.cards before layout and splitBySuit run, so the reflow and the
        // rebuilt suit lists both work on the remaining cards and nextTurn cannot offer this card
        // again.
        finalDest.stack.cards.remove(finalDest);
        finalDest.stack.layout(false,0.1f);
        finalDest.stack.splitBySuit();
        // The card moves from cardGroup into tableGroup, so the card tap listener on cardGroup can
        // no longer hit it.
        finalDest.remove();
        tableGroup.addActor(finalDest);
        // Rotation, scale to 0.8 and the move run together, and the move (0.21 s) is the longest.
        // The card joins tableCards only in the callback, so tableCards counts landed cards and
        // the next turn starts only after this card arrives.
        finalDest.addAction(Actions.sequence(Actions.parallel(Actions.rotateTo(rotationAngle, 0.1f), Actions.scaleTo(0.8f, 0.8f, 0.1f), Actions.moveTo(tableSlot.x, tableSlot.y, 0.21f)),Actions.run(new Runnable() {
            @Override
            public void run() {
                System.out.println(" final reached "+finalDest);
                tableCards.add(finalDest);
                // After each landing leadCard becomes the highest card of the first card's suit,
                // and the next follower compares against it.
                findHighestCard();
                if(tableCards.size()==4){
                    System.out.println(" size is 4 now check who is winner ");
                    CardActor maxCard=tableCards.get(0);
                    // Counting trumps first decides whether the trick goes by trump or by the
                    // first card's suit.
                    byte totalTrumps=0;
                    boolean notrump=false;
                    for(byte i=0;i<tableCards.size();i++){
                        if(tableCards.get(i).suit==JudgeGame.trumpSuit) {
                            totalTrumps++;
                        }
                    }
                    // With no trump on the table the winner is the highest rank of the first
                    // card's suit; for example ranks 5, 9 and 12 of that suit beat any card of
                    // another suit.
                    if(totalTrumps==0){  // no trump fnd in the round
                        for(byte i=0;i<tableCards.size();i++){
                            CardActor card=tableCards.get(i);
                            if(card.suit==maxCard.suit){
                                if(card.rank>maxCard.rank){
                                    maxCard=card;
                                }
                            }
                        }
                        notrump=true;
                    }
                    if(notrump){
                        leadCard=maxCard;
                        System.out.println(" no trump winner is of same suit suit ");
                    }else{   // found trump so we find the highest trump
                        // With trumps present, maxCard first becomes the last trump in table
                        // order, then the loop keeps the highest trump rank; trumps of rank 4 at
                        // index 1 and rank 10 at index 3 give the rank 10 card.
                        totalTrumps=0;
                        maxCard=tableCards.get(0);
                        for(byte i=0;i<tableCards.size();i++){
                            CardActor card=tableCards.get(i);
                            if(card.suit==JudgeGame.trumpSuit){
                                totalTrumps++;
                                maxCard=card;
                            }
                        }
                        if(totalTrumps>0){
                            System.out.println(" found trmp cards "+totalTrumps);
                            for(byte i=0;i<tableCards.size();i++){
                                CardActor card=tableCards.get(i);
                                if(card.suit==JudgeGame.trumpSuit){
                                    if(card.rank>maxCard.rank) {
                                        maxCard = card;
                                    }
                                }
                            }
                            leadCard=maxCard;
                        }else{  // no same card no trump so the winner is zero index card
                            leadCard=tableCards.get(0);
                            System.out.println(" no same card no trump so the winner is zero index card "+leadCard);
                        }
                    }
                    System.out.println(" found max card at "+maxCard);
                    // The winner slot is off screen toward the winner's side: past the left edge
                    // for seat 0, above the top for seat 1, past the right edge for seat 2 and
                    // below the bottom for seat 3.
                    if(leadCard.seat==0){
                        winnerSlot.set(JudgeGame.designWidth * 0f - JudgeGame.cardSize.x, JudgeGame.designHeight * 0.5f - JudgeGame.cardSize.y / 2f);
                    }else if(leadCard.seat==1){
                        winnerSlot.set(JudgeGame.designWidth * 0.35f-JudgeGame.cardSize.x/2f, JudgeGame.designHeight + JudgeGame.cardSize.y / 2f);
                    }else if(leadCard.seat==2){
                        winnerSlot.set(JudgeGame.designWidth + JudgeGame.cardSize.x/2f, JudgeGame.designHeight * 0.5f - JudgeGame.cardSize.y / 2f);
                    }else if(leadCard.seat==3){
                        winnerSlot.set(JudgeGame.designWidth * 0.5f-JudgeGame.cardSize.x/2f, JudgeGame.designHeight * 0.f- JudgeGame.cardSize.y);
                    }
                    // The winning card is set yellow five times with 0.05 s delays, then waits 0.1
                    // s, about 0.35 s before the cards move.
                    leadCard.addAction(Actions.sequence(Actions.repeat(5,Actions.sequence(Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            leadCard.setColor(Color.YELLOW);
                        }
                    }),Actions.delay(0.05f))),Actions.delay(0.1f),Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            System.out.println(" moving to winner winner is "+leadCard.seat);
                            if (!JudgeGame.soundMuted) {
                                JudgeGame.sndHand.play();
                            }
                            // The other three cards slide to the winner's side and remove
                            // themselves; the winner moves on its own so the follow-up callback
                            // runs once.
                            for(byte i=0;i<tableCards.size();i++){
                                if(tableCards.get(i)!=leadCard){
                                    tableCards.get(i).addAction(Actions.sequence(Actions.moveTo(winnerSlot.x,winnerSlot.y,0.5f),Actions.removeActor()));
                                }
                            }
                            leadCard.addAction(Actions.sequence(Actions.moveTo(winnerSlot.x,winnerSlot.y,0.5f),Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    // The trick winner leads the next trick, which is why turnSeat
                                    // is set here and nextTurn gets false.
                                    JudgeGame.turnSeat=leadCard.seat;
                                    // incrementCount runs on the stack the winning card was dealt
                                    // from, which is the winner's hand.
                                    leadCard.stack.incrementCount();
                                    // Checking only the winner's hand works because each card
                                    // removes one card from its own hand and every hand starts
                                    // with the same count.
                                    if(leadCard.stack.cards.size()==0){  // card is finished so show the result screen
                                        System.out.println(" no card left so game is finished ");
                                        if(leadCard!=null){
                                            leadCard.remove();
                                        }
                                        // leadCard is cleared and tableCards emptied before moving
                                        // on, so the next nextTurn sees a fresh lead.
                                        leadCard=null;
                                        tableCards.clear();
                                        showRoundResult();   // show screen dialog for the round result
                                    }else{
                                        System.out.println(" game will be continues....");
                                        if(leadCard!=null){
                                            leadCard.remove();
                                        }
                                        leadCard=null;
                                        tableCards.clear();
                                        nextTurn(false);
                                    }
                                }
                            })));
                        }
                    })));
                }else{
                    // Fewer than four cards means the next seat in order plays.
                    nextTurn(true);
                }
            }
        })));
    }
    public void dealCards() {
        // The hand cards stay untouchable and the exit key stays locked while the deal runs.
        cardGroup.setTouchable(Touchable.disabled);
        inputLocked=true;
        deck.clear();
        suitBuffer.clear();
        dealtCards.clear();

        // Each block i holds values i*13 to i*13+12 and is shuffled on its own.
        for (byte i = 0; i < 4; i++) {  // 4 suit
            suitBuffer.clear();
            byte value=(byte)(i*13);
            for (byte j = value; j < value+13; j++) {
                suitBuffer.add(j);
            }
            Collections.shuffle(suitBuffer);
            // The loop condition reads the shrinking size, so it runs while k is below the
            // remaining count: k goes from 0 to 6 as the size falls from 13 to 6, moving 7 values
            // into dealtCards and leaving 6 in suitBuffer.
            for(byte k=0;k<suitBuffer.size();k++){  // getting 1 card per deal and dealing
                // Each pass takes the head of the shuffled buffer and removes it by value; the
                // values in a block differ, so indexOf finds that head.
                byte cardValue=suitBuffer.get(0);
                dealtCards.add(cardValue);
                suitBuffer.remove(suitBuffer.indexOf(cardValue));
            }
            // all remaiing item in the suitbuffer are added to deck
            for(byte k=0;k<suitBuffer.size();k++){
                deck.add(suitBuffer.get(k));
            }
        }
        // Only the 24 leftover values are shuffled together; the 28 drawn values are appended
        // after them, grouped by block in block order.
        Collections.shuffle(deck);
        // now add the dealtcars to the last of the deck
        for(byte k=0;k<dealtCards.size();k++) {
            deck.add(dealtCards.get(k));
        }
        System.out.println(JudgeGame.gameMode+" after shuffling card now the order is " + deck);
        // cardsPerDeal is set to 13 on every deal, and the mode 0 round count and the mode 1 hand
        // size are both measured against it.
        JudgeGame.cardsPerDeal=13;
        if(JudgeGame.gameMode==0){
            // In mode 0 the hand shrinks by one card each round: 13 minus roundIndex, so round 4
            // (roundIndex 3) deals 10 cards to each seat. In mode 1 every deal is a full 13.
            JudgeGame.cardsThisDeal=JudgeGame.cardsPerDeal-JudgeGame.roundIndex;
        }else{
            JudgeGame.cardsThisDeal=13;
        }
        final Interpolation easing=Interpolation.pow2Out;
        // Dealing starts at the seat in turnSeat and cycles through seats 0 to 3. Seat 3 is the
        // bottom (human) seat, matching bottomHandPos.
        turn = JudgeGame.turnSeat;
        System.out.println(" turn starts from " + turn + "  gamemode is " + JudgeGame.gameMode);
        cardCursor = 0;
        // The deck image starts at the hand position of the seat dealt first, then moves to
        // deckPos in 0.1 s.
        Vector2 position = turn == 0 ? JudgeGame.leftHandPos : turn == 1 ? JudgeGame.topHandPos : turn == 2 ? JudgeGame.rightHandPos : JudgeGame.bottomHandPos;
        final Image deckBack= ActorFactory.addSimpleImage(cardGroup, JudgeGame.assetDir+JudgeGame.backName+".png", position.x, position.y, JudgeGame.cardSize.x, JudgeGame.cardSize.y,  1f, true, Touchable.disabled, resources);
        // The hands are rebuilt for seats 0 to 3 at fixed positions that do not depend on who is
        // dealt first.
        hands = new CardStack[4];
        // firstSeat keeps the starting seat so the deal sound plays once per lap of four cards
        // rather than for every card.
        final int firstSeat = turn;
        for (byte i = 0; i < 4; i++) {
            position = i == 0 ? JudgeGame.leftHandPos : i == 1 ? JudgeGame.topHandPos : i == 2 ? JudgeGame.rightHandPos : JudgeGame.bottomHandPos;
            hands[i] = new CardStack(i, position.x, position.y);
        }
        deckBack.addAction(Actions.sequence( Actions.moveTo(JudgeGame.deckPos.x,JudgeGame.deckPos.y,0.1f,easing)));
        /**
         * 0.1 - at each card interval
         * 0.1 - at each turn
         */
        tableGroup.addAction(Actions.sequence(Actions.delay(0.1f), Actions.repeat(4* JudgeGame.cardsThisDeal, Actions.sequence(Actions.run(new Runnable() {
            @Override
            public void run() {
                CardStack hand = hands[turn];
                // cardIndex is the card value, used as both the texture index and the byte given
                // to CardActor.
                cardIndex = deck.get(cardCursor);
                if (turn == firstSeat) {
                    if (!JudgeGame.soundMuted) {
                        JudgeGame.sndGive.play();
                    }
                }
                // Each card gets its own Sprites from the shared regions and starts at deckPos,
                // untouchable until its turn.
                CardActor card =new CardActor(cardGroup,new Sprite(backTexture),new Sprite(cardTextures[cardIndex]),(byte) cardIndex,(byte)turn,hand,JudgeGame.deckPos.x,JudgeGame.deckPos.y,JudgeGame.cardSize.x,JudgeGame.cardSize.y,1f, true, Touchable.disabled);
                hand.addCard(card);
                // targetX and targetY are read right after addCard, so the move goes to the slot
                // for this card.
                card.addAction(Actions.sequence(Actions.moveTo(hand.targetX, hand.targetY, 0.1f, easing),Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // Only seat 3's cards are flipped face up on arrival; the other seats stay
                        // face down until playCard shows them.
                        if(card.seat==3) {
                            card.flip();
                        }
                    }
                })));
                // The deal moves through the seats in the same 0 to 3 order that nextTurn uses.
                turn++;
                if (turn > 3) {
                    turn = 0;
                }
                cardCursor++;
                // The threshold equals 4 * cardsThisDeal, so deckBack is removed exactly
                // when the last card of this deal has been created.
                if (cardCursor >= (JudgeGame.cardsPerDeal - ((JudgeGame.gameMode==0)?JudgeGame.roundIndex:0)) * 4) {
                   deckBack.remove();
                }
            }
        }), Actions.delay(0.1f))), Actions.run(new Runnable() {
            @Override
            public void run() {
                System.out.println(" card distributed ");
                // turnLabel is created only now, so nextTurn cannot run before the deal ends.
                turnLabel = ActorFactory.addSquareWrapLabel(cardGroup, "",JudgeGame.fontAlt,Color.WHITE, JudgeGame.designWidth*0.05f, JudgeGame.designHeight*0.95f,JudgeGame.designWidth*0.02f,true,  Touchable.disabled,false,Align.top);
                for(byte i=0;i<hands.length;i++) {
                    CardStack hand=hands[i];
                    // splitBySuit runs before sortCards for every hand, so the suit lists that
                    // nextTurn reads exist from the first turn.
                    hand.splitBySuit();   // to sort the cards individually by suits
                    hand.sortCards();
                }
                System.out.println(" all parent list has been sorted ");
                // The Back button, the table listener and the trump or bid step start one second
                // after the cards are sorted.
                tableGroup.addAction(Actions.sequence(Actions.delay(1f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        Actor backButton = ActorFactory.addNamedImage(tableGroup, JudgeGame.assetDir+"button.png",  JudgeGame.designWidth*0.9f, JudgeGame.designHeight*0.9f,  JudgeGame.designWidth*0.06f, JudgeGame.designWidth*0.035f,  1f, true, Touchable.enabled,"back", resources);
                        backButton.setUserObject(ActorFactory.addNamedLabelBox(tableGroup,"Back".toUpperCase(),JudgeGame.fontTiny,Color.WHITE,backButton.getX()+backButton.getWidth()*0.42f,backButton.getY()+backButton.getHeight()*0.4f,JudgeGame.designWidth*0.01f,true,Touchable.disabled,false,Align.top,""));
                        // Any named touchable actor in tableGroup locks input and disables the
                        // group before the press animation, but only the back name opens the exit
                        // dialog.
                        tableGroup.addListener(new InputListener(){
                            @Override
                            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                if(pointer==0) {
                                    Actor actor = tableGroup.hit(x, y, true);
                                    if (actor != null && actor.getName() != null) {
                                        if (!JudgeGame.soundMuted) {
                                            JudgeGame.sndTap.play();
                                        }
                                        GamePlayScreen.this.inputLocked=true;
                                        tableGroup.setTouchable(Touchable.disabled);
                                        Container<Actor> container = (Container<Actor>) actor.getUserObject();
                                        if (container != null) {  // if has image as container as button
                                            container.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f)));
                                        }
                                        actor.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f),Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                if("back".equalsIgnoreCase(actor.getName())){  // show options dialog box
                                                    showExitDialog();
                                                }
                                            }
                                        })));
                                    }
                                }
                                return false;
                            }
                        });
                        // In mode 0 trump is chosen through chooseTrump, or rotated by round when
                        // autoTrump is set.
                        if(JudgeGame.gameMode==0){   // Judgement trump or not
                            System.out.println(" inside game mode 0");
                            if(!JudgeGame.autoTrump) {
                                statusLabel.setText(" Selecting Trump ");
                                statusLabel.setPosition(JudgeGame.designWidth * 0.5f, JudgeGame.designHeight * 0.5f);
                                statusLabel.setVisible(true);

                                // chooseTrump opens the selection dialog for seat 3 and picks for
                                // a computer seat; both paths then call scheduleBid.
                                chooseTrump();
                            }else{
                                statusLabel.setText("");
                                statusLabel.setPosition(JudgeGame.designWidth * 0.5f, JudgeGame.designHeight * 0.5f);
                                statusLabel.setVisible(true);
                                // With trump selection disabled, trump rotates by round: round 1
                                // uses suit 0 and each later round uses the next suit, wrapping
                                // after 3. For example, roundIndex 5 gives 1, 2, 3, 0, 1 across
                                // the rounds after the first.
                                if(JudgeGame.roundIndex==0){
                                    JudgeGame.trumpSuit=0;
                                }else{
                                    JudgeGame.trumpSuit++;
                                }
                                if(JudgeGame.trumpSuit>3){
                                    JudgeGame.trumpSuit=0;
                                }
                                // The icon file is t followed by the suit number, so trumpSuit
                                // must be 0 to 3 here.
                                trumpIcon=ActorFactory.addTintedNamedImage(cardGroup, JudgeGame.assetDir+"t"+JudgeGame.trumpSuit+".png", Color.WHITE, JudgeGame.designWidth * 0.14f, JudgeGame.designHeight * 0.9f,  JudgeGame.cardSize.x*0.5f, JudgeGame.cardSize.x*0.5f, 1f, true, Touchable.disabled,null, resources);
                                scheduleBid(JudgeGame.turnSeat);
                            }
                        }else if(JudgeGame.gameMode==1){
                            statusLabel.setText("");
                            statusLabel.setPosition(JudgeGame.designWidth * 0.5f, JudgeGame.designHeight * 0.5f);
                            statusLabel.setVisible(true);
                            // Mode 1 always uses suit 0 as trump.
                            JudgeGame.trumpSuit=0;
                            trumpIcon=ActorFactory.addTintedNamedImage(cardGroup, JudgeGame.assetDir+"t"+JudgeGame.trumpSuit+".png", Color.WHITE, JudgeGame.designWidth * 0.14f, JudgeGame.designHeight * 0.9f,  JudgeGame.cardSize.x*0.5f, JudgeGame.cardSize.x*0.5f, 1f, true, Touchable.disabled,null, resources);

                            scheduleBid(JudgeGame.turnSeat);
                        }
                    }
                })));
                // Cards already played sit in tableGroup, so this listener only reacts to enabled
                // hand cards; every card of the tapped hand is reset to WHITE and disabled before
                // the play.
                cardGroup.addListener(new InputListener(){
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        if(pointer==0) {
                            Actor actor = cardGroup.hit(x, y, true);
                            if (actor != null && actor instanceof CardActor) {
                                System.out.println(" touch on card "+actor);
                                CardActor card=(CardActor) actor;
                                CardStack stack=card.stack;
                                for (byte j = 0; j < stack.cards.size(); j++) {
                                    CardActor item = stack.cards.get(j);
                                    item.setTouchable(Touchable.disabled);
                                    item.setColor(Color.WHITE);
                                }
                                // An empty table makes the tapped card the lead, which matches
                                // nextTurn's human lead path.
                                if(tableCards.size()==0){
                                    System.out.println(" final dest is size zero ");
                                    card.stack.setCardsTouchable(Touchable.disabled);
                                    leadCard=card;
                                    playCard(card);
                                }else{
                                    System.out.println(" size is >0 ");
                                    card.stack.setCardsTouchable(Touchable.disabled);
                                    playCard(card);
                                }
                            }
                        }
                        return false;
                    }
                });

            }
        })));
    }
    public void showRoundResult(){
        // The dialog is built only while resultGroup is null; it starts one design width to the
        // left and slides in.
        if(resultGroup==null) {
            inputLocked=true;
            resultGroup = new Group();
            stage.addActor(resultGroup);
            // Table, cards and dialog are all untouchable until the slide finishes, so no tap can
            // act on a half-built result.
            tableGroup.setTouchable(Touchable.disabled);
            cardGroup.setTouchable(Touchable.disabled);
            resultGroup.setTouchable(Touchable.disabled);
            resultGroup.setPosition(-JudgeGame.designWidth, 0);
            if (!JudgeGame.soundMuted) {
                JudgeGame.sndPass.play();
            }
            if (turnLabel != null) {
                turnLabel.setText("");
            }
            // The overlay is three times the design size, offset by one size left and down, so it
            // covers the view around the panel.
            Image overlay=ActorFactory.addNamedImage(resultGroup, JudgeGame.assetDir+"transparent.png", -JudgeGame.designWidth * (1f), -JudgeGame.designHeight * (1f), JudgeGame.designWidth * (3f), JudgeGame.designHeight* (3f),  1f, false, Touchable.disabled,null, resources);
            ActorFactory.addTintedNamedImage(resultGroup, JudgeGame.assetDir+JudgeGame.bgName+".jpg", Color.WHITE, JudgeGame.designWidth * 0.2f, JudgeGame.designHeight * 0f, JudgeGame.designWidth * 0.6f, JudgeGame.designHeight,  1f, true, Touchable.disabled, null, resources);

            if(JudgeGame.gameMode==0){
                // The Round Completed heading shows for every round but the last; with
                // cardsPerDeal 13 that is rounds 1 to 12, and the winner heading takes its place
                // at the end.
                if(JudgeGame.roundIndex+1<JudgeGame.cardsPerDeal) {
                    ActorFactory.addSquareLabel(resultGroup, " Round " + (JudgeGame.roundIndex + 1) + "  Completed ", JudgeGame.fontAlt, Color.WHITE, JudgeGame.designWidth * 0.5f, JudgeGame.designHeight * 0.83f, JudgeGame.designWidth * 0.015f, Align.center, true, Touchable.disabled);
                }
                ActorFactory.addTintedNamedImage(resultGroup,JudgeGame.assetDir+"box.png",Color.WHITE, JudgeGame.designWidth * 0.2025f,  JudgeGame.designHeight * 0.815f,  JudgeGame.designWidth*0.595f,JudgeGame.designWidth* 0.002f, 1f, true, Touchable.disabled,null, resources);
                // Five columns start at 26% of the width and step 11.75%: column 0 names the row
                // and columns 1 to 4 are seats 0 to 3.
                for (byte j = 0; j < 5; j++) {
                    ActorFactory.addSquareLabel(resultGroup, j == 0 ? "Round " : j == 1 ? "Left" : j == 2 ? "Top" : j == 3 ? "Right" : "You", JudgeGame.fontAlt, Color.WHITE, JudgeGame.designWidth * 0.26f + j * (JudgeGame.designWidth * 0.1175f), JudgeGame.designHeight * 0.77f, JudgeGame.designWidth * 0.015f, Align.center, true, Touchable.disabled).addAction(Actions.sequence(Actions.alpha(0.5f)));
                    ActorFactory.addTintedNamedImage(resultGroup,JudgeGame.assetDir+"box.png",Color.WHITE, JudgeGame.designWidth * 0.2025f,  JudgeGame.designHeight * 0.755f,  JudgeGame.designWidth*0.595f,JudgeGame.designWidth* 0.0015f, 1f, true, Touchable.disabled,null, resources);
                }
                // Rows for every round so far are drawn. Only the newest row (i == roundIndex) is
                // scored here; earlier rows come from the stored roundScoreTexts.
                for (byte i = 0; i < JudgeGame.roundIndex+1; i++) {
                    for (byte j = 0; j < 5; j++) {
                        if (i == JudgeGame.roundIndex && j > 0) {
                            // Column j shows seat j minus one, so column 4 is the bottom seat.
                            byte seat=(byte)(j-1);
                            byte bid=hands[seat].total;
                            // Mode 0 pays only an exact match: 5 plus the number when total equals
                            // won, otherwise 0. For example, with both at 3 the row reads "5+3"
                            // and scores 8.
                            if (bid >= 0 && bid == hands[seat].won) {
                                JudgeGame.roundScoreTexts[JudgeGame.roundIndex][seat] ="5+" + bid;
                                JudgeGame.roundScores[JudgeGame.roundIndex][seat] =bid + 5;
                            } else {
                                JudgeGame.roundScoreTexts[JudgeGame.roundIndex][seat] = "0";
                                JudgeGame.roundScores[JudgeGame.roundIndex][seat] = 0;
                            }
                        }
                        // Each round row sits 5% of the height below the last, starting at 67%;
                        // round 13 (i 12) lands at 7%, just above the totals row.
                        ActorFactory.addSquareLabel(resultGroup, (j == 0 ? "Round " + (i + 1) : JudgeGame.roundScoreTexts[i][j - 1]), JudgeGame.fontAlt, Color.WHITE, JudgeGame.designWidth * 0.26f + j * (JudgeGame.designWidth * 0.1175f), JudgeGame.designHeight * 0.67f-JudgeGame.designHeight * 0.05f*i, JudgeGame.designWidth * 0.015f, Align.center, true, Touchable.disabled).addAction(Actions.sequence(Actions.alpha(0.7f)));
                        ActorFactory.addTintedNamedImage(resultGroup,JudgeGame.assetDir+"box.png",Color.WHITE, JudgeGame.designWidth * 0.2025f,  JudgeGame.designHeight * 0.655f-JudgeGame.designHeight * 0.05f*i,  JudgeGame.designWidth*0.595f,JudgeGame.designWidth* 0.0015f, 1f, true, Touchable.disabled,null, resources);
                    }
                }
                // Totals add every row of roundScores; rows not yet played, or cleared after a
                // session, add 0.
                for(byte i=0;i<4;i++) {
                    JudgeGame.scores[i] = 0;
                    for (byte j=0;j<JudgeGame.roundScores.length; j++) {
                        JudgeGame.scores[i] += JudgeGame.roundScores[j][i];
                    }
                }
                // A seat is marked only when it is strictly above all three others; a tie at the
                // top leaves maxWinIndex at -1, so scores 8, 8, 3 and 0 mark nobody.
                byte maxWinIndex=-1;
                if(JudgeGame.scores[0]>JudgeGame.scores[1]&&JudgeGame.scores[0]>JudgeGame.scores[2]&&JudgeGame.scores[0]>JudgeGame.scores[3]){
                    maxWinIndex=0;
                }else if(JudgeGame.scores[1]>JudgeGame.scores[0]&&JudgeGame.scores[1]>JudgeGame.scores[2]&&JudgeGame.scores[1]>JudgeGame.scores[3]){
                    maxWinIndex=1;
                }else if(JudgeGame.scores[2]>JudgeGame.scores[0]&&JudgeGame.scores[2]>JudgeGame.scores[1]&&JudgeGame.scores[2]>JudgeGame.scores[3]){
                    maxWinIndex=2;
                }else if(JudgeGame.scores[3]>JudgeGame.scores[0]&&JudgeGame.scores[3]>JudgeGame.scores[1]&&JudgeGame.scores[3]>JudgeGame.scores[2]){
                    maxWinIndex=3;
                }
                for (byte j = 0; j < 5; j++) {
                    // The totals row sits at 1% of the height, and the leading seat's total is
                    // drawn in yellow.
                    ActorFactory.addSquareLabel(resultGroup, (j == 0 ? "Total " : (JudgeGame.scores[j - 1] + "")), JudgeGame.fontAlt, (maxWinIndex>=0&&maxWinIndex==(j-1)) ? Color.YELLOW : Color.WHITE, JudgeGame.designWidth * 0.26f + j * (JudgeGame.designWidth * 0.1175f), JudgeGame.designHeight * 0.01f, JudgeGame.designWidth * 0.015f,  Align.center, true, Touchable.disabled);
                    ActorFactory.addTintedNamedImage(resultGroup,JudgeGame.assetDir+"box.png",Color.WHITE, JudgeGame.designWidth * 0.2025f, JudgeGame.designHeight * 0.05f,  JudgeGame.designWidth*0.595f,JudgeGame.designWidth* 0.002f, 1f, true, Touchable.disabled,null, resources);
                    if(maxWinIndex>=0&&(j-1)==maxWinIndex) {
                        // The marked seat is labelled Winner after the last round and Leading
                        // before it.
                        ActorFactory.addSquareLabel(resultGroup, (JudgeGame.roundIndex+1>=JudgeGame.cardsPerDeal)?"Winner":"Leading", JudgeGame.fontAlt, Color.YELLOW, JudgeGame.designWidth * 0.245f + j * (JudgeGame.designWidth * 0.1175f), JudgeGame.designHeight * 0.68f, JudgeGame.designWidth * 0.05f,  Align.center, true, Touchable.disabled);
                    }
                    if(JudgeGame.roundIndex+1>=JudgeGame.cardsPerDeal&&maxWinIndex>=0&&(j-1)==maxWinIndex) {
                        // On the last round the heading names the winner and a cup image is placed
                        // over that column.
                        ActorFactory.addSquareLabel(resultGroup," Winner is  "+((maxWinIndex==0)?"Left":maxWinIndex==1?"Top":maxWinIndex==2?"Right":"You"), JudgeGame.fontAlt, Color.YELLOW, JudgeGame.designWidth * 0.5f,  JudgeGame.designHeight * 0.83f, JudgeGame.designWidth * 0.015f, Align.center, true, Touchable.disabled);
                        ActorFactory.addTintedNamedImage(resultGroup,JudgeGame.assetDir+"cup.png",Color.WHITE, JudgeGame.designWidth * 0.24f+j*(JudgeGame.designWidth * 0.12f),  JudgeGame.designHeight * 0.785f,  JudgeGame.designWidth*0.05f,JudgeGame.designWidth* 0.05f, 1f, true, Touchable.disabled,null, resources);
                    }
                }
                // roundIndex advances after the table is drawn. Once it reaches 13 the session
                // ends, and the stored rows are cleared for the next one.
                JudgeGame.roundIndex++;
                if (JudgeGame.roundIndex >= JudgeGame.cardsPerDeal) { // all rounds played so reset the scores
                    JudgeGame.roundIndex = 0;
                   for(byte i=0;i<JudgeGame.roundScores.length;i++){  // reset the array for next session
                       for(byte j=0;j<JudgeGame.roundScores[i].length;j++){
                           JudgeGame.roundScores[i][j]=0;
                       }
                   }
                    for(byte i=0;i<JudgeGame.roundScoreTexts.length;i++){   // reset the array for next session
                        for(byte j=0;j<JudgeGame.roundScoreTexts[i].length;j++){
                            JudgeGame.roundScoreTexts[i][j]="";
                        }
                    }
                }
            }else if(JudgeGame.gameMode==1){
                // Mode 1 ends after roundLimit rounds instead of cardsPerDeal.
                if(JudgeGame.roundIndex+1<JudgeGame.roundLimit) {
                    ActorFactory.addSquareLabel(resultGroup, " Round " + (JudgeGame.roundIndex + 1) + "  Completed ", JudgeGame.fontAlt, Color.WHITE, JudgeGame.designWidth * 0.5f, JudgeGame.designHeight * 0.68f, JudgeGame.designWidth * 0.015f, Align.center, true, Touchable.disabled);
                }
                ActorFactory.addTintedNamedImage(resultGroup,JudgeGame.assetDir+"box.png",Color.WHITE, JudgeGame.designWidth * 0.2025f,  JudgeGame.designHeight * 0.665f,  JudgeGame.designWidth*0.595f,JudgeGame.designWidth* 0.002f, 1f, true, Touchable.disabled,null, resources);
                for (byte j = 0; j < 5; j++) {
                    ActorFactory.addSquareLabel(resultGroup, j == 0 ? "Round " : j == 1 ? "Left" : j == 2 ? "Top" : j == 3 ? "Right" : "You", JudgeGame.fontAlt, Color.WHITE, JudgeGame.designWidth * 0.26f + j * (JudgeGame.designWidth * 0.1175f), JudgeGame.designHeight * 0.62f, JudgeGame.designWidth * 0.015f, Align.center, true, Touchable.disabled).addAction(Actions.sequence(Actions.alpha(0.5f)));
                    ActorFactory.addTintedNamedImage(resultGroup,JudgeGame.assetDir+"box.png",Color.WHITE, JudgeGame.designWidth * 0.2025f,  JudgeGame.designHeight * 0.605f,  JudgeGame.designWidth*0.595f,JudgeGame.designWidth* 0.0015f, 1f, true, Touchable.disabled,null, resources);
                }
                for (byte i = 0; i < JudgeGame.roundIndex+1; i++) {
                    for (byte j = 0; j < 5; j++) {
                        if (i == JudgeGame.roundIndex && j > 0) {
                            CardStack stack=hands[j - 1];
                            // Mode 1 adds a 10 bonus when won reaches total. For example, total
                            // 4 and won 5 gives "10+5" and scores 15, while won 3 scores just
                            // 3.
                            byte bonus = stack.won >= stack.total ? (byte) 10 : 0;
                            // The text shows the 10 bonus separately from the won count, while the
                            // stored score is their sum.
                            JudgeGame.roundScoreTexts[JudgeGame.roundIndex][j - 1] = (bonus==10?"10+":"") + stack.won;
                            JudgeGame.roundScores[JudgeGame.roundIndex][j - 1] = ( stack.won >= stack.total ? (byte) (10+stack.won) :  stack.won);
                        }
                        ActorFactory.addSquareLabel(resultGroup, (j == 0 ? "Round " + (i + 1) : JudgeGame.roundScoreTexts[i][j - 1]), JudgeGame.fontAlt, Color.WHITE, JudgeGame.designWidth * 0.26f + j * (JudgeGame.designWidth * 0.1175f), JudgeGame.designHeight * 0.5f-JudgeGame.designHeight * 0.05f*i, JudgeGame.designWidth * 0.015f, Align.center, true, Touchable.disabled).addAction(Actions.sequence(Actions.alpha(0.7f)));
                        ActorFactory.addTintedNamedImage(resultGroup,JudgeGame.assetDir+"box.png",Color.WHITE, JudgeGame.designWidth * 0.2025f,  JudgeGame.designHeight * 0.485f-JudgeGame.designHeight * 0.05f*i,  JudgeGame.designWidth*0.595f,JudgeGame.designWidth* 0.0015f, 1f, true, Touchable.disabled,null, resources);
                    }
                }
                for(byte i=0;i<4;i++) {
                    JudgeGame.scores[i] = 0;
                    for (byte j=0;j<JudgeGame.roundScores.length; j++) {
                        JudgeGame.scores[i] += JudgeGame.roundScores[j][i];
                    }
                }
                // The same strict rule applies: a shared highest total marks nobody.
                byte maxWinIndex=-1;
                if(JudgeGame.scores[0]>JudgeGame.scores[1]&&JudgeGame.scores[0]>JudgeGame.scores[2]&&JudgeGame.scores[0]>JudgeGame.scores[3]){
                    maxWinIndex=0;
                }else if(JudgeGame.scores[1]>JudgeGame.scores[0]&&JudgeGame.scores[1]>JudgeGame.scores[2]&&JudgeGame.scores[1]>JudgeGame.scores[3]){
                    maxWinIndex=1;
                }else if(JudgeGame.scores[2]>JudgeGame.scores[0]&&JudgeGame.scores[2]>JudgeGame.scores[1]&&JudgeGame.scores[2]>JudgeGame.scores[3]){
                    maxWinIndex=2;
                }else if(JudgeGame.scores[3]>JudgeGame.scores[0]&&JudgeGame.scores[3]>JudgeGame.scores[1]&&JudgeGame.scores[3]>JudgeGame.scores[2]){
                    maxWinIndex=3;
                }
                for (byte j = 0; j < 5; j++) {
                    ActorFactory.addSquareLabel(resultGroup, (j == 0 ? "Total " : (JudgeGame.scores[j - 1] + "")), JudgeGame.fontAlt, (maxWinIndex>=0&&maxWinIndex==(j-1)) ? Color.YELLOW : Color.WHITE, JudgeGame.designWidth * 0.26f + j * (JudgeGame.designWidth * 0.1175f), JudgeGame.designHeight * 0.01f, JudgeGame.designWidth * 0.015f,  Align.center, true, Touchable.disabled);
                    ActorFactory.addTintedNamedImage(resultGroup,JudgeGame.assetDir+"box.png",Color.WHITE, JudgeGame.designWidth * 0.2025f, JudgeGame.designHeight * 0.05f,  JudgeGame.designWidth*0.595f,JudgeGame.designWidth* 0.002f, 1f, true, Touchable.disabled,null, resources);
                    if(maxWinIndex>=0&&(j-1)==maxWinIndex) {
                        ActorFactory.addSquareLabel(resultGroup, (JudgeGame.roundIndex+1>=JudgeGame.roundLimit)?"Winner":"Leading", JudgeGame.fontAlt, Color.YELLOW, JudgeGame.designWidth * 0.245f + j * (JudgeGame.designWidth * 0.1175f), JudgeGame.designHeight * 0.525f, JudgeGame.designWidth * 0.05f,  Align.center, true, Touchable.disabled);
                    }
                    if(JudgeGame.roundIndex+1>=JudgeGame.roundLimit&&maxWinIndex>=0&&(j-1)==maxWinIndex) {
                        ActorFactory.addSquareLabel(resultGroup," Winner is  "+((maxWinIndex==0)?"Left":maxWinIndex==1?"Top":maxWinIndex==2?"Right":"You"), JudgeGame.fontAlt, Color.YELLOW, JudgeGame.designWidth * 0.5f,  JudgeGame.designHeight * 0.68f, JudgeGame.designWidth * 0.015f, Align.center, true, Touchable.disabled);
                        ActorFactory.addTintedNamedImage(resultGroup,JudgeGame.assetDir+"cup.png",Color.WHITE, JudgeGame.designWidth * 0.24f+j*(JudgeGame.designWidth * 0.12f),  JudgeGame.designHeight * 0.6f,  JudgeGame.designWidth*0.05f,JudgeGame.designWidth* 0.05f, 1f, true, Touchable.disabled,null, resources);
                    }
                }
                // roundIndex moves on only after the table is drawn, and at roundLimit the session
                // data is cleared for the next session.
                JudgeGame.roundIndex++;
                if (JudgeGame.roundIndex >= JudgeGame.roundLimit) { // all rounds played so reset the scores
                    JudgeGame.roundIndex = 0;
                    for(byte i=0;i<JudgeGame.roundScores.length;i++){  // reset the array for next session
                        for(byte j=0;j<JudgeGame.roundScores[i].length;j++){
                            JudgeGame.roundScores[i][j]=0;
                        }
                    }
                    for(byte i=0;i<JudgeGame.roundScoreTexts.length;i++){   // reset the array for next session
                        for(byte j=0;j<JudgeGame.roundScoreTexts[i].length;j++){
                            JudgeGame.roundScoreTexts[i][j]="";
                        }
                    }
                }
            }
            // The button names home and play come from this array in lower case; the listener
            // checks the name play and treats any other named button as home.
            String[] buttonArr={"Home","Play"};
            for(byte i=0;i<buttonArr.length;i++){
                // The two buttons sit at 5% and 83% of the width at the same height.
                Actor button=ActorFactory.addNamedImage(resultGroup, JudgeGame.assetDir+"button.png", JudgeGame.designWidth*0.05f+i*(JudgeGame.designWidth*0.78f), JudgeGame.designHeight*0.35f, JudgeGame.designWidth*0.12f, JudgeGame.designWidth*0.05f,  1f, true, Touchable.enabled,buttonArr[i].toLowerCase(), resources);
                button.setUserObject(ActorFactory.addNamedLabelBox(resultGroup,buttonArr[i].toUpperCase(),JudgeGame.fontAlt,Color.WHITE,button.getX()+button.getWidth()*0.45f,button.getY()+button.getHeight()*0.4f,JudgeGame.designWidth*0.01f,true,Touchable.disabled,false,Align.top,""));
            }
            resultGroup.addListener(new InputListener(){
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if(pointer==0) {
                        Actor actor = resultGroup.hit(x, y, true);
                        if (actor != null && actor.getName() != null) {
                            // The dialog turns untouchable on the first named tap, so a second
                            // button cannot fire.
                            resultGroup.setTouchable(Touchable.disabled);
                            if (!JudgeGame.soundMuted) {
                                JudgeGame.sndTap.play();
                            }
                            Container<Actor> container = (Container<Actor>) actor.getUserObject();
                            if (container != null) {  // if has image as container as button
                                container.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f)));
                            }
                            actor.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f),Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    overlay.setVisible(false);
                                    if("play".equals(actor.getName())){  // go for game play screen
                                        stage.addAction(Actions.sequence(Actions.fadeOut(0.35f),Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                inputLocked=false;
                                                // A new GamePlayScreen deals the next round; its
                                                // constructor replaces current and the static lists.
                                                JudgeGame.instance.setScreen(new GamePlayScreen(stage, resources));
                                            }
                                        }),Actions.fadeIn(0.35f)));
                                    }else{  // back to the main menu
                                        if(JudgeGame.instance.listener!=null){
                                            if("rate".equals(actor.getName())){
                                                Gdx.net.openURI(JudgeGame.instance.listener.getTitle());
                                            }
                                        }
                                        stage.addAction(Actions.sequence(Actions.fadeOut(0.35f),Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                inputLocked=false;
                                                JudgeGame.instance.setScreen(new MainMenuScreen(stage, resources));
                                            }
                                        }),Actions.fadeIn(0.35f)));
                                    }
                                }
                            })));
                        }
                    }
                    return false;
                }
            });
            // After the 0.51 s slide the overlay shows and buttons accept taps; when a listener
            // exists, nextInt(3)==1 calls onClose on about one result in three.
            resultGroup.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.51f, Interpolation.pow2), Actions.run(new Runnable() {
                @Override
                public void run() {
                    overlay.setVisible(true);
                    resultGroup.setTouchable(Touchable.childrenOnly);
                    if(JudgeGame.instance.listener!=null&& JudgeGame.random.nextInt(3)==1){
                        JudgeGame.instance.listener.onClose();
                    }
                }
            })));
        }
    }
    public void chooseTrump(){
        // The dialog opens only for seat 3 and only if it is not already open; every other call
        // takes the computer path.
        if(trumpGroup==null && JudgeGame.turnSeat==3) {
            trumpGroup = new Group();
            stage.addActor(trumpGroup);
            trumpGroup.setPosition(0, -JudgeGame.designHeight);
            Image overlay=ActorFactory.addNamedImage(trumpGroup, JudgeGame.assetDir+"transparent.png", -JudgeGame.designWidth * (1f), -JudgeGame.designHeight * (1f), JudgeGame.designWidth * (3f), JudgeGame.designHeight * (3f),  1f, false, Touchable.enabled,null, resources);
            ActorFactory.addTintedNamedImage(trumpGroup, JudgeGame.assetDir+JudgeGame.bgName+".jpg", Color.WHITE, JudgeGame.designWidth * 0.25f, JudgeGame.designHeight * 0.32f, JudgeGame.designWidth * 0.5f, JudgeGame.designWidth * 0.2f,  1f, true, Touchable.disabled, null, resources);
            ActorFactory.addSquareLabel(trumpGroup," Select Trump ",JudgeGame.fontAlt,Color.WHITE,JudgeGame.designWidth*0.47f,JudgeGame.designHeight*0.57f,JudgeGame.designWidth*0.05f,Align.center,true,Touchable.disabled);
            // Four icons named 0 to 3 sit one card width apart, and each name is the suit it
            // stands for.
            for (byte i = 0; i < 4; i++) {
                ActorFactory.addTintedNamedImage(trumpGroup, JudgeGame.assetDir+"t"+i+".png", Color.WHITE, JudgeGame.designWidth * 0.32f + i * (JudgeGame.cardSize.x),  JudgeGame.designHeight * 0.39f,  JudgeGame.cardSize.x*0.6f, JudgeGame.cardSize.x*0.6f,  1f, true, Touchable.enabled,i+"", resources);
            }
            trumpGroup.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.5f, Interpolation.pow2), Actions.run(new Runnable() {
                @Override
                public void run() {
                    overlay.setVisible(true);
                    trumpGroup.addListener(new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            if(pointer==0) {
                                Actor actor = trumpGroup.hit(x, y, true);
                                if (actor != null&&actor.getName()!=null) {
                                    // The listener removes itself on the first valid tap, so trump
                                    // can only be picked once.
                                    trumpGroup.removeListener(this);
                                    if (!JudgeGame.soundMuted) {
                                        JudgeGame.sndTap.play();
                                    }
                                    actor.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f),Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The actor name is the suit index 0 to 3 set when the
                                            // icons were created, so it parses directly into
                                            // trumpSuit.
                                            JudgeGame.trumpSuit=Integer.parseInt(actor.getName());
                                            actor.remove();
                                            // The new icon starts where the tapped one was and
                                            // slides to the corner at 14% by 90%, the same spot
                                            // the other trump paths use.
                                            trumpIcon=ActorFactory.addTintedNamedImage(cardGroup, JudgeGame.assetDir+"t"+JudgeGame.trumpSuit+".png", Color.WHITE, actor.getX(), actor.getY(),  JudgeGame.cardSize.x*0.5f, JudgeGame.cardSize.x*0.5f, 1f, true, Touchable.disabled,null, resources);
                                            trumpIcon.addAction(Actions.sequence(Actions.moveTo(JudgeGame.designWidth * 0.14f, JudgeGame.designHeight * 0.9f,0.5f,Interpolation.pow2Out)));
                                            overlay.setVisible(false);
                                            // The dialog slides up out of view, then bidding is
                                            // scheduled and trumpGroup is dropped so a later call
                                            // builds it again.
                                            trumpGroup.addAction(Actions.sequence( Actions.moveTo(0, JudgeGame.designHeight, 0.5f, Interpolation.pow2), Actions.run(new Runnable() {
                                                @Override
                                                public void run() {
                                                    statusLabel.setText(" Making Bid ");
                                                    statusLabel.setPosition(JudgeGame.designWidth * 0.5f, JudgeGame.designHeight * 0.5f);
                                                    statusLabel.setVisible(true);

                                                    scheduleBid(JudgeGame.turnSeat);
                                                    if(trumpGroup!=null){
                                                        trumpGroup.clear();
                                                        trumpGroup.remove();
                                                        trumpGroup=null;
                                                    }
                                                }
                                            })));
                                        }
                                    })));
                                }
                            }
                            return false;
                        }
                    });
                }
            })));
        }else{  // cpu
            /**
             * the cpu picks the suit it holds the most cards of
             */
            CardStack currHand=hands[JudgeGame.turnSeat];
            // A suit wins only when its list is strictly larger than all three others; any tie for
            // the largest falls to suit 3, so sizes 4, 4, 3 and 2 give suit 3.
            if (currHand.suitZero.size() > currHand.suitOne.size() && currHand.suitZero.size() > currHand.suitTwo.size() && currHand.suitZero.size() > currHand.suitThree.size()) {
                JudgeGame.trumpSuit=0;
            } else if (currHand.suitOne.size() > currHand.suitZero.size() && currHand.suitOne.size() > currHand.suitTwo.size() && currHand.suitOne.size() > currHand.suitThree.size()) {
                JudgeGame.trumpSuit=1;
            } else if (currHand.suitTwo.size() > currHand.suitZero.size() && currHand.suitTwo.size() > currHand.suitOne.size() && currHand.suitTwo.size() > currHand.suitThree.size()) {
                JudgeGame.trumpSuit=2;
            } else {
                JudgeGame.trumpSuit=3;
            }
            // The icon goes straight to the corner, with no slide as on the human path.
            trumpIcon=ActorFactory.addTintedNamedImage(cardGroup, JudgeGame.assetDir+"t"+JudgeGame.trumpSuit+".png", Color.WHITE, JudgeGame.designWidth * 0.14f, JudgeGame.designHeight * 0.9f,  JudgeGame.cardSize.x*0.5f, JudgeGame.cardSize.x*0.5f, 1f, true, Touchable.disabled,null, resources);
            statusLabel.setText(" Making Bid ");
            statusLabel.setPosition(JudgeGame.designWidth * 0.5f, JudgeGame.designHeight * 0.5f);
            statusLabel.setVisible(true);
            scheduleBid(JudgeGame.turnSeat);
        }
    }
    @Override
    public void pause() {
        // render keeps drawing while paused, so the frozen scene stays visible.
        paused=true;
    }
    @Override
    public void resume() {
        paused=false;
    }
    @Override
    public void show() {
        // The textures are loaded before dealCards because the deal's cards are built from them.
        backTexture = ActorFactory.createRegion(JudgeGame.assetDir+JudgeGame.backName+".png", resources);
        cardTextures=new TextureRegion[52];
        for(byte i=0;i<cardTextures.length;i++) {
            cardTextures[i] = ActorFactory.createRegion(JudgeGame.assetDir+(i+1)+".png", resources);
        }
        JudgeListener listener = JudgeGame.instance.listener;
        if (listener != null) {
            listener.onStateChanged(false,false);
        }
        // The background goes on rootGroup on uiStage, which render draws before the table stage.
        ActorFactory.addImage(rootGroup, JudgeGame.assetDir+JudgeGame.bgName+".jpg", 0, 0, JudgeGame.designWidth, JudgeGame.designHeight,  1f, 1f,true, Touchable.disabled, resources);
        // dealCards only queues actions, and they run later in render, so the labels created after
        // this call exist before the deal's callbacks use them.
        dealCards();
        playerLabels=new Label[4];
        for(byte i=0;i<playerLabels.length;i++){
            // Each seat's name is placed near its hand, using the same seat order 0 to 3 as the
            // hands.
            playerLabels[i]=ActorFactory.addSquareWrapLabel(tableGroup, (i==0)?"Left":(i==1)?"Top":(i==2)?"Right":"Down",JudgeGame.fontTiny,Color.WHITE, JudgeGame.designWidth*((i==0)?0.125f:(i==1)?0.375f:(i==2)?0.84f:0.5f), JudgeGame.designHeight*((i==0)?0.51f:(i==1)?0.73f:(i==2)?0.51f:0.25f),JudgeGame.designWidth*0.02f,true,  Touchable.disabled,false,Align.top);
        }
        // statusLabel must exist before the trump and bid steps, which change its text about a
        // second after the deal ends.
        statusLabel = ActorFactory.addSquareWrapLabel(tableGroup, "Distributing card ",JudgeGame.fontTiny,Color.WHITE, JudgeGame.designWidth*0.5f, JudgeGame.designHeight*0.35f,JudgeGame.designWidth*0.02f,true,  Touchable.disabled,false,Align.top);
        // The round number is zero-padded to two digits: roundIndex 2 shows "Round 03".
        roundLabel = ActorFactory.addSquareWrapLabel(tableGroup, "Round "+((JudgeGame.roundIndex+1<10)?"0":"")+(JudgeGame.roundIndex+1),JudgeGame.fontAlt,Color.WHITE, JudgeGame.designWidth*0.05f, JudgeGame.designHeight*0.95f,JudgeGame.designWidth*0.02f,true,  Touchable.disabled,false,Align.top);
        ActorFactory.addSquareWrapLabel(tableGroup, (JudgeGame.gameMode==0)?"Judgement":"Callbreak",JudgeGame.fontTiny,Color.WHITE, JudgeGame.designWidth*0.04f, JudgeGame.designHeight*0.89f,JudgeGame.designWidth*0.02f,true,  Touchable.disabled,false,Align.top);
        // The InputMultiplexer receives this screen so keyDown below handles the back and escape keys.
        // Catching the back key stops the platform from closing the app on it.
        Gdx.input.setInputProcessor(new InputMultiplexer(this,stage));
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public void resize(int width, int height) {
        // The viewport is updated first, then the camera is set back to a fixed center so the
        // scene does not shift when the window size changes.
        stage.getViewport().update(width, height);
        stage.getCamera().position.x=640.0F;
        stage.getCamera().position.y=360.0F;
        stage.getCamera().update();
    }

    /**
     * Group.clear drops a group's actions and listeners, so pending delays such as the bid or deal
     * steps stop. Only rootGroup is set to null; the JudgeGame statics are left as they are.
     */
    public void dispose() {
        if(tableGroup!=null){
            tableGroup.clear();
            tableGroup.remove();
        }
        if(resultGroup!=null){
            resultGroup.clear();
            resultGroup.remove();
        }
        if(cardGroup!=null){
            cardGroup.clear();
            cardGroup.remove();
        }
        if(trumpGroup!=null){
            trumpGroup.clear();
            trumpGroup.remove();
        }
        if(extraGroup!=null){
            extraGroup.clear();
            extraGroup.remove();
        }
        if(exitGroup!=null){
            exitGroup.clear();
            exitGroup.remove();
        }
        if(rootGroup!=null){
            rootGroup.clear();
            rootGroup.remove();
            rootGroup=null;
        }
    }

    @Override
    public void render(float delta) {
        // The screen is cleared to black each frame before both stages draw.
        Gdx.gl.glClearColor(0, 0, 0, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);   // color buffer bit
        // Both stages advance only while not paused, and uiStage draws first so the background
        // sits under the table.
        if(!paused){
            JudgeGame.uiStage.act();
            stage.act();
        }
        JudgeGame.uiStage.draw();
        stage.draw();
    }


    @Override
    public boolean keyDown(int keycode) {
        // Back and escape open the exit dialog only when input is not locked, and the lock is set
        // first so a repeated press does nothing.
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {   // back or escape key
            if (!inputLocked) {
                inputLocked=true;
                showExitDialog();
            }
        }
        // Returning false lets the multiplexer pass the key on to the stage as well.
        return false;
    }
}
