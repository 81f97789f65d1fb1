/*
 * Web view client that drives the web screen's state. Starting a page hides the web view behind a
 * progress bar; finishing it runs script from preferences, and that script's callback shows the
 * page again. A load error swaps both for the error layout. Navigation to any URL outside one
 * fixed prefix is cancelled with a toast.
 */
package app.player2;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import android.widget.Toast;
import com.telsato.ghiklmn.R;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import com.telsato.ghiklmn.databinding.FragmentWebBinding;
import com.telsato.ghiklmn.fragments.WebFragment;
import com.telsato.ghiklmn.viewmodels.ViewModelWeb;

import app.ads.AppUtilsKt;

public final class WebFragmentClient extends WebViewClient {

    public static final int DEFAULT_VALUE = 0;
    public final FragmentWebBinding binding;
    public final WebFragment fragment;

    public WebFragmentClient(FragmentWebBinding binding, WebFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (view != null) {
            // The script is stored base64-encoded under jsCode; checkNotNull throws
            // NullPointerException when the key is absent.
            final String jsCode = fragment.getViewModel().preferences.getString("jsCode", null);
            Intrinsics.checkNotNull(jsCode);
            // The page stays hidden until the script's callback runs, even though the load itself
            // has finished.
            view.evaluateJavascript(AppUtilsKt.decodeBase64(jsCode), new JsResultCallback(binding));
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning true cancels the navigation; a null request or a request without a URL returns
        // false and loads normally.
        boolean res = request != null && leavesAllowedSite(request);

        if (res) {
            final Fragment fragment = this.fragment;
            // Posted through runOnUiThread so the toast is shown on the main thread;
            // requireContext throws if the fragment is detached by then.
            fragment.requireActivity().runOnUiThread(() -> Toast.makeText(fragment.requireContext(), R.string.link_blocked, Toast.LENGTH_SHORT).show());
        }
        return res;
    }

    // True when the request leaves the allowed site
    private static boolean leavesAllowedSite(WebResourceRequest webResourceRequest) {
        String url;
        boolean b = false;
        Uri uri = webResourceRequest.getUrl();
        if (uri != null) {
            url = uri.toString();
        } else {
            url = null;
        }
        // Prefix test on the full URL: a URL starting with the allowed https prefix returns false,
        // and any other scheme or host returns true.
        if (url != null) b = !url.startsWith("https://m.cricbuzz.com");
        return b;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        FragmentWebBinding fragmentWebBinding = binding;
        View web = fragmentWebBinding.web;
        Intrinsics.checkNotNullExpressionValue(web, "web");
        web.setVisibility(View.GONE);
        View webProgress = fragmentWebBinding.webProgress;
        Intrinsics.checkNotNullExpressionValue(webProgress, "pbWeb");
        webProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        FragmentWebBinding fragmentWebBinding = binding;
        View webProgress = fragmentWebBinding.webProgress;
        Intrinsics.checkNotNullExpressionValue(webProgress, "pbWeb");
        // Acts only while a load is in progress; once the script callback has hidden the progress
        // bar, later errors leave the page as it is.
        if (webProgress.getVisibility() == View.VISIBLE) {
            View webProgress2 = fragmentWebBinding.webProgress;
            Intrinsics.checkNotNullExpressionValue(webProgress2, "pbWeb");
            webProgress2.setVisibility(View.GONE);
            View web = fragmentWebBinding.web;
            Intrinsics.checkNotNullExpressionValue(web, "web");
            web.setVisibility(View.GONE);
            View root = fragmentWebBinding.errorLayout.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            root.setVisibility(View.VISIBLE);
        }
    }
}
