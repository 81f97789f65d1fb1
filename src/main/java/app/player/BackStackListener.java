/*
 * Watches the fragment back stack of Splash and, when a change leaves it with no entries, opens
 * the main screen, passing getMessage from the captured AppData.
 */
package app.player;

import com.telsato.ghiklmn.activities.Splash;
import com.telsato.ghiklmn.models.AppData;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only onBackStackChanged() acts. The other two callbacks are deliberately empty.
 */
public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final Splash splash;
    public final AppData appData;

    public BackStackListener(Splash splash, AppData appData) {
        this.splash = splash;
        this.appData = appData;
    }

    @Override
    public final void onBackStackChangeStarted(Fragment fragment, boolean z) {
    }

    @Override
    public final void onBackStackChangeCommitted(Fragment fragment, boolean z) {
    }

    @Override
    public final void onBackStackChanged() {
        Splash splash = this.splash;
        Intrinsics.checkNotNullParameter(splash, "this$0");
        AppData appData = this.appData;
        Intrinsics.checkNotNullParameter(appData, "$appData");
        // The count is read after the change, so popping the last fragment yields 0; every later
        // change that leaves the stack empty calls openMain again.
        int backStack = splash.getSupportFragmentManager().getBackStackEntryCount();
        // The appData message is shown only when the back stack is empty.
        if (backStack <= 0) {
            splash.openMain(appData.getMessage());
        }
    }
}
