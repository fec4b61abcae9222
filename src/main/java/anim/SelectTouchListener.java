/*
 * Turns taps on the button group into choices: finds the touched named actor, plays the tap sound,
 * pulses the actor and its label, then runs a ChoiceRunnable after the pulse.
 */
package anim;

import app.config.JudgeGame;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Container;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

class SelectTouchListener extends InputListener {
    final PlayerSelectScreen screen;
    final Container container;

    SelectTouchListener(PlayerSelectScreen screen, Container container  ) {
        this.screen = screen;
        this.container = container;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, final float y, int pointer, int button) {
        if (pointer == 0) {
            Hit: {
                // x and y are in the group's own coordinates, so hit takes them directly; true
                // skips untouchable actors, such as the label boxes.
                Actor hit = screen.commonGroup.hit(x, y, true);
                if (hit == null || hit.getName() == null)
                    break Hit;
                // Note that the tap sound plays only when soundMuted is false.
                if (!JudgeGame.soundMuted) {
                    JudgeGame.sndTap.play();
                }
                Container labelBox = (Container) hit.getUserObject();
                if (labelBox != null) {
                    labelBox.addAction(sequence(scaleTo(0.95f, 0.95f, 0.1f), scaleTo(1f, 1f, 0.1f)));
                }
                System.out.println(" touch down common group actor " + hit.getName());
                hit.addAction(sequence(scaleTo(0.95f, 0.95f, 0.1f), scaleTo(1f, 1f, 0.1f), run(new ChoiceRunnable(this, hit))));
            }
        }

        // Returning false leaves the touch unhandled, so no touchUp or drag follows for this
        // listener.
        return false;
    }


}
