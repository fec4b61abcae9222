package app.common;

import android.content.Context;
import android.content.res.Resources;

import app.common.k_2;

/**
 * Exposes remote resources and the client version through the base helper.
 */
public final class PlayServicesUtil extends k_2
{

    public static Resources getRemoteResources(Context context)
    {
        return k_2.d(context);
    }

    /**
     * @deprecated Field clientVersion is deprecated
     */
    @Deprecated
    public static final int clientVersion;

    static 
    {
        clientVersion = k_2.a;
    }
}
