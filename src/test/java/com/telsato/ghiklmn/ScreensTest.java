/*
 * Drives MainActivity through its Home, category, search and highlights screens under Robolectric.
 * Almost every test first reaches Home through home(), which serves the catalogue, starts the app
 * and waits for the trending and category lists to fill. Assertions read row texts from
 * RecyclerViews by view id and check which paths the local server recorded, so each test relies on
 * the request log being cleared before it and the servers being stopped after it. The four failure
 * tests share retries(), which stops the server before a screen opens, checks the error panel,
 * then starts a new server and taps retry. Fields base and main carry the server's base URL and
 * the running activity between the helpers.
 */
package com.telsato.ghiklmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.telsato.ghiklmn.activities.MainActivity;
import com.telsato.ghiklmn.activities.PlayerActivity;
import com.telsato.ghiklmn.activities.Splash;
import com.telsato.ghiklmn.models.Highlight;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/**
 * MainActivity's screens as a user reaches them, filled from the backend stand-in: Home,
 * a category, the toolbar search, the highlights list, and what each does when the server is away.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The test application cast to App; retries() and the reload test repoint its apiBaseUrl and
     * newsBaseUrl fields at a new server.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();

    /**
     * Base URL from the server serving this test; expected links are built on it, e.g. base +
     * "page/website.html".
     */
    private String base;

    /**
     * Set by home() or by the Home failure test; every helper looks up its views in this activity.
     */
    private MainActivity main;

    @Before
    public void clear() {
        // Without this, requests recorded by an earlier test could satisfy a requested() check
        // here.
        Backend.clearRequests();
    }

    @After
    public void stop() {
        // Backend.stop stops every server started in the process, so the next test starts on a
        // fresh port.
        Backend.stop();
    }

    @Test
    public void homeShowsSliderCategoriesAndTrendingFromTheBackend() throws Exception {
        home();
        // The category titles in catalogue order, taken from the cats array of the home answer.
        assertEquals(List.of("Cricket", "Football", "Tennis"), texts(R.id.recycler_cat, R.id.cat_title));
        // The server puts only channels marked trending into this list, so four channels appear
        // here, not all of them.
        assertEquals(List.of("Cricket One", "Cricket Two", "Football One", "Tennis Court"),
                texts(R.id.recycler_top, R.id.title_channel));
        // The catalogue's slider has two slides.
        assertEquals(2, pager().getAdapter().getItemCount());
        // The main API was chosen, so Home came from home.php rather than home.json.
        assertTrue(requested("/home.php"));
        assertFalse(main.findViewById(R.id.error_layout).isShown());
        // On Home the toolbar image is shown; the category test checks that it is gone elsewhere.
        assertEquals(View.VISIBLE, main.getBinding().toolbarImg.getVisibility());
    }

    @Test
    public void homeLoadedAgainShowsItsNewSlidesAndCategories() throws Exception {
        home();
        // Serves an edited catalogue, with the second slide and the third category removed, and
        // points both app URLs at it so that the refetch reaches the new server.
        app.apiBaseUrl = app.newsBaseUrl = Catalogue.serve(c -> {
            c.getAsJsonArray("slider").remove(1);
            c.getAsJsonArray("categories").remove(2);
        });
        // Fetches again on the same view model instead of restarting the activity, so the test
        // checks that the lists follow new data.
        main.viewModel.getValue().fetchHome();
        // Waits for the category list to shrink from three rows to two.
        AppRun.until(() -> count(R.id.recycler_cat) == 2);
        assertEquals(List.of("Cricket", "Football"), texts(R.id.recycler_cat, R.id.cat_title));
        // The pager's first child is its inner RecyclerView; one slide is left laid out.
        assertEquals(1, ((RecyclerView) pager().getChildAt(0)).getChildCount());
    }

    @Test
    public void sliderAdvancesByItselfAndASlidePlaysOrOpensItsLink() throws Exception {
        home();
        ViewPager2 pager = pager();
        // The pager starts on the first slide.
        assertEquals(0, pager.getCurrentItem());
        // The first slide names a channel, so its click starts PlayerActivity with that channel's
        // slug.
        slide(0).performClick();
        Intent play = AppRun.nextStarted(main);
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("cricket-one", play.getStringExtra("slug"));

        // No swipe is made here; the test depends on the pager moving to the second slide by
        // itself.
        AppRun.until(() -> pager.getCurrentItem() == 1);
        slide(1).performClick();
        Intent link = AppRun.nextStarted(main);
        // The second slide carries a link, so its click opens a VIEW intent on the page served by
        // the local server.
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(base + "page/website.html", link.getDataString());
        // After the last slide, the pager wraps back to the first.
        AppRun.until(() -> pager.getCurrentItem() == 0);
    }

    @Test
    public void tappingACategoryShowsItsChannels() throws Exception {
        home();
        // Index 1 is Football in the Home category order.
        child(R.id.recycler_cat, 1).performClick();
        AppRun.until(() -> count(R.id.recycler_channels) == 4);
        // The tap navigates to the channels destination of the nav graph.
        assertEquals(R.id.channelsFragment, main.navController.getCurrentDestination().getId());
        assertEquals(List.of("Football One", "Football Key", "Football Agent", "Football List"),
                texts(R.id.recycler_channels, R.id.title_channel));
        // requested() compares the raw path and query with equals, so the whole string must match
        // the request as it was sent.
        assertTrue(requested("/get_catdata.php?cat=Football&token="));
        // the toolbar's image is Home's only
        assertEquals(View.GONE, main.getBinding().toolbarImg.getVisibility());
    }

    @Test
    public void toolbarSearchShowsResultsAndATapPlays() throws Exception {
        home();
        search("tennis");
        // Three catalogue channels contain "tennis" in their title, slug or category.
        AppRun.until(() -> count(R.id.searchFragRecycler) == 3);
        assertEquals(List.of("Tennis Court", "Tennis Protected", "Tennis Page"),
                texts(R.id.searchFragRecycler, R.id.title_channel));
        // error_txt is the empty-result text; it stays gone while results are shown.
        assertEquals(View.GONE, main.findViewById(R.id.error_txt).getVisibility());
        assertTrue(requested("/search.php?query=tennis"));

        child(R.id.searchFragRecycler, 0).performClick();
        Intent play = AppRun.nextStarted(main);
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("tennis-court", play.getStringExtra("slug"));
        // For this channel the player intent carries a format extra of -1.
        assertEquals(-1, play.getIntExtra("format", 0));

        // Collapsing the search view takes navigation back to Home.
        searchItem().collapseActionView();
        AppRun.until(() -> main.navController.getCurrentDestination().getId() == R.id.homeFragment);
    }

    @Test
    public void searchesInARowEachShowTheirOwnResults() throws Exception {
        home();
        // Each query must replace the previous rows; searchShows waits for that query's request
        // and its row count before comparing titles.
        searchShows("tennis", List.of("Tennis Court", "Tennis Protected", "Tennis Page"));
        // Only one title contains "court".
        searchShows("court", List.of("Tennis Court"));
        searchShows("football", List.of("Football One", "Football Key", "Football Agent", "Football List"));
    }

    @Test
    public void searchWithoutResultShowsTheEmptyText() throws Exception {
        home();
        search("nothing-like-this");
        AppRun.until(() -> main.findViewById(R.id.error_txt).isShown());
        // With no match the server answers 404, and the screen hides the list and shows the empty
        // text, not the error layout.
        assertEquals(View.GONE, main.findViewById(R.id.searchFragRecycler).getVisibility());
        assertFalse(main.findViewById(R.id.error_layout).isShown());
    }

    @Test
    public void highlightsListAndATapOpensThePlayerWithTheHighlight() throws Exception {
        home();
        // Choosing the bottom navigation item opens the highlights screen.
        main.getBinding().bottomNav.setSelectedItemId(R.id.highlightsFragment);
        AppRun.until(() -> count(R.id.recycler_high) == 4);
        assertEquals("Cricket One: best moments", texts(R.id.recycler_high, R.id.title).get(0));

        // Row 2 is the Football highlight.
        child(R.id.recycler_high, 2).performClick();
        Intent play = AppRun.nextStarted(main);
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        // The highlight travels as a Parcelable extra; its title, url and type must survive the
        // parcel.
        Highlight high = play.getParcelableExtra("high");
        assertEquals("Football One: all goals", high.getTitle());
        assertEquals(base + "watch/dash/hl-football-dash", high.getUrl());
        assertEquals(2, high.getType());
        // The intent's own type extra is 1, separate from the highlight's type of 2.
        assertEquals(1, play.getIntExtra("type", 0));
    }

    // ---- the server away: the error layout, whose retry loads again ----

    @Test
    public void homeFailureShowsTheErrorLayoutWhoseRetryLoadsHome() throws Exception {
        // Home is the screen under test, so this test skips home() and lets Splash run while the
        // server is still up.
        base = AppRun.serve(true);
        Intent next = AppRun.nextStarted(Robolectric.buildActivity(Splash.class).setup().get());
        // MainActivity is built from the intent Splash started, inside retries(), after the server
        // has been stopped.
        retries(() -> main = Robolectric.buildActivity(MainActivity.class, next).setup().get(), R.id.recycler_top, 4);
    }

    @Test
    public void categoryFailureRetriesThatCategory() throws Exception {
        home();
        // Index 2 is Tennis, whose three channels fill the list after retry.
        retries(() -> child(R.id.recycler_cat, 2).performClick(), R.id.recycler_channels, 3);
        // The retry asks for Tennis again, not for another category.
        assertTrue(requested("/get_catdata.php?cat=Tennis&token="));
    }

    @Test
    public void searchFailureRetriesTheSameQuery() throws Exception {
        home();
        // Football matches four channels, and the retry must repeat that same query.
        retries(() -> search("football"), R.id.searchFragRecycler, 4);
        assertTrue(requested("/search.php?query=football"));
    }

    @Test
    public void highlightsFailureRetriesTheHighlights() throws Exception {
        home();
        retries(() -> main.getBinding().bottomNav.setSelectedItemId(R.id.highlightsFragment), R.id.recycler_high, 4);
    }

    /** The server stops before open; its error layout says so, and once it is back, retry fills the list. */
    private void retries(Runnable open, int list, int items) throws Exception {
        // Stopping the server first makes the first request of the opened screen fail.
        Backend.stop();
        open.run();
        // The test goes on only once the failure has shown the error panel.
        AppRun.until(() -> main.findViewById(R.id.error_ly).isShown());
        // The panel's title is the connection error text, and its progress bar is hidden.
        assertEquals(main.getString(R.string.error_connection), ((TextView) main.findViewById(R.id.updateTitle)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.pb).getVisibility());
        // the server is back, on a new port
        app.apiBaseUrl = app.newsBaseUrl = Backend.start();
        // Cleared so that the requested() checks after retries() see only the retried requests.
        Backend.clearRequests();
        // Tapping retry must load the same screen again from the new server.
        main.findViewById(R.id.update_button).performClick();
        // The retry must refill the list with the expected number of rows.
        AppRun.until(() -> count(list) == items);
        // Once the list is filled, the error layout must no longer be shown.
        assertFalse(main.findViewById(R.id.error_layout).isShown());
    }

    // ---- the way there ----

    private void home() throws Exception {
        // True picks the php endpoints, so Home comes from home.php.
        base = AppRun.serve(true);
        main = AppRun.start(new Intent()).get();
        // the daily video ad (AdsTest) has been seen today
        main.getSharedPreferences("sip", Context.MODE_PRIVATE).edit().putLong("lastAdTime", System.currentTimeMillis()).commit();
        // Home counts as ready only when the trending list has 4 rows and the category list has 3.
        AppRun.until(() -> count(R.id.recycler_top) == 4 && count(R.id.recycler_cat) == 3);
    }

    private MenuItem searchItem() {
        return main.getBinding().toolbar.getMenu().findItem(R.id.action_search);
    }

    /** The query typed in the toolbar's search view (opened first when it is closed) and submitted. */
    private void search(String query) {
        // An open search view is not expanded again, so searches in a row type into the same view.
        if (!searchItem().isActionViewExpanded()) {
            searchItem().expandActionView();
        }
        // The search screen's list must exist before the query is submitted.
        AppRun.until(() -> main.findViewById(R.id.searchFragRecycler) != null);
        ((SearchView) searchItem().getActionView()).setQuery(query, true);
    }

    private void searchShows(String query, List<String> titles) {
        search(query);
        // The row count alone could match the previous query's results, so the wait also needs
        // this query's request.
        AppRun.until(() -> requested("/search.php?query=" + query) && count(R.id.searchFragRecycler) == titles.size());
        assertEquals(titles, texts(R.id.searchFragRecycler, R.id.title_channel));
    }

    private ViewPager2 pager() {
        return main.findViewById(R.id.viewPagerHome);
    }

    private View slide(int position) {
        // Only laid-out slides have a view holder, so this reads slides the pager has already
        // bound.
        return ((RecyclerView) pager().getChildAt(0)).findViewHolderForAdapterPosition(position).itemView;
    }

    private boolean requested(String path) {
        // Matches the path and query exactly as sent, not decoded.
        return Backend.requests().stream().anyMatch(r -> r.path.equals(path));
    }

    /** The rows the list shows once laid out (0 while it is absent or hidden). */
    private int count(int list) {
        RecyclerView view = main.findViewById(list);
        // A missing or hidden list counts 0, so a wait on a count also waits for the list to be
        // shown.
        return view == null || !view.isShown() ? 0 : view.getChildCount();
    }

    private View child(int list, int index) {
        // Waits until a row at that index is laid out before reading it.
        AppRun.until(() -> count(list) > index);
        return ((RecyclerView) main.findViewById(list)).getChildAt(index);
    }

    private List<String> texts(int list, int text) {
        RecyclerView view = main.findViewById(list);
        List<String> texts = new ArrayList<>();
        // Reads only the laid-out children, so the list holds what is on screen rather than the
        // whole adapter.
        for (int i = 0; i < view.getChildCount(); i++) {
            texts.add(((TextView) view.getChildAt(i).findViewById(text)).getText().toString());
        }
        return texts;
    }
}
