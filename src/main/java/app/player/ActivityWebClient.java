package app.player;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.Lifecycle;

import app.ads.AppUtilsKt;
import app.compat.DispatchRunnable;

import com.telsato.ghiklmn.activities.PlayerActivity;
import com.telsato.ghiklmn.activities.WebActivity;
import com.telsato.ghiklmn.databinding.ActivityWebBinding;
import com.telsato.ghiklmn.models.StreamUrl;

import viewbinding.delegate.AndroidUtils;

/**
 * One client serves two screens. Which constructor ran decides what context and target hold, so
 * every cast below must follow mode.
 */
public final class ActivityWebClient extends WebViewClient {
    public final Object context;
    public final Object target;
    public final WebView webView;
    // 0: stream lookup for PlayerActivity, 1: page display for WebActivity
    public final int mode;

    /**
     * Page-display mode: context is the binding and target is the WebActivity.
     */
    public ActivityWebClient(ActivityWebBinding binding, WebActivity activity, WebView view) {
        this.mode = 1;
        this.context = binding;
        this.target = activity;
        this.webView = view;
    }

    /**
     * Stream-lookup mode: context is the PlayerActivity and target is the StreamUrl.
     */
    public ActivityWebClient(PlayerActivity activity, WebView view, StreamUrl url) {
        this.mode = 0;
        this.context = activity;
        this.webView = view;
        this.target = url;
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        switch (this.mode) {
            case 0:
                h6.i_2.t(view, "view");
                h6.i_2.t(request, "request");
                h6.i_2.t(error, "error");
                super.onReceivedError(view, request, error);
                PlayerActivity activity = (PlayerActivity) this.context;
                w6.m_2[] playerProperties = PlayerActivity.bindingProperties;
                // Once the activity is destroyed, only the stored web view is passed to a
                // main-thread task, and the player is not touched.
                if (activity.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    AndroidUtils.runOnMainThread(new androidx.activity.d_2(this.webView, 16));
                    return;
                } else {
                    AndroidUtils.runOnMainThread(new DispatchRunnable(view, 17, activity));
                    return;
                }
            default:
                super.onReceivedError(view, request, error);
                WebActivity webActivity = (WebActivity) this.target;
                w6.m_2[] webProperties = WebActivity.bindingProperties;
                // 0 is View.VISIBLE, so the error layout is shown over the page.
                webActivity.getBinding().errorLayout.rootView.setVisibility(0);
                return;
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        WebResourceResponse shouldInterceptRequest;
        switch (this.mode) {
            case 0:
                h6.i_2.t(view, "view");
                h6.i_2.t(request, "request");
                PlayerActivity activity = (PlayerActivity) this.context;
                w6.m_2[] playerProperties = PlayerActivity.bindingProperties;
                if (activity.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    AndroidUtils.runOnMainThread(new androidx.activity.d_2(this.webView, 16));
                    shouldInterceptRequest = super.shouldInterceptRequest(view, request);
                } else {
                    // This callback runs off the main thread, so anything that touches the UI or
                    // the activity goes through runOnMainThread.
                    String uri = request.getUrl().toString();
                    h6.i_2.q(uri);
                    StreamUrl streamUrl = (StreamUrl) this.target;
                    WebView clientView = this.webView;
                    // Requests that match the "m3u8" check go to the player on the main thread.
                    // The default response is still returned, so loading carries on.
                    if (y6.k_2.T0(uri, "m3u8", false)) {
                        AndroidUtils.runOnMainThread(new WebViewRedirectTask(activity, streamUrl, uri, clientView, request));
                    }
                    shouldInterceptRequest = super.shouldInterceptRequest(view, request);
                }
                // Both branches return the default response, so this client never replaces
                // content.
                return shouldInterceptRequest;
            default:
                return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        switch (this.mode) {
            case 0:
                h6.i_2.t(view, "view");
                h6.i_2.t(url, "url");
                super.onPageFinished(view, url);
                return;
            default:
                super.onPageFinished(view, url);
                ((ActivityWebBinding) this.context).progressBar.setVisibility(8);
                WebActivity activity = (WebActivity) this.target;
                View decorView = activity.getWindow().getDecorView();
                h6.i_2.s(decorView, "getDecorView(...)");
                AppUtilsKt.setLightStatusBars(activity, decorView, true);
                // 0 is landscape orientation.
                activity.setRequestedOrientation(0);
                // This runs after the page has loaded, so the black background is applied on top
                // of whatever the page set.
                this.webView.loadUrl("javascript:(function() { document.body.style.backgroundColor = 'black'; })()");
                return;
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap bitmap) {
        switch (this.mode) {
            // Only page-display mode shows progress. 0 is View.VISIBLE.
            case 1:
                super.onPageStarted(view, url, bitmap);
                ((ActivityWebBinding) this.context).progressBar.setVisibility(0);
                return;
            default:
                super.onPageStarted(view, url, bitmap);
                return;
        }
    }
}
