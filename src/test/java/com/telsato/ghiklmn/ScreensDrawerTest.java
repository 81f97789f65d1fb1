/*
 * Exercises each MainActivity drawer entry and the back key against a served backend: before each
 * test the request log is cleared, the backend served and MainActivity started from an empty
 * Intent, and after it the backend is stopped. The drawer helper fires a navigation-menu item and
 * waits for the newest dialog to show, so dialog tests read its message, custom views or fields
 * through findViewById. Network-stream tests fill the dialog's fields, wait for the spinner choice
 * to reach the "sip" preferences, and check the extras the player is started with. The back test
 * walks the drawer, in-app navigation and the two-press exit rule in order.
 */
package com.telsato.ghiklmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.telsato.ghiklmn.activities.MainActivity;
import com.telsato.ghiklmn.activities.PlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import backend.Backend;

/**
 * MainActivity's drawer entries and its back key, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensDrawerTest {

    private String base;

    private MainActivity main;

    @Before
    public void open() throws Exception {
        // Cleared before serving, so request checks such as the donate test's see only this test's
        // requests.
        Backend.clearRequests();
        base = AppRun.serve(true);
        // get() yields the created MainActivity, whose menu, navigation controller and views every
        // test drives.
        main = AppRun.start(new Intent()).get();
    }

    @After
    public void stop() {
        Backend.stop();
    }

    @Test
    public void copyrightShowsTheNotice() {
        AlertDialog dialog = drawer(R.id.action_copyright);
        assertEquals(main.getString(R.string.copyright), message(dialog));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.until(() -> !dialog.isShowing());
    }

    @Test
    public void donateShowsTheConfigsAddressAndQrImage() {
        AlertDialog dialog = drawer(R.id.donate);
        // The text is the notice, a blank line, then the address the served config supplies.
        assertEquals("Donations keep the streams running.\n\nlocal-donation-address", message(dialog));
        // The dialog's custom panel holds the QR ImageView as its first child; its drawable is set
        // only after the image request, hence the wait.
        ImageView qr = (ImageView) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        AppRun.until(() -> qr.getDrawable() != null);
        assertTrue(Backend.requests().stream().anyMatch(r -> r.path.equals("/img/donate-qr.png")));
    }

    @Test
    public void networkStreamOpensThePlayerWithTheStreamsExtras() {
        AlertDialog dialog = drawer(R.id.network_stream_btn);
        type(dialog, R.id.su, base + "media/tennis-drm/manifest.mpd");
        type(dialog, R.id.ua, "Agent/1");
        type(dialog, R.id.ref, base + "page/website.html");
        type(dialog, R.id.or, base);
        ((CheckBox) dialog.findViewById(R.id.ao_v)).setChecked(true);
        ((Spinner) dialog.findViewById(R.id.dts)).setSelection(1);
        type(dialog, R.id.dl, base + "license");
        // The spinner choice is saved to the "sip" preferences as dt; waiting for position 1 there
        // before pressing OK ensures the click sees the new choice.
        AppRun.until(() -> main.getSharedPreferences("sip", Context.MODE_PRIVATE).getInt("dt", 0) == 1);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Intent play = AppRun.nextStarted(main);
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(base + "media/tennis-drm/manifest.mpd", play.getStringExtra("slug"));
        assertEquals(2, play.getIntExtra("type", 0));
        assertEquals(-1, play.getIntExtra("format", 0));
        assertEquals("Agent/1", play.getStringExtra("ua"));
        assertEquals(base + "page/website.html", play.getStringExtra("ref"));
        assertEquals(base, play.getStringExtra("or"));
        // Spinner position 1 arrives as the string "ClearKey", and a typed stream carries no high
        // extra.
        assertEquals("ClearKey", play.getStringExtra("dt"));
        assertEquals(base + "license", play.getStringExtra("dl"));
        assertNull(play.getParcelableExtra("high"));
        assertFalse(dialog.isShowing());

        // the dialog keeps what was typed for next time
        AlertDialog again = drawer(R.id.network_stream_btn);
        // Reopening shows the saved URL and spinner position, so the fields persist across
        // dialogs.
        assertEquals(base + "media/tennis-drm/manifest.mpd", text(again, R.id.su));
        assertEquals(1, ((Spinner) again.findViewById(R.id.dts)).getSelectedItemPosition());
    }

    @Test
    public void networkStreamWithoutItsRequiredFieldsStaysOpen() {
        AlertDialog dialog = drawer(R.id.network_stream_btn);
        // OK with empty fields sets the error on the URL field and leaves the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Required!", ((TextInputLayout) dialog.findViewById(R.id.su_container)).getError());

        type(dialog, R.id.su, base + "media/tennis-drm/manifest.mpd");
        // Typing into the URL field clears its error without another OK press.
        assertNull(((TextInputLayout) dialog.findViewById(R.id.su_container)).getError());
        ((CheckBox) dialog.findViewById(R.id.ao_v)).setChecked(true);
        ((Spinner) dialog.findViewById(R.id.dts)).setSelection(3);
        // Position 3 with the checkbox ticked and the license field empty: OK then flags
        // dl_container, the dialog stays and no activity starts.
        AppRun.until(() -> main.getSharedPreferences("sip", Context.MODE_PRIVATE).getInt("dt", 0) == 3);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Required!", ((TextInputLayout) dialog.findViewById(R.id.dl_container)).getError());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void privacyShowsTheBundledPage() throws Exception {
        AlertDialog dialog = drawer(R.id.privacy_btn);
        WebView page = webView(dialog.getWindow().getDecorView());
        // The shadow records only the URL; opening the asset proves the page exists among the
        // bundled assets.
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(page).getLastLoadedUrl());
        main.getAssets().open("privacy_policy.html").close();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.until(() -> !dialog.isShowing());
    }

    @Test
    public void shareSendsTheAppsApk() throws Exception {
        // FileProvider keeps each authority's paths in a static map; every test has its own data dir
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        // The share item starts a chooser wrapping ACTION_SEND whose stream URI uses the app's
        // provider authority.
        main.getBinding().navView.getMenu().performIdentifierAction(R.id.share_btn, 0);
        Intent chooser = AppRun.nextStarted(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri apk = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.telsato.ghiklmn.provider", apk.getAuthority());
        // The URI's last segment names the copy under the cache's ExtractedApk folder, which must
        // exist as a file.
        assertTrue(new File(main.getCacheDir(), "ExtractedApk/" + apk.getLastPathSegment()).isFile());
    }

    @Test
    public void backClosesTheDrawerThenGoesBackThenAsksAgainBeforeLeaving() {
        DrawerLayout drawer = main.getBinding().drawerLayout;
        // Passing false opens without animation, so the drawer is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        back();
        AppRun.until(() -> {
            // Robolectric draws no frames; a frame's draw runs the drawer's slide
            drawer.computeScroll();
            return !drawer.isDrawerOpen(GravityCompat.START);
        });
        // Closing the drawer leaves navigation where it was, still on Home.
        assertEquals(R.id.homeFragment, main.navController.getCurrentDestination().getId());

        RecyclerView cats = main.findViewById(R.id.recycler_cat);
        // Category rows load after the backend replies; wait for the first row before clicking it.
        AppRun.until(() -> cats.getChildCount() > 0);
        cats.getChildAt(0).performClick();
        AppRun.until(() -> main.navController.getCurrentDestination().getId() == R.id.channelsFragment);
        // Saved toast count lets later checks tell which back presses showed a toast.
        int toasts = ShadowToast.shownToastCount();
        back();
        AppRun.until(() -> main.navController.getCurrentDestination().getId() == R.id.homeFragment);
        // Going back from the channels screen shows no toast.
        assertEquals(toasts, ShadowToast.shownToastCount());
        // back from a bottom-navigation tab marks Home again
        main.findViewById(R.id.highlightsFragment).performClick();
        AppRun.until(() -> main.navController.getCurrentDestination().getId() == R.id.highlightsFragment);
        assertEquals(R.id.highlightsFragment, main.getBinding().bottomNav.getSelectedItemId());
        back();
        AppRun.until(() -> main.navController.getCurrentDestination().getId() == R.id.homeFragment);
        assertEquals(R.id.homeFragment, main.getBinding().bottomNav.getSelectedItemId());

        // On Home with nothing left to pop, the first press only shows the toast and records the
        // press time.
        back();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // more than two seconds later it asks again
        main.setLastBackPress(main.getLastBackPress() - 2001);
        // Shifting lastBackPress back by 2001 ms puts it just outside the two-second window, so
        // this press counts as a first press again: a second toast, no finish.
        back();
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        // This press falls within the window of the previous one, so the activity finishes.
        back();
        assertTrue(main.isFinishing());
    }

    private void back() {
        // Going through the dispatcher runs the registered back callbacks, the same path the
        // system back key takes.
        main.getOnBackPressedDispatcher().onBackPressed();
    }

    private AlertDialog drawer(int item) {
        main.getBinding().navView.getMenu().performIdentifierAction(item, 0);
        // When a test reopens an entry, the previous dialog is already dismissed, so the isShowing
        // check holds the wait until the new one shows.
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static WebView webView(View view) {
        // Depth-first search of the view tree; returns the first WebView met, or null when there
        // is none.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        // The instanceof test in the loop condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String message(AlertDialog dialog) {
        return text(dialog, android.R.id.message);
    }

    private static String text(AlertDialog dialog, int id) {
        // Expects the id to name a TextView inside the dialog; a missing id gives a
        // NullPointerException.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void type(AlertDialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }
}
