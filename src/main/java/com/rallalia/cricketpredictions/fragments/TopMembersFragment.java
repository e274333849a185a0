/*
 * The adapter is created with the fragment, so each new view of the same instance reattaches the
 * same adapter. The layout's root view is itself the RecyclerView. The top-members request starts
 * in onViewCreated, and on success the members go to the adapter.
 */
package com.rallalia.cricketpredictions.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.adapters.TopMembersAdapter;
import com.rallalia.cricketpredictions.cricket_api.CricketAPIService;
import com.rallalia.cricketpredictions.json.topmembers.TopMembersResponse;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The top members in rank order, each with rank, avatar, display name and points.
 */
public class TopMembersFragment extends BaseFragment {
    @Inject
    protected CricketAPIService cricketAPIService;

    /**
     * One adapter per fragment instance; views come and go, but it stays.
     */
    private final TopMembersAdapter adapter = new TopMembersAdapter();

    public static TopMembersFragment newInstance() {
        return new TopMembersFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast works only while the layout's root element is a RecyclerView.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_top_members, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Shown before the request and dismissed when it completes.
        progressDialog.show();
        cricketAPIService.getTopMembers("YOUR_API_KEY", 1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(progressDialog::dismiss)
                .subscribe(this::handleResponse, this::handleErrorResponse);
    }

    final void handleResponse(TopMembersResponse response) {
        // A failed response leaves the list unchanged.
        if (response.isSuccess()) {
            adapter.setMembers(response.getData());
        }
    }
}
