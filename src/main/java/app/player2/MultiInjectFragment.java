/*
 * Hilt-style wiring shared by five fragment types, with kind choosing the component type and
 * fragment cast used during injection. Every kind runs identical code except in injectFragment.
 * That code is a lazily created component manager guarded by componentLock, a context wrapper
 * built after attachment, a component-aware layout inflater and a Hilt view model factory.
 * onAttach runs super.onAttach, builds the wrapper, then injects once; getContext and
 * onGetLayoutInflater depend on that order.
 */
package app.player2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import com.telsato.ghiklmn.fragments.ChannelsFragment;
import com.telsato.ghiklmn.fragments.HighlightsFragment;
import com.telsato.ghiklmn.fragments.HomeFragment;
import com.telsato.ghiklmn.fragments.SearchFragment;
import com.telsato.ghiklmn.fragments.WebFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

// Shared injection base for several fragments; kind selects which fragment it serves
public abstract class MultiInjectFragment extends Fragment implements GeneratedComponentManager<Object> {
	
	/**
	 * Fixed at construction: 0 Channels, 1 Highlights, 2 Home, 3 Search, and any other value Web;
	 * it must match the concrete subclass or the casts in injectFragment throw.
	 */
	public final int kind;
	
	/**
	 * Set from the Hilt getContext flag when the wrapper is built; when true, getContext returns
	 * the wrapper even after super.getContext() becomes null.
	 */
	public boolean contextInjected;
	/**
	 * Context wrapper created once by the initComponentContext methods and reused for the
	 * fragment's lifetime.
	 */
	public ContextWrapper componentContext;
	/**
	 * Volatile so the double-checked locking in the lazy getters hands other threads a fully built
	 * manager.
	 */
	public volatile FragmentComponentManager componentManager;
	/**
	 * Lock shared by all lazy getters, so at most one manager is created whichever kind is used.
	 */
	public final Object componentLock;
	
	/**
	 * Set before the component lookup so the second onAttach overload does not repeat it.
	 */
	public boolean injected;
	
	/**
	 * contentLayoutId is passed to Fragment, which inflates it as the content view; kind is stored
	 * for the switches below.
	 */
	public MultiInjectFragment(int contentLayoutId, int kind) {
		super(contentLayoutId);
		componentLock = new Object();
		injected = false;
		this.kind = kind;
	}

	/**
	 * Every branch ends in the same double-checked creation against the shared field, so each
	 * fragment instance gets one manager whatever its kind.
	 */
	public final FragmentComponentManager getComponentManager() {
		switch(kind) {
			case 0:
				return lazyComponentManager0();
			case 1:
				return lazyComponentManager1();
			case 2:
				return lazyComponentManager2();
			case 3:
				return lazyComponentManager3();
			default:
				// Negative kinds and kinds above 3 take this inline copy of the same lazy
				// creation.
				if (componentManager == null)
					synchronized (componentLock) {
						if (componentManager == null)
							componentManager = createComponentManager();
					}
				return componentManager;
		}
	}
	
	/**
	 * The first unlocked check avoids locking once the manager exists; the second check inside the
	 * lock stops two threads that both saw null from creating two managers.
	 */
	private final FragmentComponentManager lazyComponentManager0() {
		if (componentManager == null)
            synchronized (componentLock) {
                if (componentManager == null)
                    componentManager = createComponentManager();
            }
        return componentManager;
	}
	/**
	 * Same logic as lazyComponentManager0, reached for kind 1.
	 */
	private final FragmentComponentManager lazyComponentManager1() {
		if (componentManager == null)
            synchronized (componentLock) {
                if (componentManager == null)
                    componentManager = createComponentManager();
            }
        return componentManager;
	}
	private final FragmentComponentManager lazyComponentManager2() {
		if (componentManager == null)
            synchronized (componentLock) {
                if (componentManager == null)
                    componentManager = createComponentManager();
            }
        return componentManager;
	}
	private final FragmentComponentManager lazyComponentManager3() {
		if (componentManager == null)
            synchronized (componentLock) {
                if (componentManager == null)
                    componentManager = createComponentManager();
            }
        return componentManager;
	}
	
	/**
	 * All branches clone the framework inflater into a component-aware context, so views inflated
	 * through it can resolve the fragment's component.
	 */
	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
		switch(kind) {
			case 0:
				LayoutInflater layoutInflater0 = super.onGetLayoutInflater(bundle);
				return layoutInflater0.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater0, this));
			case 1:
				LayoutInflater layoutInflater1 = super.onGetLayoutInflater(bundle);
				return layoutInflater1.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater1, this));
			case 2:
				LayoutInflater layoutInflater2 = super.onGetLayoutInflater(bundle);
				return layoutInflater2.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater2, this));
			case 3:
				LayoutInflater layoutInflater3 = super.onGetLayoutInflater(bundle);
				return layoutInflater3.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater3, this));
			default:
				LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
				return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
		}
	}

    /**
     * Delegates to the manager from getComponentManager, creating it on first call; the switch
     * does not change the result.
     */
    @Override
    public final Object generatedComponent() {
		switch(kind) {
			case 0:
				return getComponentManager().generatedComponent();
			case 1:
				return getComponentManager().generatedComponent();
			case 2:
				return getComponentManager().generatedComponent();
			case 3:
				return getComponentManager().generatedComponent();
			default:
				return getComponentManager().generatedComponent();
		}
    }

	/**
	 * Every kind builds the manager from this fragment; it is only called from inside the lock.
	 */
	public final FragmentComponentManager createComponentManager() {
		switch(kind) {
			case 0:
				return new FragmentComponentManager(this);
			case 1:
				return new FragmentComponentManager(this);
			case 2:
				return new FragmentComponentManager(this);
			case 3:
				return new FragmentComponentManager(this);
			default:
				return new FragmentComponentManager(this);
		}
	}

	/**
	 * Returns null before attachment unless the flag is set; otherwise builds the wrapper on first
	 * need and returns it, so a caller never receives the raw host context.
	 */
	@Override
	public final Context getContext() {
		switch(kind) {
			case 0:
				Context context0;
				if (super.getContext() == null && !contextInjected) {
					context0 = null;
				} else {
					initComponentContext0();
					context0 = componentContext;
				}
				return context0;
			case 1:
				Context context1;
				if (super.getContext() == null && !contextInjected) {
					context1 = null;
				} else {
					initComponentContext1();
					context1 = componentContext;
				}
				return context1;
			case 2:
				Context context2;
				if (super.getContext() == null && !contextInjected) {
					context2 = null;
				} else {
					initComponentContext2();
					context2 = componentContext;
				}
				return context2;
			case 3:
				Context context3;
				if (super.getContext() == null && !contextInjected) {
					context3 = null;
				} else {
					initComponentContext3();
					context3 = componentContext;
				}
				return context3;
			default:
				Context context;
				if (super.getContext() == null && !contextInjected) {
					context = null;
				} else {
					initComponentContext4();
					context = componentContext;
				}
				return context;
		}
	}

    /**
     * Builds the wrapper only while none exists, so a later attach to another context keeps the
     * first wrapper; the onAttach(Activity) check relies on that cached value.
     */
    public final void initComponentContext0() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Reads the flag from the same attached context used for the wrapper.
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
	/**
	 * Identical to initComponentContext0; each kind has its own copy.
	 */
	public final void initComponentContext1() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
	public final void initComponentContext2() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
	public final void initComponentContext3() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
	/**
	 * Used by any kind outside 0 to 3.
	 */
	public final void initComponentContext4() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

	/**
	 * Wraps the default factory so Hilt can supply view models tied to this fragment's component.
	 */
	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		switch(kind) {
			case 0:
				return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
			case 1:
				return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
			case 2:
				return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
			case 3:
				return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
			default:
				return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
		}
	}
	
	/**
	 * The injected flag makes a second call a no-op, since both onAttach overloads call this method. Each
	 * cast requires kind to match the actual fragment subclass.
	 */
	public final void injectFragment() {
		switch(kind) {
			case 0:
				if (!injected) {
					injected = true;
					// generatedComponent creates the manager on first use; the cast to
					// ChannelsComponent throws ClassCastException if the component is of another
					// type.
					final ChannelsComponent fragmentComponent0 = (ChannelsComponent) generatedComponent();
					// Throws ClassCastException when kind 0 is given to a fragment that is not a
					// ChannelsFragment.
					ChannelsFragment fragment = (ChannelsFragment)this;
					// getClass on the component throws NullPointerException if generatedComponent
					// returned null.
					fragmentComponent0.getClass();
				}
				break;
			case 1:
				if (!injected) {
					injected = true;
					// Kind 1 expects a HighlightsComponent and a HighlightsFragment; either
					// mismatch throws ClassCastException.
					final HighlightsComponent fragmentComponent1 = (HighlightsComponent) generatedComponent();
					HighlightsFragment fragment = (HighlightsFragment)this;
					fragmentComponent1.getClass();
				}
				break;
			case 2:
				if (!injected) {
					injected = true;
					// Kind 2 expects a HomeComponent and a HomeFragment; either mismatch throws
					// ClassCastException.
					final HomeComponent fragmentComponent2 = (HomeComponent) generatedComponent();
					HomeFragment fragment = (HomeFragment)this;
					fragmentComponent2.getClass();
				}
				break;
			case 3:
				if (!injected) {
					injected = true;
					// Kind 3 expects a SearchComponent and a SearchFragment; either mismatch
					// throws ClassCastException.
					final SearchComponent fragmentComponent3 = (SearchComponent) generatedComponent();
					SearchFragment fragment = (SearchFragment)this;
					fragmentComponent3.getClass();
				}
				break;
			default:
				if (!injected) {
					injected = true;
					// Any kind outside 0 to 3, for example 7, takes this branch and expects a
					// WebComponent and a WebFragment.
					final WebComponent fragmentComponent4 = (WebComponent) generatedComponent();
					WebFragment fragment = (WebFragment)this;
					fragmentComponent4.getClass();
				}
				break;
		}
	}
	
	/**
	 * super.onAttach runs before the state check, so the fragment is already attached even when
	 * the check rejects reattaching to another activity.
	 */
	@Override
	public final void onAttach(Activity activity) {
		boolean sameActivity;
		ContextWrapper componentContext;
		
		switch(kind) {
			case 0:
				super.onAttach(activity);
				
				componentContext = this.componentContext;
				
				// A null wrapper means no earlier attach, which always passes; otherwise the
				// wrapper's activity must be the same instance as the new one.
				sameActivity = componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity;
				
				// Throws IllegalStateException when a fragment first attached to one activity is
				// attached to another.
				Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
				initComponentContext0();
				injectFragment();
				break;
			case 1:
				super.onAttach(activity);
				
				componentContext = this.componentContext;
				
				sameActivity = componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity;
				
				Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
				initComponentContext1();
				injectFragment();
				break;
			case 2:
				super.onAttach(activity);
				
				componentContext = this.componentContext;
				
				sameActivity = componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity;
				
				Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
				initComponentContext2();
				injectFragment();
				break;
			case 3:
				super.onAttach(activity);
				
				componentContext = this.componentContext;
				
				sameActivity = componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity;
				
				Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
				initComponentContext3();
				injectFragment();
				break;
			default:
				super.onAttach(activity);
				
				componentContext = this.componentContext;
				
				sameActivity = componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity;
				
				Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
				initComponentContext4();
				injectFragment();
				break;
		}
		
	}
	
	/**
	 * super.onAttach runs first because the wrapper built next reads super.getContext(), and that must already
	 * return the attached context.
	 */
	@Override
	public final void onAttach(Context context) {
		switch(kind) {
			case 0:
				// On a reattach the wrapper from the first context is kept, since this overload
				// skips the same-activity check.
				super.onAttach(context);
				
				initComponentContext0();
				
				injectFragment();
				break;
			case 1:
				super.onAttach(context);
				
				initComponentContext1();
				
				injectFragment();
				break;
			case 2:
				super.onAttach(context);
				
				initComponentContext2();
				
				injectFragment();
				break;
			case 3:
				super.onAttach(context);
				
				initComponentContext3();
				
				injectFragment();
				break;
			default:
				super.onAttach(context);
				
				initComponentContext4();
				
				injectFragment();
				break;
		}
	}
}
