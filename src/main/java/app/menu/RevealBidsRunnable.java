/*
 * Runs after the bid panel finishes sliding in. It shows the overlay and only then attaches the
 * tap listener, so no bid can be tapped before the panel arrives.
 */
package app.menu;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

class RevealBidsRunnable implements Runnable {
   final BidTurnRunnable bidTurn;

   final Image image;

   RevealBidsRunnable(BidTurnRunnable bidTurn, Image image) {
      this.bidTurn = bidTurn;
      this.image = image;
   }

   @Override
   public void run() {
      this.image.setVisible(true);
      this.bidTurn.screen.extraGroup.addListener(new BidTouchListener(this));
   }
}
