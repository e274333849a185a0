/*
 * Shows the premium memberships text fetched from the API as HTML. After onCreateView inflates and
 * binds the layout, onViewCreated enables link taps, shows the progress dialog and requests the
 * data on a new thread; results return on the main thread to handleResponse, errors to the
 * inherited handleErrorResponse. Unlike PagesFragment, the whole data value is rendered, not one
 * indexed entry.
 */
package com.rallalia.cricketpredictions.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.cricket_api.CricketAPIService;
import com.rallalia.cricketpredictions.json.premiummembers.PremiumMembersResponse;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PremiumMembershipsFragment extends BaseFragment{
    @Inject
    protected CricketAPIService cricketAPIService;

    @Bind(R.id.textView)
    protected TextView textView;

    /**
     * Attaches an empty Bundle as the fragment's arguments.
     */
    public static PremiumMembershipsFragment newInstance(){
        Bundle arguments = new Bundle();
        PremiumMembershipsFragment premiumMembershipsFragment = new PremiumMembershipsFragment();
        premiumMembershipsFragment.setArguments(arguments);
        return premiumMembershipsFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_premium_memberships,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set before the request, so link handling is in place whenever the text arrives.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        progressDialog.show();
        cricketAPIService.getPremiumMembers("YOUR_API_KEY",1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(progressDialog::dismiss)
                .subscribe(this::handleResponse,this::handleErrorResponse);
    }

    /**
     * Does nothing when getSuccess() is false; otherwise getData() is turned into a string by
     * concatenation with the suffix, then parsed with Html.fromHtml.
     */
    final void handleResponse(PremiumMembersResponse premiumMembersResponse){
        if(premiumMembersResponse.getSuccess()){
            String text = premiumMembersResponse.getData() + "</p>\r\n\r\n<p>";
            textView.setText(Html.fromHtml(text));
        }
    }
}
