/*
 * Drives the app under Robolectric from Splash to home and checks when ads appear: the
 * interstitial on opening a category, with Unity first and StartApp as fallback; the home banner
 * and native slots; and the once-a-day video ad before a channel opens. Each test sets up the
 * backend through Catalogue.serve or AppRun.serve, starts the app, and waits with AppRun.until
 * rather than for fixed spans. The helpers at the end look views up again on every call, because
 * returning to home rebuilds its view. forget and noFill reset recorded requests, ad fill and the
 * backend around every test.
 */
package com.telsato.ghiklmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.Mrec;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.telsato.ghiklmn.activities.MainActivity;
import com.telsato.ghiklmn.activities.PlayerActivity;
import com.telsato.ghiklmn.activities.Splash;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ads.AdManager;
import app.ads.AppUtilsKt;
import app.player2.AdFragment;
import backend.Backend;

/**
 * Ads as a user meets them: the interstitial when a category opens, the home screen's
 * banner and native slots, and the daily video ad before a channel opens. The ad SDK stand-ins
 * answer "no fill" unless a test makes them fill.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void forget() {
        // Clears the recorded requests so that requested() only sees this test's traffic.
        Backend.clearRequests();
    }

    @After
    public void noFill() {
        // Fill is a static switch on the SDK classes, so it is turned off after each test;
        // otherwise the next test would inherit it.
        UnityAds.setTestFill(false);
        StartAppSDK.setTestFill(false);
        Backend.stop();
    }

    // ---- interstitial (opening a category) ----

    @Test
    public void interstitialWithoutUnityFillFallsBackToStartApp() throws Exception {
        // With no fill set, both networks answer no fill on the first category open.
        AppRun.serve(true);
        MainActivity main = home(AppRun.start(new Intent()).get());
        AdManager ads = main.viewModel.getValue().adManager;
        // getShownCount is a static count, so the test compares against the value before the tap
        // rather than against zero.
        int shown = StartAppAd.getShownCount();
        openCategory(main);
        assertEquals("nothing fills, nothing shows", shown, StartAppAd.getShownCount());
        assertFalse(ads.interstitialShown);

        // Only StartApp fills now while Unity still fails. The category can only be reopened from
        // home, so the test goes back first.
        StartAppSDK.setTestFill(true);
        main.getOnBackPressedDispatcher().onBackPressed();
        openCategory(home(main));
        assertEquals("Unity's failed load falls back to StartApp", shown + 1, StartAppAd.getShownCount());
        assertFalse(ads.interstitialShown);
    }

    @Test
    public void interstitialWithFillShowsUnityOnceThenStartApp() throws Exception {
        UnityAds.setTestFill(true);
        StartAppSDK.setTestFill(true);
        AppRun.serve(true);
        MainActivity main = home(AppRun.start(new Intent()).get());
        AdManager ads = main.viewModel.getValue().adManager;
        // Unity's interstitial is loaded during the start, so opening the category can show it
        // without waiting.
        assertTrue("the start preloads Unity's interstitial", ads.interstitialLoaded);
        int shown = StartAppAd.getShownCount();
        openCategory(main);
        assertTrue(ads.interstitialShown);
        // Showing the ad clears the loaded flag, so the second open has nothing preloaded and
        // falls through to StartApp.
        assertFalse(ads.interstitialLoaded);
        assertEquals("the preloaded Unity ad shows, not StartApp's", shown, StartAppAd.getShownCount());

        main.getOnBackPressedDispatcher().onBackPressed();
        openCategory(home(main));
        assertEquals("after Unity's, StartApp serves", shown + 1, StartAppAd.getShownCount());
    }

    // ---- home banner and native slots ----

    @Test
    public void customImageAdsLoadAndOpenTheirLinks() throws Exception {
        // The native ad's link is pointed at a backend page; the returned base lets the click
        // assertion below build the expected URL.
        String base = Catalogue.serve(c -> c.getAsJsonObject("ad").addProperty("linkN", "{base}page/ad-native.html"));
        MainActivity main = home(AppRun.start(new Intent()).get());
        ViewGroup top = main.findViewById(R.id.adLayout_top);
        ImageView banner = (ImageView) top.getChildAt(0);
        ImageView nat = main.findViewById(R.id.ad_home_custom);
        assertEquals(1, top.getChildCount());
        assertEquals(View.VISIBLE, nat.getVisibility());
        // The images load asynchronously, so the test waits until the backend has seen both image
        // requests.
        AppRun.until(() -> requested("/img/ad-banner.png") && requested("/img/ad-native.png"));

        banner.performClick();
        assertOpens(base + "page/ad.html", AppRun.nextStarted(main));
        nat.performClick();
        assertOpens(base + "page/ad-native.html", AppRun.nextStarted(main));
    }

    @Test
    public void networkBannerAndNativeFallBackToStartAppWithoutFill() throws Exception {
        MainActivity main = homeWithNetworkAds();
        ViewGroup top = main.findViewById(R.id.adLayout_top);
        ViewGroup mrec = main.findViewById(R.id.startAppMrec);
        assertEquals(1, top.getChildCount());
        // ad1 and ad2 are off in the catalogue but ad1 is turned on in the stored config. The
        // network banner path therefore runs, and because Unity does not fill, StartApp's Banner
        // takes the slot.
        assertTrue("Unity's failed banner gives way to StartApp's", top.getChildAt(0) instanceof Banner);
        assertEquals(1, mrec.getChildCount());
        assertTrue(mrec.getChildAt(0) instanceof Mrec);
        // With the custom ads off, the custom native image stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.ad_home_custom).getVisibility());
    }

    @Test
    public void unityBannerStaysWhenItFills() throws Exception {
        // Only Unity fills here, so its BannerView is the single child and no StartApp banner is
        // added.
        UnityAds.setTestFill(true);
        ViewGroup top = homeWithNetworkAds().findViewById(R.id.adLayout_top);
        assertEquals(1, top.getChildCount());
        assertTrue(top.getChildAt(0) instanceof BannerView);
    }

    // ---- the video ad before a channel opens ----

    @Test
    public void videoAdCountsDownThenClosesIntoThePlayer() throws Exception {
        // Without the video the ad dialog stays open, so the countdown can be watched.
        adVideoMissing();
        MainActivity main = home(AppRun.start(new Intent()).get());
        AdFragment ad = tapChannelForAd(main);
        assertEquals("5", ad.getBinding().timerText.getText().toString());
        assertEquals(View.GONE, ad.getBinding().buttonCloseAd.getVisibility());
        // Watched step by step, not for a fixed span: the ad's player threads may move the clock too.
        List<String> shown = new ArrayList<>(List.of("5"));
        // The value is held in an array so the lambda can update it; it records the last uptime at
        // which 5 was still showing.
        long[] fiveLastSeen = {0};
        AppRun.until(() -> {
            assertEquals(View.GONE, ad.getBinding().buttonCloseAd.getVisibility());
            assertNull("the channel waits for the ad", shadowOf(main).getNextStartedActivity());
            String timer = ad.getBinding().timerText.getText().toString();
            // Only changes are recorded, so each digit appears once however many polls see it.
            if (!timer.equals(shown.get(shown.size() - 1))) {
                shown.add(timer);
            }
            fiveLastSeen[0] = timer.equals("5") ? SystemClock.uptimeMillis() : fiveLastSeen[0];
            // The wait stops at 1; the next wait covers the last second until the close button
            // appears.
            return timer.equals("1");
        });
        assertEquals(List.of("5", "4", "3", "2", "1"), shown);
        AppRun.until(() -> ad.getBinding().buttonCloseAd.getVisibility() == View.VISIBLE);
        // 5 was last seen just before the switch to 4, and 4, 3, 2 and 1 each hold for a second
        // before the button shows, so at least 4000 ms of uptime pass.
        assertTrue("a second a step", SystemClock.uptimeMillis() - fiveLastSeen[0] >= 4_000);
        assertEquals(View.GONE, ad.getBinding().waitText.getVisibility());

        // Closing the ad starts the player, removes the dialog fragment and clears its player
        // field.
        ad.getBinding().buttonCloseAd.performClick();
        assertPlayer(AppRun.nextStarted(main));
        assertNull(adShown(main));
        assertNull(ad.player);
    }

    @Test
    public void videoAdEndingOpensThePlayer() throws Exception {
        // The served video exists here, so the dialog ends by itself and no close tap is needed.
        AppRun.serve(true);
        MainActivity main = home(AppRun.start(new Intent()).get());
        trending(main).getChildAt(0).performClick();
        assertPlayer(AppRun.nextStarted(main));
        assertTrue("the ad played", requested("/media/ad/video.mp4"));
        // Showing the ad writes lastAdTime to the sip preferences; a positive value shows the show
        // was recorded.
        assertTrue(main.getSharedPreferences("sip", Context.MODE_PRIVATE).getLong("lastAdTime", 0) > 0);
        assertNull(adShown(main));
    }

    @Test
    public void noVideoAdWhenTheAdIsOff() throws Exception {
        // With the ad disabled, the tap goes straight to the player and lastAdTime is never
        // written.
        Catalogue.serve(c -> c.getAsJsonObject("ad").addProperty("enabled", false));
        MainActivity main = home(AppRun.start(new Intent()).get());
        trending(main).getChildAt(0).performClick();
        assertPlayer(AppRun.nextStarted(main));
        assertNull(adShown(main));
        assertFalse(main.getSharedPreferences("sip", Context.MODE_PRIVATE).contains("lastAdTime"));
    }

    @Test
    public void tappingTheVideoAdOpensItsLink() throws Exception {
        String base = Catalogue.serve(c -> {
            c.getAsJsonObject("ad").addProperty("video", MISSING_VIDEO);
            c.getAsJsonObject("ad").addProperty("url", "{base}page/ad-video.html");
        });
        MainActivity main = home(AppRun.start(new Intent()).get());
        tapChannelForAd(main).getBinding().clickHandler.performClick();
        Intent link = AppRun.nextStarted(main);
        assertOpens(base + "page/ad-video.html", link);
        // The link goes to the Chrome package rather than to whichever browser the system picks.
        assertEquals("com.android.chrome", link.getPackage());
    }

    @Test
    public void videoAdShowsOnceADay() throws Exception {
        adVideoMissing();
        MainActivity main = home(AppRun.start(new Intent()).get());
        tapChannelForAd(main).getBinding().buttonCloseAd.performClick();
        assertPlayer(AppRun.nextStarted(main));

        // A second tap on the same day opens the player directly.
        trending(main).getChildAt(0).performClick();
        assertPlayer(AppRun.nextStarted(main));
        assertNull("the second link the same day skips the ad", adShown(main));

        SharedPreferences prefs = main.getSharedPreferences("sip", Context.MODE_PRIVATE);
        // Moving lastAdTime back by one day makes the next tap show the ad again. tapChannelForAd
        // times out if the dialog does not appear, so that call is the assertion.
        prefs.edit().putLong("lastAdTime", prefs.getLong("lastAdTime", 0) - TimeUnit.DAYS.toMillis(1)).commit();
        tapChannelForAd(main);
    }

    // ---- the way there ----

    /**
     * The backend with an ad whose video it lacks, so the dialog stays up until closed (under
     * Robolectric the stand-in's video plays to its end at once, which closes the dialog).
     */
    private static void adVideoMissing() throws Exception {
        Catalogue.serve(c -> c.getAsJsonObject("ad").addProperty("video", MISSING_VIDEO));
    }

    private static final String MISSING_VIDEO = "{base}media/missing/video.mp4";

    private static MainActivity home(MainActivity main) {
        // looked up each time: going back to Home gives it a new view
        AppRun.until(() -> trending(main) != null && trending(main).isShown() && trending(main).getChildCount() > 0);
        return main;
    }

    private static RecyclerView trending(MainActivity main) {
        return main.findViewById(R.id.recycler_top);
    }

    /** The start with the custom image ads off and, in the "ads" config the start stored, the networks' banners on. */
    private static MainActivity homeWithNetworkAds() throws Exception {
        Catalogue.serve(c -> {
            JsonObject ad = c.getAsJsonObject("ad");
            ad.addProperty("ad1", false);
            ad.addProperty("ad2", false);
        });
        // Splash runs on its own first, so the stored ads config can be edited before MainActivity
        // reads it.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = AppRun.nextStarted(splash);
        SharedPreferences prefs = splash.getSharedPreferences("sip", Context.MODE_PRIVATE);
        // The stored config is Base64 text. It is decoded, ad1 is turned back on by a plain text
        // replace (which only matches the exact form with no spaces), and it is encoded again.
        // commit makes the write finish before MainActivity starts.
        String ads = AppUtilsKt.decodeBase64(prefs.getString("ads", ""));
        prefs.edit().putString("ads", AppUtilsKt.encodeBase64(ads.replace("\"ad1\":false", "\"ad1\":true"))).commit();
        return home(Robolectric.buildActivity(MainActivity.class, next).setup().get());
    }

    private static void openCategory(MainActivity main) {
        ((RecyclerView) main.findViewById(R.id.recycler_cat)).getChildAt(0).performClick();
        AppRun.until(() -> {
            RecyclerView channels = main.findViewById(R.id.recycler_channels);
            return channels != null && channels.isShown() && channels.getChildCount() > 0;
        });
    }

    private static AdFragment tapChannelForAd(MainActivity main) {
        trending(main).getChildAt(0).performClick();
        // Times out if no ad dialog appears; videoAdShowsOnceADay relies on that.
        AppRun.until(() -> adShown(main) != null);
        return adShown(main);
    }

    private static AdFragment adShown(MainActivity main) {
        // The dialog is searched for among the activity's fragments; null means no ad is showing.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AdFragment) {
                return (AdFragment) fragment;
            }
        }
        return null;
    }

    private static boolean requested(String path) {
        // Matches on the path suffix, so the base URL does not matter.
        return Backend.requests().stream().anyMatch(r -> r.path.endsWith(path));
    }

    private static void assertOpens(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    private static void assertPlayer(Intent intent) {
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        // Every channel tap here uses the first trending item, whose slug in the served catalogue
        // is cricket-one.
        assertEquals("cricket-one", intent.getStringExtra("slug"));
    }
}
