/*
 * Handles taps on the revealed bid panel. A first-pointer touch that hits a named actor plays the
 * tap sound and pulses both the button and its attached label. When the pulse ends,
 * PlayBidCardRunnable records the bid.
 */
package app.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;

import app.config.JudgeGame;

class BidTouchListener extends InputListener {
   final RevealBidsRunnable revealBids;

   BidTouchListener(RevealBidsRunnable revealBids) {
      this.revealBids = revealBids;
   }

   @Override
   public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      if (pointer != 0) {
         return false;
      } else {
         // The listener is attached to extraGroup, so x and y arrive in that group's local
         // coordinates, which is what hit expects.
         Actor target = this.revealBids.bidTurn.screen.extraGroup.hit(x, y, true);
         if (target != null && target.getName() != null) {
            // Note the sound plays when soundMuted is false.
            if (!JudgeGame.soundMuted) {
               JudgeGame.sndTap.play();
            }

            Container label = (Container)target.getUserObject();
            if (label != null) {
               label.addAction(Actions.sequence(Actions.scaleTo(0.95F, 0.95F, 0.1F), Actions.scaleTo(1.0F, 1.0F, 0.1F)));
            }

            target.addAction(Actions.sequence(Actions.scaleTo(0.95F, 0.95F, 0.1F), Actions.scaleTo(1.0F, 1.0F, 0.1F), Actions.run(new PlayBidCardRunnable(this, target, label))));
            // touchDown returns false in every branch, so this listener gets no touchUp or drag
            // events for the touch.
            return false;
         } else {
            return false;
         }
      }
   }
}
