package app.player2;

import android.view.View;
import android.webkit.ValueCallback;

import kotlin.jvm.internal.Intrinsics;

import com.telsato.ghiklmn.databinding.FragmentWebBinding;

/**
 * Runs after the injected script finishes. It ignores the script's result and only swaps
 * visibility back: the web view becomes VISIBLE and the progress bar GONE, undoing
 * onPageStarted.
 */
public final class JsResultCallback implements ValueCallback {
    public final FragmentWebBinding binding;

    public JsResultCallback(FragmentWebBinding fragmentWebBinding) {
        this.binding = fragmentWebBinding;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        FragmentWebBinding fragmentWebBinding = this.binding;
        Intrinsics.checkNotNullParameter(fragmentWebBinding, "$this_apply");
        View view = fragmentWebBinding.web;
        Intrinsics.checkNotNullExpressionValue(view, "web");
        view.setVisibility(View.VISIBLE);
        View view2 = fragmentWebBinding.webProgress;
        Intrinsics.checkNotNullExpressionValue(view2, "pbWeb");
        view2.setVisibility(View.GONE);
    }
}
