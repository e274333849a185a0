/*
 * Drives the match-list screens end to end and checks what they show and which screen each tap
 * opens. Each test starts an activity through the base class, waits for its RecyclerView to fill,
 * then reads it as text through rows. rows keeps only the "home v away" strings and the three
 * section titles. The home list, a series' own match list and the search results are all read this
 * way, and the expected strings come from the server the base class supplies.
 */
package com.rallalia.cricketpredictions;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.rallalia.cricketpredictions.activities.MatchActivity;
import com.rallalia.cricketpredictions.activities.MatchesActivity;
import com.rallalia.cricketpredictions.activities.NavigationDrawerActivity;
import com.rallalia.cricketpredictions.activities.SearchResultsActivity;
import com.rallalia.cricketpredictions.adapters.SeriesAdapter;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MatchesTest extends AppTestBase {

    /**
     * The home list after its first page: three section titles and 13 matches, with 3 live, 5
     * upcoming and 5 completed, in the order rows reads them. Only the 13 matches count as adapter
     * items, which is why home waits for 13 while this list holds 16 strings.
     */
    private static final List<String> FIRST_PAGES = Arrays.asList("Live", "New Zealand v Australia",
            "England v South Africa", "India v Australia", "Upcoming", "India v Pakistan", "Australia v England",
            "Mumbai Indians v Chennai Super Kings", "Pakistan v New Zealand", "New Zealand v Australia",
            "Completed", "India v England", "Pakistan v South Africa", "Mumbai Indians v Chennai Super Kings",
            "Australia v New Zealand", "England v Pakistan");

    private static RecyclerView list(android.app.Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerView);
    }

    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** Section titles and "home v away" of every row, laid out in one tall pass (attaches every row). */
    private static List<String> rows(RecyclerView list) {
        // An exact 100000-pixel height makes the RecyclerView lay out and attach every row at
        // once, not just the few that fit a screen; attaching the end rows is also what brings in
        // the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 100000);
        List<String> out = new ArrayList<>();
        for (String text : texts(list)) {
            // Keeps match titles and the exact section names, and drops every other text a row
            // shows, such as its series link.
            if (text.contains(" v ") || text.matches("Live|Upcoming|Completed")) {
                out.add(text);
            }
        }
        return out;
    }

    private static RecyclerView home(NavigationDrawerActivity activity) {
        // The home list is ready once its adapter reports the 13 first-page matches; until the
        // list view exists the null check keeps count from being called.
        waitFor(() -> list(activity) != null && count(list(activity)) == 13);
        return list(activity);
    }

    @Test
    public void homeShowsThreeSectionsInOrderAndNextPagesLandInTheirSections() {
        NavigationDrawerActivity activity = start(NavigationDrawerActivity.class, null);
        RecyclerView list = home(activity);
        assertEquals(FIRST_PAGES, rows(list));

        // The tall pass attached the last upcoming and completed rows: each section's page 2 comes in.
        waitFor(() -> count(list) == 16);
        // Page two adds two upcoming matches at index 10, just before "Completed", and one
        // completed match at the end, so 13 + 3 = 16 items.
        List<String> all = new ArrayList<>(FIRST_PAGES);
        all.addAll(10, Arrays.asList("Chennai Super Kings v Mumbai Indians", "South Africa v India"));
        all.add("Chennai Super Kings v Mumbai Indians");
        assertEquals(all, rows(list));

        // A row opens its match; its series link opens that series' matches.
        View row = list.getChildAt(1);
        // includeLayout is the row's tap target for opening its match; the expected match id 2 and
        // series below belong to the row attached at child index 1.
        row.findViewById(R.id.includeLayout).performClick();
        Intent match = nextStarted(activity);
        assertEquals(MatchActivity.class.getName(), match.getComponent().getClassName());
        assertEquals(2, match.getIntExtra(MatchActivity.MATCH_ID, 0));
        // Runs the main looper's queued tasks so the first click's work is done before the series
        // link on the same row is clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        row.findViewById(R.id.seriesTextView).performClick();
        Intent series = nextStarted(activity);
        assertEquals(MatchesActivity.class.getName(), series.getComponent().getClassName());
        assertEquals("World T20 2016", series.getStringExtra(MatchesActivity.SERIES_NAME));
    }

    @Test
    public void pullToRefreshStartsOver() throws Exception {
        NavigationDrawerActivity activity = start(NavigationDrawerActivity.class, null);
        RecyclerView list = home(activity);

        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipeRefreshLayout);
        // SwipeRefreshLayout keeps its OnRefreshListener in the private mListener field; reading
        // it by reflection lets the test fire a refresh directly without faking a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        settle();
        // A refresh drops back to the first page only, 13 items in the original order, and page
        // two then loads again up to 16.
        assertEquals(13, count(list));
        assertEquals(FIRST_PAGES, rows(list));
        waitFor(() -> count(list) == 16);
    }

    @Test
    public void aSeriesCardOpensThatSeriesMatches() {
        NavigationDrawerActivity activity = start(NavigationDrawerActivity.class, null);
        home(activity);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_series, 0);
        // Picking the series entry swaps the list's adapter, so the wait checks the adapter type
        // as well as the three series cards.
        waitFor(() -> list(activity).getAdapter() instanceof SeriesAdapter && count(list(activity)) == 3);
        RecyclerView series = list(activity);
        // 2000 pixels is tall enough to attach all three cards, so texts reads each series name.
        series.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        series.layout(0, 0, 480, 2000);
        assertEquals(Arrays.asList("World T20 2016", "Australia in New Zealand",
                "IPL"), texts(series));
        // Child 1 is the second card, "Australia in New Zealand", whose series id is 2.
        series.getChildAt(1).performClick();

        Intent intent = nextStarted(activity);
        assertEquals(MatchesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra(MatchesActivity.SERIES_ID, 0));
        MatchesActivity matches = start(MatchesActivity.class, intent);
        // The series' match screen takes its title from the series name.
        assertEquals("Australia in New Zealand", matches.getSupportActionBar().getTitle());
        waitFor(() -> list(matches) != null && count(list(matches)) == 3);
        assertEquals(Arrays.asList("Live", "New Zealand v Australia", "Upcoming", "New Zealand v Australia",
                "Completed", "Australia v New Zealand"), rows(list(matches)));
        // The toolbar's home item finishes the screen.
        assertTrue(shadowOf(matches).clickMenuItem(android.R.id.home));
        assertTrue(matches.isFinishing());
    }

    @Test
    public void searchFindsMatchesByTeamNameAndEachSearchReplacesTheLast() {
        NavigationDrawerActivity activity = start(NavigationDrawerActivity.class, null);
        RecyclerView home = home(activity);
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // The search item may not be in the toolbar menu right after start, so the test waits for
        // it before checking it shows.
        waitFor(() -> toolbar.getMenu().findItem(R.id.action_search) != null);
        assertTrue(shows(toolbar, "Search"));
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        SearchResultsActivity search = start(SearchResultsActivity.class, nextStarted(activity));
        EditText field = (EditText) search.findViewById(R.id.searchEditText);

        // A lowercase query still finds the "Pakistan" matches, and the four results come back in
        // the order listed below.
        field.setText("pakistan");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> count(list(search)) == 4);
        List<String> pakistan = Arrays.asList("England v Pakistan", "Pakistan v South Africa",
                "India v Pakistan", "Pakistan v New Zealand");
        assertEquals(pakistan, rows(list(search)));

        field.setText("Chennai");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Both searches return four results, so the count alone cannot tell the new list from the
        // old; the wait also needs the first row to name Chennai.
        waitFor(() -> count(list(search)) == 4 && rows(list(search)).get(0).contains("Chennai"));
        assertEquals(Arrays.asList("Chennai Super Kings v Mumbai Indians", "Mumbai Indians v Chennai Super Kings",
                "Mumbai Indians v Chennai Super Kings", "Chennai Super Kings v Mumbai Indians"), rows(list(search)));

        // The home list keeps its section titles.
        home.getAdapter().notifyDataSetChanged();
        // Redrawing the home list after the searches must still show all three section titles, so
        // searching leaves the home list's data in place.
        assertTrue(rows(home).containsAll(Arrays.asList("Live", "Upcoming", "Completed")));
    }
}
