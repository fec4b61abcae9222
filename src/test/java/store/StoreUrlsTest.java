/*
 * Checks the store and fallback URLs that StoreUrls builds for store codes 0 to 3, using the
 * Robolectric application context.
 */
package store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoreUrlsTest {

    @Test
    public void urlForEachStore() {
        Context context = RuntimeEnvironment.getApplication();
        // Code 0 builds the Play details URL from the app's package name and reuses it as the
        // fallback.
        StoreUrls play = new StoreUrls(context, 0, 0);
        assertEquals("https://play.google.com/store/apps/details?id=" + context.getPackageName(), play.storeUrl);
        assertEquals(play.storeUrl, play.fallbackUrl);
        assertEquals("https://www.amazon.com/mobile-apps/b/?ie=UTF8&node=2350149011&ref_=topnav_storetab_mas", new StoreUrls(context, 1, 0).storeUrl);
        assertEquals("http://slideme.org/", new StoreUrls(context, 2, 0).fallbackUrl);
        // An unrecognised code such as 3 leaves both URLs null.
        StoreUrls unknown = new StoreUrls(context, 3, 0);
        assertNull(unknown.storeUrl);
        assertNull(unknown.fallbackUrl);
    }
}
