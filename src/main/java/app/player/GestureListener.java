package app.player;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.ui.adapters.SliderAdapter;

/**
 * Touches on a slider page (mode 1): each touch restarts the slider's auto-scroll with the current
 * page count. It consumes nothing, so the page's click still fires.
 */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final SliderAdapter adapter;
    public final int mode;

    public GestureListener(SliderAdapter adapter, int mode) {
        this.adapter = adapter;
        this.mode = mode;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        adapter.onTouch.invoke(Integer.valueOf(adapter.items.size()));
        return false;
    }
}
