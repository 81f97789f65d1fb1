package app.player;

import com.google.android.gms.tasks.OnFailureListener;
import com.telsato.ghiklmn.activities.Splash;

/**
 * One object acts as the result callback and the failure listener for Splash.
 */
public final class SplashResultListener implements androidx.activity.result.b_2, OnFailureListener {
    public final Splash activity;

    public SplashResultListener(Splash splash) {
        this.activity = splash;
    }

    /**
     * Any result, whatever its value, runs the updater again.
     */
    @Override
    public final void a(Object obj) {
        w6.m_2[] properties = Splash.properties;
        Splash splash = this.activity;
        h6.i_2.t(splash, "this$0");
        splash.getUpdater().update();
    }

    /**
     * Any failure shows the error dialog. The exception is not inspected.
     */
    @Override
    public final void d(Exception exc) {
        w6.m_2[] properties = Splash.properties;
        Splash splash = this.activity;
        h6.i_2.t(splash, "this$0");
        h6.i_2.t(exc, "it");
        splash.showErrorDialog();
    }
}
