package app.config;

import app.menu.GameScreen;
import app.scene.ActorFactory;
import app.sound.SoundEffect;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;

import f1.i_2;

import java.util.Random;

import t1.m_2;

import x0.h_2;
import x0.q_2;

import y0.d_2;

public class JudgeGame extends h_2 {
    public d_2 batch = new d_2();
    public JudgeListener listener;
    public static int[] scores;
    public static String[] buttonNames;
    public static String[] labelNames;
    public static int dealCount;
    public static m_2 centerButtonPos;
    public static m_2 rightButtonPos;
    public static m_2 topButtonPos;
    public static m_2 leftButtonPos;
    public static m_2 bottomButtonPos;
    public static m_2 buttonSize;
    public static int selectedIndex;
    public static int roundIndex;
    public static String[] playerIds;
    public static int trickCount;
    public static int handSize = 7;
    public static int lastPlayed;
    public static int turnIndex;
    public static float defaultScale = 2.0f;
    public static BitmapFont fontLarge;
    public static int spacing;
    public static BitmapFont fontSmall;
    public static BitmapFont fontTiny;
    private Stage viewStage;
    private i_2 screenViewport;
    public static Random random;
    public static int passCount;
    public static BitmapFont fontMedium;
    public static SoundEffect sndTap;
    public static float animSpeed;
    public static int[][] cardValues;
    public static int bidValue;
    public static SoundEffect sndPass;
    public static boolean musicEnabled;
    public static SoundEffect sndCard;
    public static boolean initialized;
    public static SoundEffect sndHand;
    public static boolean trumpEnabled;

    public static SoundEffect sndGive;
    public static SoundEffect sndNoSpace;
    public static int openMode;
    public static SoundEffect sndCut;
    public static String bgName;
    public static SoundEffect sndWalk;
    public static SoundEffect sndRed;
    public static String backName;
    public static SoundEffect sndDice;
    public static String[][] cardNames;
    public static Stage uiStage;
    public static boolean soundEnabled;
    public static BitmapFont fontAltLarge;
    public static BitmapFont fontAlt;
    public static final float designWidth = 1280.0f;
    public static final float designHeight = 720.0f;
    public static String assetDir = "judge/";

    static public int rankCount = 13;

    public static JudgeGame instance;

    public JudgeGame(JudgeListener listener) {
        this.listener = listener;
    }

    @Override
    public void a() {
        super.a();
        loadPrefs();
    }

    @Override
    public void b() {
        super.b();
        savePrefs();
    }

    /**
     * The prefs object is null-checked here, but savePrefs does not check it. Missing keys fall
     * back to false, "playbg0" and "back0".
     */
    public static void loadPrefs() {
        q_2 prefs = x0.i_2.a.j("judgecard");
        if (prefs != null) {
            soundEnabled = prefs.b("sound", false);
            musicEnabled = prefs.b("music", false);
            trumpEnabled = prefs.b("trump", false);
            openMode = prefs.f("open");
            bgName = prefs.d("bg", "playbg0");
            backName = prefs.d("back", "back0");
        }
    }

    /**
     * Values are written only when flush is called at the end, so every field set before that call
     * is saved together.
     */
    static public void savePrefs() {

        q_2 prefs = x0.i_2.a.j("judgecard");
        prefs.e("sound", soundEnabled);
        prefs.e("music", musicEnabled);
        prefs.e("trump", trumpEnabled);
        prefs.c("open", openMode);
        prefs.a("bg", bgName);
        prefs.a("back", backName);

        prefs.flush();
    }


    @Override
    public void d(int w, int h) {
        viewStage.getViewport().p(w, h);
        viewStage.getCamera().a.c = designWidth * 0.5f;
        viewStage.getCamera().a.d = designHeight * 0.5f;
        viewStage.getCamera().c();
    }

    @Override
    public void dispose() {
        super.dispose();
        viewStage.clear();
        viewStage.dispose();
        sndPass.dispose();
        sndTap.dispose();
        batch.dispose();
    }

    @Override
    public void e() {
        instance = this;
        // One cell for each of 13 ranks and 4 suits; rankCount holds the same 13.
        cardValues = new int[13][4];
        cardNames = new String[13][4];
        scores = new int[4];
        animSpeed = 0.12f;
        initialized = true;
        spacing = 57;
        playerIds = new String[4];
        buttonNames = new String[4];
        labelNames = new String[4];
        // A byte counter is enough for the four player slots.
        for (byte i = 0; i < buttonNames.length; i = (byte) (i + 1)) {
            buttonNames[i] = "button";
            playerIds[i] = "p" + i;
        }
        loadPrefs();
        // Button size is 128 x 172.8 units, from 0.1 and 0.135 of the 1280 width.
        buttonSize = new m_2(designWidth * 0.1f, designWidth * 0.135f);
        // Positions are bottom-left corners. The centre one is (576, 273.6): half the screen minus
        // half the button.
        centerButtonPos = new m_2(designWidth * 0.5f - buttonSize.c / 2.0f, designHeight * 0.5f - buttonSize.d / 2.0f);
        leftButtonPos = new m_2(0, designHeight * 0.5f - buttonSize.d / 2.0f);
        rightButtonPos = new m_2(designWidth - buttonSize.c, designHeight * 0.5f - buttonSize.d / 2.0f);
        topButtonPos = new m_2(designWidth * 0.5f - buttonSize.c / 2.0f, designHeight - buttonSize.d);
        bottomButtonPos = new m_2(designWidth * 0.5f - buttonSize.c / 2.0f, 0);
        // Font scales follow the design width. For example, 1280 * 0.0015 gives scale 1.92 for the
        // large font.
        fontLarge = ActorFactory.loadFont(assetDir + "wf.fnt", designWidth * 0.0015f);
        fontMedium = ActorFactory.loadFont(assetDir + "wf.fnt", designWidth * 0.001f);
        fontSmall = ActorFactory.loadFont(assetDir + "wf.fnt", designWidth * 0.00075f);
        fontTiny = ActorFactory.loadFont(assetDir + "wf.fnt", designWidth * 0.0005f);
        fontAlt = ActorFactory.loadFont(assetDir + "font2.fnt", designWidth * 0.0005f);
        fontAltLarge = ActorFactory.loadFont(assetDir + "font2.fnt", designWidth * 0.0008f);
        random = new Random();
        // This checks the listener through the static instance, which was set a few lines above to
        // this object.
        if (instance.listener != null) {
            listener.onStateChanged(false, false);
        }
        sndTap = x0.i_2.c.d(x0.i_2.e.b("sound/tap.mp3"));
        sndPass = x0.i_2.c.d(x0.i_2.e.b("sound/pass.ogg"));
        sndCard = x0.i_2.c.d(x0.i_2.e.b("sound/card.ogg"));
        sndHand = x0.i_2.c.d(x0.i_2.e.b("sound/hand.mp3"));
        sndGive = x0.i_2.c.d(x0.i_2.e.b("sound/give.ogg"));
        sndCut = x0.i_2.c.d(x0.i_2.e.b("sound/cut.ogg"));
        sndWalk = x0.i_2.c.d(x0.i_2.e.b("sound/walk.mp3"));
        sndRed = x0.i_2.c.d(x0.i_2.e.b("sound/red.mp3"));
        sndDice = x0.i_2.c.d(x0.i_2.e.b("sound/dice.mp3"));
        sndNoSpace = x0.i_2.c.d(x0.i_2.e.b("sound/nospace.mp3"));
        viewStage = new Stage(new z1.a_2(designWidth, designHeight));
        viewStage.getViewport().p((int) designWidth, (int) designHeight);
        viewStage.getCamera().c();
        uiStage = new Stage();
        screenViewport = new i_2(designWidth, designHeight);
        // The camera is moved to the middle of its viewport so that (0,0) maps to the bottom-left
        // corner of the design area.
        screenViewport.a.l(screenViewport.j / 2.0f, screenViewport.k / 2.0f, 0.0f);
        screenViewport.c();
        uiStage.getViewport().k(screenViewport);
        c(new GameScreen(batch, viewStage));
    }

    @Override
    public void f() {
        super.f();
    }
}
