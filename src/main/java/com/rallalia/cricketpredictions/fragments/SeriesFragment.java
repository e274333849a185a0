/*
 * Series are loaded once each time the view is created. There is no paging or pull-to-refresh. The
 * list changes only when a successful response is handed to the adapter.
 */
package com.rallalia.cricketpredictions.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.adapters.SeriesAdapter;
import com.rallalia.cricketpredictions.cricket_api.CricketAPIService;
import com.rallalia.cricketpredictions.json.series.SeriesResponse;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The series list; a card opens that series' matches.
 */
public class SeriesFragment extends BaseFragment {

    @Inject
    protected CricketAPIService cricketAPIService;

    private SeriesAdapter adapter;

    public static SeriesFragment newInstance() {
        return new SeriesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_series, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new SeriesAdapter();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Shown before the request and dismissed only when it completes.
        progressDialog.show();
        cricketAPIService.getSeries("YOUR_API_KEY", 1)
                .compose(this.<SeriesResponse>bindToLifecycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(progressDialog::dismiss)
                .subscribe(this::handleResponse, this::handleErrorResponse);
    }

    /**
     * A failed response leaves the list as it was, which is empty on first load.
     */
    private void handleResponse(SeriesResponse response) {
        if (response.isSuccess()) {
            // Replaces the adapter's data rather than appending to it.
            adapter.setDataSource(response.getData());
        }
    }
}
