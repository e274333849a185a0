/*
 * Three independent match lists share one adapter, which holds each section's rows, page counter
 * and page count. onViewCreated zips page 1 of the live, upcoming and completed requests into one
 * emission so the sections are appended in that fixed order. After that, each section's last-row
 * listener fetches the page number the adapter currently holds for it; the fragment itself only
 * ever resets those counters to 1. Every request goes into one composite, so reload can cancel all
 * of them before clearing rows and starting page 1 again.
 */
package com.rallalia.cricketpredictions.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.adapters.MatchesListAdapter;
import com.rallalia.cricketpredictions.cricket_api.CricketAPIService;
import com.rallalia.cricketpredictions.json.matches.MatchesResponse;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Live, upcoming and completed matches of one series (0: every series) in one list. A section's
 * next page loads when its last row attaches; pulling down reloads from page 1.
 */
public class MatchesFragment extends BaseFragment {

    private static final String API_KEY = "YOUR_API_KEY";
    /**
     * Bundle key under which newInstance stores the series id and onViewCreated reads it back.
     */
    private static final String SERIES_ID = "SERIES_ID";
    /**
     * The type strings are sent to the server and also pick the branch in addMatches.
     */
    private static final String LIVE = "live";
    private static final String UPCOMING = "upcoming";
    private static final String COMPLETED = "completed";

    @Inject
    protected CricketAPIService cricketAPIService;

    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the rows plus, per section, the current page and the page count that addMatches sets.
     */
    private MatchesListAdapter adapter;
    /**
     * Sent with every request that getMatches builds.
     */
    private int seriesId;
    /** Requests of the current load; a reload drops them so no old page lands in the new list. */
    private final CompositeSubscription requests = new CompositeSubscription();

    /**
     * The id goes into the arguments rather than a field, because Android restores arguments when
     * it recreates the fragment.
     */
    public static MatchesFragment newInstance(int seriesId) {
        MatchesFragment fragment = new MatchesFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(SERIES_ID, seriesId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matches, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        seriesId = getArguments().getInt(SERIES_ID);

        adapter = new MatchesListAdapter();
        // Each lambda reads the page number when it runs, not when it is registered, so it always
        // asks for the adapter's latest counter.
        adapter.setOnLastLiveItemAttachedListener(() -> loadPage(LIVE, adapter.getPageLive()));
        adapter.setOnLastUpcomingItemAttachedListener(() -> loadPage(UPCOMING, adapter.getPageUpcoming()));
        adapter.setOnLastCompletedItemAttachedListener(() -> loadPage(COMPLETED, adapter.getPageCompleted()));

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.blue_text_color);
        swipeRefreshLayout.setOnRefreshListener(this::reload);

        // Only the first load shows the dialog; after a swipe, the refresh indicator shows
        // progress instead.
        progressDialog.show();
        loadFirstPages();
    }

    private void reload() {
        // clear() cancels pending requests and keeps the composite usable, whereas unsubscribe()
        // would make it cancel every request added later.
        requests.clear();
        adapter.clearDataSource();
        // The empty list is shown at once, before the new pages arrive.
        adapter.notifyDataSetChanged();
        adapter.setPageLive(1);
        adapter.setPageUpcoming(1);
        adapter.setPageCompleted(1);
        loadFirstPages();
    }

    /** The three first pages, added together in the order the adapter expects. */
    private void loadFirstPages() {
        // zip emits only when all three requests succeed. If one fails, for example upcoming, no
        // section is filled and handleErrorResponse runs. doOnTerminate still stops both spinners,
        // because it fires on error as well as on completion.
        requests.add(Observable.zip(getMatches(LIVE, 1), getMatches(UPCOMING, 1), getMatches(COMPLETED, 1),
                (live, upcoming, completed) -> Arrays.asList(live, upcoming, completed))
                .compose(this.<List<MatchesResponse>>bindToLifecycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(this::stopProgress)
                .subscribe(responses -> {
                    // The order live, upcoming, completed fixes the order of the sections in the
                    // list.
                    addMatches(LIVE, responses.get(0));
                    addMatches(UPCOMING, responses.get(1));
                    addMatches(COMPLETED, responses.get(2));
                }, this::handleErrorResponse));
    }

    private void loadPage(String type, int page) {
        // Page loads are not zipped, so each section pages on its own and never touches the dialog
        // or the refresh indicator.
        requests.add(getMatches(type, page)
                .compose(this.<MatchesResponse>bindToLifecycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> addMatches(type, response), this::handleErrorResponse));
    }

    private Observable<MatchesResponse> getMatches(String type, int page) {
        // Every call sends the same key and constant, then the section type, this fragment's
        // series and the page.
        return cricketAPIService.getMatches(API_KEY, 1, type, seriesId, page);
    }

    private void addMatches(String type, MatchesResponse response) {
        // A response that is not a success is dropped, so the page count and rows stay as they
        // were.
        if (!response.isSuccess()) {
            return;
        }
        switch (type) {
            case LIVE:
                adapter.setPageLiveCount(response.getPageCount());
                adapter.addLiveMatches(response.getData());
                break;
            case UPCOMING:
                adapter.setPageUpcomingCount(response.getPageCount());
                adapter.addUpcomingMatches(response.getData());
                break;
            // COMPLETED, and any type string other than the first two, lands here.
            default:
                adapter.setPageCompletedCount(response.getPageCount());
                adapter.addCompletedMatches(response.getData());
                break;
        }
    }

    private void stopProgress() {
        // Both are stopped because the first load can come from onViewCreated, which uses the
        // dialog, or from a swipe, which uses the indicator.
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
    }
}
