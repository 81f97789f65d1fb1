// Stand-in for the StartApp (Start.io) SDK's StartAppSDK (com.startapp:inapp-sdk; no jar is served
// and the real one asks StartApp's ad servers). init does nothing; the SDK answers "no fill" unless
// a test calls setTestFill(true).
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {

    static boolean testFill;

    /** Only tests call this: true makes StartAppAd loads succeed. */
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    public static void init(Context context, String appId) {
    }
}
