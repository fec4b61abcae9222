/*
 * Records the human seat's bid after the tap animation. The touched button's name is parsed into
 * the seat's total and shown in a count box, and the button and its label are removed. The overlay
 * is then hidden, and extraGroup slides up by one design height before FinishBidRunnable runs.
 */
package app.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;

import app.config.JudgeGame;
import com.badlogic.gdx.math.Interpolation;

class PlayBidCardRunnable implements Runnable {
   final Actor button;
   final Container container;

   final BidTouchListener touchListener;

   PlayBidCardRunnable(BidTouchListener touchListener, Actor button, Container container) {
      this.touchListener = touchListener;
      this.button = button;
      this.container = container;
   }

   @Override
   public void run() {
      GamePlayScreen screen = this.touchListener.revealBids.bidTurn.screen;
      int seat = this.touchListener.revealBids.bidTurn.seat;
      // The name was set to a decimal bid value when the button was built, so parseInt returns it
      // directly: "3" gives 3.
      GamePlayScreen.getHands(screen)[seat].total = (byte) Integer.parseInt(this.button.getName());
      GamePlayScreen.getHands(screen)[seat].createCountBox(screen.cardGroup, screen.resources, JudgeGame.fontAlt);
      this.button.remove();
      if (this.container != null) {
         this.container.remove();
      }

      this.touchListener.revealBids.image.setVisible(false);
      screen.extraGroup.addAction(Actions.sequence(Actions.moveTo(0.0F, JudgeGame.designHeight, 0.5F, Interpolation.pow2Out),
            Actions.run(new FinishBidRunnable(this))));
   }
}
