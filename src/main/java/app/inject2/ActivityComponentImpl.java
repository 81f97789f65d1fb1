/*
 * Activity-level component that ActivityRetainedComponentImpl builds once per activity. It keeps
 * the singleton and retained components so that the view-model and fragment components it creates
 * draw on those same scopes. It implements all three activity injector markers, so one class
 * serves each of those activities.
 */
package app.inject2;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.player.MainActivityInjector;
import app.player.PlayerActivityInjector;
import app.player.SplashInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The activity component of MainActivity, PlayerActivity and Splash. It gives their view-model
 * factory (the Hilt view models by class name) and builds the fragment components.
 */
public final class ActivityComponentImpl implements GeneratedComponent, ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        MainActivityInjector, PlayerActivityInjector, SplashInjector {

    /**
     * Passed on to every ViewModelComponentImpl.Builder, so view models reach the app-wide
     * providers.
     */
    public final AppComponent singletonComponent;
    /**
     * The retained scope whose shared repository and ad manager this activity's view models
     * receive.
     */
    public final ActivityRetainedComponentImpl retainedComponent;
    public final Activity activity;

    public ActivityComponentImpl(AppComponent singletonComponent, ActivityRetainedComponentImpl retainedComponent,
            Activity activity) {
        this.singletonComponent = singletonComponent;
        this.retainedComponent = retainedComponent;
        this.activity = activity;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // A new factory on each call. KEYS limits which classes go through Hilt, and the builder
        // gives each requested view model its own ViewModelComponentImpl over this activity's
        // singleton and retained components.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                ViewModelComponentImpl.KEYS, new ViewModelComponentImpl.Builder(singletonComponent, retainedComponent));
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                // The fragment is ignored because nothing built here depends on it, and the same
                // builder is returned for chaining.
                return this;
            }

            @Override
            public FragmentComponentImpl build() {
                // Each build gives a new fragment component bound to this activity component.
                return new FragmentComponentImpl(ActivityComponentImpl.this);
            }
        };
    }
}
