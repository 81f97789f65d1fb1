package app.player;

import android.view.MenuItem;

import com.telsato.ghiklmn.R;
import com.telsato.ghiklmn.activities.MainActivity;

/**
 * Keeps the search screen in step with the search action view. Expanding navigates to
 * searchFragment.
 */
public final class SearchMenuListener implements MenuItem.OnActionExpandListener {
    public final MainActivity activity;

    public SearchMenuListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem menuItem) {
        h6.i_2.t(menuItem, "p0");
        l1.w_2 navController = this.activity.navController;
        if (navController != null) {
            // The follow-up call runs only when this call returns true.
            if (navController.q(R.id.searchFragment, true, false)) {
                navController.c();
            }
            // Returning true lets the collapse or expand go ahead.
            return true;
        }
        h6.i_2.T0("navController");
        throw null;
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem menuItem) {
        h6.i_2.t(menuItem, "p0");
        l1.w_2 navController = this.activity.navController;
        if (navController != null) {
            navController.m(R.id.searchFragment, null, null);
            return true;
        }
        h6.i_2.T0("navController");
        throw null;
    }
}
