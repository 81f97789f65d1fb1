/*
 * Base activity that wires an activity into Hilt, with mode choosing which activity it injects: 0
 * MainActivity, 1 PlayerActivity, any other value Splash. The constructor registers a
 * context-available callback that runs injectIfNeeded once. That method fetches the generated
 * component from an ActivityComponentManager, which is created lazily with double-checked locking
 * on lock. The same manager also backs generatedComponent, and the view model factory is wrapped
 * by Hilt's DefaultViewModelFactories.
 */
package app.player;

import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import com.telsato.ghiklmn.activities.MainActivity;
import com.telsato.ghiklmn.activities.PlayerActivity;
import com.telsato.ghiklmn.activities.Splash;

public abstract class InjectableActivity extends AppCompatActivity implements GeneratedComponentManager<Object>
{
	/**
	 * The same mode is read by every switch below; in generatedComponent, the factory and
	 * createComponentManager all branches do the same work.
	 */
	public final int mode;

	public InjectableActivity(int contentLayoutId, int mode)
	{
		super(contentLayoutId);
		this.mode = mode;
		switch (mode)
		{
			case 0:
			{
				injected = false;

				// Injection waits until the activity has a context, rather than running inside the
				// constructor.
				addOnContextAvailableListener(context -> injectIfNeeded());

				return;
			}
			case 1:
			{
				// The field initializer has already set injected to false, so skipping the
				// assignment here leaves the same state as the other modes.
				addOnContextAvailableListener(context -> injectIfNeeded());

				return;
			}
			case 2:
			{
				injected = false;

				addOnContextAvailableListener(context -> injectIfNeeded());

				return;
			}
			default:
			{
				injected = false;

				addOnContextAvailableListener(context -> injectIfNeeded());

				return;
			}
		}
	}

	// region hilt
	public volatile ActivityComponentManager componentManager;
	/**
	 * Guards creation of componentManager; because that field is volatile, the unlocked first null
	 * check sees a fully built manager.
	 */
	public final Object lock = new Object();

	private ActivityComponentManager getComponentManager()
	{
		if (componentManager == null)
		{
			Object monitor;

			monitor = this.lock;
			synchronized (monitor)
			{
				// Checked again under the lock so that two threads passing the first check still
				// create only one manager.
				if (componentManager == null)
				{
					componentManager = createComponentManager();
				}

			}
		}
		return componentManager;
	}

	/**
	 * Same double-checked creation as getComponentManager; componentManager() calls it for mode 1.
	 */
	private ActivityComponentManager getComponentManagerOnce()
	{
		if (componentManager == null)
		{
			Object monitor;

			monitor = this.lock;
			synchronized (monitor)
			{
				if (componentManager == null)
				{
					componentManager = createComponentManager();
				}

			}
		}
		return componentManager;
	}

	@Override
	public final Object generatedComponent()
	{
		// Every mode goes through componentManager(), so the first call here builds the manager if
		// injection has not.
		switch (mode)
		{
			case 0:
			{
				return componentManager().generatedComponent();
			}
			case 1:
			{
				return componentManager().generatedComponent();
			}
			default:
			{
				return componentManager().generatedComponent();
			}
		}
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
	{
		switch (mode)
		{
			case 0:
				{
					// Passes the superclass's default factory to DefaultViewModelFactories and
					// returns the factory it builds for this activity.
					return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
				}
			case 1:
				{
					return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
				}
			default:
				{
					return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
				}
		}
	}
	// endregion hilt

	public final ActivityComponentManager componentManager()
	{
		// Modes 0 and 1 use the private helpers and other modes repeat the same locking inline;
		// each path stores the result in the shared componentManager field.
		switch (mode)
		{
			case 0: {
				return getComponentManager();
			}
			case 1: {
				return getComponentManagerOnce();
			}
			default: {
				if (componentManager == null)
				{
					Object monitor;

					monitor = this.lock;
					synchronized (monitor)
					{
						if (componentManager == null)
						{
							componentManager = createComponentManager();
						}

					}
				}
				return componentManager;
			}
		}
	}

	public final ActivityComponentManager createComponentManager()
	{
		switch (mode)
		{
			case 0: {
				return new ActivityComponentManager(this);
			}
			case 1: {
				return new ActivityComponentManager(this);
			}
			default: {
				return new ActivityComponentManager(this);
			}
		}
	}

	public final void injectIfNeeded()
	{
		switch (mode)
		{
			case 0:
			{
				// The flag keeps injection to one run per instance even if the context callback
				// fires again.
				if (!injected)
				{
					injected = true;

					// Both casts throw ClassCastException unless the component implements
					// MainActivityInjector and this is a MainActivity, so mode 0 suits only that
					// activity.
					MainActivityInjector injector = (MainActivityInjector)
							generatedComponent();

					MainActivity activity = (MainActivity) this;

					// Dereferences the injector, so a null component throws NullPointerException
					// here.
					injector.getClass();
				}

				return;
			}
			case 1:
			{
				if (!injected)
				{
					injected = true;

					PlayerActivityInjector injector = (PlayerActivityInjector)
							generatedComponent();

					PlayerActivity activity = (PlayerActivity) this;

					injector.getClass();
				}

				return;
			}
			default:
			{
				if (!injected)
				{
					injected = true;

					SplashInjector injector = (SplashInjector)
							generatedComponent();

					Splash activity = (Splash) this;

					injector.getClass();
				}

				return;
			}
		}
	}

	/**
	 * Set to true before the component is fetched, so a failed cast still leaves the activity
	 * marked as injected.
	 */
	public boolean injected = false;
}
