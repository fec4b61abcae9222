package app.common;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Intents that let a user resolve a missing, outdated or disabled package. */
public final class ResolutionIntents {

    private ResolutionIntents() {
    }

    /** Update through the Wear OS companion, for watches that have no Play Store. */
    public static Intent wearCompanionUpdate() {
        // The intent is pinned to the companion app's package, so starting it fails when that app
        // is not installed.
        return new Intent("com.google.android.clockwork.home.UPDATE_ANDROID_WEAR_ACTION").setPackage("com.google.android.wearable.app");
    }

    /** The Play Store page of a package, with a tracking string. */
    public static Intent playStorePage(String packageName, String tracking) {
        Uri uri = Uri.parse("market://details").buildUpon()
            .appendQueryParameter("id", packageName)
            .appendQueryParameter("pcampaignid", tracking)
            .build();
        // Pinned to the Play Store package, so no other app that handles market links is offered.
        return new Intent(Intent.ACTION_VIEW, uri).setPackage("com.android.vending");
    }

    /** The system settings page of a package. */
    public static Intent settingsPage(String packageName) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
    }
}
