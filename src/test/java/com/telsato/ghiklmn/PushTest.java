/*
 * Drives PushService as the system would: each test builds an Intent with the messaging client's
 * action and string extras, starts the service with a fresh start id, and waits until the service
 * stops itself with that id. Assertions then read what the service left behind: notifications in
 * the shadow NotificationManager, the "push" flag in the "sip" preferences, the remote-config
 * fetch interval, or the subscribed topics. The first test follows a notification tap through
 * Splash and MainActivity into PlayerActivity. The backend is stopped after every test.
 */
package com.telsato.ghiklmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.telsato.ghiklmn.activities.MainActivity;
import com.telsato.ghiklmn.activities.PlayerActivity;
import com.telsato.ghiklmn.activities.Splash;
import com.telsato.ghiklmn.helpers.PushService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

import backend.Backend;

/** Push messages: PushService as Android creates and starts it, with a message or a new token. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Action of a data message; the token test passes the NEW_TOKEN action inline instead.
     */
    private static final String MESSAGE = "com.google.firebase.MESSAGING_EVENT";

    /**
     * The application's shadow records each activity started from a notification tap, which the
     * tests read back in order.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();

    /**
     * One service instance, created once per test, receives every delivery of that test, so two
     * deliveries in one test add up in the same NotificationManager.
     */
    private final ServiceController<PushService> service = Robolectric.buildService(PushService.class).create();

    /**
     * Last start id handed out; deliver increments it before use, so ids run 1, 2, and each wait
     * can match its own stopSelf call.
     */
    private int startId;

    @After
    public void stop() {
        Backend.stop();
    }

    @Test
    public void messageBecomesNotificationWhoseTapOpensItsChannelThroughSplashAndMain() throws Exception {
        // The served base URL puts the image on the local backend, whose request log can prove the
        // picture was fetched.
        String base = AppRun.serve(true);
        // The query value reappears below as the slug extra of the tapped intent.
        deliver(MESSAGE, "type", "1", "query", "cricket-one", "title", "Cricket One is live", "body", "Tap to watch",
                "image", base + "img/ch-cricket-one.png");

        List<Notification> notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        assertEquals("Cricket One is live", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Tap to watch", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // the image, loaded by LoadIconTask, shows as the big picture
        assertEquals(Notification.BigPictureStyle.class.getName(), notification.extras.getString(Notification.EXTRA_TEMPLATE));
        // The template check alone does not show where the picture came from; the request log ties
        // it to the served image path.
        assertTrue(Backend.requests().stream().anyMatch(r -> r.path.equals("/img/ch-cricket-one.png")));

        notification.contentIntent.send();
        // Sending the content PendingIntent records the started activity on the application's
        // shadow, and it must be Splash carrying the channel's slug.
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(Splash.class.getName(), tapped.getComponent().getClassName());
        assertEquals("cricket-one", tapped.getStringExtra("slug"));
        // the daily video ad (AdsTest) has been seen today
        app.getSharedPreferences("sip", Context.MODE_PRIVATE).edit().putLong("lastAdTime", System.currentTimeMillis()).commit();
        // The lastAdTime write just above must come before this start, because the next started
        // activity is expected to be PlayerActivity.
        MainActivity main = AppRun.start(tapped).get();
        Intent play = AppRun.nextStarted(main);
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        // setup runs the player through create, start and resume; the two PlayerTest.request calls
        // name the channel lookup, with an empty token, and the first segment it should fetch.
        ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class, play).setup();
        PlayerTest.request("/get_channel.php?slug=cricket-one&token=");
        PlayerTest.request("/media/cricket-one/seg0.ts");
        // Runs the player through the rest of its lifecycle before stop() shuts the backend.
        player.pause().stop().destroy();
    }

    @Test
    public void eachChannelNotificationOpensItsOwnChannel() throws Exception {
        deliver(MESSAGE, "type", "1", "query", "cricket-one", "title", "first");
        // Second delivery gets start id 2; the count of 2 below needs each channel message to post
        // its own notification.
        deliver(MESSAGE, "type", "1", "query", "football-one", "title", "second");

        List<Notification> notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(2, notifications.size());
        for (Notification notification : notifications) {
            notification.contentIntent.send();
            // The manager may return notifications in any order, so the expected slug is chosen
            // from the title: "first" maps to cricket-one, anything else to football-one.
            assertEquals(notification.extras.getString(Notification.EXTRA_TITLE).equals("first") ? "cricket-one" : "football-one",
                    shadowOf(app).getNextStartedActivity().getStringExtra("slug"));
        }
    }

    @Test
    public void pushFlagMessageMakesOnlyTheNextRemoteConfigFetchUseIntervalZero() throws Exception {
        AppRun.serve(true);
        SharedPreferences prefs = app.getSharedPreferences("sip", Context.MODE_PRIVATE);
        // Type 3 carries no title; the service posts nothing for it and only sets the push flag.
        deliver(MESSAGE, "type", "3");

        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
        assertTrue(prefs.getBoolean("push", false));
        // The first Splash consumes the flag: its fetch uses a zero minimum interval and the flag
        // is cleared.
        Robolectric.buildActivity(Splash.class).setup();
        assertEquals(0, interval());
        assertFalse(prefs.getBoolean("push", false));
        // With the flag now false, a second Splash goes back to 12 * 60 * 60 = 43200 seconds.
        Robolectric.buildActivity(Splash.class).setup();
        assertEquals(12 * 60 * 60, interval());
    }

    @Test
    public void newTokenSubscribesToTheTopic() {
        // A token extra under the NEW_TOKEN action must end with the client subscribed to the
        // latestSi topic.
        deliver("com.google.firebase.messaging.NEW_TOKEN", "token", "new-token");

        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("latestSi"));
    }

    /** Starts the service with the intent the messaging client sends, running the main looper until it has handled it. */
    private void deliver(String action, String... extras) {
        Intent intent = new Intent(action);
        // Extras come as key, value pairs, so an odd count would throw at the last key.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // The id is copied into a local so the lambda below sees this delivery's id even if
        // startId changes.
        int id = ++startId;
        service.withIntent(intent).startCommand(0, id);
        // Waits for stopSelf with this exact id, so a stop left from an earlier delivery cannot
        // end the wait early.
        AppRun.until(() -> shadowOf(service.get()).getStopSelfResultId() == id);
    }

    private static long interval() {
        // Reads the minimum fetch interval from the settings last applied to the default Remote
        // Config instance.
        return FirebaseRemoteConfig.getInstance().getInfo().getConfigSettings().getMinimumFetchIntervalInSeconds();
    }
}
