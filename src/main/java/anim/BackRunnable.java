package anim;

import app.config.JudgeGame;
import app.menu.MainMenuScreen;

/**
 * Runs mid-fade to return to the main menu, reusing the same stage and assets.
 */
class BackRunnable implements Runnable {
final ChoiceRunnable choice;
BackRunnable(ChoiceRunnable choice) {
        this.choice = choice;
        }
@Override
public void run() {
        JudgeGame.instance.setScreen(new MainMenuScreen(choice.listener.screen.stage, choice.listener.screen.assets));
        }
        }
