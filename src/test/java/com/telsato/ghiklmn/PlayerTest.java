/*
 * Plays channels, highlights and typed or page-found streams in PlayerActivity under Robolectric,
 * with each check made on the requests Backend recorded. open serves a catalogue copy, which a
 * lambda may change, starts MainActivity and marks the day's ad as seen. Players then open either
 * through MainActivity.navigateToPlayer (play) or from an intent MainActivity started (start).
 * start closes every earlier player first, so only one plays at a time. request waits for the
 * first recorded request whose path starts with a prefix, so it works as both a wait and an
 * assertion. channel and request are also used by PlayerControlsTest. stop closes all players and
 * stops Backend.
 */
package com.telsato.ghiklmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.material.chip.Chip;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telsato.ghiklmn.activities.MainActivity;
import com.telsato.ghiklmn.activities.PlayerActivity;
import com.telsato.ghiklmn.activities.WebActivity;
import com.telsato.ghiklmn.models.Highlight;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import app.player.PlayerArgs;
import backend.Backend;

/**
 * Playing: a channel as MainActivity opens the player, the format choices, each way a
 * stream's address is resolved, ClearKey, highlights, the network stream and the web-page stream;
 * what reaches the backend stand-in (and with which headers) is the check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class PlayerTest {

    /**
     * Base URL of the running Backend, as Catalogue.serve returned it; expected addresses and
     * headers are built from it.
     */
    private String base;

    private MainActivity main;

    /**
     * Every player controller opened in this test, so each can be closed before the next one
     * starts and again in stop.
     */
    private final List<ActivityController<PlayerActivity>> players = new ArrayList<>();

    @After
    public void stop() {
        // close skips controllers that are already destroyed, so earlier players are not torn down
        // twice.
        players.forEach(PlayerTest::close);
        Backend.stop();
    }

    @Test
    public void playsAChannelWithItsHeadersThenATappedRelatedChannel() throws Exception {
        open(c -> { });
        PlayerActivity player = play(new PlayerArgs("cricket-one", 0));
        // Segment requests show which headers the player sent once it was playing, not just when
        // it loaded the playlist.
        Backend.Request segment = request("/media/cricket-one/seg0.ts");
        assertEquals(base, segment.header("Referer"));
        assertEquals("LocalCatalogue/1.0", segment.header("User-Agent"));
        assertEquals(base, request("/media/cricket-one/index.m3u8").header("Referer"));
        // requested compares the whole path, so this passes only if nothing follows "token=".
        assertTrue(requested("/get_channel.php?slug=cricket-one&token="));
        assertEquals("Cricket One", text(player, R.id.channelsTitle));
        assertEquals(View.VISIBLE, player.controlsBinding.castButton.getVisibility());
        RecyclerView related = player.getBinding().contents.channelsRecycler;
        // Related channels load after the player starts, so the wait needs all three rows bound.
        AppRun.until(() -> related.getChildCount() == 3);
        assertEquals(List.of("Cricket Two", "Cricket Token", "Cricket Embed"), titles(related, R.id.title_channel));

        // the embed page (type 5) names its HLS address, which is played without the first one's headers
        related.getChildAt(2).performClick();
        AppRun.until(() -> "Cricket Embed".equals(text(player, R.id.channelsTitle)));
        request("/video_ext.php?id=cricket-vk");
        // A null Referer shows the first channel's headers were not carried over to the embed's
        // stream.
        assertNull(request("/media/cricket-vk/seg0.ts").header("Referer"));
        assertEquals(View.GONE, player.controlsBinding.castButton.getVisibility());
    }

    @Test
    public void formatChoicePlaysTheChosenLinkAndAServerChipSwitchesIt() throws Exception {
        open(c -> { });
        RecyclerView trending = main.findViewById(R.id.recycler_top);
        // Trending rows load asynchronously. Index 1 is the entry that has two formats.
        AppRun.until(() -> trending.getChildCount() == 4);
        trending.getChildAt(1).performClick();
        AlertDialog dialog = choice(List.of("HD", "SD"));
        click(dialog, 1);
        Intent intent = AppRun.nextStarted(main);
        // The chosen list index travels as the intent's "format" extra.
        assertEquals(1, intent.getIntExtra("format", -1));
        PlayerActivity player = start(intent);
        request("/media/cricket-two-sd/seg0.ts");
        // Only the chosen SD link is requested; the HD manifest is never fetched.
        assertFalse(requested("/media/cricket-two/manifest.mpd"));

        ViewGroup servers = player.getBinding().contents.serversContainer;
        assertEquals(2, servers.getChildCount());
        assertEquals("Server 1", ((Chip) servers.getChildAt(0)).getText().toString());
        // The chip for the chosen format, index 1, starts checked.
        assertTrue(((Chip) servers.getChildAt(1)).isChecked());
        servers.getChildAt(0).performClick();
        request("/media/cricket-two/manifest.mpd");
        // Switching to the first server loads its DASH manifest in the same player.
        assertEquals(0, player.getViewModel().streamType);
    }

    @Test
    public void aLinkEntryOfTheFormatChoiceOpensItsPageInWebActivity() throws Exception {
        // The changed formats string gives two entries, HD and Web, and the Web entry's address
        // becomes the intent data.
        open(c -> channel(c, "cricket-two").addProperty("formats", "HD:Web*127.0.0.1/page/website.html"));
        RecyclerView trending = main.findViewById(R.id.recycler_top);
        AppRun.until(() -> trending.getChildCount() == 4);
        trending.getChildAt(1).performClick();
        click(choice(List.of("HD", "Web")), 1);
        Intent intent = AppRun.nextStarted(main);
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("127.0.0.1/page/website.html", intent.getDataString());

        // The intent from the format choice is started here by hand, since Robolectric records
        // started activities rather than launching them.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView page = web.getBinding().webView;
        assertEquals("127.0.0.1/page/website.html", shadowOf(page).getLastLoadedUrl());
        WebViewClient client = shadowOf(page).getWebViewClient();
        // The client's callbacks are called directly: start shows the progress bar and finish
        // hides it.
        client.onPageStarted(page, "127.0.0.1/page/website.html", null);
        assertEquals(View.VISIBLE, web.getBinding().progressBar.getVisibility());
        client.onPageFinished(page, "127.0.0.1/page/website.html");
        assertEquals(View.GONE, web.getBinding().progressBar.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, web.getRequestedOrientation());
        // An error shows the error layout, and its update button hides it again.
        client.onReceivedError(page, webRequest("127.0.0.1/page/website.html", Map.of()), null);
        assertTrue(web.getBinding().errorLayout.rootView.isShown());
        web.getBinding().errorLayout.updateButton.performClick();
        assertFalse(web.getBinding().errorLayout.rootView.isShown());
    }

    @Test
    public void aFormatsNewChoiceOpensItsWebLinkInWebActivityOrPlaysItsStream() throws Exception {
        open(c -> { });
        MenuItem search = main.getBinding().toolbar.getMenu().findItem(R.id.action_search);
        search.expandActionView();
        // The search results fragment appears only after the action view expands.
        AppRun.until(() -> main.findViewById(R.id.searchFragRecycler) != null);
        ((SearchView) search.getActionView()).setQuery("rugby", true);
        RecyclerView found = main.findViewById(R.id.searchFragRecycler);
        AppRun.until(() -> found.getChildCount() == 1);
        found.getChildAt(0).performClick();
        click(choice(List.of("Main", "Site", "Backup")), 1);
        Intent web = AppRun.nextStarted(main);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The Site entry is a web link relative to the server.
        assertEquals(base + "page/website.html", web.getDataString());

        // a stream entry goes by its place among the stream entries
        found.getChildAt(0).performClick();
        // Backup is third in the list but second among the stream entries, and its stream plays.
        click(choice(List.of("Main", "Site", "Backup")), 2);
        start(AppRun.nextStarted(main));
        request("/media/rugby-one-backup/seg0.ts");
    }

    @Test
    public void tokenListAndTemplateStreamsReachTheirMedia() throws Exception {
        open(c -> { });
        // type 1: a POSTed token body; five filler characters of the 64-digit token are dropped
        play(new PlayerArgs("cricket-token", -1));
        Backend.Request post = request("/token/post/cricket-token");
        assertEquals("POST", post.method);
        // The POST body is read by MIME-decoding the Base64 text and parsing the JSON inside.
        JsonObject body = JsonParser.parseString(new String(Base64.getMimeDecoder().decode(post.body),
                StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals("token_data", body.get("method_name").getAsString());
        // 32 characters is the length of an MD5 digest in hex.
        assertEquals(32, body.get("hash").getAsString().length());
        // the stand-in issues a token only for the MD5 of the app config's hash (else the bare link plays)
        assertEquals(59, tokenLength(request("/media/cricket-token/index.m3u8?token=")));
        request("/media/cricket-token/seg0.ts");
        // type 2: the channel's header maps go with the token request; four characters are dropped
        play(new PlayerArgs("football-key", -1));
        Backend.Request key = request("/token/headers/football-key");
        assertEquals("local-admin", key.header("X-Admin-Key"));
        assertEquals("local-user", key.header("X-User-Key"));
        // 64 minus four gives 60.
        assertEquals(60, tokenLength(request("/media/football-key/index.m3u8?token=")));
        // type 3: the device's user agent; the token is appended as it came
        play(new PlayerArgs("football-agent", -1));
        assertTrue(request("/token/agent/football-agent").header("User-Agent").startsWith("Dalvik/2.1.0 (Linux; U; Android"));
        // Nothing is dropped, so all 64 remain.
        assertEquals(64, tokenLength(request("/media/football-agent/index.m3u8?token=")));
        // type 6: the list entry named like the channel
        play(new PlayerArgs("football-list", -1));
        request("/lists/sports.json");
        request("/media/football-list-hd/seg0.ts");
        // The named list entry replaces the channel's own link, which is never requested.
        assertFalse(requested("/media/football-list/index.m3u8"));
        // type 7: the template names the playback address
        play(new PlayerArgs("tennis-court", -1));
        request("/resolve.php?id=tennis-court");
        request("/media/tennis-court/seg0.ts");
    }

    @Test
    public void aVideoPageAndARewrittenStreamReachTheirAddresses() throws Exception {
        open(c -> {
            // type 5: a whole video page, whose embed address names the player page
            channel(c, "cricket-vk").addProperty("url", "{base}page/vk-video");
            // Page content is served under pages, and {base} in it becomes the server's address.
            c.getAsJsonObject("pages").addProperty("vk-video", "<link itemprop=\"embedUrl\" href=\"{base}video_ext.php?id=cricket-vk\">");
            // type 10, method 1: the stream's request goes to the api's data with the encrypted request appended
            JsonObject tennis = channel(c, "tennis-court");
            tennis.addProperty("type", 10);
            tennis.addProperty("url", "{base}media/twitter.com/index.m3u8?stream_name=tennis-court");
            tennis.addProperty("url1", "{base}tw/*1");
        });
        play(new PlayerArgs("cricket-vk", -1));
        request("/page/vk-video");
        request("/media/cricket-vk/seg0.ts");
        play(new PlayerArgs("tennis-court", -1));
        // indexOf returns -1 when the path has no '*', so the placeholder did not survive into the
        // request.
        assertEquals(-1, request("/tw/").path.indexOf('*'));
    }

    @Test
    public void whenTheTokenOrListFailsTheChannelsOwnLinkPlays() throws Exception {
        open(c -> {
            channel(c, "cricket-token").addProperty("url1", "{base}token/post/nothing");
            channel(c, "football-list").addProperty("url1", "{base}lists/nothing.json");
        });
        play(new PlayerArgs("cricket-token", -1));
        request("/token/post/nothing");
        // An empty token (length 0) means the token request failed and the channel's own link was
        // played with nothing after "token=".
        assertEquals(0, tokenLength(request("/media/cricket-token/index.m3u8?token=")));
        play(new PlayerArgs("football-list", -1));
        request("/lists/nothing.json");
        // The failed list falls back to the channel's own stream.
        request("/media/football-list/seg0.ts");
    }

    @Test
    public void clearKeyChannelLoadsItsProtectedManifest() throws Exception {
        open(c -> { });
        PlayerActivity player = play(new PlayerArgs("tennis-drm", -1));
        request("/media/tennis-drm/manifest.mpd");
        // The manifest is parsed after the player starts, so it is polled for.
        AppRun.until(() -> player.player.getCurrentManifest() != null);
        Representation audio = ((DashManifest) player.player.getCurrentManifest()).getPeriod(0)
                .adaptationSets.get(0).representations.get(0);
        // the key id of the manifest's ContentProtection is handed on to the ClearKey session
        DrmInitData drm = audio.format.drmInitData;
        boolean clearKey = false;
        boolean kid = false;
        // Both flags collect over every scheme entry: one for a ClearKey UUID, one for data whose
        // hex holds the manifest's key id.
        for (int i = 0; i < drm.schemeDataCount; i++) {
            clearKey |= C.CLEARKEY_UUID.equals(drm.get(i).uuid);
            kid |= drm.get(i).data != null && hex(drm.get(i).data).contains("a7e61c373e219033c21091fa607bf3b8");
        }
        assertTrue(clearKey && kid);
        // No player error and no retry layout mean the protected manifest loaded without failing.
        assertNull(player.player.getPlayerError());
        assertFalse(player.playerBinding.retryLayout.isShown());
    }

    @Test
    public void highlightsResolveTheirAddressByType() throws Exception {
        open(c -> { });
        PlayerActivity player = play(highlight("media/hl-cricket/index.m3u8", 0));
        request("/media/hl-cricket/seg0.ts");
        // A type-0 highlight plays its address directly, hides the channel details and shows the
        // time bar.
        assertFalse(player.getBinding().contents.channelDetails.isShown());
        assertEquals(View.VISIBLE, player.controlsBinding.exoTime.getVisibility());
        // 1: the page's hlsManifestUrl
        play(highlight("watch/hls/hl-cricket-page", 1));
        request("/media/hl-cricket-page/seg0.ts");
        // 2: the MPD inline in the page, asked for as a desktop browser
        PlayerActivity dash = play(highlight("watch/dash/hl-football-dash", 2));
        assertTrue(request("/watch/dash/hl-football-dash").header("User-Agent").contains("Chrome"));
        AppRun.until(() -> dash.player != null && dash.player.getCurrentManifest() instanceof DashManifest);
        // The DASH base URL is checked against the served media folder, so the inline MPD's
        // relative addresses resolve against the server.
        assertEquals(base + "media/hl-football-dash/", ((DashManifest) dash.player.getCurrentManifest()).getPeriod(0)
                .adaptationSets.get(0).representations.get(0).baseUrls.get(0).url);
        // 3: the page's data-options metadata
        play(highlight("watch/options/hl-tennis", 3));
        request("/media/hl-tennis/seg0.ts");
    }

    @Test
    public void aPlayingHighlightListsOthersFromTheHighlightsAndATappedOnePlays() throws Exception {
        open(c -> { });
        main.findViewById(R.id.highlightsFragment).performClick();
        // The highlights list loads after the tab opens, so the wait needs the view and all four
        // rows.
        AppRun.until(() -> main.findViewById(R.id.recycler_high) != null
                && ((RecyclerView) main.findViewById(R.id.recycler_high)).getChildCount() == 4);
        ((RecyclerView) main.findViewById(R.id.recycler_high)).getChildAt(0).performClick();
        PlayerActivity player = start(AppRun.nextStarted(main));
        RecyclerView related = player.getBinding().contents.channelsRecycler;
        Map<String, String> paths = Map.of("Cricket One: best moments", "/media/hl-cricket/index.m3u8",
                "Cricket: last over", "/watch/hls/hl-cricket-page", "Football One: all goals", "/watch/dash/hl-football-dash",
                "Tennis: match point", "/watch/options/hl-tennis");
        AppRun.until(() -> related.getChildCount() == 3);
        // The three other highlights are listed; containsAll checks membership without fixing
        // their order.
        assertTrue(paths.keySet().containsAll(titles(related, R.id.title)));

        String tapped = titles(related, R.id.title).get(1);
        // Clearing the log makes request prove that the tapped highlight's own address was
        // requested after the tap.
        Backend.clearRequests();
        related.getChildAt(1).performClick();
        request(paths.get(tapped));
        // Runs the pending main-thread work so the related list can refresh before it is counted.
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.until(() -> related.getChildCount() == 3);
        assertTrue(paths.keySet().containsAll(titles(related, R.id.title)));
    }

    @Test
    public void networkStreamFromTheInputDialogPlaysWithTheTypedHeaders() throws Exception {
        open(c -> { });
        // Opens the drawer menu's network-stream item the way its click would.
        main.getBinding().navView.getMenu().performIdentifierAction(R.id.network_stream_btn, 0);
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.su)).setText(base + "media/football-one/index.m3u8");
        ((TextView) dialog.findViewById(R.id.ua)).setText("Agent/1");
        ((TextView) dialog.findViewById(R.id.ref)).setText(base + "page/website.html");
        ((TextView) dialog.findViewById(R.id.or)).setText(base);
        ((CheckBox) dialog.findViewById(R.id.ao_v)).setChecked(false);
        // The positive button builds the player intent from the typed fields.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        start(AppRun.nextStarted(main));
        Backend.Request segment = request("/media/football-one/seg0.ts");
        assertEquals("Agent/1", segment.header("User-Agent"));
        // Typed User-Agent and Referer reach the segment requests.
        assertEquals(base + "page/website.html", segment.header("Referer"));
        // (Origin is typed too, but the host JVM's HttpURLConnection, which ExoPlayer uses here, drops it)
    }

    @Test
    public void webPageStreamPlaysItsFirstHlsRequestWithThatRequestsHeaders() throws Exception {
        open(c -> { });
        PlayerActivity player = play(new PlayerArgs("tennis-page", -1));
        // The player is loaded only after the page has been loaded into its WebView.
        AppRun.until(() -> player.getViewModel().isLoaded);
        // webView is private to PlayerActivity, so it is read by reflection.
        java.lang.reflect.Field field = PlayerActivity.class.getDeclaredField("webView");
        field.setAccessible(true);
        WebView page = (WebView) field.get(player);
        assertEquals(base + "watch/page/tennis-page", shadowOf(page).getLastLoadedUrl());
        WebViewClient client = shadowOf(page).getWebViewClient();
        // the WebView asks its client from a thread of its own; only an HLS request is played
        intercept(client, page, webRequest(base + "img/ch-tennis-page.png", Map.of()));
        // Runs the main-thread work the image request might have posted; the player staying null
        // shows a non-HLS request is ignored.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(player.player);
        intercept(client, page, webRequest(base + "media/tennis-page/index.m3u8",
                Map.of("Referer", base + "watch/page/tennis-page", "User-Agent", "PageView/2")));
        Backend.Request segment = request("/media/tennis-page/seg0.ts");
        assertEquals("PageView/2", segment.header("User-Agent"));
        assertEquals(base + "watch/page/tennis-page", segment.header("Referer"));
        // Once an HLS request has been taken, the WebView is destroyed, and the view model keeps
        // that request's address as the stream link.
        assertTrue(shadowOf(page).wasDestroyCalled());
        assertEquals(base + "media/tennis-page/index.m3u8", player.getViewModel().streamUrl.getLink());
    }

    // ---- the way there ----

    /** The backend stand-in over a changed catalogue, and MainActivity started as a user starts it. */
    private void open(Consumer<JsonObject> change) throws Exception {
        Backend.clearRequests();
        base = Catalogue.serve(change);
        main = AppRun.start(new Intent()).get();
        // the daily video ad (AdsTest) has been seen today
        main.getSharedPreferences("sip", Context.MODE_PRIVATE).edit().putLong("lastAdTime", System.currentTimeMillis()).commit();
    }

    /**
     * Gives the live JSON object, so a change made through it reaches the served catalogue. A
     * missing slug fails the test with that slug as the message.
     */
    static JsonObject channel(JsonObject catalogue, String slug) {
        for (var channel : catalogue.getAsJsonArray("channels")) {
            if (channel.getAsJsonObject().get("slug").getAsString().equals(slug)) {
                return channel.getAsJsonObject();
            }
        }
        throw new AssertionError(slug);
    }

    /** The player MainActivity.navigateToPlayer opens for args; the one before it is closed. */
    private PlayerActivity play(PlayerArgs args) {
        // MainActivity starts the player rather than the test, so the activity is built from the
        // intent it recorded.
        main.navigateToPlayer(args);
        return start(AppRun.nextStarted(main));
    }

    private PlayerArgs highlight(String path, int type) {
        // An empty slug and format 0, with the highlight's address built from the server base and
        // the given path and type.
        return new PlayerArgs("", 0, new Highlight("Highlight " + type, base + "img/hl.png", base + path, type), 1,
                null, null, null, null, null);
    }

    private PlayerActivity start(Intent intent) {
        players.forEach(PlayerTest::close);
        // The controller is recorded before it is returned, so stop or the next start closes it.
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        players.add(controller);
        return controller.get();
    }

    private static void close(ActivityController<PlayerActivity> controller) {
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /** The format dialog with these entries. */
    private static AlertDialog choice(List<String> entries) {
        // The wait accepts only android.app.AlertDialog, the class this format dialog is read as,
        // and only once it shows.
        AppRun.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Multiple links available", shadowOf(dialog).getTitle().toString());
        ListView list = dialog.getListView();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each entry's toString is compared, in order, with the expected list.
            shown.add(list.getAdapter().getItem(i).toString());
        }
        assertEquals(entries, shown);
        return dialog;
    }

    private static void click(AlertDialog dialog, int item) {
        shadowOf(dialog).clickOnItem(item);
        // Choosing an item must also dismiss the dialog.
        assertFalse(dialog.isShowing());
    }

    /** The first request to path (with its query) or a longer one starting with it, once it came. */
    static Backend.Request request(String path) {
        Backend.Request[] found = new Backend.Request[1];
        // Keeps polling until a recorded path starts with the prefix, so a path followed by any
        // query also counts.
        AppRun.until(() -> (found[0] = Backend.requests().stream().filter(r -> r.path.startsWith(path))
                .findFirst().orElse(null)) != null);
        return found[0];
    }

    private static boolean requested(String path) {
        // Exact match with no wait: used to prove a request did or did not happen by now.
        return Backend.requests().stream().anyMatch(r -> r.path.equals(path));
    }

    private static int tokenLength(Backend.Request media) {
        // +7 skips "?token=" itself, so "/x?token=abc" gives 3.
        return media.path.substring(media.path.indexOf("?token=") + 7).length();
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // %02x renders a negative byte unsigned, so -1 becomes "ff" and every byte gives two
            // digits.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static String text(PlayerActivity player, int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    private static List<String> titles(RecyclerView list, int id) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Reads only rows that are currently bound, which the callers first wait for by child
            // count.
            titles.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return titles;
    }

    private static void intercept(WebViewClient client, WebView page, WebResourceRequest request) throws Exception {
        // The "none yet" marker is replaced only if the call ran, so the null check below cannot
        // pass on a call that never happened.
        Object[] answer = {"none yet"};
        // The client is called from its own thread as a WebView calls it, and join waits for the
        // answer before it is checked.
        Thread loads = new Thread(() -> answer[0] = client.shouldInterceptRequest(page, request));
        loads.start();
        loads.join();
        // the page loads on: the client only watches
        assertNull(answer[0]);
    }

    /** A sub-request of a page, as a WebView hands it to its client. */
    static WebResourceRequest webRequest(String url, Map<String, String> headers) {
        // A GET sub-frame request with no redirect or gesture, carrying only the given URL and
        // headers.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return headers;
            }
        };
    }
}
