// Stand-in for the StartApp SDK's AdEventListener (no jar is served): the interface as the app's
// StartAppAdListener implements it.
package com.startapp.sdk.adsbase.adlisteners;

import com.startapp.sdk.adsbase.Ad;

public interface AdEventListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
