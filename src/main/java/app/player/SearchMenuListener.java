/*
 * Links a search menu action in MainActivity to navigation: expanding the action opens
 * searchFragment, and collapsing it pops back past that fragment.
 */
package app.player;

import android.view.MenuItem;

import androidx.navigation.NavController;

import com.telsato.ghiklmn.R;
import com.telsato.ghiklmn.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SearchMenuListener implements MenuItem.OnActionExpandListener {
    public final MainActivity activity;

    public SearchMenuListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "p0");
        NavController navController = this.activity.navController;
        if (navController != null) {
            // With inclusive true, searchFragment itself is removed along with anything above it;
            // returning true lets the action view collapse.
            navController.popBackStack(R.id.searchFragment, true, false);
            return true;
        }
        Intrinsics.throwUninitializedPropertyAccessException("navController");
        throw null;
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "p0");
        NavController navController = this.activity.navController;
        if (navController != null) {
            // Each expand pushes a new searchFragment entry, and returning true lets the item
            // expand. Both handlers throw if navController is still unset.
            navController.navigate(R.id.searchFragment, null, null);
            return true;
        }
        Intrinsics.throwUninitializedPropertyAccessException("navController");
        throw null;
    }
}
