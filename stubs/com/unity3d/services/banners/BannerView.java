// Stand-in for the Unity Ads SDK's banner view (com.unity3d.services.banners.BannerView; no jar is
// served). An empty view; load() answers "no fill" through onBannerFailedToLoad unless a test has
// called UnityAds.setTestFill(true), when it reports onBannerLoaded.
package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.FrameLayout;

import com.unity3d.ads.UnityAds;

public class BannerView extends FrameLayout {

    private final String placementId;
    private IListener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener == null) {
            return;
        }
        if (UnityAds.isTestFill()) {
            listener.onBannerLoaded(this);
        } else {
            listener.onBannerFailedToLoad(this, new BannerErrorInfo("No fill for placement " + placementId));
        }
    }

    public interface IListener {
        void onBannerLoaded(BannerView bannerView);

        void onBannerShown(BannerView bannerView);

        void onBannerClick(BannerView bannerView);

        void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerView);
    }
}
