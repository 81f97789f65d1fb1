/*
 * Wraps a call that promotes a service to the foreground as a Runnable, so it can be run later.
 * The notification id, notification and type are all fixed at construction.
 */
package app.foreground;

import android.app.Notification;
import android.os.Build;

import android.app.Service;

public final class ForegroundStarter implements Runnable {
    public final Notification notification;
    public final int notificationId;
    public final Service service;
    public final int foregroundType;

    public ForegroundStarter(Service service, int notificationId, Notification notification, int foregroundType) {
        this.service = service;
        this.notificationId = notificationId;
        this.notification = notification;
        this.foregroundType = foregroundType;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int id = this.notificationId;
        Notification notification = this.notification;
        Service systemForegroundService = this.service;
        int type = this.foregroundType;
        // The overload that takes a foreground service type exists from API 29. Older versions use
        // the two-argument call and ignore foregroundType.
        if (Build.VERSION.SDK_INT >= 29) {
            systemForegroundService.startForeground(id, notification, type);
        } else {
            systemForegroundService.startForeground(id, notification);
        }
    }
}
