/*
 * Dialog fragment base that supplies Hilt-style dependency wiring. It lazily builds one component
 * manager, wraps its context so views and view models resolve through that component, and performs
 * a one-time component lookup when attached. getContext and onGetLayoutInflater both rely on the
 * wrapper that initComponentContext builds after attachment.
 */
package app.player2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import com.telsato.ghiklmn.R;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

public abstract class InjectedFragment extends DialogFragment implements GeneratedComponentManager<Object> {
	
	/**
	 * Copied from the Hilt getContext flag; when true, getContext keeps returning the cached
	 * wrapper after super.getContext() becomes null.
	 */
	public boolean contextInjected;
	public ContextWrapper componentContext;
	/**
	 * Volatile so the double-checked creation in generatedComponent publishes a fully built
	 * manager to other threads; componentLock guards the creation.
	 */
	public volatile FragmentComponentManager componentManager;
	public final Object componentLock;
	
	public boolean injected;
	
	public InjectedFragment() {
		super(R.layout.fragment_ad);
		componentLock = new Object();
		injected = false;
	}
	
	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
		// Clones the inflater with a component-aware context so that inflated views can reach the
		// fragment's component.
		return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}

    @Override
    public final Object generatedComponent() {
        if (componentManager == null)
            synchronized (componentLock) {
                if (componentManager == null)
                    componentManager = new FragmentComponentManager(this);
            }

        return componentManager.generatedComponent();
    }

	@Override
    public final Context getContext() {
        // Returns null only before attachment, or after detachment while the flag is false.
        if (super.getContext() == null && !contextInjected) {
            return null;
        } else {
            initComponentContext();
            return componentContext;
        }
    }

    public final void initComponentContext() {
        // Builds the wrapper once; later calls keep the first wrapper even if the fragment
        // attaches to a new context.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		
		ContextWrapper componentContext = this.componentContext;
		
		// Compares against the wrapper cached by an earlier attach; a wrapper from another
		// activity makes checkState throw.
		Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initComponentContext();
		
		// Both overloads reach this point, and the flag keeps the component lookup to a single
		// run.
		if (!injected) {
			injected = true;
			final AdComponent fragmentComponent = (AdComponent) generatedComponent();
			// The cast fails with ClassCastException unless the subclass is AdFragment.
			AdFragment adFragment = (AdFragment)this;
			fragmentComponent.getClass();
			
		}
	}
	
	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		
		initComponentContext();
		
		if (!injected) {
			injected = true;
			final AdComponent fragmentComponent = (AdComponent) generatedComponent();
			AdFragment adFragment = (AdFragment)this;
			fragmentComponent.getClass();
		}
	}
}
