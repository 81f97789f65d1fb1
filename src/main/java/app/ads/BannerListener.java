/*
 * Listens to a Unity banner and, when it fails to load, replaces the container's contents with a
 * StartApp banner if the fallback flag allows it. Every other banner event is ignored.
 */
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerBase;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

public final class BannerListener implements BannerView.IListener {
    /**
     * The caller computes this from StartApp being enabled with ad1.
     */
    public final boolean showFallback;
    public final LinearLayout container;
    public final Activity activity;

    public BannerListener(FragmentActivity activity, LinearLayout container, boolean showFallback) {
        this.showFallback = showFallback;
        this.container = container;
        this.activity = activity;
    }

    @Override
    public final void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {
        if (showFallback) {
            final ViewGroup container = this.container;
            // Clearing removes the failed Unity banner so that only the StartApp banner remains.
            container.removeAllViews();
            BannerBase base = new Banner(activity);
            container.addView(base);
            base.loadAd();
        }
    }

    @Override
    public final void onBannerLoaded(BannerView bannerView) {
    }

    @Override
    public final void onBannerClick(BannerView bannerView) {
    }

    @Override
    public final void onBannerLeftApplication(BannerView bannerView) {
    }

    @Override
    public final void onBannerShown(BannerView view) {
    }
}
