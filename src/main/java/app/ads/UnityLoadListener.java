/*
 * Records the outcome of a Unity interstitial load in the owning AdManager, so the next
 * showInterstitial call knows whether to show an ad or reload one.
 */
package app.ads;

import android.content.Context;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class UnityLoadListener implements IUnityAdsLoadListener {
    public final AdManager owner;
    public final boolean startAppFallback;
    public final Context context;

    public UnityLoadListener(AdManager owner, boolean startAppFallback, Context context) {
        this.owner = owner;
        this.startAppFallback = startAppFallback;
        this.context = context;
    }

    @Override
    public final void onUnityAdsAdLoaded(String s) {
        // The ad is only marked ready here; a later showInterstitial call is what shows it.
        owner.interstitialLoaded = true;
        if (startAppFallback) {
            AdManager.showStartAppAd(context);
        }
    }

    @Override
    public final void onUnityAdsFailedToLoad(String s, UnityAds.UnityAdsLoadError unityAdsLoadError, String s1) {
        // Failure leaves the flag false so the next showInterstitial starts another load. With the
        // fallback flag set, a StartApp interstitial is shown right away instead.
        owner.interstitialLoaded = false;
        if (startAppFallback) {
            AdManager.showStartAppAd(context);
        }
    }
}
