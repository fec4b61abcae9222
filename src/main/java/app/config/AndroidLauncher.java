package app.config;

import android.os.Bundle;
import android.util.Log;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import store.StoreUrls;

/**
 * Android start: the launcher activity running the game. Ads are not rebuilt: onStateChanged and
 * onClose are a stand-in that only logs what an ad service would be asked. The listener is its
 * own object, since Activity's final getTitle() can't be JudgeListener's.
 */
public class AndroidLauncher extends AndroidApplication {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each onCreate builds a new game and a new listener. The configuration holds the
        // backend's defaults.
        initialize(new JudgeGame(new JudgeListener() {
            @Override
            public void onStateChanged(boolean connected, boolean active) {
                // A banner counts as shown only when both flags are true.
                Log.i("ads", "banner shown: " + (connected && active));
            }

            @Override
            public void onClose() {
                Log.i("ads", "ad after a game");
            }

            @Override
            public String getTitle() {
                // Google Play (store id 0) page of this app.
                return new StoreUrls(AndroidLauncher.this, 0, 0).storeUrl;
            }
        }), new AndroidApplicationConfiguration());
    }
}
