/*
 * Serves Splash as both an activity-result callback and a task failure listener. Any returned
 * result runs the updater again, and a failure shows the Splash error dialog.
 */
package app.player;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnFailureListener;
import com.telsato.ghiklmn.activities.Splash;

import kotlin.jvm.internal.Intrinsics;

public final class SplashResultListener implements ActivityResultCallback<ActivityResult>, OnFailureListener {
    public final Splash activity;

    public SplashResultListener(Splash splash) {
        this.activity = splash;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        Splash splash = this.activity;
        Intrinsics.checkNotNullParameter(splash, "this$0");
        // The result code is never checked, so cancelling the launched screen also starts the
        // update again.
        splash.getUpdater().update();
    }

    @Override
    public final void onFailure(Exception exc) {
        Splash splash = this.activity;
        Intrinsics.checkNotNullParameter(splash, "this$0");
        Intrinsics.checkNotNullParameter(exc, "it");
        splash.showErrorDialog();
    }
}
