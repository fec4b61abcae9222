/*
 * Chooses store links from a numeric store id. Id 0 builds a Google Play details link for the
 * app's own package name, 1 and 2 use fixed Amazon and SlideME pages, and any other id leaves both
 * URLs null. In every case storeUrl and fallbackUrl get the same value.
 */
package store;

import android.content.Context;

public class StoreUrls {

    private final int storeId;
    private final int region;

    public String storeUrl;
    public String fallbackUrl;


    public StoreUrls (Context context, int storeId, int region)
    {
        this.storeId = storeId;
        this.region = region;

        switch (storeId)
        {
            //Google Play Store
            case (0):
                // The context is used only here, to read the package name for the link.
                this.storeUrl = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                this.fallbackUrl = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                break;
            //Amazon Store
            case (1):
                this.storeUrl = "https://www.amazon.com/mobile-apps/b/?ie=UTF8&node=2350149011&ref_=topnav_storetab_mas";
                this.fallbackUrl = "https://www.amazon.com/mobile-apps/b/?ie=UTF8&node=2350149011&ref_=topnav_storetab_mas";
                break;
            //SlideME
            case (2):
                this.storeUrl = "http://slideme.org/" ;
                this.fallbackUrl = "http://slideme.org/" ;
                break;
        }
    }
}
