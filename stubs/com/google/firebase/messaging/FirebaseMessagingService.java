// Stand-in for com.google.firebase:firebase-messaging's FirebaseMessagingService: no jar is served
// and the real one needs Google Play services and Google's servers. A message reaches the service
// the way a test delivers it: by calling onMessageReceived with a RemoteMessage.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
