/*
 * Applies a tapped choice once its press animation ends, picking the branch from the tapped
 * actor's name. A "back" tap fades the stage and hands it to the main menu. A "u" button records
 * the human count and hides the other player buttons, then either reveals the CPU prompt and row
 * or, for four humans, starts the game. A "cpu" button records the CPU count, fills the shared
 * player tables in JudgeGame and fades into LudoScreen. Touch on the whole button group is
 * switched off first, so no second tap can act while a choice is being applied.
 */
package anim;

import app.config.JudgeGame;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

class ChoiceRunnable implements Runnable {
/**
 * Gives access to the owning screen's stage, assets, button arrays, flags and the CPU prompt
 * container.
 */
final SelectTouchListener listener;
final Actor target;
ChoiceRunnable(SelectTouchListener stl, Actor tgt) {
        listener = stl;
        target = tgt;
        }
@Override
public void run() {
        listener.screen.commonGroup.setTouchable(Touchable.disabled);
        // The tapped button stays disabled even after the group is re-enabled on the human-count
        // path, so the same button cannot be picked twice.
        target.setTouchable(Touchable.disabled);

        if ("back".equalsIgnoreCase(target.getName())) {
        // Fades out for 0.25 s, swaps to the main menu on the same stage, then fades that stage
        // back in over 0.25 s; touch stays off because the screen is being replaced.
        listener.screen.stage.addAction(sequence(fadeOut(0.25f), Actions.run(new BackRunnable(this)), fadeIn(0.25f)));
        return;
        }
        // humanCount holds the number of human players, from 1 to 4.
        if (target.getName().startsWith("u")) {
        // Button names map to one more than their index: u0 gives 1 human, u3 gives 4.
        if ("u0".equals(target.getName())) {
        JudgeGame.humanCount = 1;
        }
        else if ("u1".equals(target.getName())) {
        JudgeGame.humanCount = 2;
        }
        else if ("u2".equals(target.getName())) {
        JudgeGame.humanCount = 3;
        }
        else if ("u3".equals(target.getName())) {
        JudgeGame.humanCount = 4;
        }
        Image button = (Image) target;
        // Only the chosen player button and its label stay visible; each button keeps its label
        // container as its user object.
        for (byte i = 0; i < listener.screen.playerButtons.length; i++) {
        if (button != listener.screen.playerButtons[i]) {
        listener.screen.playerButtons[i].setVisible(false);
        Container cont = (Container) listener.screen.playerButtons[i].getUserObject();
        cont.setVisible(false);
        }
        }
        // Four humans fill the board, so the CPU step is skipped and the game starts directly with
        // cpuCount 0.
        if (JudgeGame.humanCount == 4) {

        JudgeGame.cpuCount = 0;
        JudgeGame.humanCount = 4;
        listener.screen.transitioning = true;

        // With 4 humans and 0 CPUs, playerCount is 4.
        JudgeGame.playerCount = JudgeGame.cpuCount + JudgeGame.humanCount;
        if (JudgeGame.humanCount == 4) {
        JudgeGame.playerNames[0] = "Player 1";
        JudgeGame.playerNames[1] = "Player 2";
        JudgeGame.playerNames[2] = "Player 3";
        JudgeGame.playerNames[3] = "Player 4";
        }
        // Each slot gets its index as id, so four humans give p0, p1, p2 and p3, and every slot
        // uses the "button" avatar.
        for (byte i = 0; i < JudgeGame.humanCount + JudgeGame.cpuCount; i++) {
        JudgeGame.playerIds[i] = "p" + i;
        }
        for (byte i = 0; i < JudgeGame.humanCount + JudgeGame.cpuCount; i++) {
        JudgeGame.avatarNames[i] = "button";
        }
        // The 0.25 s delay lets the press feedback settle before the 0.25 s fade out, the switch
        // to LudoScreen and the fade back in.
        listener.screen.stage.addAction(sequence(delay(0.25f),fadeOut(0.25f), Actions.run(new StartGameRunnable(this)), fadeIn(0.25f)));
        }
        else {
        listener.container.setVisible(true);
        // the CPU choices on offer depend on how many humans were picked
        byte start = (byte) (JudgeGame.humanCount == 1 ? 1 : 0);
        for (byte i = start; i < (JudgeGame.humanCount == 2 ? 3 : JudgeGame.humanCount == 3 ? 2 : listener.screen.cpuButtons.length); i++) {
        if (button != listener.screen.cpuButtons[i]) {
        listener.screen.cpuButtons[i].setVisible(true);
        Container cont = (Container) listener.screen.cpuButtons[i].getUserObject();
        cont.setVisible(true);
        }
        }
        }
        // Touch comes back on so a CPU button can be picked next; on the paths that leave the
        // screen the group stays disabled.
        listener.screen.commonGroup.setTouchable(Touchable.enabled);
        return;
        }
        // cpuCount holds the number of CPU players.
        if (target.getName().startsWith("cpu")) {
        // cpu0 through cpu3 map straight to 0 to 3 CPUs.
        if ("cpu0".equals(target.getName())) {
        JudgeGame.cpuCount = 0;
        }
        else if ("cpu1".equals(target.getName())) {
        JudgeGame.cpuCount = 1;
        }
        else if ("cpu2".equals(target.getName())) {
        JudgeGame.cpuCount = 2;
        }
        else if ("cpu3".equals(target.getName())) {
        JudgeGame.cpuCount = 3;
        }
        Image button = (Image) target;
        // Hides every CPU button except the chosen one, together with its label.
        for (byte i = 0; i < listener.screen.cpuButtons.length; i++) {
        if (button != listener.screen.cpuButtons[i]) {
        listener.screen.cpuButtons[i].setVisible(false);
        Container cont = (Container) listener.screen.cpuButtons[i].getUserObject();
        cont.setVisible(false);
        }
        }
        // Marks the screen as leaving so keyDown ignores Back or Escape during the fade.
        listener.screen.transitioning = true;
        // For example, 2 humans and 1 CPU gives playerCount 3.
        JudgeGame.playerCount = JudgeGame.cpuCount + JudgeGame.humanCount;
        // All four name slots are written whatever playerCount is; for example 2 humans and 2 CPUs
        // give Player 1, Player 2, Cpu 1, Cpu 2.
        if (JudgeGame.humanCount == 4) {
        JudgeGame.playerNames[0] = "Player 1";
        JudgeGame.playerNames[1] = "Player 2";
        JudgeGame.playerNames[2] = "Player 3";
        JudgeGame.playerNames[3] = "Player 4";
        }
        else if (JudgeGame.humanCount == 1 && JudgeGame.cpuCount == 1) {
        JudgeGame.playerNames[0] = "You";
        JudgeGame.playerNames[1] = "Cpu";
        JudgeGame.playerNames[2] = "Player 3";
        JudgeGame.playerNames[3] = "Player 4";
        }
        else if (JudgeGame.humanCount == 1 && JudgeGame.cpuCount > 1) {
        JudgeGame.playerNames[0] = "You";
        JudgeGame.playerNames[1] = "Cpu 1";
        JudgeGame.playerNames[2] = "Cpu 2";
        JudgeGame.playerNames[3] = "Cpu 3";
        }
        else if (JudgeGame.humanCount == 2 && JudgeGame.cpuCount == 0) {
        JudgeGame.playerNames[0] = "Player 1";
        JudgeGame.playerNames[1] = "Player 2";
        JudgeGame.playerNames[2] = "Cpu";
        JudgeGame.playerNames[3] = "Player 4";
        }
        else if (JudgeGame.humanCount == 2 && JudgeGame.cpuCount == 0) {
        JudgeGame.playerNames[0] = "Player 1";
        JudgeGame.playerNames[1] = "Player 2";
        JudgeGame.playerNames[2] = "Cpu";
        JudgeGame.playerNames[3] = "Player 4";
        }
        else if (JudgeGame.humanCount == 2 && JudgeGame.cpuCount == 1) {
        JudgeGame.playerNames[0] = "Player 1";
        JudgeGame.playerNames[1] = "Player 2";
        JudgeGame.playerNames[2] = "Cpu";
        JudgeGame.playerNames[3] = "Player 4";
        }
        else if (JudgeGame.humanCount == 2 && JudgeGame.cpuCount > 1) {
        JudgeGame.playerNames[0] = "Player 1";
        JudgeGame.playerNames[1] = "Player 2";
        JudgeGame.playerNames[2] = "Cpu 1";
        JudgeGame.playerNames[3] = "Cpu 2";
        }
        else if (JudgeGame.humanCount == 3 && JudgeGame.cpuCount == 0) {
        JudgeGame.playerNames[0] = "Player 1";
        JudgeGame.playerNames[1] = "Player 2";
        JudgeGame.playerNames[2] = "Player 3";
        JudgeGame.playerNames[3] = "Cpu";
        }
        else if (JudgeGame.humanCount == 3 && JudgeGame.cpuCount == 1) {
        JudgeGame.playerNames[0] = "Player 1";
        JudgeGame.playerNames[1] = "Player 2";
        JudgeGame.playerNames[2] = "Player 3";
        JudgeGame.playerNames[3] = "Cpu";
        }
        // With two players the ids are p0 and p2 rather than p0 and p1; for example 1 human and 1
        // CPU fill slots 0 and 1 with p0 and p2. Other counts number the slots in order.
        if (JudgeGame.playerCount == 2) {
        JudgeGame.playerIds[0] = "p0";
        JudgeGame.playerIds[1] = "p2";
        }
        else {
        for (byte i = 0; i < JudgeGame.humanCount + JudgeGame.cpuCount; i++) {
        JudgeGame.playerIds[i] = "p" + i;
        }
        }
        for (byte i = 0; i < JudgeGame.humanCount + JudgeGame.cpuCount; i++) {
        JudgeGame.avatarNames[i] = "button";
        }
        // Same delayed fade as the four-human path, with the swap done through CpuStartRunnable.
        listener.screen.stage.addAction(sequence(delay(0.25f),fadeOut(0.25f), Actions.run(new CpuStartRunnable(this)), fadeIn(0.25f)));
        }
        }
        }
