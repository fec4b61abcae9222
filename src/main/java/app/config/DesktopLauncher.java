package app.config;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop start: a 1280x720 window running the game. Ads are not rebuilt on the desktop:
 * onStateChanged and onClose are a stand-in that only logs what an ad service would be asked.
 */
public class DesktopLauncher implements JudgeListener {
    /** The app's id, the package that AndroidManifest.xml declares. */
    static final String APP_ID = "app.config";

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Judgement");
        // The window is the design size cast from float, so the game opens at its design
        // resolution.
        config.setWindowedMode((int) JudgeGame.designWidth, (int) JudgeGame.designHeight);
        new Lwjgl3Application(new JudgeGame(new DesktopLauncher()), config);
    }

    @Override
    public void onStateChanged(boolean connected, boolean active) {
        // Logged through Gdx.app, which is set only while the application runs.
        Gdx.app.log("ads", "banner shown: " + (connected && active));
    }

    @Override
    public void onClose() {
        Gdx.app.log("ads", "ad after a game");
    }

    @Override
    public String getTitle() {
        // Built from APP_ID, so a change of package has to be made there too.
        return "https://play.google.com/store/apps/details?id=" + APP_ID;
    }
}
