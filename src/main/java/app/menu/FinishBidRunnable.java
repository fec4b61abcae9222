/*
 * Finishes the human seat's bid after the panel has slid away. It applies the same all-four-totals
 * check as BidTurnRunnable, either starting play or scheduling the next seat. It then empties and
 * detaches extraGroup.
 */
package app.menu;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import app.config.JudgeGame;

class FinishBidRunnable implements Runnable {
   final PlayBidCardRunnable playBidCard;

   FinishBidRunnable(PlayBidCardRunnable runnable) {
      this.playBidCard = runnable;
   }

   @Override
   public void run() {
      GamePlayScreen screen = this.playBidCard.touchListener.revealBids.bidTurn.screen;
      if (GamePlayScreen.getHands(screen)[0].total >= 0 && GamePlayScreen.getHands(screen)[1].total >= 0 && GamePlayScreen.getHands(screen)[2].total >= 0 && GamePlayScreen.getHands(screen)[3].total >= 0) {
         System.out.println(" bidding finished now ready for official touch ");
         screen.statusLabel.setText(" ");
         screen.statusLabel.setPosition(JudgeGame.designWidth * 0.5F, JudgeGame.designHeight * 0.5F);
         screen.statusLabel.setVisible(false);
         screen.cardGroup.setTouchable(Touchable.enabled);
         screen.inputLocked = false;
         screen.nextTurn(false);
      } else {
         int seat = this.playBidCard.touchListener.revealBids.bidTurn.seat;
         screen.scheduleBid(seat + 1 <= 3 ? seat + 1 : 0);
      }

      if (screen.extraGroup != null) {
         screen.extraGroup.clear();
         screen.extraGroup.remove();
         // Setting the field to null lets the next BidTurnRunnable for seat 3 build a fresh panel,
         // because it builds one only when extraGroup is null.
         screen.extraGroup = null;
      }

   }
}
