package app;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doNothing;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import java.nio.IntBuffer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;

import app.config.DesktopLauncher;
import app.config.JudgeGame;
import app.menu.MainMenuScreen;

/**
 * Runs the game on libGDX's headless backend from the test thread: a mocked GL20, frames of a
 * fixed 1/60 s, and taps fired at actors as a finger would give them.
 */
public final class GameHarness {
    public static JudgeGame game;
    public static Stage stage;

    private GameHarness() {
    }

    /** Starts the game as the desktop launcher does, with cleared preferences, up to the main menu. */
    public static JudgeGame start() {
        // The headless application and the GL and graphics mocks are built once per JVM, and later
        // starts reuse them.
        if (Gdx.app == null) {
            new HeadlessApplication(new ApplicationAdapter() {
            }, new HeadlessApplicationConfiguration());
            // stubOnly: a mock that records no calls, since a game makes millions.
            GL20 gl = mock(GL20.class, withSettings().stubOnly());
            // Non-zero handles, so creating a shader or a program looks successful.
            when(gl.glCreateShader(anyInt())).thenReturn(1);
            when(gl.glCreateProgram()).thenReturn(1);
            // Only the compile-status query reports success, and every other query reads 0. The
            // same holds for link status below.
            doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, i.getArgument(1).equals(GL20.GL_COMPILE_STATUS) ? 1 : 0))
                    .when(gl).glGetShaderiv(anyInt(), anyInt(), any());
            doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, i.getArgument(1).equals(GL20.GL_LINK_STATUS) ? 1 : 0))
                    .when(gl).glGetProgramiv(anyInt(), anyInt(), any());
            // The headless backend has no GL, so the mock must be in place before the game builds
            // any shader.
            Gdx.gl = Gdx.gl20 = gl;
            // A fixed frame time makes step exact: one second of game time is 60 frames.
            Gdx.graphics = new MockGraphics() {
                @Override
                public float getDeltaTime() {
                    return 1 / 60f;
                }
            };
            // Spied so that exit() does nothing instead of ending the test JVM.
            Gdx.app = spy(Gdx.app);
            doNothing().when(Gdx.app).exit();
            Gdx.net = spy(Gdx.net);
            // Opening a link reports success without a browser.
            doReturn(true).when(Gdx.net).openURI(anyString());
        }
        // Cleared and flushed so each test starts with preferences empty.
        Gdx.app.getPreferences("judgecard").clear();
        Gdx.app.getPreferences("judgecard").flush();
        game = new JudgeGame(new DesktopLauncher());
        game.create();
        // Loading gets up to 600 frames (10 s of game time) to reach the menu, or the cast below
        // fails.
        for (int i = 0; i < 600 && !(game.getScreen() instanceof MainMenuScreen); i++) {
            game.render();
        }
        stage = ((MainMenuScreen) game.getScreen()).stage;
        step(1);
        return game;
    }

    /** Renders the game for the given seconds of game time. */
    public static void step(float seconds) {
        // Frames are seconds * 60 rounded up: 0.5 gives 30 and 0.01 gives 1.
        for (int i = 0; i < seconds * 60; i++) {
            game.render();
        }
    }

    /** The actor of that name on the game's stage, or null. */
    public static <T extends Actor> T find(String name) {
        // Looks only in the stage saved by start.
        return stage.getRoot().findActor(name);
    }

    /** Presses and releases the first pointer at the middle of the actor. */
    public static void tap(Actor actor) {
        Vector2 at = middle(actor);
        press(actor, at, at, InputEvent.Type.touchDown, InputEvent.Type.touchUp);
    }

    /** Presses the first pointer at the middle of the actor, drags it to the stage point and releases it there. */
    public static void drag(Actor actor, Vector2 to) {
        press(actor, middle(actor), to, InputEvent.Type.touchDown, InputEvent.Type.touchDragged, InputEvent.Type.touchUp);
    }

    private static Vector2 middle(Actor actor) {
        // The actor's centre in stage coordinates, with its parents' offsets included.
        return actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
    }

    /**
     * Fires the events of pointer 0 at the actor, the first at from and the rest at to. No touch focus is kept, as
     * the stage drops it before its touchUp.
     */
    private static void press(Actor actor, Vector2 from, Vector2 to, InputEvent.Type... types) {
        Stage on = actor.getStage();
        for (int i = 0; i < types.length; i++) {
            InputEvent event = new InputEvent();
            event.setStage(on);
            event.setType(types[i]);
            event.setStageX(i == 0 ? from.x : to.x);
            event.setStageY(i == 0 ? from.y : to.y);
            event.setPointer(0);
            event.setTouchFocus(false);
            // fire delivers straight to the actor without hit testing, so an actor under another
            // one still gets the tap.
            actor.fire(event);
        }
    }
}
