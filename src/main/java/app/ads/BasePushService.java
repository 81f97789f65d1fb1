/*
 * Base for the push messaging service. It builds its Hilt component lazily and injects
 * SharedPreferences into the PushService subclass the first time the service is created, before
 * the superclass onCreate runs.
 */
package app.ads;

import android.content.SharedPreferences;

import app.inject2.ServiceComponentImpl;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.telsato.ghiklmn.helpers.PushService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BasePushService extends FirebaseMessagingService implements GeneratedComponentManager {

    /**
     * volatile, so the double-checked lazy creation below hands a fully built manager to other
     * threads.
     */
    public volatile ServiceComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // The injected flag keeps injection to a single run; the cast below means the concrete
        // service must be a PushService.
        if (!injected) {
            injected = true;
            PushServiceEntryPoint entryPoint = (PushServiceEntryPoint) generatedComponent();
            ((PushService) this).preferences = (SharedPreferences) ((ServiceComponentImpl) entryPoint).singletonComponent.preferencesProvider.get();
        }
        super.onCreate();
    }
}
