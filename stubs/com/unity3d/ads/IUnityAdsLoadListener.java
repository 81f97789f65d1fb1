// Stand-in for the Unity Ads SDK's IUnityAdsLoadListener (no jar is served): the interface as the
// app's UnityLoadListener implements it.
package com.unity3d.ads;

public interface IUnityAdsLoadListener {
    void onUnityAdsAdLoaded(String placementId);

    void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message);
}
