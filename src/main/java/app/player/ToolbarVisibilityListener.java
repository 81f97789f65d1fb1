/*
 * Reacts to each NavController destination change for MainActivity by hiding the activity's error
 * state layout and then setting the toolbar image's visibility from the new destination.
 */
package app.player;

import android.os.Bundle;
import android.view.View;

import com.telsato.ghiklmn.R;
import com.telsato.ghiklmn.activities.MainActivity;

import navigation.ErrorLayoutController;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import kotlin.jvm.internal.Intrinsics;

public final class ToolbarVisibilityListener implements NavController.OnDestinationChangedListener
{
	public final MainActivity activity;

	public ToolbarVisibilityListener(MainActivity _activity)
	{
		activity = _activity;
	}

	@Override
	public final void onDestinationChanged(NavController controller, NavDestination d, Bundle args)
	{
		MainActivity mainActivity = activity;

		Intrinsics.checkNotNullParameter(mainActivity, "this$0");

		Intrinsics.checkNotNullParameter(controller, "<anonymous parameter 0>");
		Intrinsics.checkNotNullParameter(d, "d");

		ErrorLayoutController stateHandler = mainActivity._stateHandler;
		// _stateHandler is lateinit; if it is still unset, the listener throws
		// UninitializedPropertyAccessException and leaves both views as they were.
		if (stateHandler == null)
		{
			Intrinsics.throwUninitializedPropertyAccessException("_stateHandler");
			throw null;
		}

		// Hidden on every change, so an error shown for one destination does not stay visible on
		// the next.
		stateHandler.setVisible(false);

		View toolbarImg = mainActivity.getBinding().toolbarImg;
		Intrinsics.checkNotNullExpressionValue(toolbarImg, "toolbarImg");

		// findDestination looks the home id up in this controller's graph; areEqual is false when
		// that lookup returns null, so a graph without homeFragment hides the image.
		NavController navController = mainActivity.navController;
		if (navController == null)
		{
			Intrinsics.throwUninitializedPropertyAccessException("navController");
			throw null;
		}

		// The toolbar image is only shown on the home destination.
		toolbarImg.setVisibility
		(
			Intrinsics.areEqual(d, navController.findDestination(R.id.homeFragment))

			? View.VISIBLE : View.GONE
		);
	}
}
