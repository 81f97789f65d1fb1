/*
 * Click handler for the info screen: action 0 pops the activity's back stack, and any other action
 * opens the owner's website argument with a VIEW intent.
 */
package app.player2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentManager;

public final class NavigationClickListener implements View.OnClickListener {
	public final int action;
	public final InfoFragment owner;
	
	public NavigationClickListener(InfoFragment infoFragment, int action) {
		this.action = action;
		this.owner = infoFragment;
	}
	
	@Override
	public final void onClick(View view) {
		int action = this.action;
		InfoFragment infoFragment = this.owner;
		switch (action) {
			case 0: {
				FragmentManager fragmentManager = infoFragment.requireActivity().getSupportFragmentManager();
				fragmentManager.getClass();
				fragmentManager.popBackStack();
				return;
			}
			default: {
				// requireArguments throws IllegalStateException if the fragment has no arguments.
				Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(infoFragment.requireArguments().getString("website")));
				infoFragment.requireActivity().startActivity(intent);
				return;
			}
		}
	}
}
