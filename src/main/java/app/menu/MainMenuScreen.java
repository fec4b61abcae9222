/*
 * Builds and runs the main menu. show() puts a background image on the shared uiStage, then adds
 * named image buttons, each with a label box, to a group on stage. One touch listener on that
 * group chooses what to do from the name of the actor that was hit. Toggle buttons store their
 * current state in their own actor name, so each tap renames the actor and flips the matching
 * JudgeGame setting. The busy flag and the group's touchable state together block new input while
 * a press animation, a screen fade or the exit dialog is running, and keyDown reads them to decide
 * whether the back key opens or closes the dialog.
 */
package app.menu;

import static app.config.JudgeGame.*;

import anim.PlayerSelectScreen;

import app.config.JudgeGame;
import app.scene.ActorFactory;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Interpolation;

/**
 * Extends InputAdapter so that show() can put this object ahead of stage in an InputMultiplexer,
 * which lets keyDown see back and escape presses before the stage does.
 */
public class MainMenuScreen extends InputAdapter implements Screen {

    /**
     * Passed to every ActorFactory call that loads a texture, and handed on to whichever screen is
     * opened next.
     */
    public AssetManager assets;

    /**
     * Holds every menu button and its label box. Its touchable state acts as the input gate: it is
     * disabled when a tap starts and set back to enabled or childrenOnly once the tap's work is
     * done.
     */
    Group mainGroup;

    /**
     * Full-screen image inside the exit dialog. It is made visible only after the slide-in
     * finishes and is hidden again before the dialog leaves.
     */
    Image overlay;

    /**
     * True while a tap action, a screen fade or the exit dialog is in progress. keyDown opens the
     * dialog only while this is false.
     */
    boolean busy;

    public Stage stage;

    /**
     * Adds mainGroup to the stage right away, so the group is already attached when show() fills
     * it.
     */
    public MainMenuScreen(Stage stage, AssetManager assets) {
        this.stage = stage;
        this.assets = assets;
        mainGroup = new Group();
        this.stage.addActor(mainGroup);
        // Stays true until show() has finished building the menu, so a back key pressed earlier does
        // not open the exit dialog over an empty screen.
        busy = true;
        // The background lives in its own group on uiStage, which is drawn before stage in render(), so
        // it always renders behind the menu buttons.
        backgroundGroup = new Group();
        uiStage.addActor(backgroundGroup);
    }

    /**
     * Kept as fields so the theme and back-card toggles can swap their drawables in place, without
     * rebuilding any actors.
     */
    private Image backgroundImage, backCardImage;

    /**
     * Shows the current trump mode in upper case; the trump toggle rewrites its text on each tap.
     */
    private Label trumpLabel;

    /**
     * The only group that dispose() sets to null, so a second dispose() call skips it.
     */
    private Group backgroundGroup;

    @Override
    public void hide() {
        onDialogClosed();
        this.busy = false;
        dispose();
    }

    /**
     * Has no body. hide() calls it before disposing.
     */
    public void onDialogClosed() {

    }

    /**
     * Non-null only while the dialog exists. showExitDialog uses it to avoid building a second
     * dialog, and keyDown checks it to decide between opening and closing.
     */
    Group exitDialog;

    /**
     * Builds the dialog off-screen to the left and slides it in. While it slides, both mainGroup
     * and the dialog ignore touches; only when the slide ends does the dialog accept taps on its
     * buttons.
     */
    public void showExitDialog() {
        if (exitDialog == null) {
            busy = true;
            exitDialog = new Group();
            stage.addActor(exitDialog);
            mainGroup.setTouchable(Touchable.disabled);
            exitDialog.setTouchable(Touchable.disabled);
            // Start position, one scaled design width to the left. The close animation in the
            // listener moves the dialog back to this same x.
            exitDialog.setPosition(-defaultScale * designWidth, 0);
            // Sized at twice the scaled design area and offset by minus one scaled width and
            // height. The overlay therefore spans from -w to +w around the dialog's origin, which
            // covers the screen wherever the dialog sits during its slide.
            overlay = ActorFactory.addNamedImage(exitDialog,
                    JudgeGame.assetDir + "transparent.png", -defaultScale * designWidth, -defaultScale * designHeight,
                    defaultScale * 2 * designWidth, defaultScale * 2 * designHeight, 1.0f, false, Touchable.disabled, null, assets);
            // The dialog panel reuses the current theme image, so it matches whichever background
            // bgName selects.
            ActorFactory.addTintedNamedImage(exitDialog, assetDir + bgName + ".jpg", Color.WHITE, designWidth * 0.2f, designHeight * 0.32f, designWidth * 0.6f, designWidth * 0.2f, 1, true, Touchable.disabled, null, assets);
            ActorFactory.addSquareLabel(exitDialog, " Do You Want To Exit ? ", fontMedium, Color.WHITE, designWidth * 0.47f, designHeight * 0.55f, designWidth * 0.05f, Align.center, true, Touchable.disabled);
            // The lower-case forms become the actor names "yes", "rate" and "not" that the
            // listener compares against. The upper-case forms are the text the player sees.
            String[] labels = new String[]{"Yes", "Rate", "Not"};
            Actor button;
            for (byte i = 0; i < 3; i++) {
                // Buttons are spaced 0.2 design widths apart, starting at 0.245. If designWidth
                // were 1000, they would sit at x = 245, 445 and 645.
                button = ActorFactory.addNamedImage(exitDialog, JudgeGame.assetDir + "button.png", designWidth * 0.245f + i * (designWidth * 0.2f), designHeight * 0.365f, designWidth * 0.1f, designWidth * 0.05f, 1, true, Touchable.enabled, labels[i].toLowerCase(), assets);
                // The label box is stored as the user object so the listener can scale it together
                // with the button when the button is pressed.
                button.setUserObject(ActorFactory.addNamedLabelBox(exitDialog, labels[i].toUpperCase(), fontSmall, Color.WHITE, button.getX() + button.getWidth() * 0.4f, button.getY() + button.getHeight() * 0.35f, designWidth * 0.015f, true, Touchable.disabled, false, Align.top, ""));
            }
            exitDialog.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // only the first pointer is handled
                    if (pointer == 0) {
                        // With touchable set to true, the hit test skips the disabled label boxes
                        // and the overlay, so a tap lands on a named button image. A tap anywhere
                        // else yields null or an unnamed actor and is ignored.
                        Actor target = exitDialog.hit(x, y, true);
                        if (target != null && target.getName() != null) {
                            // Disabled immediately, so a second tap cannot start another action
                            // during the 0.2 second press animation.
                            exitDialog.setTouchable(Touchable.disabled);
                            if (!soundMuted) sndTap.play();
                            // The cast expects each named actor in the dialog to carry either a
                            // Container or no user object at all.
                            Container userObject = (Container) target.getUserObject();
                            if (userObject != null)
                                userObject.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f)));
                            // The choice is acted on only after the button has finished its
                            // press-and-release scale.
                            target.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f), Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    overlay.setVisible(false);
                                    if ("yes".equals(target.getName())) {
                                        // "yes" fades both stages to alpha 0 over 0.25 seconds.
                                        // The app exits when the fade on stage completes, and busy
                                        // is cleared just before the exit.
                                        uiStage.addAction(Actions.sequence(Actions.alpha(0, 0.25f)));
                                        stage.addAction(Actions.sequence(Actions.alpha(0, 0.25f), Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                busy = false;
                                                Gdx.app.exit();
                                            }
                                        })));
                                    } else {
                                        // "rate" opens the listener's getTitle() value as a URI
                                        // and then closes the dialog exactly as "not" does. Every
                                        // name other than "yes" takes this closing path.
                                        if (instance.listener != null && "rate".equals(target.getName()))
                                            Gdx.net.openURI(instance.listener.getTitle());
                                        // Slides the dialog back to its off-screen start, then
                                        // removes it. mainGroup is set to childrenOnly, so the
                                        // group itself stays untouchable while its buttons respond
                                        // again.
                                        exitDialog.addAction(Actions.sequence(Actions.moveTo(-designWidth * defaultScale, 0, 0.51f, Interpolation.pow2Out), Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The null check allows for keyDown having already
                                                // removed the dialog in a close that ran in
                                                // parallel.
                                                if (exitDialog != null) {
                                                    exitDialog.clear();
                                                    exitDialog.remove();
                                                    exitDialog = null;
                                                }
                                                mainGroup.setTouchable(Touchable.childrenOnly);
                                                busy = false;
                                            }
                                        })));
                                    }
                                }
                            })));
                        }
                    }
                    // Returning false means this listener does not ask for touchUp or drag events
                    // for the pointer; all the work happens in the queued actions.
                    return false;
                }
            });
            // Slides in over 0.51 seconds. Showing the overlay and enabling touches on the
            // children wait until the dialog has reached x = 0.
            exitDialog.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.51f, Interpolation.pow2Out), Actions.run(new Runnable() {

                @Override
                public void run() {
                    overlay.setVisible(true);
                    exitDialog.setTouchable(Touchable.childrenOnly);
                }
            })));
        }
    }

    /**
     * Set by pause() and cleared by resume(). While it is true, render() stops calling act() but
     * keeps drawing.
     */
    boolean paused;

    @Override
    public void show() {
        if (JudgeGame.instance.listener != null) JudgeGame.instance.listener.onStateChanged(false, false);
        backgroundImage =
        ActorFactory.addImage(backgroundGroup, assetDir + bgName + ".jpg", 0, 0, designWidth,
        designHeight, 1.0f, 1, true, Touchable.disabled, assets);
        ActorFactory.addSimpleImage(mainGroup, assetDir + "newt.png", designWidth * 0.175f,
        designHeight * 0.7f, designWidth * 0.65f, designWidth * 0.125f, 1, true,
        Touchable.disabled, assets);
        backCardImage = ActorFactory.addImage(mainGroup, assetDir + backName + ".png", designWidth * 0.89f, designHeight * 0.4f, designWidth * 0.05f, designWidth * 0.065f, 1, 1, true, Touchable.disabled, assets);
        // Every cell of roundScores is set to 0, every roundScoreTexts entry is set to "", and
        // roundIndex is reset to 0, so the next game starts from an empty score table.
        for (byte i = 0; i < roundScores.length; i++)
            for (byte j = 0; j < roundScores[i].length; j++) roundScores[i][j] = 0;
        for (byte i = 0; i < roundScoreTexts.length; i++)
            for (byte j = 0; j < roundScoreTexts[i].length; j++) roundScoreTexts[i][j] = "";
        roundIndex = 0;
        Actor button;
        // "judgement" becomes the first button's name. "Sound" is used only as display text,
        // because the second button's name comes from soundMuted.
        String[] labels = new String[]{"judgement", "Sound"};
        // Both buttons share x = 0.38 design widths and are stacked downward by 0.15 design
        // widths, starting at 0.4 design heights.
        for (byte i = 0; i < 2; i++) {
            // The second button is the sound toggle. Its name holds the sound state: "soff"
            // while sound is muted, otherwise "son". The listener swaps the name on
            // every tap.
            button = ActorFactory.addNamedImage(mainGroup, assetDir + "button.png", designWidth * 0.38f, designHeight * 0.4f - i * (designWidth * 0.15f), designWidth * 0.24f, designWidth * 0.08f, 1.0f, true, Touchable.enabled, i == 1 ? soundMuted ? "soff" : "son" : labels[i].toLowerCase(), assets);
            button.setUserObject(ActorFactory.addNamedLabelBox(mainGroup, labels[i].toUpperCase(), fontMedium, Color.WHITE, button.getX() + button.getWidth() * 0.47f, button.getY() + button.getHeight() * 0.45f, designWidth * 0.01f, true, Touchable.disabled, false, Align.top, ""));
            // Greyed out when soundMuted is true, matching the colours the toggle sets later.
            // Note that the tap sound is played only when soundMuted is false.
            if (i == 1 && soundMuted) {
                button.setColor(Color.DARK_GRAY);
                ((Container) button.getUserObject()).getActor().setColor(Color.DARK_GRAY);
            }
        }
        // The theme button is named after the current bgName. The listener recognises "playbg0"
        // and "playbg1" and swaps between them.
        button = ActorFactory.addNamedImage(mainGroup, assetDir + "button.png", designWidth * 0.875f, designHeight * 0.575f, designWidth * 0.1f, designWidth * 0.05f, 1, true, Touchable.enabled, bgName, assets);
        button.setUserObject(ActorFactory.addNamedLabelBox(mainGroup, "Theme".toUpperCase(), fontTiny, Color.WHITE, button.getX() + button.getWidth() * 0.43f, button.getY() + button.getHeight() * 0.4f, designWidth * 0.01f, true, Touchable.disabled, false, Align.top, ""));
        // Named after the current backName, which the listener toggles between "back0" and
        // "back1".
        button = ActorFactory.addNamedImage(mainGroup, assetDir + "button.png", designWidth * 0.855f, designHeight * 0.3f, designWidth * 0.12f, designWidth * 0.05f, 1, true, Touchable.enabled, backName, assets);
        button.setUserObject(ActorFactory.addNamedLabelBox(mainGroup, "Back Card".toUpperCase(), fontTiny, Color.WHITE, button.getX() + button.getWidth() * 0.45f, button.getY() + button.getHeight() * 0.4f, designWidth * 0.01f, true, Touchable.disabled, false, Align.top, ""));
        // Named "automatic" or "manual" according to autoTrump. trumpLabel below the title shows
        // the same mode, and a tap flips both the name and the label.
        Actor trumpButton = ActorFactory.addNamedImage(mainGroup, assetDir + "button.png", designWidth * 0.8f, designHeight * 0.09f, designWidth * 0.18f, designWidth * 0.075f, 1, true, Touchable.enabled, (autoTrump ? "Automatic" : "Manual").toLowerCase(), assets);
        trumpButton.setUserObject(ActorFactory.addNamedLabelBox(mainGroup, "Trump Selection".toUpperCase(), fontTiny, Color.WHITE, trumpButton.getX() + trumpButton.getWidth() * 0.465f, trumpButton.getY() + trumpButton.getHeight() * 0.6f, designWidth * 0.01f, true, Touchable.disabled, false, Align.top, ""));
        trumpLabel = ActorFactory.addSquareWrapLabel(mainGroup, (!autoTrump ? "Manual" : "Automatic").toUpperCase(), fontTiny, Color.YELLOW, trumpButton.getX() + trumpButton.getWidth() * 0.465f, trumpButton.getY() + trumpButton.getHeight() * 0.35f, designWidth * 0.01f, true, Touchable.disabled, false, Align.top);
        // The left column holds four buttons at x = 0.025 design widths. Their y values are 0.47,
        // 0.32, 0.17 and 0.02 design heights, one step of 0.15 apart.
        button = ActorFactory.addNamedImage(mainGroup, assetDir + "button.png", designWidth * 0.025f, designHeight * 0.47f, designWidth * 0.12f, designWidth * 0.05f, 1, true, Touchable.enabled, "ludo", assets);
        button.setUserObject(ActorFactory.addNamedLabelBox(mainGroup, "Ludo ".toUpperCase(), fontTiny, Color.WHITE, button.getX() + button.getWidth() * 0.45f, button.getY() + button.getHeight() * 0.4f, designWidth * 0.01f, true, Touchable.disabled, false, Align.top, ""));

        button = ActorFactory.addNamedImage(mainGroup, assetDir + "button.png", designWidth * 0.025f, designHeight * 0.32f, designWidth * 0.12f, designWidth * 0.05f, 1, true, Touchable.enabled, "callbreak", assets);
        button.setUserObject(ActorFactory.addNamedLabelBox(mainGroup, "Call break".toUpperCase(), fontTiny, Color.WHITE, button.getX() + button.getWidth() * 0.45f, button.getY() + button.getHeight() * 0.4f, designWidth * 0.01f, true, Touchable.disabled, false, Align.top, ""));
        button = ActorFactory.addNamedImage(mainGroup, assetDir + "button.png", designWidth * 0.025f, designHeight * 0.17f, designWidth * 0.12f, designWidth * 0.05f, 1, true, Touchable.enabled, "spider", assets);
        button.setUserObject(ActorFactory.addNamedLabelBox(mainGroup, "Spider".toUpperCase(), fontTiny, Color.WHITE, button.getX() + button.getWidth() * 0.45f, button.getY() + button.getHeight() * 0.4f, designWidth * 0.01f, true, Touchable.disabled, false, Align.top, ""));
        button = ActorFactory.addNamedImage(mainGroup, assetDir + "button.png", designWidth * 0.025f, designHeight * 0.02f, designWidth * 0.12f, designWidth * 0.05f, 1, true, Touchable.enabled, "exit", assets);
        button.setUserObject(ActorFactory.addNamedLabelBox(mainGroup, "Leave Game".toUpperCase(), fontTiny, Color.WHITE, button.getX() + button.getWidth() * 0.44f, button.getY() + button.getHeight() * 0.4f, designWidth * 0.01f, true, Touchable.disabled, false, Align.top, ""));

        // Dispatches a tap by the hit actor's name once that actor's press animation has finished.
        // Each branch either changes screens, flips a toggle, or opens the exit dialog.
        mainGroup.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // only the first pointer is handled
                if (pointer == 0) {
                    // The label boxes and the decorative images are disabled, so only the named
                    // button images can be returned as a named target.
                    final Actor target = mainGroup.hit(x, y, true);
                    if (target != null && target.getName() != null) {
                        if (!soundMuted) sndTap.play();
                        // Input is blocked before the 0.2 second press animation starts. Toggle
                        // branches unblock it straight away, screen-change branches unblock it
                        // inside their fade, and "exit" leaves it blocked until the dialog closes.
                        busy = true;
                        mainGroup.setTouchable(Touchable.disabled);
                        // Declared final so the inner Runnable can recolour the button's label
                        // box.
                        final Container userObject = (Container) target.getUserObject();
                        if (userObject != null)
                            userObject.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f)));
                        System.out.println(" touch down common group actor " + target.getName());
                        target.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                // turnSeat and gameMode are set before the fade starts, so
                                // GamePlayScreen sees them when it is constructed.
                                if ("judgement".equals(target.getName())) {
                                    // turnSeat is picked at random in the range 0..3. gameMode 0
                                    // or 1 selects which game GamePlayScreen runs.
                                    turnSeat = random.nextInt(4);
                                    gameMode = 0;
                                    // Fades out over 0.35 seconds, switches screens, then fades
                                    // in. Because stage is shared, the fade-in applies to whatever
                                    // the next screen has added to it.
                                    stage.addAction(Actions.sequence(Actions.fadeOut(0.35f), Actions.run(new Runnable() {

                                        @Override
                                        public void run() {
                                            mainGroup.setTouchable(Touchable.enabled);
                                            busy = false;
                                            instance.setScreen(new GamePlayScreen(stage, assets));
                                        }

                                    }), Actions.fadeIn(0.35f)));
                                } else if ("callbreak".equals(target.getName())) {
                                    // Follows the same path as "judgement" but sets gameMode to 1.
                                    turnSeat = random.nextInt(4);
                                    gameMode = 1;
                                    stage.addAction(Actions.sequence(Actions.fadeOut(0.35f), Actions.run(new Runnable() {

                                        @Override
                                        public void run() {
                                            mainGroup.setTouchable(Touchable.enabled);
                                            busy = false;
                                            instance.setScreen(new GamePlayScreen(stage, assets));
                                        }

                                    }), Actions.fadeIn(0.35f)));
                                } else if ("spider".equals(target.getName())) {
                                    stage.addAction(Actions.sequence(Actions.fadeOut(0.35f), Actions.run(new Runnable() {

                                        @Override
                                        public void run() {
                                            mainGroup.setTouchable(Touchable.enabled);
                                            busy = false;
                                            instance.setScreen(new SolitaireScreen(stage, assets));
                                        }

                                    }), Actions.fadeIn(0.35f)));
                                } else if ("ludo".equals(target.getName())) {
                                    // Ludo is set up with no CPU players and four human players,
                                    // so playerCount is 4, with default names "Player 1" to
                                    // "Player 4". PlayerSelectScreen then opens.
                                    cpuCount = 0;
                                    humanCount = 4;
                                    playerCount = cpuCount + humanCount;
                                    playerNames[0] = "Player 1";
                                    playerNames[1] = "Player 2";
                                    playerNames[2] = "Player 3";
                                    playerNames[3] = "Player 4";
                                    stage.addAction(Actions.sequence(Actions.fadeOut(0.35f), Actions.run(new Runnable() {

                                        @Override
                                        public void run() {
                                            busy = false;
                                            instance.setScreen(new PlayerSelectScreen(stage, assets));
                                        }

                                    }), Actions.fadeIn(0.35f)));
                                } else if ("soff".equals(target.getName())) {
                                    // Unmutes, renames the button to "son", and turns both the
                                    // button and its label white.
                                    target.setName("son");
                                    soundMuted = false;
                                    target.setColor(Color.WHITE);
                                    userObject.getActor().setColor(Color.WHITE);
                                    busy = false;
                                    mainGroup.setTouchable(Touchable.enabled);
                                } else if ("son".equals(target.getName())) {
                                    // Mutes, renames the button to "soff", and greys out both the
                                    // button and its label.
                                    target.setName("soff");
                                    soundMuted = true;
                                    target.setColor(Color.DARK_GRAY);
                                    userObject.getActor().setColor(Color.DARK_GRAY);
                                    busy = false;
                                    mainGroup.setTouchable(Touchable.enabled);
                                } else if ("rate".equalsIgnoreCase(target.getName())) {
                                    if (instance.listener != null)
                                        Gdx.net.openURI(instance.listener.getTitle());
                                    busy = false;
                                    mainGroup.setTouchable(Touchable.enabled);
                                } else if ("exit".equalsIgnoreCase(target.getName())) {
                                    // busy stays true and mainGroup stays disabled here. The
                                    // dialog's close path restores them later.
                                    showExitDialog();
                                } else if ("playbg1".equals(target.getName())) {
                                    // Swaps between the two theme images and renames the button so
                                    // the next tap reverses the change. The new texture is loaded
                                    // through ActorFactory with the shared AssetManager.
                                    bgName = "playbg0";
                                    target.setName(bgName);
                                    backgroundImage.setDrawable(new SpriteDrawable(new Sprite(ActorFactory.loadTextureWith(assetDir + bgName + ".jpg", assets))));
                                    busy = false;
                                    mainGroup.setTouchable(Touchable.enabled);
                                } else if ("playbg0".equals(target.getName())) {
                                    bgName = "playbg1";
                                    target.setName(bgName);
                                    backgroundImage.setDrawable(new SpriteDrawable(new Sprite(ActorFactory.loadTextureWith(assetDir + bgName + ".jpg", assets))));
                                    busy = false;
                                    mainGroup.setTouchable(Touchable.enabled);
                                } else if ("back0".equals(target.getName())) {
                                    // Toggles the back-card image in the same way, updating the
                                    // preview drawable beside the button.
                                    backName = "back1";
                                    target.setName(backName);
                                    backCardImage.setDrawable(new SpriteDrawable(new Sprite(ActorFactory.loadTextureWith(assetDir + backName + ".png", assets))));
                                    busy = false;
                                    mainGroup.setTouchable(Touchable.enabled);
                                } else if ("back1".equals(target.getName())) {
                                    backName = "back0";
                                    target.setName(backName);
                                    backCardImage.setDrawable(new SpriteDrawable(new Sprite(ActorFactory.loadTextureWith(assetDir + backName + ".png", assets))));
                                    busy = false;
                                    mainGroup.setTouchable(Touchable.enabled);
                                } else if ("manual".equals(target.getName())) {
                                    // A button named "manual" switches to automatic trump, and the
                                    // next tap switches back.
                                    autoTrump = true;
                                    trumpLabel.setText("automatic".toUpperCase());
                                    target.setName("automatic");
                                    busy = false;
                                    mainGroup.setTouchable(Touchable.enabled);
                                } else if ("automatic".equals(target.getName())) {
                                    autoTrump = false;
                                    trumpLabel.setText("manual".toUpperCase());
                                    target.setName("manual");
                                    busy = false;
                                    mainGroup.setTouchable(Touchable.enabled);
                                }
                            }
                        })));
                    }
                }
                // Returns false for the same reason as the exit dialog's listener: the queued
                // actions carry out the work.
                return false;
            }
        });

        // Input is released and installed last, after every actor and listener exists.
        busy = false;
        // The multiplexer lists this object first, so key events reach keyDown before they reach
        // stage.
        Gdx.input.setInputProcessor(new InputMultiplexer(this, stage));
        // Catching the back key delivers the Android back key to keyDown instead of letting the
        // system handle it.
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public void resize(int width, int height) {
        // After the viewport update, the camera is placed at the fixed point (640, 360), so the
        // framing is the same whatever size the window takes.
        this.stage.getViewport().update(width, height);
        this.stage.getCamera().position.x = 640;
        this.stage.getCamera().position.y = 360;
        this.stage.getCamera().update();
    }

    /**
     * Clears and detaches each group that is present. Only backgroundGroup is set to null;
     * mainGroup and exitDialog keep their references.
     */
    public void dispose() {
        if (this.mainGroup != null) {
            this.mainGroup.clear();
            this.mainGroup.remove();
        }
        if (this.exitDialog != null) {
            this.exitDialog.clear();
            this.exitDialog.remove();
        }
        if (this.backgroundGroup != null) {
            this.backgroundGroup.clear();
            backgroundGroup.remove();
            backgroundGroup = null;
        }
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
    public void render(float delta) {
        // The screen is cleared to opaque black every frame, before either stage draws.
        Gdx.gl.glClearColor(0, 0, 0, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // While paused, actions and animations are frozen but the last state is still drawn each
        // frame.
        if (!paused) {
            uiStage.act();
            stage.act();
        }
        // uiStage is drawn first, so its background sits underneath the menu on stage.
        uiStage.draw();
        stage.draw();
    }

    @Override
    public boolean keyDown(int keycode) {
        // The back key opens the dialog only when no dialog exists and nothing is busy. If the
        // dialog is open and busy is set, the key closes it. In any other case, such as busy
        // during a fade, the key is ignored.
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
            if (this.exitDialog == null && !busy) {
                busy = true;
                showExitDialog();
            } else {
                if (busy && this.exitDialog != null) {
                    overlay.setVisible(false);
                    // Closes the dialog with the same slide and cleanup as the dialog's own "not"
                    // path, then sets mainGroup to childrenOnly.
                    exitDialog.addAction(Actions.sequence(Actions.moveTo(-designWidth, 0, 0.51f, Interpolation.pow2Out), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            if (exitDialog != null) {
                                exitDialog.clear();
                                exitDialog.remove();
                                exitDialog = null;
                            }
                            mainGroup.setTouchable(Touchable.childrenOnly);
                            busy = false;
                        }
                    })));
                }
            }
        }
        // Returning false lets the next processor in the multiplexer, the stage, receive the key
        // as well.
        return false;
    }
}
