/*
 * Switches to LudoScreen on the selection screen's stage and assets when run mid-fade after a CPU
 * choice.
 */
package anim;

import app.config.JudgeGame;

class CpuStartRunnable implements Runnable {
final ChoiceRunnable choice;
CpuStartRunnable(ChoiceRunnable choice) {
        this.choice = choice;
        }
@Override
public void run() {
        JudgeGame.instance.setScreen(new LudoScreen(choice.listener.screen.stage, choice.listener.screen.assets));
        }
        }
