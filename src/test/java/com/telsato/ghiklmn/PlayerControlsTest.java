/*
 * Drives PlayerActivity's controls under Robolectric on a 360×780 dp portrait screen. main serves
 * a catalogue copy, starts MainActivity and marks today's ad as seen. open makes MainActivity
 * navigate to the player and builds PlayerActivity from the intent it started; play also waits
 * until the view model reports the channel loaded. The controller and player fields hold the
 * activity each test works on. stop tears that activity down unless it is already destroyed, then
 * stops Backend. Request and catalogue lookups reuse PlayerTest.request and PlayerTest.channel.
 */
package com.telsato.ghiklmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.telsato.ghiklmn.activities.MainActivity;
import com.telsato.ghiklmn.activities.PlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

import app.player.PlayerArgs;
import backend.Backend;

/**
 * The player's controls on a playing channel: resize, quality, fullscreen and back,
 * mute and the volume/brightness swipes, retry after a load or playback error, share, cast and
 * picture-in-picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class PlayerControlsTest {

    /**
     * Base URL of the running Backend. The load-error test replaces it after restarting the
     * server.
     */
    private String base;

    private ActivityController<PlayerActivity> controller;

    private PlayerActivity player;

    @After
    public void stop() {
        // A test that ends with the player finishing may already have destroyed it, and a
        // destroyed activity cannot be paused again.
        if (!player.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        Backend.stop();
    }

    @Test
    public void resizeQualityFullscreenAndBack() throws Exception {
        play(c -> { });
        // The picture-in-picture feature is not declared in this test, so the button stays gone.
        assertEquals(View.GONE, player.controlsBinding.exoPipButton.getVisibility());
        // resize cycles fill, zoom, fit
        int[] modes = new int[3];
        // Each click moves the resize mode one step, and the mode is read after each click.
        for (int i = 0; i < 3; i++) {
            player.controlsBinding.adjustButton.performClick();
            modes[i] = player.getBinding().playerView.getResizeMode();
        }
        // These are AspectRatioFrameLayout's constants: 3 is fill, 4 zoom and 0 fit.
        assertEquals("[3, 4, 0]", java.util.Arrays.toString(modes));

        player.controlsBinding.qualityButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // shows searches the whole dialog tree, so the title is found wherever the dialog lays it
        // out.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), player.getString(R.string.chose_quality)));
        ShadowDialog.getLatestDialog().dismiss();

        player.controlsBinding.fullScreenButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        assertFullscreen(true);
        // back leaves fullscreen first; two seconds later the sensor may turn the screen again
        player.getOnBackPressedDispatcher().onBackPressed();
        // Back in fullscreen goes back to portrait and keeps the activity open.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        assertFullscreen(false);
        assertFalse(player.isFinishing());
        // The orientation lock is later lifted to UNSPECIFIED, which lets the sensor turn the
        // screen again.
        AppRun.until(() -> player.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        // turning the device shows the video alone
        rotate("+land");
        assertFullscreen(true);
        // In landscape the back button only leaves fullscreen.
        player.controlsBinding.playerBackButton.performClick();
        assertFullscreen(false);
        rotate("+port");
        // In portrait the same button finishes the activity.
        player.controlsBinding.playerBackButton.performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void muteAndSwipesSetVolumeAndBrightness() throws Exception {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Volume starts at zero, so the mute button must come up selected.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        play(c -> { });
        assertTrue(player.controlsBinding.muteButton.isSelected());
        // the button follows the volume, whoever sets it
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // Setting the volume directly does not tell the player, so this change notice on the
        // system settings URI is what an observer reacts to.
        player.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        AppRun.until(() -> !player.controlsBinding.muteButton.isSelected());
        player.controlsBinding.muteButton.performClick();
        // Mute sets the music stream to 0, and the next click restores the 5 it held before.
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(player.controlsBinding.muteButton.isSelected());
        player.controlsBinding.muteButton.performClick();
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertFalse(player.controlsBinding.muteButton.isSelected());

        // up over the right half: volume
        swipeUp(0.75f);
        // From 5 to 14: a 60% upward swipe on the right half raised the volume by nine steps,
        // shown as 93%.
        assertEquals(14, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(player.playerBinding.volumeBox.isShown());
        assertEquals("93%", player.playerBinding.currentVolume.getText().toString());
        AppRun.until(() -> !player.playerBinding.volumeBox.isShown());
        // up over the left half: brightness
        swipeUp(0.25f);
        // Brightness is at its top, 1f, shown as 100%. Volume still at 14 proves the left half
        // does not touch it.
        assertEquals(1f, player.getWindow().getAttributes().screenBrightness, 0.001f);
        assertTrue(player.playerBinding.brightnessBox.isShown());
        assertEquals("100%", player.playerBinding.currentBrightness.getText().toString());
        assertEquals(14, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        AppRun.until(() -> !player.playerBinding.brightnessBox.isShown());
    }

    @Test
    public void loadErrorRetryLoadsTheChannelAgain() throws Exception {
        MainActivity main = main(c -> { });
        // The server is stopped before the player opens, so the channel's load fails with a
        // connection error.
        Backend.stop();
        open(main, new PlayerArgs("cricket-one", 0));
        AppRun.until(() -> player.getBinding().contents.errorLyPlayer.errorLayout.isShown());
        assertEquals(player.getString(R.string.error_connection), player.getBinding().contents.errorLyPlayer.updateTitle.getText().toString());
        // the server is back, on a new port
        App app = (App) RuntimeEnvironment.getApplication();
        // Both app base URLs move to the new port, so the retry's requests reach the restarted
        // server.
        base = app.apiBaseUrl = app.newsBaseUrl = Backend.start();
        player.getBinding().contents.errorLyPlayer.updateButton.performClick();
        // the chosen format is kept: its headers come along
        assertEquals(base, PlayerTest.request("/media/cricket-one/seg0.ts").header("Referer"));
        assertFalse(player.getBinding().contents.errorLyPlayer.rootView.isShown());
    }

    @Test
    public void playbackErrorRetryPlaysTheStreamAgain() throws Exception {
        // Points the channel at media Backend does not have, so playback fails after loading.
        play(c -> PlayerTest.channel(c, "cricket-one").addProperty("url", "{base}media/missing/index.m3u8"));
        AppRun.until(() -> player.playerBinding.retryLayout.isShown());
        // After a playback error the player instance is released.
        assertNull(player.player);
        // Clearing the log first makes the request check below prove that the retry asked for the
        // manifest again.
        Backend.clearRequests();
        player.playerBinding.retryButton.performClick();
        assertFalse(player.playerBinding.retryLayout.isShown());
        assertNotNull(player.player);
        PlayerTest.request("/media/missing/index.m3u8");
    }

    @Test
    public void shareCastAndPictureInPicture() throws Exception {
        // Declaring the feature before the player starts is what makes the picture-in-picture
        // button visible below.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        play(c -> { });
        player.getBinding().contents.shareBtnPlayer.performClick();
        assertEquals(Intent.ACTION_CHOOSER, AppRun.nextStarted(player).getAction());

        // without the casting app its install page is offered; with it, the stream goes there
        player.controlsBinding.castButton.performClick();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The offer's page carries the casting app's package in its "id" query parameter;
        // installing that package changes the next click's result.
        String app = AppRun.nextStarted(player).getData().getQueryParameter("id");
        PackageInfo cast = new PackageInfo();
        cast.packageName = app;
        shadowOf(player.getPackageManager()).installPackage(cast);
        player.controlsBinding.castButton.performClick();
        Intent casting = AppRun.nextStarted(player);
        assertEquals(Intent.ACTION_VIEW, casting.getAction());
        assertEquals(app, casting.getPackage());
        // The cast intent carries the channel's stream address and a video MIME type, aimed at the
        // installed package.
        assertEquals(base + "media/cricket-one/index.m3u8", casting.getDataString());
        assertEquals("video/*", casting.getType());

        assertEquals(View.VISIBLE, player.controlsBinding.exoPipButton.getVisibility());
        player.controlsBinding.exoPipButton.performClick();
        assertTrue(player.isInPictureInPictureMode());
        Configuration config = new Configuration(player.getResources().getConfiguration());
        // The mode-change callback is called here directly with a copy of the current
        // configuration, once to enter and once to leave.
        player.onPictureInPictureModeChanged(true, config);
        assertFalse(player.getBinding().playerView.getUseController());
        assertFullscreen(true);
        player.onPictureInPictureModeChanged(false, config);
        assertTrue(player.getBinding().playerView.getUseController());
        assertFullscreen(false);
    }

    // ---- the way there ----

    private MainActivity main(Consumer<JsonObject> change) throws Exception {
        Backend.clearRequests();
        base = Catalogue.serve(change);
        MainActivity main = AppRun.start(new Intent()).get();
        // commit writes synchronously, so the ad timestamp is stored before the player is opened.
        main.getSharedPreferences("sip", Context.MODE_PRIVATE).edit().putLong("lastAdTime", System.currentTimeMillis()).commit();
        return main;
    }

    /** Cricket One playing, opened as MainActivity opens a channel without a format choice. */
    private void play(Consumer<JsonObject> change) throws Exception {
        // Format -1 opens the channel without a format choice, as the javadoc says.
        open(main(change), new PlayerArgs("cricket-one", -1));
        AppRun.until(() -> player.getViewModel().isLoaded);
    }

    private void open(MainActivity main, PlayerArgs args) {
        main.navigateToPlayer(args);
        // setup runs create, start and resume on the intent MainActivity started.
        controller = Robolectric.buildActivity(PlayerActivity.class, AppRun.nextStarted(main)).setup();
        player = controller.get();
    }

    private void rotate(String orientation) {
        RuntimeEnvironment.setQualifiers(orientation);
        controller.configurationChange();
        // The same instance coming back means the activity handled the change itself instead of
        // being recreated.
        assertEquals(player, controller.get());
    }

    private void assertFullscreen(boolean fullscreen) {
        assertEquals(fullscreen, player.controlsBinding.fullScreenButton.isSelected());
        // Fullscreen hides the contents below the video; the button's selected state must agree.
        assertEquals(!fullscreen, player.getBinding().contents.getRoot().isShown());
    }

    /** A vertical swipe up over 60% of the video's height at x (a fraction of its width). */
    private void swipeUp(float x) {
        View video = player.getBinding().playerView;
        float touchX = video.getWidth() * x;
        long down = SystemClock.uptimeMillis();
        // Touch heights as fractions of the view: 90% down to 30%, a 60% swipe in 60 ms.
        float[] ys = {0.9f, 0.6f, 0.3f};
        video.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, touchX, ys[0] * video.getHeight(), 0));
        for (int i = 1; i < ys.length; i++) {
            video.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, MotionEvent.ACTION_MOVE, touchX, ys[i] * video.getHeight(), 0));
        }
        video.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, touchX, ys[2] * video.getHeight(), 0));
    }

    private static boolean shows(View view, String text) {
        // Depth-first search over the view tree; contentEquals compares against any CharSequence,
        // styled text included.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
