// Stand-in for the StartApp SDK's interstitial StartAppAd (no jar is served). loadAd answers
// "no fill" (onFailedToReceiveAd) unless a test has called StartAppSDK.setTestFill(true); showAd
// shows nothing and counts the shows so a test can see them.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {

    private static int shownCount;
    private boolean loaded;

    public StartAppAd(Context context) {
    }

    /** Only tests read this: how many loaded ads were shown in this process. */
    public static int getShownCount() {
        return shownCount;
    }

    public boolean loadAd(AdEventListener listener) {
        loaded = StartAppSDK.testFill;
        if (loaded) {
            listener.onReceiveAd(this);
        } else {
            listener.onFailedToReceiveAd(this);
        }
        return true;
    }

    public boolean showAd() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        shownCount++;
        return true;
    }
}
