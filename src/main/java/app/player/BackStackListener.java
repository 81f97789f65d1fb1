package app.player;

import com.telsato.ghiklmn.activities.Splash;
import com.telsato.ghiklmn.models.AppData;

import java.util.ArrayList;

/**
 * Only b() acts. The other two callbacks are deliberately empty.
 */
public final class BackStackListener implements androidx.fragment.app.l0_2 {
    public final Splash splash;
    public final AppData appData;

    public BackStackListener(Splash splash, AppData appData) {
        this.splash = splash;
        this.appData = appData;
    }

    @Override
    public final void a(androidx.fragment.app.w_2 fragment, boolean z) {
    }

    @Override
    public final void c(androidx.fragment.app.w_2 fragment, boolean z) {
    }

    @Override
    public final void b() {
        w6.m_2[] properties = Splash.properties;
        Splash splash = this.splash;
        h6.i_2.t(splash, "this$0");
        AppData appData = this.appData;
        h6.i_2.t(appData, "$appData");
        ArrayList backStack = splash.a.A().d;
        // The appData message is shown only when the list is null or empty.
        if (backStack == null || backStack.size() <= 0) {
            splash.showError(appData.getMessage());
        }
    }
}
