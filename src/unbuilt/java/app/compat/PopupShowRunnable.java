/*
 * Performs deferred work for a WindowDelegate: kind 0 flushes pending panel invalidations, and any
 * other kind shows the action mode popup and reveals its view, fading it in when the sub-decor is
 * ready.
 */
package app.compat;

import android.view.View;
import android.view.ViewGroup;

import java.util.WeakHashMap;

import views.LayoutChecks;
import views.ViewAnimator;
import views.ViewHelper;

public final class PopupShowRunnable implements Runnable {
    public final int kind;
    public final WindowDelegate owner;

    public PopupShowRunnable(WindowDelegate owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int i = this.kind;
        WindowDelegate owner = this.owner;
        switch (i) {
            case 0:
                // Bit 1 of invalidateFeatures requests panel 0 and bit 4096 requests panel 108;
                // both may be handled in one pass.
                if ((owner.invalidateFeatures & 1) != 0) {
                    owner.invalidatePanel(0);
                }
                if ((owner.invalidateFeatures & 4096) != 0) {
                    owner.invalidatePanel(108);
                }
                // Clearing the flag and mask after the calls lets a later request schedule a new
                // pass.
                owner.invalidatePending = false;
                owner.invalidateFeatures = 0;
                return;
            default:
                // Any running fade is cancelled after showing so a new animation does not compete
                // with it for the view's alpha.
                owner.actionModePopup.showAtLocation(owner.actionModeView, 55, 0, 0);
                ViewAnimator animation = owner.fadeAnimation;
                if (animation != null) {
                    animation.cancel();
                }
                // Fades only when the sub-decor is installed, non-null and already laid out;
                // otherwise the view is made fully opaque and visible at once.
                boolean installed = owner.subDecorInstalled;
                boolean shouldFade = false;
                if (installed) {
                    ViewGroup viewGroup = owner.subDecor;
                    if (viewGroup != null) {
                        WeakHashMap cache = ViewHelper.cache;
                        if (LayoutChecks.isLaidOut(viewGroup)) {
                            shouldFade = true;
                        }
                    }
                }
                View view = owner.actionModeView;
                if (shouldFade) {
                    view.setAlpha(0.0f);
                    ViewAnimator fadeIn = ViewHelper.animate(owner.actionModeView);
                    fadeIn.alpha(1.0f);
                    owner.fadeAnimation = fadeIn;
                    fadeIn.setListener(new PopupAnimListener(this, 0));
                    return;
                }
                view.setAlpha(1.0f);
                owner.actionModeView.setVisibility(0);
                return;
        }
    }
}
