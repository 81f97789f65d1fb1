/*
 * Routes touch events by mode: modes 0 and 1 feed a GestureDetector, and any other mode forwards
 * them to the root view of a PlayerActivity binding.
 */
package app.player;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.telsato.ghiklmn.activities.PlayerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TouchListener implements android.view.View.OnTouchListener {
    // 0 and 1: target is a GestureDetector, otherwise a PlayerActivity
    public final int mode;
    public final Object target;

    public TouchListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter((GestureDetector) target, "$gestureDetector");
                ((GestureDetector) target).onTouchEvent(motionEvent);
                // Mode 0 consumes every event whatever the detector returns, so the touched view's
                // own handling never runs.
                return true;
            case 1:
                Intrinsics.checkNotNullParameter((GestureDetector) target, "$touchInterceptor");
                // Mode 1 returns the detector's result, so events it does not handle fall through
                // to the view's own touch handling.
                return ((GestureDetector) target).onTouchEvent(motionEvent);
            default:
                PlayerActivity playerActivity = (PlayerActivity) target;
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                // The event goes to the binding root view rather than the touched view and is
                // always reported as consumed.
                playerActivity.getBinding().rootView.onTouchEvent(motionEvent);
                return true;
        }
    }
}
