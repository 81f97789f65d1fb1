/*
 * Root of the hand-built graph. It owns the application context module and eight lazily created
 * app-wide objects, and hands out retained and service components that read those objects through
 * its public provider fields.
 */
package app.inject2;

import android.app.Service;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

/**
 * The singleton component (what Hilt would generate for App). Each binding is built once by
 * CoreServiceProvider, behind DoubleCheck.
 */
public final class AppComponent implements GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    public final ApplicationContextModule applicationContextModule;
    /**
     * Later fields are read directly by ViewModelComponentImpl, for example preferencesProvider,
     * apiClientProvider, gsonProvider and simpleCacheProvider.
     */
    public final Provider<Object> preferencesProvider;
    public final Provider<Object> gsonProvider;
    public final Provider<Object> simpleCacheProvider;
    public final Provider<Object> apiClientProvider;
    /**
     * ActivityRetainedComponentImpl has its own retrofitProvider and okHttpClientProvider fields.
     * Code must read the field of the intended component.
     */
    public final Provider<Object> retrofitProvider;
    public final Provider<Object> okHttpClientProvider;
    public final Provider<Object> bindCustomInterceptor;
    public final Provider<Object> bindDecryptionInterceptor;

    public AppComponent(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        // Indices 0 to 7 follow the field order. CoreServiceProvider is given this component, and
        // DoubleCheck creates each object on its first get() and reuses it for the whole app.
        preferencesProvider = DoubleCheck.provider(new CoreServiceProvider(this, 0));
        gsonProvider = DoubleCheck.provider(new CoreServiceProvider(this, 1));
        simpleCacheProvider = DoubleCheck.provider(new CoreServiceProvider(this, 2));
        apiClientProvider = DoubleCheck.provider(new CoreServiceProvider(this, 3));
        retrofitProvider = DoubleCheck.provider(new CoreServiceProvider(this, 4));
        okHttpClientProvider = DoubleCheck.provider(new CoreServiceProvider(this, 5));
        bindCustomInterceptor = DoubleCheck.provider(new CoreServiceProvider(this, 6));
        bindDecryptionInterceptor = DoubleCheck.provider(new CoreServiceProvider(this, 7));
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call creates a new retained component, so its repository and ad manager are per
        // retained scope, not app-wide.
        return () -> new ActivityRetainedComponentImpl(this);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilder() {
            @Override
            public ServiceComponentBuilder service(Service service) {
                // The service argument is dropped because ServiceComponentImpl needs only this
                // component.
                return this;
            }

            @Override
            public ServiceComponentImpl build() {
                return new ServiceComponentImpl(AppComponent.this);
            }
        };
    }

    // Empty: the fragment getContext() fix keeps Hilt's default.
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }
}
