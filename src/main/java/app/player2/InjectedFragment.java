package app.player2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.q_2;
import androidx.lifecycle.d1_2;

import a6.b_2;

import com.telsato.ghiklmn.R;

import dagger.hilt.android.internal.managers.g_2;
import dagger.hilt.android.internal.managers.k_2;

import viewbinding.delegate.AndroidUtils;

/**
 * Injection base for AdFragment using the fragment_ad layout. The injected flag limits injection
 * to one run per instance, whichever attach callback comes first.
 */
public abstract class InjectedFragment extends q_2 implements b_2 {
	
	public boolean contextInjected;
	public k_2 componentContext;
	public volatile g_2 componentManager;
	public final Object componentLock;
	
	public boolean injected;
	
	public InjectedFragment() {
		super(R.layout.fragment_ad);
		componentLock = new Object();
		injected = false;
	}
	
	@Override
	public final LayoutInflater F0(Bundle bundle) {
		LayoutInflater layoutInflater = super.F0(bundle);
		return layoutInflater.cloneInContext(new k_2(layoutInflater, this));
	}

    /**
     * Double-checked lazy creation. The field is volatile so another thread never sees a
     * half-built manager, and only one manager is created per instance.
     */
    @Override
    public final Object G() {
        if (componentManager == null)
            synchronized (componentLock) {
                if (componentManager == null)
                    componentManager = new g_2(this);
            }

        return componentManager.G();
    }

	@Override
    public final Context Z() {
        // Before attach this returns null. After detach, the wrapped context is still returned if
        // isGetContextFixDisabled returned true at first use.
        if (super.Z() == null && !contextInjected) {
            return null;
        } else {
            initComponentContext();
            return componentContext;
        }
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new k_2(super.Z(), this);
            this.contextInjected = AndroidUtils.isGetContextFixDisabled(super.Z());
        }
    }

	@Override
	public final d1_2 getDefaultViewModelProviderFactory() {
		return AndroidUtils.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final void y0(Activity activity) {
		G = true;
		
		k_2 componentContext = this.componentContext;
		
		// A retained fragment reattached to a different activity fails this check, because the
		// wrapped context still holds the first one.
		AndroidUtils.checkState(componentContext == null || g_2.b(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initComponentContext();
		
		// Both y0 and z0 reach this point, and the flag keeps the component lookup to a single
		// run.
		if (!injected) {
			injected = true;
			final FragmentComponent fragmentComponent = (FragmentComponent) G();
			AdFragment adFragment = (AdFragment)this;
			fragmentComponent.getClass();
			
		}
	}
	
	@Override
	public final void z0(Context arg0) {
		super.z0(arg0);
		
		initComponentContext();
		
		if (!injected) {
			injected = true;
			final FragmentComponent fragmentComponent = (FragmentComponent) G();
			AdFragment adFragment = (AdFragment)this;
			fragmentComponent.getClass();
		}
	}
}
