/*
 * Lists betting content of one type, optionally narrowed to a category. Type, category id and
 * category name travel as arguments. When the view is created, the fragment sets the action bar
 * title, attaches an adapter and requests the list. A successful response fills the adapter; an
 * unsuccessful one leaves the list empty.
 */
package com.rallalia.cricketpredictions.fragments;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.adapters.BettingAdapter;
import com.rallalia.cricketpredictions.cricket_api.CricketAPIService;
import com.rallalia.cricketpredictions.json.betting.BettingsResponse;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Betting guides or strategies ("guide" or "strategy"), all of them or those of one category.
 */
public class BettingsFragment extends BaseFragment {
    /**
     * Argument keys for the bundle that newInstance writes and the getters read.
     */
    private static final String CONTENT_TYPE = "CONTENT_TYPE";
    private static final String CATEGORY_ID = "CATEGORY_ID";
    private static final String CATEGORY_NAME = "CATEGORY_NAME";

    @Inject
    protected CricketAPIService cricketAPIService;

    private BettingAdapter bettingAdapter;

    /**
     * categoryId 0 lists every category of the type.
     */
    public static BettingsFragment newInstance(String contentType, int categoryId, String categoryName) {
        Bundle arguments = new Bundle();
        arguments.putString(CONTENT_TYPE, contentType);
        arguments.putInt(CATEGORY_ID, categoryId);
        arguments.putString(CATEGORY_NAME, categoryName);
        BettingsFragment bettingsFragment = new BettingsFragment();
        bettingsFragment.setArguments(arguments);
        return bettingsFragment;
    }

    /**
     * Read from the arguments on every call; it is null if the fragment was not made by
     * newInstance.
     */
    public String getContentType() {
        return getArguments().getString(CONTENT_TYPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bettings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.bettingsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        bettingAdapter = new BettingAdapter();
        recyclerView.setAdapter(bettingAdapter);

        // getInt returns 0 when the key is missing, which is the all-categories case.
        int categoryId = getArguments().getInt(CATEGORY_ID);
        // The support action bar's own title, since the drawer activity sets it there.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            // A real category uses the name passed in. Otherwise only the exact type "strategy"
            // gives the strategies title; "guide", null or any other value gives the guides title.
            if (categoryId != 0) {
                actionBar.setTitle(getArguments().getString(CATEGORY_NAME));
            } else {
                actionBar.setTitle("strategy".equals(getContentType()) ? R.string.betting_strategies : R.string.betting_guides);
            }
        }

        progressDialog.show();
        cricketAPIService.getBettings("YOUR_API_KEY", 1, getContentType(), categoryId)
                .compose(this.<BettingsResponse>bindToLifecycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(progressDialog::dismiss)
                .subscribe(this::handleResponse, this::handleErrorResponse);
    }

    /**
     * An unsuccessful response is ignored without an alert, and the list stays empty.
     */
    final void handleResponse(BettingsResponse response) {
        if (response.getSuccess()) {
            bettingAdapter.setDataSource(response.getData(), this);
        }
    }
}
