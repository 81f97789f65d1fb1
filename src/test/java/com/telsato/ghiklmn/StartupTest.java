/*
 * Checks the start from Splash to MainActivity against a local server: main API or json files,
 * forced and optional updates, a failed Remote Config fetch, a conflicting installed package and
 * an unreachable backend. Each test serves a catalogue, opens Splash under Robolectric and reads
 * the results from the prefs named sip, the recorded request paths, the started intents and the
 * dialogs shown. The After method stops the servers and clears both the catalogue property and the
 * fetch failure, so one test's setup does not carry into the next.
 */
package com.telsato.ghiklmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telsato.ghiklmn.activities.MainActivity;
import com.telsato.ghiklmn.activities.Splash;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Collectors;

import app.ads.AppUtilsKt;
import app.player2.InfoFragment;
import backend.Backend;

/**
 * The start: Splash → Remote Config → app config from the backend stand-in → prefs →
 * MainActivity, then the update screen and the error paths the start rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /**
     * The test application, whose fields show what Splash loaded.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();

    /**
     * The prefs named sip, where Splash stores what it loaded and where the update offer counts
     * launches.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("sip", Context.MODE_PRIVATE);

    @Before
    public void clear() {
        Backend.clearRequests();
    }

    @After
    public void stop() {
        Backend.stop();
        // release() sets this property; left set, later servers would read the edited copy.
        System.clearProperty("backend.catalogue");
        FirebaseRemoteConfig.setFetchFailure(null);
    }

    @Test
    public void startOnMainApiLoadsAppPhpCachesConfigAndOpensMain() throws Exception {
        String base = AppRun.serve(true);
        // Starting from a Splash intent, the run ends on MainActivity.
        MainActivity main = AppRun.start(new Intent(app, Splash.class)).get();

        assertFalse(main.isFinishing());
        // Splash takes the served base as the app's API base.
        assertEquals(base, app.apiBaseUrl);
        // The config comes first, then ad.json; later requests are Home's, so only this prefix is
        // fixed, and the path list is the failure message.
        assertTrue(paths(), paths().startsWith("[/app.php, /ad.json, "));
        // The config's message is shown as a toast and also stored.
        assertEquals("Welcome to the local catalogue", ShadowToast.getTextOfLatestToast());
        assertEquals("Welcome to the local catalogue", prefs.getString("message", null));
        // The server builds scoreApi as base + "webservices/{}/" + scoreKey, and Splash stores it
        // Base64-encoded under dajey.
        assertEquals(base + "webservices/{}/local-score-key", AppUtilsKt.decodeBase64(prefs.getString("dajey", "")));
        // ad1 is switched off on both ad networks before the ads config is cached
        JsonObject ads = JsonParser.parseString(AppUtilsKt.decodeBase64(prefs.getString("ads", ""))).getAsJsonObject();
        assertFalse(ads.getAsJsonObject("start").get("ad1").getAsBoolean());
        assertFalse(ads.getAsJsonObject("unity").get("ad1").getAsBoolean());
        // ad2 stays on, so ad1 is the only switch changed.
        assertTrue(ads.getAsJsonObject("unity").get("ad2").getAsBoolean());
        // donate and ad are stored Base64-encoded too; ad carries the address of the served ad
        // page.
        assertTrue(AppUtilsKt.decodeBase64(prefs.getString("donate", "")).contains("local-donation-address"));
        assertTrue(AppUtilsKt.decodeBase64(prefs.getString("ad", "")).contains(base + "page/ad.html"));
        // jsCode is checked only for presence.
        assertTrue(prefs.contains("jsCode"));
    }

    @Test
    public void startOnJsonFilesLoadsAppNewJson() throws Exception {
        // False picks the json files instead of the php endpoints.
        AppRun.serve(false);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();

        // The next started intent shows the hand-over without building MainActivity.
        assertEquals(MainActivity.class.getName(), AppRun.nextStarted(splash).getComponent().getClassName());
        assertFalse(app.enabled);
        // Exactly two requests are made, the json config and ad.json; no php endpoint is touched.
        assertEquals("[/app_new.json, /ad.json]", paths());
        assertEquals("Welcome to the local catalogue", prefs.getString("message", null));
    }

    @Test
    public void forcedUpdateCannotBeClosedAndItsButtonsOpenTheLinks() throws Exception {
        // Must run before serve, because the server reads the catalogue property when it starts.
        release("version");
        String base = AppRun.serve(true);
        Splash splash = launch();
        View update = update(splash).requireView();

        // The forced update hides close, adds no back-stack entry and starts nothing, so the start
        // cannot get past it.
        assertEquals(View.GONE, update.findViewById(R.id.btn_close).getVisibility());
        assertEquals(0, splash.getSupportFragmentManager().getBackStackEntryCount());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // The button label is formatted with the size from the config, here 12 MB.
        assertEquals(app.getString(R.string.update_with_size, "12 MB"),
                ((TextView) update.findViewById(R.id.update_manage_btn)).getText().toString());
        // The web button opens the served website page in a VIEW intent.
        update.findViewById(R.id.webBtn).performClick();
        Intent web = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(base + "page/website.html", web.getDataString());
        // The update button opens the served update page.
        update.findViewById(R.id.update_manage_btn).performClick();
        assertEquals(base + "page/update.html", shadowOf(splash).getNextStartedActivity().getDataString());
    }

    @Test
    public void optionalUpdateIsOfferedEveryThirdLaunchAndCloseGoesOn() throws Exception {
        release("tv");
        AppRun.serve(true);
        // The first launch offers the optional update.
        Splash first = launch();
        View update = update(first).requireView();
        assertEquals(View.VISIBLE, update.findViewById(R.id.btn_close).getVisibility());
        assertNull(shadowOf(first).peekNextStartedActivity());
        // Close lets the start go on to MainActivity.
        update.findViewById(R.id.btn_close).performClick();
        assertEquals(MainActivity.class.getName(), AppRun.nextStarted(first).getComponent().getClassName());

        // Launches 2 and 3 skip the offer and go straight on, while lastOpen counts 1 and then 2.
        for (int i = 1; i <= 2; i++) {
            Splash next = launch();
            assertNull(update(next));
            assertEquals(MainActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
            assertEquals(i, prefs.getInt("lastOpen", -1));
        }
        // Launch 4 offers the update again and resets lastOpen to 0, so after the first launch the
        // offer comes back every third launch.
        assertTrue(update(launch()) instanceof InfoFragment);
        assertEquals(0, prefs.getInt("lastOpen", -1));
    }

    @Test
    public void remoteConfigFailureShowsErrorDialogWhoseRetryGoesOn() throws Exception {
        AppRun.serve(true);
        // Set before Splash is built, so that its very first fetch fails.
        FirebaseRemoteConfig.setFetchFailure(new IOException("no route to the Remote Config server"));
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        assertEquals(app.getString(R.string.splash_error_message), message(dialog));
        // No request reached the server, since the app config is loaded only after Remote Config.
        assertTrue(Backend.requests().isEmpty());
        // Cleared before retry so that the second fetch succeeds.
        FirebaseRemoteConfig.setFetchFailure(null);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(MainActivity.class.getName(), AppRun.nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void conflictingPackageMustBeUninstalledFirst() throws Exception {
        AppRun.serve(true);
        String conflicting = "com.sparktech.appinventer";
        PackageInfo installed = new PackageInfo();
        installed.packageName = conflicting;
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = conflicting;
        // Robolectric's package manager now reports the conflicting package as installed.
        shadowOf(app.getPackageManager()).installPackage(installed);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        assertEquals(app.getString(R.string.splash_conflict_message), message(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the uninstall activity to be started for a result.
        AppRun.until(() -> shadowOf(splash).peekNextStartedActivityForResult() != null);
        Intent delete = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        // The delete intent names the conflicting package in a package: URI.
        assertEquals("package:" + conflicting, delete.getDataString());
        // The conflict check comes before any network request.
        assertTrue(Backend.requests().isEmpty());
        // the user uninstalls it; back on Splash the start goes on
        shadowOf(app.getPackageManager()).removePackage(conflicting);
        // The package is removed first, so the check passes when Splash gets the result.
        shadowOf(splash).receiveResult(delete, Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), AppRun.nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void unreachableBackendShowsErrorLayoutWhoseRetryLoadsAgain() throws Exception {
        AppRun.serve(true);
        int closedPort;
        // Binding port 0 and closing the socket leaves a port with nothing listening, so requests
        // to it fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Points the main API base read from system properties at that port, so the config request
        // fails.
        System.setProperty("main_api_url_new", "http://127.0.0.1:" + closedPort + "/");
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        View overlay = splash.findViewById(R.id.error_layout);
        AppRun.until(() -> overlay.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, splash.findViewById(R.id.error_ly).getVisibility());
        assertEquals(app.getString(R.string.error_connection),
                ((TextView) splash.findViewById(R.id.updateTitle)).getText().toString());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        splash.findViewById(R.id.update_button).performClick();
        // Retry hides the overlay at once; the failing request then shows it again and nothing is
        // started.
        assertEquals(View.GONE, overlay.getVisibility());
        AppRun.until(() -> overlay.getVisibility() == View.VISIBLE);
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    /** Points the backend at a copy of the catalogue whose app config has key (version: forced, tv: optional) above the app's 14. */
    private static void release(String key) throws IOException {
        // Reads the shared catalogue so that the edit goes into a temporary copy, not the file
        // itself.
        JsonObject catalogue = JsonParser.parseString(Files.readString(Paths.get("stubs/backend/catalogue.json"))).getAsJsonObject();
        catalogue.getAsJsonObject("config").addProperty(key, 15);
        Path file = Files.createTempFile("catalogue", ".json");
        file.toFile().deleteOnExit();
        Files.writeString(file, catalogue.toString());
        // Backend.start() reads this property, so servers started afterwards serve the copy.
        System.setProperty("backend.catalogue", file.toString());
    }

    /** Splash, once it has shown the update screen or started the next activity. */
    private static Splash launch() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // A launch ends either in the update screen or in a started activity, so the wait covers
        // both.
        AppRun.until(() -> update(splash) != null || shadowOf(splash).peekNextStartedActivity() != null);
        return splash;
    }

    private static Fragment update(Splash splash) {
        Fragment fragment = splash.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // Only an InfoFragment whose view exists counts, so a fragment that is still attaching
        // reads as no update screen.
        return fragment instanceof InfoFragment && fragment.getView() != null ? fragment : null;
    }

    private static String message(AlertDialog dialog) {
        // The dialog's body text sits in the platform's message view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static String paths() {
        // The paths in request order as a list string, e.g. "[/app_new.json, /ad.json]".
        return Backend.requests().stream().map(r -> r.path).collect(Collectors.toList()).toString();
    }
}
