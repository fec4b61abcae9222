/*
 * Checks, under Robolectric, that the store returns a saved account only when a default id names
 * an entry whose JSON parses.
 */
package app.signin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInAccountStoreTest {

    @Test
    public void savedAccountNeedsAnIdAndValidJson() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
        SignInAccountStore store = SignInAccountStore.getInstance(context);
        // An entry under id 42 alone is not enough, since no default id points at it yet.
        prefs.edit().putString("googleSignInAccount:42", "{\"id\":\"42\",\"email\":\"a@b.c\"}").commit();
        assertNull(store.getSavedAccount());

        // The store was made before these writes, so finding the account here shows it sees later
        // edits.
        prefs.edit().putString("defaultGoogleSignInAccount", "42").commit();
        assertNotNull(store.getSavedAccount());

        // Unparseable JSON under the same key yields null rather than an exception.
        prefs.edit().putString("googleSignInAccount:42", "{not json").commit();
        assertNull(store.getSavedAccount());
    }
}
