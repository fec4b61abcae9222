/*
 * Shows the player-count selection: a row of four human-count buttons and a hidden row of four
 * CPU-count buttons, each paired with a label container kept as its user object. show resets the
 * counts, puts the background on JudgeGame.uiStage and the buttons on the shared stage, and
 * attaches a SelectTouchListener that hands taps to ChoiceRunnable. Both a choice and the Back or
 * Escape key fade the stage out, swap screens on that same stage and fade it back in. hide removes
 * this screen's groups so the next screen can reuse the stage.
 */
package anim;

import app.config.JudgeGame;
import app.config.JudgeListener;
import app.menu.MainMenuScreen;
import app.scene.ActorFactory;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class PlayerSelectScreen extends InputAdapter implements Screen {
    Group overlay;
    public Image[] playerButtons;
    public Image[] cpuButtons;
    /**
     * paused stops actions in render; transitioning is set once a screen change starts and blocks
     * the key handler.
     */
    boolean paused, transitioning;
    public Stage stage;
    public AssetManager assets;
    /**
     * Holds every interactive actor and the title on stage, while backgroundGroup lives on
     * JudgeGame.uiStage, which render draws first so the background stays behind.
     */
    Group commonGroup;
    private Group backgroundGroup;

    public PlayerSelectScreen(Stage stage, AssetManager assets) {
        this.stage = stage;
        this.assets = assets;
        commonGroup = new Group();
        stage.addActor(commonGroup);
        backgroundGroup = new Group();
        JudgeGame.uiStage.addActor(backgroundGroup);
    }

    @Override
    public void hide() {
        transitioning = false;
        dispose();
    }

    public void buildPlayerSelect() {
        Actor back = ActorFactory.addNamedImage(commonGroup, JudgeGame.assetDir + "button.png",
                0.02f * JudgeGame.designWidth, 0.9f * JudgeGame.designHeight,
                0.06f * JudgeGame.designWidth, 0.035f * JudgeGame.designWidth, 1f,
                true, Touchable.enabled, "back", assets);
        back.setUserObject(ActorFactory.addNamedLabelBox(commonGroup, "Back".toUpperCase(), JudgeGame.fontTiny,
                        Color.WHITE, back.getX() + 0.42f * back.getWidth(), back.getY() + 0.4f * back.getHeight(), JudgeGame.designWidth * 0.01f,
                        true, Touchable.disabled, false, Align.top, ""));
        ActorFactory.addNamedLabelBox(commonGroup, "select   Your     player     to     play ".toUpperCase(), JudgeGame.fontAlt,
                Color.WHITE, 0.475f * JudgeGame.designWidth, 0.75f * JudgeGame.designHeight, JudgeGame.designWidth * 0.015f,
                true, Touchable.disabled, false, Align.center, "");
        // Buttons start at 0.06 of the design width and are spaced 0.25 apart, so x is 0.06, 0.31,
        // 0.56 and 0.81; at 0.12 wide the last one ends at 0.93.
        playerButtons = new Image[4];
        for (byte i = 0; i < playerButtons.length; i++) {
            playerButtons[i] = ActorFactory.addTintedImage(commonGroup, JudgeGame.assetDir + "button.png",
                    Color.WHITE, 0.06f * JudgeGame.designWidth + i * (0.25f * JudgeGame.designWidth), 0.6f * JudgeGame.designHeight,
                    0.12f * JudgeGame.designWidth, 0.05f * JudgeGame.designWidth, 1f, true, Touchable.enabled, assets, "u" + i);
            // The label sits 0.425 of the button's width and 0.35 of its height in from the
            // button's corner and is stored as the user object that the touch code casts back to
            // Container.
            playerButtons[i].setUserObject(ActorFactory.addNamedLabelBox(commonGroup, (i + 1) + " Player", JudgeGame.fontAlt,
                    Color.WHITE, playerButtons[i].getX() + playerButtons[i].getWidth() * 0.425f, playerButtons[i].getY() + playerButtons[i].getHeight() * 0.35f,
                    JudgeGame.designWidth * 0.015f, playerButtons[i].isVisible(), Touchable.disabled, false, Align.center, ""));
        }
        // Starts hidden and is handed to the touch listener, which reveals it once a human count
        // below four is chosen.
        Container<Label> choose = ActorFactory.addNamedLabelBox(commonGroup, "select    cpu      player    to      play".toUpperCase(), JudgeGame.fontAlt,
                Color.WHITE, 0.475f * JudgeGame.designWidth, 0.5f * JudgeGame.designHeight, JudgeGame.designWidth * 0.015f,
                false, Touchable.disabled, false, Align.center, "");
        cpuButtons = new Image[4];
        for (byte i = 0; i < cpuButtons.length; i++) {
            cpuButtons[i] = ActorFactory.addTintedImage(commonGroup, JudgeGame.assetDir + "button.png",
                    Color.WHITE, 0.06f * JudgeGame.designWidth + i * (0.25f * JudgeGame.designWidth), 0.35f * JudgeGame.designHeight,
                    0.12f * JudgeGame.designWidth, 0.05f * JudgeGame.designWidth, 1f, false, Touchable.enabled, assets, "cpu" + i);
            // Index 0 reads None; the label copies the hidden button's visibility, so the whole
            // CPU row starts out of sight at 0.35 of the height.
            cpuButtons[i].setUserObject(ActorFactory.addNamedLabelBox(commonGroup, i == 0 ? "None " : i + " Cpu", JudgeGame.fontAlt,
                    Color.WHITE, cpuButtons[i].getX() + cpuButtons[i].getWidth() * 0.425f, cpuButtons[i].getY() + cpuButtons[i].getHeight() * 0.35f,
                    JudgeGame.designWidth * 0.015f, cpuButtons[i].isVisible(), Touchable.disabled, false, Align.center, ""));
        }
        commonGroup.addListener(new SelectTouchListener(this, choose));
    }

    @Override
    public void resume() {
        paused = false;
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void show() {
        // Every show starts from 1 human and 1 CPU before anything is chosen.
        JudgeGame.humanCount = 1;
        JudgeGame.cpuCount = 1;
        JudgeListener l = JudgeGame.instance.listener;
        if (l != null)
            l.onStateChanged(false, false);
        ActorFactory.addImage(backgroundGroup, JudgeGame.assetDir + JudgeGame.bgName + ".jpg"
                , 0, 0, JudgeGame.designWidth, JudgeGame.designHeight,
                1, 1, true, Touchable.disabled, assets);
        // The title pulses forever between 0.9 and 1 scale, 0.51 s each way, so one cycle takes
        // 1.02 s.
        ActorFactory.addNamedLabelBox(commonGroup, "LUDO".toUpperCase(), JudgeGame.fontAlt, Color.WHITE, 0.475f *
                JudgeGame.designWidth, 0.92f * JudgeGame.designHeight, JudgeGame.designWidth * 0.05f, true, Touchable.disabled,
                false, Align.center, "").addAction(
                forever(sequence(scaleTo(0.9f, 0.9f, 0.51f, Interpolation.swingIn), scaleTo(1f, 1f, 0.51f, Interpolation.swingOut))));
        buildPlayerSelect();
        // This screen sees input first for Back and Escape; because keyDown returns false, the
        // stage still gets every event for the buttons.
        Gdx.input.setInputProcessor(new InputMultiplexer(this, stage));
        // Catching the back key stops Android's back button from leaving the app, so keyDown can
        // handle it.
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height);
        // Viewport.update without centering leaves the camera where it was, so it is placed at
        // 640, 360 by hand.
        stage.getCamera().position.x = 640.0f;
        stage.getCamera().position.y = 360.0f;
        stage.getCamera().update();
    }

    public void dispose() {
        if (commonGroup != null) {
            commonGroup.clear();
            commonGroup.remove();
        }
        if (overlay != null) {
            overlay.clear();
            overlay.remove();
        }
        // Nulled after removal so a repeated dispose skips it.
        if (backgroundGroup != null) {
            backgroundGroup.clear();
            backgroundGroup.remove();
            backgroundGroup = null;
        }
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // While paused, actions on both stages stop advancing but the last frame is still drawn.
        if (!paused) {
            JudgeGame.uiStage.act();
            stage.act();
        }
        JudgeGame.uiStage.draw();
        stage.draw();
    }

    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
            // Only the first Back or Escape starts a fade; later presses are ignored until hide
            // clears the flag.
            if (!transitioning) {
                transitioning = true;
                stage.addAction(sequence(fadeOut(0.25f), run(new Runnable() {
                    @Override
                    public void run() {
                        JudgeGame.instance.setScreen(new MainMenuScreen(stage, assets));
                    }
                }), fadeIn(0.25f)));
            }
        }
        return false;
    }
}
