/*
 * Chooses and shows interstitial, banner and native-slot ads from two configurations read at
 * construction. One configuration covers the Unity Ads and StartApp SDKs and the other a custom
 * image ad with click-through links. Both are stored in SharedPreferences as Base64-encoded JSON,
 * with built-in defaults. For each slot the custom image comes first, then Unity, then StartApp,
 * and a Unity failure falls through to StartApp when StartApp is enabled for the same slot. The
 * interstitialLoaded and interstitialShown flags are shared with the Unity listeners, which update
 * them as loads and shows progress.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.telsato.ghiklmn.R;
import com.telsato.ghiklmn.models.AdCustom;
import com.telsato.ghiklmn.models.Ads;
import com.telsato.ghiklmn.models.AdsConfig;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerBase;
import com.startapp.sdk.ads.banner.Mrec;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import coil.decode.ImageDecoderDecoder;
import coil.decode.GifDecoder;

import coil.Coil;
import coil.ImageLoader;

import coil.request.ImageRequest;


public final class AdManager {
    /**
     * Set by the Unity load and show listeners; true means a loaded interstitial is waiting, and
     * every show outcome clears it again.
     */
    public boolean interstitialLoaded;
    /**
     * Set once a Unity interstitial plays to completion; after that showInterstitial skips Unity
     * for the life of this object.
     */
    public boolean interstitialShown;
    public final Gson gson;
    public final Context context;
    public final SharedPreferences preferences;
    public final Ads ads;
    public final AdCustom adCustom;
    public final String fallbackLink;

    public AdManager(Gson gson, Context context, SharedPreferences preferences) {
        this.gson = gson;
        this.context = context;
        this.preferences = preferences;
        // decodeBase64 returns its input unchanged when it is not valid Base64, so the stored
        // value reaches Gson either decoded or as is.
        String string = preferences.getString("ads", "eyJzdGFydElkIjoiMjAzNjY2NDcyIiwidW5pdHlJZCI6IjQ1NDQxNDc0OCIsImVuYWJsZWQiOmZhbHNlLCJhZDEiOmZhbHNlLCJhZDIiOmZhbHNlLCJhZDMiOmZhbHNlLCJhZDQiOmZhbHNlfQ==");
        ads = gson.fromJson(AppUtilsKt.decodeBase64(string), Ads.class);
        String adString = preferences.getString("ad", "eyJiYW5uZXIiOiJodHRwczovL3Bicy50d2ltZy5jb20vbWVkaWEvRk9uTGJENFdZQUlTZS1pLnBuZyIsIm5hdCI6Imh0dHBzOi8vcGJzLnR3aW1nLmNvbS9tZWRpYS9GT25OeHhxV1FBTXlLNFUuanBnIiwibGlua0IiOiJodHRwczovLzF4cmVnaXN0ZXIuY28vM0RMSnl2eCIsImxpbmtOIjoiaHR0cHM6Ly8xeHJlZ2lzdGVyLmNvLzNETEp5dngiLCJhZDEiOmZhbHNlLCJhZDIiOmZhbHNlLCJ2aWRlbyI6Imh0dHBzOi8vdmlkZW8tY2RuLnppZ2dlby5jb20vdjEvYXBwbGljYXRpb25zLzI5NjU4NjE4YTNkZTNiODQ5OGVjNmM0ODIwNzhlMjQ2L3ZpZGVvcy9lOTQ4MTVlNTFmOGI2ZTY3YWY2MzNjOWFlYzZmZWI2Mi9kb3dubG9hZF92aWRlby5tcDQiLCJ1cmwiOiJodHRwczovLzF4cmVnaXN0ZXIuY28vM0RMSnl2eCIsImVuYWJsZWQiOnRydWUsInRpbWUiOjEwMDAwfQ==");
        adCustom = gson.fromJson(AppUtilsKt.decodeBase64(adString), AdCustom.class);
        // SDKs are initialised before any load below; a network whose enabled flag is off is never
        // initialised, and the show methods check the same flag before using it.
        if (ads.getStart().getEnabled()) {
            StartAppSDK.init(context, ads.getStart().getAdId());
        }
        if (ads.getUnity().getEnabled()) {
            UnityAds.initialize(context, ads.getUnity().getAdId());
            if (ads.getUnity().getAd2()) {
                // Preloads an interstitial at construction; the fallback flag is false here, so a
                // failed load only clears interstitialLoaded.
                UnityAds.load("Interstitial_Android", new UnityLoadListener(this, false, context));
            }
        }
        fallbackLink = adCustom.getLinkB();
    }

    /**
     * With Unity enabled with ad2 and nothing shown yet, a missing interstitial starts a load and
     * shows nothing now, and a loaded one is shown. Once interstitialShown is true, or Unity is
     * off, StartApp shows an interstitial when it is enabled with ad2; otherwise nothing happens.
     */
    public final void showInterstitial(FragmentActivity activity) {
        Ads ads = this.ads;
        if (ads.getUnity().getEnabled() && ads.getUnity().getAd2() && !interstitialShown) {
            boolean interstitialLoaded = this.interstitialLoaded;
            if (!interstitialLoaded) {
                boolean startAppFallback = ads.getStart().getEnabled() && ads.getStart().getAd2();
                UnityAds.load("Interstitial_Android", new UnityLoadListener(this, startAppFallback, activity));
            } else {
                boolean startAppFallback = ads.getStart().getEnabled() && ads.getStart().getAd2();
                UnityAds.show(activity, "Interstitial_Android", new UnityShowListener(this, startAppFallback, activity));
            }
        } else if (ads.getStart().getEnabled() && ads.getStart().getAd2()) {
            showStartAppAd(activity);
        }
    }

    /**
     * Each call builds a new StartAppAd that shows itself as soon as it loads; a failed load is
     * ignored.
     */
    public static void showStartAppAd(Context context) {
        StartAppAd ad = new StartAppAd(context);
        ad.loadAd(new StartAppAdListener(ad));
    }

    public final void showNativeAd(FragmentActivity activity, LinearLayout adView, ImageView adImage) {
        AdCustom adCustom = this.adCustom;
        // The custom image ad takes precedence, and the StartApp Mrec is used only when it is off;
        // adImage is made visible only on this path.
        if (adCustom.getAd2()) {
            adImage.setVisibility(View.VISIBLE);
            String imageUrl = adCustom.getNat();
            ImageLoader imageLoader = Coil.imageLoader(adImage.getContext());
            ImageRequest.Builder builder = new ImageRequest.Builder(adImage.getContext());
            builder.data(imageUrl);
            builder.target(adImage);
            // ImageDecoderDecoder needs API 28, so older devices use GifDecoder; either way
            // animated images can play.
            builder.decoderFactory(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? new ImageDecoderDecoder.Factory() : new GifDecoder.Factory());
            imageLoader.enqueue(builder.build());
            // The native image opens linkN, while the custom banner opens fallbackLink, which
            // comes from linkB.
            adImage.setOnClickListener(new AdLinkListener(context, adCustom.getLinkN()));
            return;
        }
        AdsConfig start = ads.getStart();
        if (start.getEnabled() && start.getAd1()) {
            // Clearing first keeps repeated calls from stacking ad views in the same container.
            adView.removeAllViews();
            BannerBase base = new Mrec(activity);
            adView.addView(base);
            base.loadAd();
        }
    }

    public final void showBanner(FragmentActivity activity, LinearLayout adView) {
        AdCustom adCustom = this.adCustom;
        if (adCustom.getAd1()) {
            adView.removeAllViews();
            ImageView adImageView = new ImageView(activity);
            String imageUrl = adCustom.getBanner();
            ImageLoader imageLoader = Coil.imageLoader(adImageView.getContext());
            ImageRequest.Builder builder = new ImageRequest.Builder(adImageView.getContext());
            builder.data(imageUrl);
            builder.target(adImageView);
            builder.decoderFactory(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? new ImageDecoderDecoder.Factory() : new GifDecoder.Factory());
            imageLoader.enqueue(builder.build());
            adImageView.setOnClickListener(new AdLinkListener(activity, fallbackLink));
            // The height comes from the _45sdp dimension.
            adView.addView(adImageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, activity.getResources().getDimensionPixelSize(R.dimen._45sdp)));
        } else {
            Ads ads = this.ads;
            if (ads.getUnity().getEnabled() && ads.getUnity().getAd1()) {
                // The Unity banner is fixed at 320 by 50. If it fails, BannerListener swaps in a
                // StartApp banner, but only when StartApp is enabled with ad1.
                BannerView view = new BannerView(activity, "Banner_Android", new UnityBannerSize(320, 50));
                boolean startAppFallback = ads.getStart().getEnabled() && ads.getStart().getAd1();
                view.setListener(new BannerListener(activity, adView, startAppFallback));
                adView.removeAllViews();
                adView.addView(view);
                view.load();
                return;
            }
            if (ads.getStart().getEnabled() && ads.getStart().getAd1()) {
                BannerBase base = new Banner(activity);
                adView.removeAllViews();
                adView.addView(base);
                base.loadAd();
            }
        }
    }
}
