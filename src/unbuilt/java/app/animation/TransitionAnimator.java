/*
 * Advances one view's motion over time, from progress 0 up to 1, or in reverse from its current
 * value down to 0. The constructor registers the instance in the controller's animations list and
 * runs a first update. Each update measures the time since the previous one, moves progress by
 * that many milliseconds times progressStep, and passes the interpolated value to
 * motion.interpolate. On reaching the end it stamps or clears the configured view tags and queues
 * itself in the controller's finishedAnimations.
 */
package app.animation;

import android.animation.TimeInterpolator;
import android.graphics.Rect;
import android.view.animation.Interpolator;

import app.cache.ValueCache;
import app.motion.TransitionController;

import java.util.ArrayList;

public final class TransitionAnimator {
    public final TransitionController controller;
    public final ViewMotion motion;
    /**
     * Progress per millisecond, equal to 1/duration. A zero duration gives Float.MAX_VALUE, so the
     * first update jumps straight to the end.
     */
    public float progressStep;
    /**
     * Duration used by reverse; -1 keeps the forward speed.
     */
    public final int upDuration;
    public float progress;
    public final int setsTagId;
    public final int clearsTagId;
    public final Interpolator interpolator;
    public long lastNanoTime;
    public final ValueCache cache = new ValueCache(0);
    public boolean reversed = false;
    public final Rect tempRect;
    /**
     * Set for mode 3, so a finished forward run stays out of finishedAnimations, while a reverse
     * run down to 0 still enters it.
     */
    public boolean holdAtEnd;

    public TransitionAnimator(TransitionController controller, ViewMotion motion, int duration, int upDuration, int mode, Interpolator interpolator, int setsTagId, int clearsTagId) {
        this.holdAtEnd = false;
        this.tempRect = new Rect();
        this.controller = controller;
        this.motion = motion;
        this.upDuration = upDuration;
        this.lastNanoTime = System.nanoTime();
        if (((ArrayList) controller.animations) == null) {
            controller.animations = new ArrayList();
        }
        ((ArrayList) controller.animations).add(this);
        this.interpolator = interpolator;
        this.setsTagId = setsTagId;
        this.clearsTagId = clearsTagId;
        if (mode == 3) {
            this.holdAtEnd = true;
        }
        this.progressStep = duration == 0 ? Float.MAX_VALUE : 1.0f / duration;
        update();
    }

    public final void update() {
        boolean isReversed = this.reversed;
        TransitionController transitionController = this.controller;
        TimeInterpolator timeInterpolator = this.interpolator;
        ViewMotion viewMotion = this.motion;
        int clearTag = this.clearsTagId;
        int setTag = this.setsTagId;
        if (isReversed) {
            long nanoTime = System.nanoTime();
            long elapsed = nanoTime - this.lastNanoTime;
            this.lastNanoTime = nanoTime;
            // elapsed is in nanoseconds, and 1.0E-6 converts it to milliseconds. With duration
            // 300, a 16 ms frame moves progress by about 0.053.
            float position = this.progress - (((float) (elapsed * 1.0E-6d)) * this.progressStep);
            this.progress = position;
            if (position < 0.0f) {
                this.progress = 0.0f;
            }
            float interpolation = timeInterpolator != null ? timeInterpolator.getInterpolation(this.progress) : this.progress;
            boolean stillMoving = viewMotion.interpolate(interpolation, nanoTime, viewMotion.view, this.cache);
            if (this.progress <= 0.0f) {
                // A tag id of -1 means that tag is left alone.
                if (setTag != -1) {
                    viewMotion.view.setTag(setTag, Long.valueOf(System.nanoTime()));
                }
                if (clearTag != -1) {
                    viewMotion.view.setTag(clearTag, null);
                }
                ((ArrayList) transitionController.finishedAnimations).add(this);
            }
            // A redraw is requested while progress remains or while motion.interpolate returns
            // true.
            if (this.progress > 0.0f || stillMoving) {
                ((AnimatedLayout) transitionController.layout).invalidate();
                return;
            }
            return;
        }
        long nanoTime2 = System.nanoTime();
        long elapsed2 = nanoTime2 - this.lastNanoTime;
        this.lastNanoTime = nanoTime2;
        float position2 = this.progress + (((float) (elapsed2 * 1.0E-6d)) * this.progressStep);
        this.progress = position2;
        if (position2 >= 1.0f) {
            this.progress = 1.0f;
        }
        float interpolation2 = timeInterpolator == null ? this.progress : timeInterpolator.getInterpolation(this.progress);
        boolean stillMoving2 = viewMotion.interpolate(interpolation2, nanoTime2, viewMotion.view, this.cache);
        if (this.progress >= 1.0f) {
            if (setTag != -1) {
                viewMotion.view.setTag(setTag, Long.valueOf(System.nanoTime()));
            }
            if (clearTag != -1) {
                viewMotion.view.setTag(clearTag, null);
            }
            if (!this.holdAtEnd) {
                ((ArrayList) transitionController.finishedAnimations).add(this);
            }
        }
        if (this.progress < 1.0f || stillMoving2) {
            ((AnimatedLayout) transitionController.layout).invalidate();
        }
    }

    public final void reverse() {
        this.reversed = true;
        int upDuration = this.upDuration;
        if (upDuration != -1) {
            // Example: upDuration 150 makes progressStep 1/150, so a reverse from the end takes
            // 150 ms.
            this.progressStep = upDuration == 0 ? Float.MAX_VALUE : 1.0f / upDuration;
        }
        ((AnimatedLayout) this.controller.layout).invalidate();
        // Restarting the clock here keeps the time spent before the reverse out of the first
        // reversed step.
        this.lastNanoTime = System.nanoTime();
    }
}
