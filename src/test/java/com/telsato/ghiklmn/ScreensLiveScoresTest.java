/*
 * Tests the live-scores screen by selecting its bottom-navigation tab and then calling the web
 * view's client callbacks by hand through the ShadowWebView. Before each test the backend is
 * served, MainActivity started and the web view awaited, and the view and its shadow are kept in
 * fields. The request and failLoad helpers build the request and error objects a real WebView
 * would pass, so the visibility of the page, progress bar and error layout can be checked after
 * each callback. Reload, retry, link filtering, scroll handling and the back key are checked
 * against the shadow's counters.
 */
package com.telsato.ghiklmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.telsato.ghiklmn.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.Map;

import backend.Backend;

/**
 * The live-scores page (WebFragment): Robolectric's WebView loads nothing, so the tests
 * play the page's part by calling the fragment's WebViewClient as a WebView would.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensLiveScoresTest {

    /**
     * The URL the fragment is expected to load first; the callbacks and failLoad pass it as the
     * main-frame URL.
     */
    private static final String PAGE = "https://m.cricbuzz.com/cricket-match/live-scores";

    private MainActivity main;

    private WebView web;

    private ShadowWebView shadow;

    @Before
    public void open() throws Exception {
        AppRun.serve(true);
        main = AppRun.start(new Intent()).get();
        // Selecting the tab creates the fragment, but its view appears only after the transaction
        // runs, hence the wait.
        main.getBinding().bottomNav.setSelectedItemId(R.id.webFragment);
        AppRun.until(() -> main.findViewById(R.id.web) != null);
        web = main.findViewById(R.id.web);
        shadow = shadowOf(web);
    }

    @After
    public void stop() {
        Backend.stop();
    }

    @Test
    public void pageLoadsRunsTheStoredScriptAndReloads() {
        assertEquals(PAGE, shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        shadow.getWebViewClient().onPageStarted(web, PAGE, null);
        // While the page loads it stays hidden behind the progress bar.
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.VISIBLE, view(R.id.pb_web).getVisibility());

        shadow.getWebViewClient().onPageFinished(web, PAGE);
        // the script the app config stored (the built-in one: the catalogue sends none)
        assertTrue(shadow.getLastEvaluatedJavascript().contains("leaderboard"));
        // The page stays hidden until the script returns; its callback, here given "null", is what
        // reveals it.
        assertEquals(View.GONE, web.getVisibility());
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, view(R.id.pb_web).getVisibility());
        // an error once the page shows leaves it shown
        failLoad();
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, view(R.id.error_ly_web).getVisibility());

        view(R.id.reload).performClick();
        // The reload button calls reload on the WebView exactly once.
        assertEquals(1, shadow.getReloadInvocations());
    }

    @Test
    public void loadErrorShowsTheErrorLayoutWhoseRetryReloads() {
        shadow.getWebViewClient().onPageStarted(web, PAGE, null);
        // An error before the page was shown swaps it for the error layout with the progress bar
        // gone.
        failLoad();
        View error = view(R.id.error_ly_web);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.GONE, view(R.id.pb_web).getVisibility());
        // In this state the error layout hides its website button and labels its button as retry.
        assertEquals(View.GONE, error.findViewById(R.id.website_btn).getVisibility());
        TextView retry = error.findViewById(R.id.update_button);
        assertEquals(main.getString(R.string.retry), retry.getText().toString());

        // Retry hides the error layout, shows the progress bar and reloads once.
        retry.performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, view(R.id.pb_web).getVisibility());
        assertEquals(1, shadow.getReloadInvocations());
    }

    @Test
    public void linksLeavingTheSiteAreBlocked() {
        WebViewClient client = shadow.getWebViewClient();
        // A link on the same site returns false so the WebView follows it; a link to another host
        // returns true and posts a toast, awaited below.
        assertFalse(client.shouldOverrideUrlLoading(web, request("https://m.cricbuzz.com/live-cricket-scores/1")));
        assertTrue(client.shouldOverrideUrlLoading(web, request("http://127.0.0.1/elsewhere")));
        AppRun.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(main.getString(R.string.link_blocked), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scrollingHidesTheReloadButtonOfTheShownPageOnly() throws Exception {
        // Holds the reload button of the first page; after leaving and returning, the tab has a
        // new view with its own button.
        View left = view(R.id.reload);
        main.getBinding().bottomNav.setSelectedItemId(R.id.homeFragment);
        AppRun.until(() -> main.findViewById(R.id.web) == null);
        main.getBinding().bottomNav.setSelectedItemId(R.id.webFragment);
        AppRun.until(() -> main.findViewById(R.id.web) != null);
        // the page left behind has no say any more: its button stays
        web.scrollTo(0, 500);
        // Both the old web field and the current view are scrolled, so only the listener's choice
        // of page decides which button hides.
        main.findViewById(R.id.web).scrollTo(0, 500);
        // the window tells its scroll listeners, as it does when it draws
        Method scrolled = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        scrolled.setAccessible(true);
        scrolled.invoke(main.getWindow().getDecorView().getViewTreeObserver());
        // Only the shown page's button hides; the one left behind must stay VISIBLE.
        AppRun.until(() -> view(R.id.reload).getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, left.getVisibility());
    }

    @Test
    public void backGoesBackInThePageThenLeavesIt() {
        // While the page can go back, back calls goBack and the screen stays on the web tab.
        shadow.setCanGoBack(true);
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertEquals(R.id.webFragment, main.navController.getCurrentDestination().getId());

        shadow.setCanGoBack(false);
        // Once it cannot, back pops to Home and the goBack count stays at 1.
        main.getOnBackPressedDispatcher().onBackPressed();
        AppRun.until(() -> main.navController.getCurrentDestination().getId() == R.id.homeFragment);
        assertEquals(1, shadow.getGoBackInvocations());
    }

    private View view(int id) {
        return main.findViewById(id);
    }

    /** The page's main request fails, as a WebView reports it. */
    private void failLoad() {
        // Reports a connection error for the main-frame request of PAGE, which the tests treat as
        // the page failing.
        shadow.getWebViewClient().onReceivedError(web, request(PAGE), new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_CONNECT;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_CONNECTION_REFUSED";
            }
        });
    }

    private static WebResourceRequest request(String url) {
        // Main-frame GET request with a gesture, not a redirect and with no headers; only the URL
        // varies.
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Map.of();
            }
        };
    }
}
