/*
 * Drives the app's matches screen under Robolectric against the local Backend, which each test
 * starts through AppRun.serve or Catalogue.serve before MainActivity opens. openMatches reaches
 * the screen through the bottom navigation. page selects a tab and waits for its first answer.
 * rows and assertShows then read what that page shows. asked counts Backend's recorded requests
 * per score list, so a reload shows up as the count rising by one. Tests change the JVM-wide time
 * zone and locale, and stop restores both and stops the backend after each test.
 */
package com.telsato.ghiklmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.telsato.ghiklmn.activities.MainActivity;
import com.telsato.ghiklmn.fragments.MatchesFragment;
import com.telsato.ghiklmn.fragments.MatchesTabFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import backend.Backend;

/**
 * Matches: the matches screen from the bottom navigation, one tab per list of the score
 * API (the backend stand-in serves it from its catalogue), its empty and error states and its
 * reload by the refresh button or a pull.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchesTest {

    /**
     * Captured when JUnit builds the test instance, before the test body changes the default, so
     * stop can put it back for the tests that follow.
     */
    private final TimeZone zone = TimeZone.getDefault();

    private final Locale locale = Locale.getDefault();

    @After
    public void stop() {
        // Stops the server this test started, so the next test serves a fresh one.
        Backend.stop();
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    @Test
    public void eachTabListsItsMatches() throws Exception {
        // a device outside India: an upcoming start (India time) shows in its zone
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // The device zone is UTC from here on, so the start times expected below depend on it.
        AppRun.serve(true);
        MatchesTabFragment tabs = openMatches();
        assertEquals(Arrays.asList("Live", "Upcoming", "Recent"), Arrays.asList(tab(tabs, 0), tab(tabs, 1), tab(tabs, 2)));

        // Each row reads "match: team v team, status", as rows builds it.
        assertEquals(Arrays.asList("1st Match: RL v BH, Live"), rows(page(tabs, 0)));
        assertEquals(Arrays.asList("2nd Match: GO v GS, Match will be started on 07-Mar 09:30 AM",
                "3rd Match: RL v GS, Match will be started on 09-Mar 02:00 PM"), rows(page(tabs, 1)));
        assertEquals(Arrays.asList("Warm-up: BH v GO, Blue Hawks won by 11 runs"), rows(page(tabs, 2)));
        // A page that has rows keeps its empty/error text fully gone.
        assertEquals(View.GONE, page(tabs, 2).getBinding().emptyError.getVisibility());
    }

    @Test
    public void upcomingStartsShowOnADeviceInAnotherLanguage() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // Only the month name follows the locale here: the expected day-month order and "AM"/"PM"
        // stay as in the English case.
        Locale.setDefault(Locale.FRANCE);
        AppRun.serve(true);
        assertEquals(Arrays.asList("2nd Match: GO v GS, Match will be started on 07-mars 09:30 AM",
                "3rd Match: RL v GS, Match will be started on 09-mars 02:00 PM"), rows(page(openMatches(), 1)));
    }

    @Test
    public void anEmptyListAndAFailingListSayWhy() throws Exception {
        Catalogue.serve(c -> {
            JsonArray kept = new JsonArray();
            for (JsonElement match : c.getAsJsonArray("matches")) {
                // Drops every upcomingMatches entry, so the Upcoming tab gets an empty answer
                // while Live keeps its match.
                if (!match.getAsJsonObject().get("list").getAsString().equals("upcomingMatches")) {
                    kept.add(match);
                }
            }
            c.add("matches", kept);
            c.getAsJsonArray("scoreLists").remove(2); // recentMatches: the score API answers 404
        });
        MatchesTabFragment tabs = openMatches();
        assertEquals(1, rows(page(tabs, 0)).size());
        assertShows("No matches right now", page(tabs, 1));
        // An empty answer and a failing one are told apart by their messages.
        assertShows("Something went wrong", page(tabs, 2));
    }

    @Test
    public void pullAndRefreshButtonReload() throws Exception {
        AppRun.serve(true);
        MatchesFragment live = page(openMatches(), 0);
        SwipeRefreshLayout swipe = live.getBinding().getRoot();
        // The count before the pull, so the wait below can require exactly one new live-list
        // request.
        int asked = asked("homeList");
        pull(swipe);
        // The request alone is not enough: the spinner must also have stopped before the rows are
        // read.
        AppRun.until(() -> asked("homeList") == asked + 1 && !swipe.isRefreshing());
        assertEquals(1, rows(live).size());

        // With no server, the next reload fails as a connection error rather than the generic one.
        Backend.stop();
        live.getBinding().refreshBtn.performClick();
        // The click starts the spinner at once, before any answer arrives.
        assertTrue(swipe.isRefreshing());
        AppRun.until(() -> !swipe.isRefreshing());
        assertShows("Check your internet connection and try again.", live);
    }

    // ---- the way there ----

    private static MatchesTabFragment openMatches() {
        MainActivity main = AppRun.start(new Intent()).get();
        main.findViewById(R.id.matchesFragment).performClick();
        // A one-element array lets the lambda hand out the fragment it found, since captured
        // locals must be effectively final.
        Fragment[] shown = new Fragment[1];
        // Until the primary child of the nav host is a MatchesTabFragment with its view created,
        // its binding cannot be read.
        AppRun.until(() -> (shown[0] = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment()) instanceof MatchesTabFragment
                && shown[0].getView() != null);
        return (MatchesTabFragment) shown[0];
    }

    private static String tab(MatchesTabFragment tabs, int position) {
        return String.valueOf(tabs.getBinding().tabLy.getTabAt(position).getText());
    }

    /** Selects the tab and gives its page once its first answer is shown. */
    private static MatchesFragment page(MatchesTabFragment tabs, int position) {
        tabs.getBinding().tabLy.getTabAt(position).select();
        MatchesFragment[] page = new MatchesFragment[1];
        // FragmentStateAdapter tags a page "f" plus its item id, which is the position by default.
        // The wait also needs the page resumed, its matches holding a value and the spinner
        // stopped.
        AppRun.until(() -> (page[0] = (MatchesFragment) tabs.getChildFragmentManager().findFragmentByTag("f" + position)) != null
                && page[0].isResumed() && page[0].getViewModel().getMatches().getValue() != null
                && !page[0].getBinding().getRoot().isRefreshing());
        return page[0];
    }

    /** Each shown row: "match: team v team, status". */
    private static List<String> rows(MatchesFragment page) {
        RecyclerView list = page.getBinding().recyclerChannels;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int position = i;
            // RecyclerView binds only rows near the viewport, so each position is scrolled to and
            // waited for; otherwise later view holders would be null.
            list.scrollToPosition(position);
            AppRun.until(() -> list.findViewHolderForAdapterPosition(position) != null);
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            rows.add(text(row, R.id.match) + ": " + text(row, R.id.team1_name) + " v " + text(row, R.id.team2_name)
                    + ", " + text(row, R.id.status));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void assertShows(String message, MatchesFragment page) {
        // isShown also needs every ancestor visible, which is stricter than the view's own
        // visibility.
        assertTrue(page.getBinding().emptyError.isShown());
        assertEquals(message, page.getBinding().emptyError.getText().toString());
        assertEquals(0, page.getBinding().recyclerChannels.getAdapter().getItemCount());
        assertFalse(page.getBinding().getRoot().isRefreshing());
    }

    private static int asked(String list) {
        // Matches by substring, so a query after the list segment still counts; asked("homeList")
        // counts every path containing "/webservices/homeList/".
        return (int) Backend.requests().stream().filter(r -> r.path.contains("/webservices/" + list + "/")).count();
    }

    /** A finger drawn down the page from its top edge. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        long down = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Ten moves, 20 ms and 60 px apart, end at y 610 after 200 ms: a 600 px drag from y 10.
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, x, 10 + i * 60, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, x, 610, 0));
        assertTrue(layout.isRefreshing());
        // The spinner now settles; Robolectric runs its animation but draws no frame, and the
        // drawn frame is what ends a view animation. Its end comes here as that frame brings it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // onAnimationEnd is protected on View, so it is reached by reflection.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof ImageView) { // the spinner
                end.invoke(layout.getChildAt(i));
            }
        }
    }
}
