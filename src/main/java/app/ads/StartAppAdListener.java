/*
 * Shows a StartApp ad as soon as its load finishes; a failed load is dropped with no retry or
 * fallback.
 */
package app.ads;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public final class StartAppAdListener implements AdEventListener {
    public final StartAppAd startAppAd;

    public StartAppAdListener(StartAppAd startAppAd) {
        this.startAppAd = startAppAd;
    }

    @Override
    public final void onFailedToReceiveAd(Ad ad) {
    }

    @Override
    public final void onReceiveAd(Ad ad) {
        startAppAd.showAd();
    }
}
