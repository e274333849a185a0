/*
 * Each call to search cancels the previous request, trims the query and asks the server for
 * matches. On success it replaces the adapter's rows with the search results. Because the adapter
 * is created in onViewCreated, search must only be called after the view exists.
 */
package com.rallalia.cricketpredictions.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.adapters.MatchesListAdapter;
import com.rallalia.cricketpredictions.cricket_api.CricketAPIService;
import com.rallalia.cricketpredictions.json.matches.MatchesResponse;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Matches found by text. Each search replaces the results of the last one.
 */
public class SearchResultsFragment extends BaseFragment {

    @Inject
    protected CricketAPIService cricketAPIService;

    private MatchesListAdapter adapter;
    /** The search in flight; a newer search drops it. */
    private Subscription searchSubscription;

    public static SearchResultsFragment newInstance() {
        return new SearchResultsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_results, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new MatchesListAdapter();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    public void search(String query) {
        if (searchSubscription != null) {
            // Cancelling first stops a slow earlier reply from overwriting newer results.
            searchSubscription.unsubscribe();
        }
        // The dialog is dismissed in doOnCompleted, after the results are handled.
        progressDialog.show();
        // Only outer spaces are removed: "  ipl 2016 " is sent as "ipl 2016".
        searchSubscription = cricketAPIService.searchMatches("YOUR_API_KEY", 1, query.trim())
                .compose(this.<MatchesResponse>bindToLifecycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(progressDialog::dismiss)
                .subscribe(this::handleResponse, this::handleErrorResponse);
    }

    private void handleResponse(MatchesResponse response) {
        // A failed response leaves the previous results on screen.
        if (response.isSuccess()) {
            // Clearing before adding keeps only this search's rows.
            adapter.clearDataSource();
            adapter.addSearchMatches(response.getData());
        }
    }
}
