/*
 * The libGDX Game entry point of a four-seat card game. It keeps nearly all shared state in public
 * static fields that create fills: scores, seat names, card geometry, fonts, sounds, preferences
 * and two stages. create must run before dispose or resize, because both use stages and sounds
 * that create builds. Settings live in the "judgecard" preferences. loadPrefs runs on create and
 * resume, and savePrefs runs on pause.
 */
package app.config;

import app.menu.GameScreen;
import app.scene.ActorFactory;
import loader.SkinLookup;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.Random;

public class JudgeGame extends Game {
    /**
     * SkinLookup is the file handle resolver that this AssetManager uses to find every asset it
     * loads.
     */
    public AssetManager assets = new AssetManager(new SkinLookup());
    public JudgeListener listener;
    public static int[] scores;
    public static String[] avatarNames;
    public static String[] playerNames;
    public static int turnSeat;
    public static Vector2 deckPos;
    public static Vector2 rightHandPos;
    public static Vector2 topHandPos;
    public static Vector2 leftHandPos;
    public static Vector2 bottomHandPos;
    public static Vector2 cardSize;
    public static int trumpSuit;
    public static int cardsThisDeal;
    public static String[] playerIds;
    public static int roundIndex;
    public static int handSize = 7;
    public static int playerCount;
    public static int cardsPerDeal;
    public static int roundLimit = 5;
    public static int finishStep = 57;
    public static int pathLength = 57;
    public static int humanCount;
    public static int gameMode;
    public static float defaultScale = 2.0f;
    public static BitmapFont fontLarge;
    public static int spacing;
    public static BitmapFont fontSmall;
    public static BitmapFont fontTiny;
    /**
     * The stage is stretched to the 1280x720 design area and given to GameScreen. resize keeps its
     * camera centred.
     */
    private Stage viewStage;
    private OrthographicCamera uiCamera;
    public static Random random;
    public static int cpuCount;
    public static BitmapFont fontMedium;
    public static Sound sndTap;
    public static float animSpeed;
    public static int[][] roundScores;
    public static int diceValue;
    public static Sound sndPass;
    public static boolean musicEnabled;
    public static Sound sndCard;
    public static boolean initialized;
    public static Sound sndHand;
    public static boolean autoTrump;

    public static Sound sndGive;
    public static Sound sndNoSpace;
    public static int openMode;
    public static Sound sndCut;
    public static String bgName;
    public static Sound sndWalk;
    public static Sound sndRed;
    public static String backName;
    public static Sound sndDice;
    public static String[][] roundScoreTexts;
    public static Stage uiStage;
    public static boolean soundMuted;
    public static BitmapFont fontAltLarge;
    public static BitmapFont fontAlt;
    /**
     * Every position and font scale in create is derived from this design width and height.
     */
    public static final float designWidth = 1280.0f;
    public static final float designHeight = 720.0f;
    public static String assetDir = "judge/";

    static public int rankCount = 13;

    public static JudgeGame instance;

    public JudgeGame(JudgeListener listener) {
        this.listener = listener;
    }

    @Override
    public void resume() {
        super.resume();
        // Reloads the settings, so changes made while paused are picked up.
        loadPrefs();
    }

    @Override
    public void pause() {
        super.pause();
        savePrefs();
    }

    public static void loadPrefs() {
        Preferences prefs = Gdx.app.getPreferences("judgecard");
        if (prefs != null) {
            soundMuted = prefs.getBoolean("sound", false);
            musicEnabled = prefs.getBoolean("music", false);
            autoTrump = prefs.getBoolean("trump", false);
            // With no default given, libGDX returns 0 for a missing "open" key.
            openMode = prefs.getInteger("open");
            bgName = prefs.getString("bg", "playbg0");
            backName = prefs.getString("back", "back0");
        }
    }

    static public void savePrefs() {

        Preferences prefs = Gdx.app.getPreferences("judgecard");
        prefs.putBoolean("sound", soundMuted);
        prefs.putBoolean("music", musicEnabled);
        prefs.putBoolean("trump", autoTrump);
        prefs.putInteger("open", openMode);
        prefs.putString("bg", bgName);
        prefs.putString("back", backName);

        // The puts above reach storage only after this flush.
        prefs.flush();
    }


    @Override
    public void resize(int width, int height) {
        viewStage.getViewport().update(width, height);
        // Recentres the camera on the design area at (640, 360) after every viewport change.
        viewStage.getCamera().position.x = designWidth * 0.5f;
        viewStage.getCamera().position.y = designHeight * 0.5f;
        viewStage.getCamera().update();
    }

    @Override
    public void dispose() {
        // Game.dispose runs first and hides the current screen. The stages, sounds and fonts are
        // disposed after it, and the AssetManager last.
        super.dispose();
        viewStage.clear();
        viewStage.dispose();
        sndPass.dispose();
        sndTap.dispose();
        for (Disposable d : new Disposable[] {sndCard, sndHand, sndGive, sndCut, sndWalk, sndRed, sndDice, sndNoSpace,
                fontLarge, fontMedium, fontSmall, fontTiny, fontAlt, fontAltLarge, uiStage})
            d.dispose();
        assets.dispose();
    }

    @Override
    public void create() {
        // This is set first because the listener check below reads instance.listener.
        instance = this;
        // One cell for each of 13 rounds and 4 seats.
        roundScores = new int[13][4];
        // The text cells have the same 13x4 shape as roundScores.
        roundScoreTexts = new String[13][4];
        scores = new int[4];
        animSpeed = 0.12f;
        initialized = true;
        spacing = 57;
        playerIds = new String[4];
        avatarNames = new String[4];
        playerNames = new String[4];
        // Fills all four seats: every avatar is "button" and the ids are "p0" to "p3".
        for (byte i = 0; i < avatarNames.length; i = (byte) (i + 1)) {
            avatarNames[i] = "button";
            playerIds[i] = "p" + i;
        }
        // Loaded before the rest of setup, so the settings are ready before the first screen is
        // shown.
        loadPrefs();
        // The card is 128 by 172.8. The deck is centred at (576, 273.6). The left and right hands
        // sit at x 0 and x 1152, the top hand at (576, 547.2), and the bottom hand at (576, 0).
        cardSize = new Vector2(designWidth * 0.1f, designWidth * 0.135f);
        deckPos = new Vector2(designWidth * 0.5f - cardSize.x / 2.0f, designHeight * 0.5f - cardSize.y / 2.0f);
        leftHandPos = new Vector2(0, designHeight * 0.5f - cardSize.y / 2.0f);
        rightHandPos = new Vector2(designWidth - cardSize.x, designHeight * 0.5f - cardSize.y / 2.0f);
        topHandPos = new Vector2(designWidth * 0.5f - cardSize.x / 2.0f, designHeight - cardSize.y);
        bottomHandPos = new Vector2(designWidth * 0.5f - cardSize.x / 2.0f, 0);
        // The font scales work out to 1.92, 1.28, 0.96 and 0.64 for wf.fnt, and 0.64 and 1.024 for
        // font2.fnt.
        fontLarge = ActorFactory.loadFont(assetDir + "wf.fnt", designWidth * 0.0015f);
        fontMedium = ActorFactory.loadFont(assetDir + "wf.fnt", designWidth * 0.001f);
        fontSmall = ActorFactory.loadFont(assetDir + "wf.fnt", designWidth * 0.00075f);
        fontTiny = ActorFactory.loadFont(assetDir + "wf.fnt", designWidth * 0.0005f);
        fontAlt = ActorFactory.loadFont(assetDir + "font2.fnt", designWidth * 0.0005f);
        fontAltLarge = ActorFactory.loadFont(assetDir + "font2.fnt", designWidth * 0.0008f);
        random = new Random();
        if (instance.listener != null) {
            // Reports connected=false and active=false to the host at startup.
            listener.onStateChanged(false, false);
        }
        sndTap = Gdx.audio.newSound(Gdx.files.internal("sound/tap.mp3"));
        sndPass = Gdx.audio.newSound(Gdx.files.internal("sound/pass.ogg"));
        sndCard = Gdx.audio.newSound(Gdx.files.internal("sound/card.ogg"));
        sndHand = Gdx.audio.newSound(Gdx.files.internal("sound/hand.mp3"));
        sndGive = Gdx.audio.newSound(Gdx.files.internal("sound/give.ogg"));
        sndCut = Gdx.audio.newSound(Gdx.files.internal("sound/cut.ogg"));
        sndWalk = Gdx.audio.newSound(Gdx.files.internal("sound/walk.mp3"));
        sndRed = Gdx.audio.newSound(Gdx.files.internal("sound/red.mp3"));
        sndDice = Gdx.audio.newSound(Gdx.files.internal("sound/dice.mp3"));
        sndNoSpace = Gdx.audio.newSound(Gdx.files.internal("sound/nospace.mp3"));
        viewStage = new Stage(new StretchViewport(designWidth, designHeight));
        viewStage.getViewport().update((int) designWidth, (int) designHeight);
        viewStage.getCamera().update();
        uiStage = new Stage();
        // The camera is centred at (640, 360), so the UI stage's (0, 0) is the bottom-left corner
        // of the 1280x720 design area.
        uiCamera = new OrthographicCamera(designWidth, designHeight);
        uiCamera.position.set(uiCamera.viewportWidth / 2.0f, uiCamera.viewportHeight / 2.0f, 0.0f);
        uiCamera.update();
        uiStage.getViewport().setCamera(uiCamera);
        // This runs last, after every font, sound and stage has been created.
        setScreen(new GameScreen(assets, viewStage));
    }

    @Override
    public void render() {
        super.render();
    }
}
