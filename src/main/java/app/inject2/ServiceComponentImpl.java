package app.inject2;

import app.ads.PushServiceEntryPoint;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/** The service component of PushService; its preferences come from the singleton component. */
public final class ServiceComponentImpl implements GeneratedComponent, ServiceComponent,
        PushServiceEntryPoint {

    public final AppComponent singletonComponent;

    public ServiceComponentImpl(AppComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
