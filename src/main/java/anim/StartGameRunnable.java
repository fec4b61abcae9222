/*
 * Switches to LudoScreen with the selection screen's stage and assets, run mid-fade when four
 * humans are chosen.
 */
package anim;

import app.config.JudgeGame;

class StartGameRunnable implements Runnable {
final ChoiceRunnable choice;
StartGameRunnable(ChoiceRunnable choice) {
        this.choice = choice;
        }
@Override
public void run() {
        JudgeGame.instance.setScreen(new LudoScreen(choice.listener.screen.stage, choice.listener.screen.assets));
        }
        }
