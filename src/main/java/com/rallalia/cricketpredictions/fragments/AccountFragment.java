/*
 * Loads the signed-in user's profile when the view is created, using the saved access token, and
 * fills the preview and membership rows from the answer. A progress dialog covers the request. The
 * first error message goes into an alert, and a connection failure goes to the shared handler in
 * BaseFragment. Rows with no value in the answer keep whatever the layout gives them.
 */
package com.rallalia.cricketpredictions.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.cricket_api.CricketAPIService;
import com.rallalia.cricketpredictions.json.profile.Data;
import com.rallalia.cricketpredictions.json.profile.Membership;
import com.rallalia.cricketpredictions.json.profile.ProfileResponse;
import com.rallalia.cricketpredictions.shared.UserPreferences;
import com.rallalia.cricketpredictions.views.UserPreviewView;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The signed-in user's profile from getProfile: avatar, display name, email and the membership.
 */
public class AccountFragment extends BaseFragment {

    @Inject
    protected CricketAPIService cricketAPIService;

    @Inject
    protected UserPreferences userPreferences;

    private UserPreviewView userPreviewView;
    private TextView premiumTextView;
    private TextView paidTextView;
    private TextView expireTextView;

    public static AccountFragment newInstance() {
        return new AccountFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        userPreviewView = (UserPreviewView) view.findViewById(R.id.accountUserPreviewView);
        premiumTextView = (TextView) view.findViewById(R.id.accountPremiumTextView);
        paidTextView = (TextView) view.findViewById(R.id.accountPaidTextView);
        expireTextView = (TextView) view.findViewById(R.id.accountExpireTextView);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The progress dialog is shown before the request so the user can't act while it runs;
        // both branches of the result dismiss it.
        progressDialog.show();
        // bindToLifecycle ties the request to the fragment's lifecycle, and the network call runs
        // on a new thread. Results are observed on the main thread because showProfile touches
        // views.
        cricketAPIService.getProfile("YOUR_API_KEY", 1, userPreferences.restoreAccessToken())
                .compose(this.<ProfileResponse>bindToLifecycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    progressDialog.dismiss();
                    if (response.isSuccess()) {
                        showProfile(response.getData());
                    } else {
                        // Only the first error's message is shown, in a close-only alert.
                        showCloseAlert(R.string.error, response.getErrors().get(0).getMessage());
                    }
                }, this::handleErrorResponse);
    }

    private void showProfile(Data profile) {
        // With no avatar URL the preview keeps its current photo rather than being given null.
        if (profile.getAvatarImage() != null) {
            userPreviewView.setPhotoUrl(profile.getAvatarImage());
        }
        userPreviewView.setName(profile.getDisplayName());
        userPreviewView.setSecondaryText(profile.getEmail());
        Membership membership = profile.getMembership();
        // With no membership object, all three membership rows keep their layout content.
        if (membership != null) {
            premiumTextView.setText(getString(R.string.accounts_premium_format, yesNo(membership.getPremium())));
            paidTextView.setText(getString(R.string.accounts_paid_format, yesNo(membership.getPaid())));
            // The expiry row is made visible only here, and only when an expiry time came back.
            if (membership.getExpireTime() != null) {
                expireTextView.setText(getString(R.string.accounts_expire_format, membership.getExpireTime()));
                expireTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Turns a membership flag into text: 1 gives the yes string, and any other value (0, 2, -1)
     * gives the no string.
     */
    private String yesNo(int flag) {
        return getString(flag == 1 ? R.string.yes : R.string.accounts_no);
    }
}
