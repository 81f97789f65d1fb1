/*
 * Tracks how a Unity interstitial show ends and updates the owning AdManager's flags. Start,
 * click, failure and completion all clear interstitialLoaded, so the next call reloads. Only
 * completion sets interstitialShown, which turns Unity interstitials off for that manager.
 */
package app.ads;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class UnityShowListener implements IUnityAdsShowListener {
    public final AdManager owner;
    public final boolean startAppFallback;
    public final Activity activity;

    public UnityShowListener(AdManager owner, boolean startAppFallback, FragmentActivity activity) {
        this.owner = owner;
        this.startAppFallback = startAppFallback;
        this.activity = activity;
    }

    @Override
    public final void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError,
                                            String s1) {
        owner.interstitialLoaded = false;
        // Only a failed show falls back to StartApp, and only when the caller found StartApp
        // enabled with ad2.
        if (startAppFallback) {
            AdManager.showStartAppAd(activity);
        }
    }

    @Override
    public final void onUnityAdsShowStart(String s) {
        owner.interstitialLoaded = false;
    }

    @Override
    public final void onUnityAdsShowClick(String s) {
        owner.interstitialLoaded = false;
    }

    @Override
    public final void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
        owner.interstitialLoaded = false;
        owner.interstitialShown = true;
    }
}
