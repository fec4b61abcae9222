/*
 * Tests MainMenuScreen through GameHarness: asset loading, setting toggles that pause writes to
 * the "judgecard" preferences and resume reads back, and the exit dialog's buttons and back-key
 * handling. Exits and URL opens are checked with Mockito verify on Gdx.app and Gdx.net, which
 * therefore must be mocks in the harness.
 */
package app.menu;

import static app.GameHarness.find;
import static app.GameHarness.step;
import static app.GameHarness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import app.GameHarness;
import app.config.JudgeGame;

public class MainMenuScreenTest {
    private MainMenuScreen menu;

    @Before
    public void startGame() {
        GameHarness.start();
        // Each test starts a fresh game and keeps the menu screen it lands on.
        menu = (MainMenuScreen) GameHarness.game.getScreen();
    }

    @Test
    public void startLoadsEveryAssetAndReachesTheMenu() {
        assertEquals(1f, JudgeGame.instance.assets.getProgress(), 0f);
        assertNotNull(find("judgement"));
        assertNotNull(find("spider"));
    }

    @Test
    public void togglesChangeSettingsThatPauseSavesAndResumeReads() {
        // Each tap locks the menu until its press animation ends.
        for (String name : new String[] { "son", "playbg0", "back0", "manual" }) {
            tap(find(name));
            step(0.5f);
        }
        assertTrue(JudgeGame.soundMuted);
        assertEquals(Color.DARK_GRAY, find("soff").getColor());
        assertEquals("playbg1", JudgeGame.bgName);
        assertEquals("back1", JudgeGame.backName);
        assertTrue(JudgeGame.autoTrump);

        GameHarness.game.pause();
        Preferences prefs = Gdx.app.getPreferences("judgecard");
        // The "sound" key holds the muted flag, so it is true after muting.
        assertTrue(prefs.getBoolean("sound"));
        assertEquals("playbg1", prefs.getString("bg"));
        assertEquals("back1", prefs.getString("back"));
        assertTrue(prefs.getBoolean("trump"));

        // The preference is changed outside the game so resume() is shown to reload it.
        prefs.putString("bg", "playbg0");
        prefs.flush();
        GameHarness.game.resume();
        assertEquals("playbg0", JudgeGame.bgName);
    }

    private void openExitDialog() {
        tap(find("exit"));
        // A one-second step lets the dialog open before it is checked.
        step(1);
        assertNotNull(menu.exitDialog);
    }

    @Test
    public void exitDialogYesExits() {
        openExitDialog();
        tap(find("yes"));
        step(1);
        verify(Gdx.app).exit();
    }

    @Test
    public void exitDialogRateOpensTheListenersUrlAndNotClosesIt() {
        openExitDialog();
        tap(find("rate"));
        step(1);
        // "rate" opens the store page and closes the dialog.
        verify(Gdx.net).openURI("https://play.google.com/store/apps/details?id=app.config");
        assertNull(menu.exitDialog);

        openExitDialog();
        tap(find("not"));
        step(1);
        assertNull(menu.exitDialog);
        // Closing with "not" makes the menu group take input again.
        assertEquals(Touchable.childrenOnly, menu.mainGroup.getTouchable());
    }

    @Test
    public void backKeyOpensAndClosesTheExitDialog() {
        // BACK opens the dialog and ESCAPE closes it.
        menu.keyDown(Input.Keys.BACK);
        step(1);
        assertNotNull(menu.exitDialog);
        menu.keyDown(Input.Keys.ESCAPE);
        step(1);
        assertNull(menu.exitDialog);
    }
}
