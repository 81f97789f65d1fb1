package com.telsato.ghiklmn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.telsato.ghiklmn.activities.MainActivity;
import com.telsato.ghiklmn.activities.Splash;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * The host's part for tests and the start: the backend stand-in on 127.0.0.1 with Remote Config's
 * settings pointed at it, the main looper run until something holds, and the start as a user makes
 * it (Splash, which hands over to MainActivity).
 */
public final class AppRun {

    private AppRun() {
    }

    /** Starts the backend stand-in; mainApi picks its PHP endpoints, else its JSON files. */
    public static String serve(boolean mainApi) throws Exception {
        String base = Backend.start();
        System.setProperty("main_api_url_new", base);
        System.setProperty("second_api_url_new", base);
        System.setProperty("main_api", String.valueOf(mainApi));
        return base;
    }

    /** Runs the main looper (its clock too) until done holds; fails after 20 seconds. */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The activity that from started next, once it has asked for one. */
    public static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Splash, then the MainActivity it opens. */
    public static ActivityController<MainActivity> start(Intent splashIntent) {
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class, splashIntent).setup();
        Intent next = nextStarted(splash.get());
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }
}
