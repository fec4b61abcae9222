/*
 * A PlayServicesPackage subclass that adds static access to resources through getResources and a
 * deprecated copy of CLIENT_VERSION.
 */
package app.common;

import android.content.Context;
import android.content.res.Resources;

import app.common.PlayServicesPackage;

public final class PlayServicesUtil extends PlayServicesPackage
{

    public static Resources getRemoteResources(Context context)
    {
        return PlayServicesPackage.getResources(context);
    }

    /**
     * @deprecated Field clientVersion is deprecated
     */
    @Deprecated
    public static final int clientVersion;

    static 
    {
        clientVersion = PlayServicesPackage.CLIENT_VERSION;
    }
}
