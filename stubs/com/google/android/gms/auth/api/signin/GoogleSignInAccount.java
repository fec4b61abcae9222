package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Google's GoogleSignInAccount, which can't be had here. Sign-in is not rebuilt:
 * this only reads the id and e-mail of an account stored as JSON.
 */
public final class GoogleSignInAccount {

    private final String id;
    private final String email;

    private GoogleSignInAccount(String id, String email) {
        this.id = id;
        this.email = email;
    }

    /** Parses a stored account; throws JSONException when the text is not a JSON object. */
    public static GoogleSignInAccount fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        return new GoogleSignInAccount(object.optString("id", null), object.optString("email", null));
    }
}
