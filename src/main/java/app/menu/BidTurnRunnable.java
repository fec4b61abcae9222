/*
 * Runs one seat's bidding step. For seat 3, when no bid panel exists yet, it builds one in
 * extraGroup below the screen: an overlay, a background, a title and a grid of numbered bid
 * buttons. It then slides the panel into view, after which RevealBidsRunnable enables input. Every
 * other call, including seat 3 when the panel already exists, estimates a bid from the seat's
 * cards and shows it. It then starts play once all four hands hold a non-negative total, or else
 * schedules the next seat.
 */
package app.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

import card.CardStack;
import app.config.JudgeGame;
import app.scene.ActorFactory;
import com.badlogic.gdx.math.Interpolation;

class BidTurnRunnable implements Runnable {
   final GamePlayScreen screen;

   final int seat;

   BidTurnRunnable(GamePlayScreen screen, int seat) {
      this.screen = screen;
      this.seat = seat;
   }

   @Override
   public void run() {
      if (this.screen.extraGroup == null && this.seat == 3) {
         this.screen.extraGroup = new Group();
         this.screen.stage.addActor(this.screen.extraGroup);
         float height = JudgeGame.designHeight;
         // The panel starts one design height below the stage so that the later moveTo to 0,0
         // slides it up into view.
         this.screen.extraGroup.setPosition(0.0F, -height);
         float width = JudgeGame.designWidth;
         // The overlay spans three times the design size around the panel and is touchable. It is
         // handed to RevealBidsRunnable, which makes it visible once the slide ends.
         Image overlay = ActorFactory.addNamedImage(this.screen.extraGroup, JudgeGame.assetDir + "transparent.png", -width * 1.0F, -height * 1.0F, width * 3.0F, height * 3.0F, 1.0F, false, Touchable.enabled, null, this.screen.resources);
         ActorFactory.addTintedNamedImage(this.screen.extraGroup, JudgeGame.assetDir + JudgeGame.bgName + ".jpg", Color.WHITE, width * 0.25F, height * 0.28F, width * 0.5F, width * 0.3F, 1.0F, true, Touchable.disabled, null, this.screen.resources);
         ActorFactory.addSquareLabel(this.screen.extraGroup, " Make Your Bid ", JudgeGame.fontAlt, Color.WHITE, width * 0.47F, height * 0.725F, width * 0.05F, Align.center, true, Touchable.disabled);

         for (byte row = 0; row < 3; row++) {
            for (byte col = 0; col < 4; col++) {
               // The index runs from 0 to 11 across the 3 by 4 grid.
               int index = row * 4 + col;
               // mode 0 only offers bids below a limit set by the trick count, mode 1 offers all of them
               boolean allowed = JudgeGame.gameMode == 0 && index < 13 - JudgeGame.roundIndex + (JudgeGame.roundIndex == 13 ? 0 : 1);
               // In mode 0, roundIndex 10 gives the bound 13 - 10 + 1 = 4, so only indices 0 to 3
               // get buttons. A gameMode other than 0 or 1 skips every button.
               if (!allowed && JudgeGame.gameMode != 1) {
                  continue;
               }

               // The button's name is its bid value: the index in mode 0 and the index plus one
               // otherwise, so mode 1 offers bids 1 to 12. PlayBidCardRunnable later parses this
               // name into the seat's total.
               Image button = ActorFactory.addNamedImage(this.screen.extraGroup, JudgeGame.assetDir + "button.png", 0.35F * width + col * (width * 0.08F), JudgeGame.designHeight * 0.6F - row * (0.08F * width), width * 0.05F, width * 0.05F, 1.0F, true, Touchable.enabled, "" + ((JudgeGame.gameMode == 0 ? 0 : 1) + index), this.screen.resources);
               // The label box is stored as the button's user object, so that BidTouchListener can
               // animate it and PlayBidCardRunnable can remove it together with the button.
               button.setUserObject(ActorFactory.addNamedLabelBox(this.screen.extraGroup, "" + (index + (JudgeGame.gameMode == 0 ? 0 : 1)), JudgeGame.fontAlt, Color.WHITE, button.getX() + button.getWidth() * 0.365F, button.getY() + button.getHeight() * 0.4F, width * 0.01F, true, Touchable.disabled, false, Align.top, ""));
            }
         }

         this.screen.extraGroup.addAction(Actions.sequence(Actions.moveTo(0.0F, 0.0F, 0.5F, Interpolation.pow2Out), Actions.run(new RevealBidsRunnable(this, overlay))));
      } else {
         GamePlayScreen.getHands(this.screen)[this.seat].total = (byte) JudgeGame.random.nextInt(3);
         CardStack hand = GamePlayScreen.getHands(this.screen)[this.seat];
         hand.total = 0;
         int mode = JudgeGame.gameMode;
         if (mode == 0) {
            for (byte suit = 0; suit < 4; suit++) {
               if (hand.containsCard(suit, 13)) {
                  ++hand.total;
               }

               if (hand.containsCard(suit, 12) && hand.containsCard(suit, 11)) {
                  ++hand.total;
               }

               if (hand.containsCard(suit, 11) && hand.containsCard(suit, 10) && hand.containsCard(suit, 9)) {
                  ++hand.total;
               }
            }
         } else if (mode == 1) {
            // Mode 1 weights rank 13 and its neighbours more heavily. A suit holding 13, 12 and 11
            // scores 1 + 2 + 2 + 1 = 6, while 13 and 12 alone score 1 + 2 = 3.
            for (byte suit = 0; suit < 4; suit++) {
               if (hand.containsCard(suit, 13)) {
                  ++hand.total;
               }

               if (hand.containsCard(suit, 13) && (hand.containsCard(suit, 12) || hand.containsCard(suit, 11))) {
                  hand.total += 2;
               }

               if (hand.containsCard(suit, 13) && hand.containsCard(suit, 12) && hand.containsCard(suit, 11)) {
                  hand.total += 2;
               }

               if (hand.containsCard(suit, 12) && hand.containsCard(suit, 11)) {
                  ++hand.total;
               }

               if (hand.containsCard(suit, 11) && hand.containsCard(suit, 10) && hand.containsCard(suit, 9)) {
                  ++hand.total;
               }

               if (hand.containsCard(suit, 10) && hand.containsCard(suit, 9) && hand.containsCard(suit, 8)) {
                  ++hand.total;
               }
            }

            // A mode 1 estimate never ends below 1.
            if (hand.total <= 0) {
               hand.total = 1;
            }
         }

         GamePlayScreen.getHands(this.screen)[this.seat].createCountBox(this.screen.cardGroup, this.screen.resources, JudgeGame.fontAlt);
         // This check treats a negative total as a seat that has not yet bid. Once all four totals
         // are non-negative, bidding ends, the status label is hidden and card input is unlocked.
         if (GamePlayScreen.getHands(this.screen)[0].total >= 0 && GamePlayScreen.getHands(this.screen)[1].total >= 0 && GamePlayScreen.getHands(this.screen)[2].total >= 0 && GamePlayScreen.getHands(this.screen)[3].total >= 0) {
            System.out.println(" bidding finished now ready for official touch ");
            this.screen.statusLabel.setText(" ");
            this.screen.statusLabel.setPosition(JudgeGame.designWidth * 0.5F, JudgeGame.designHeight * 0.5F);
            this.screen.statusLabel.setVisible(false);
            this.screen.cardGroup.setTouchable(Touchable.enabled);
            this.screen.inputLocked = false;
            this.screen.nextTurn(false);
         } else {
            // Seats advance 0, 1, 2, 3 and then wrap from 3 back to 0.
            this.screen.scheduleBid(this.seat + 1 <= 3 ? this.seat + 1 : 0);
         }

      }
   }
}
