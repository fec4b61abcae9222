/*
 * Reads a saved sign-in account from the app's private shared preferences through one process-wide
 * instance. getInstance creates that instance once, under a static lock, using the application
 * context. getSavedAccount then looks up the default account id and, from that id, the account's
 * JSON record. Each preference read is taken under the instance lock.
 */
package app.signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import common.Preconditions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;

public class SignInAccountStore {
    @GuardedBy("sLock")
    private static SignInAccountStore sInstance;
    private static final Lock sLock;
    @GuardedBy("mLock")
    private final SharedPreferences mPrefs;
    private final Lock mLock;
    
    static {
        sLock = new ReentrantLock();
    }
    
    SignInAccountStore(final Context context) {
        mLock = new ReentrantLock();
        mPrefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }
    
    public static SignInAccountStore getInstance(final Context context) {
        Preconditions.checkNotNull(context);
        SignInAccountStore.sLock.lock();
        try {
            if (SignInAccountStore.sInstance == null) {
                SignInAccountStore.sInstance = new SignInAccountStore(context.getApplicationContext());
            }
            return SignInAccountStore.sInstance;
        }
        finally {
            SignInAccountStore.sLock.unlock();
        }
    }
    
    /**
     * Joins the two parts with a colon, so the prefix googleSignInAccount and the suffix abc give
     * googleSignInAccount:abc. A null suffix becomes the text null.
     */
    private static final String buildKey(final String prefix, final String suffix) {
        final StringBuilder sb = new StringBuilder(prefix.length() + 1 + String.valueOf(suffix).length());
        sb.append(prefix).append(":").append(suffix);
        return sb.toString();
    }
    
    /**
     * Returns null when no default id is stored, when that id is empty, when no record exists for
     * it, or when the record is not valid JSON. The two reads are locked one at a time, not
     * together as a single step.
     */
    public GoogleSignInAccount getSavedAccount() {
        GoogleSignInAccount account = null;
        final String accountId = this.getString("defaultGoogleSignInAccount");
        if (!TextUtils.isEmpty(accountId)) {
            final String accountJson = this.getString(buildKey("googleSignInAccount", accountId));
            if (accountJson != null) {
                try {
                    account = GoogleSignInAccount.fromJson(accountJson);
                    return account;
                }
                catch (final JSONException ex) {
                    // unparsable stored account: treated as no account
                    return account;
                }
            }
        }
        return account;
    }
    
    protected final String getString(final String key) {
        this.mLock.lock();
        try {
            return this.mPrefs.getString(key, null);
        }
        finally {
            this.mLock.unlock();
        }

    }
}
