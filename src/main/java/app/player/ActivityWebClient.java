/*
 * Serves as the WebViewClient for two screens, and the mode set by the constructor picks the
 * branch each callback takes. In mode 0 a PlayerActivity loads a page in a hidden web view, and
 * every request is watched. Each request whose URL contains m3u8 posts a WebViewRedirectTask to
 * the UI thread, and a load error hands control to activity.startPlayback instead. In mode 1 it
 * drives a WebActivity page: the progress bar shows from page start to page finish, and the window
 * then goes full screen and landscape. The context and target fields hold different types per
 * mode, so each branch casts them to match its constructor.
 */
package app.player;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.Lifecycle;

import app.ads.AppUtilsKt;

import com.telsato.ghiklmn.activities.PlayerActivity;
import com.telsato.ghiklmn.activities.WebActivity;
import com.telsato.ghiklmn.databinding.ActivityWebBinding;
import com.telsato.ghiklmn.models.StreamUrl;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityWebClient extends WebViewClient {
    /**
     * Holds the PlayerActivity in mode 0 and the ActivityWebBinding in mode 1; a branch reading it
     * with the wrong mode would throw ClassCastException.
     */
    public final Object context;
    /**
     * Holds the StreamUrl in mode 0 and the WebActivity in mode 1.
     */
    public final Object target;
    /**
     * The view this client was built for; the destroyed-activity paths tear down this one, which
     * can differ from the view a callback receives.
     */
    public final WebView webView;
    // 0: stream lookup for PlayerActivity, 1: page display for WebActivity
    public final int mode;

    public ActivityWebClient(ActivityWebBinding binding, WebActivity activity, WebView view) {
        this.mode = 1;
        this.context = binding;
        this.target = activity;
        this.webView = view;
    }

    /**
     * Sets mode 0 and keeps the StreamUrl in target so the m3u8 handoff can pass it to
     * WebViewRedirectTask.
     */
    public ActivityWebClient(PlayerActivity activity, WebView view, StreamUrl url) {
        this.mode = 0;
        this.context = activity;
        this.webView = view;
        this.target = url;
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Only 0 is matched explicitly, so any other mode value falls to the WebActivity branch.
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(request, "request");
                Intrinsics.checkNotNullParameter(error, "error");
                super.onReceivedError(view, request, error);
                PlayerActivity activity = (PlayerActivity) this.context;
                // Once the activity is destroyed, only the client's own web view is torn down, and
                // no playback is started.
                if (activity.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    activity.runOnUiThread(this.webView::destroy);
                    return;
                } else {
                    // The failing web view is destroyed before playback starts on the stream as given.
                    activity.runOnUiThread(() -> {
                        view.destroy();
                        activity.startPlayback();
                    });
                    return;
                }
            default:
                super.onReceivedError(view, request, error);
                // The binding is taken from the activity here, not from context, although context
                // holds a binding in this mode.
                WebActivity webActivity = (WebActivity) this.target;
                // The error layout is shown over the page.
                webActivity.getBinding().errorLayout.rootView.setVisibility(View.VISIBLE);
                return;
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        WebResourceResponse shouldInterceptRequest;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(request, "request");
                PlayerActivity activity = (PlayerActivity) this.context;
                // Even after destruction the default response is returned, so the request itself
                // still proceeds.
                if (activity.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    activity.runOnUiThread(this.webView::destroy);
                    shouldInterceptRequest = super.shouldInterceptRequest(view, request);
                } else {
                    // This callback runs off the main thread, so anything that touches the UI or
                    // the activity goes through runOnUiThread.
                    String uri = request.getUrl().toString();
                    Intrinsics.checkNotNull(uri);
                    StreamUrl streamUrl = (StreamUrl) this.target;
                    WebView clientView = this.webView;
                    // A plain substring test on the whole URL, so m3u8 in the host, path or query
                    // all match, and one page can post several tasks.
                    if (uri.contains("m3u8")) {
                        activity.runOnUiThread(new WebViewRedirectTask(activity, streamUrl, uri, clientView, request));
                    }
                    // Requests are never blocked or replaced; both branches return the default
                    // super result.
                    shouldInterceptRequest = super.shouldInterceptRequest(view, request);
                }
                return shouldInterceptRequest;
            default:
                return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                // Mode 0 adds nothing when a page finishes; stream detection happens only in
                // shouldInterceptRequest.
                super.onPageFinished(view, url);
                return;
            default:
                super.onPageFinished(view, url);
                ((ActivityWebBinding) this.context).progressBar.setVisibility(View.GONE);
                WebActivity activity = (WebActivity) this.target;
                View decorView = activity.getWindow().getDecorView();
                Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
                // Full screen and landscape are reapplied after every finished load, including
                // later navigations inside the page.
                AppUtilsKt.setFullScreen(activity, decorView, true);
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                // Loads a javascript: URL into the current page to paint its body black after it
                // has loaded.
                this.webView.loadUrl("javascript:(function() { document.body.style.backgroundColor = 'black'; })()");
                return;
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap bitmap) {
        // Unlike the other callbacks this switch matches 1 explicitly, so any mode other than 1
        // takes the plain path.
        switch (this.mode) {
            case 1:
                // Pairs with onPageFinished: the progress bar shown here is hidden there.
                super.onPageStarted(view, url, bitmap);
                ((ActivityWebBinding) this.context).progressBar.setVisibility(View.VISIBLE);
                return;
            default:
                super.onPageStarted(view, url, bitmap);
                return;
        }
    }
}
