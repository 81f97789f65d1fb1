/*
 * Retained-scope component: its six providers are created once in the constructor and are shared
 * by every activity and view-model component built from it. activityComponentBuilder is the path
 * by which an activity gets its own ActivityComponentImpl tied to this scope.
 */
package app.inject2;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * The activity-retained component: it outlives configuration changes of its activity. Each
 * binding is built once by AppServiceProvider, behind DoubleCheck.
 */
public final class ActivityRetainedComponentImpl implements GeneratedComponent, ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    public final AppComponent singletonComponent;
    /**
     * Read only through getActivityRetainedLifecycle, which casts it.
     */
    public final Provider<Object> lifecycleProvider;
    public final Provider<Object> contentRepositoryProvider;
    public final Provider<Object> adManagerProvider;
    public final Provider<Object> textApiClientProvider;
    public final Provider<Object> retrofitProvider;
    public final Provider<Object> okHttpClientProvider;

    public ActivityRetainedComponentImpl(AppComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
        // The last argument, 0 to 5 in field order, selects the binding AppServiceProvider makes.
        // DoubleCheck creates it on the first get() and returns that same object afterwards, so
        // nothing is built until requested.
        lifecycleProvider = DoubleCheck.provider(new AppServiceProvider(singletonComponent, this, 0));
        contentRepositoryProvider = DoubleCheck.provider(new AppServiceProvider(singletonComponent, this, 1));
        adManagerProvider = DoubleCheck.provider(new AppServiceProvider(singletonComponent, this, 2));
        textApiClientProvider = DoubleCheck.provider(new AppServiceProvider(singletonComponent, this, 3));
        retrofitProvider = DoubleCheck.provider(new AppServiceProvider(singletonComponent, this, 4));
        okHttpClientProvider = DoubleCheck.provider(new AppServiceProvider(singletonComponent, this, 5));
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The cast relies on index 0 producing an ActivityRetainedLifecycle.
        return (ActivityRetainedLifecycle) lifecycleProvider.get();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            // Holds the last value passed to activity(). Calling build() before that passes null.
            private Activity activity;

            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                this.activity = activity;
                return this;
            }

            @Override
            public ActivityComponentImpl build() {
                // ActivityRetainedComponentImpl.this binds the new component to this retained
                // scope rather than to a fresh one.
                return new ActivityComponentImpl(singletonComponent, ActivityRetainedComponentImpl.this, activity);
            }
        };
    }
}
