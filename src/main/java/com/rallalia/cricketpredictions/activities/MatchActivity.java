package com.rallalia.cricketpredictions.activities;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.dialog.TransparentProgressDialog;
import com.rallalia.cricketpredictions.fragments.MatchFragment;
import com.rallalia.cricketpredictions.json.comment.CommentResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One match: its preview, predictions, tips and comments (MatchFragment). The title is set to
 * "Home v Away" once the match loads; the buy buttons pass it on.
 */
public class MatchActivity extends BaseActivity {

    public static final String MATCH_ID = "MATCH_ID";

    public static Intent getInstance(Context context, int matchId) {
        Intent intent = new Intent(context, MatchActivity.class);
        intent.putExtra(MATCH_ID, matchId);
        return intent;
    }

    public int getMatchId() {
        return getIntent().getIntExtra(MATCH_ID, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithToolbar(R.layout.activity_toolbar_container);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // As in BettingDetailActivity, the match is rebuilt each time the screen returns (after a
        // login or a payment, for example).
        replaceFragment(MatchFragment.newInstance());
    }

    public void postComment(int parentId, String message, String requestType) {
        final TransparentProgressDialog progressDialog = new TransparentProgressDialog(this);
        progressDialog.show();
        cricketAPIService
                .postMatchComment("YOUR_API_KEY", 1, parentId, userPreferences.restoreAccessToken(), message, getMatchId(), requestType)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(progressDialog::dismiss)
                .doOnError(throwable -> progressDialog.dismiss())
                .subscribe(this::handleCommentResponse, this::handleCommentErrorResponse);
    }

    /**
     * A success first reloads the match so the new comment shows; the alert then comes on top of
     * the reload's progress dialog.
     */
    @Override
    void handleCommentResponse(CommentResponse commentResponse) {
        if (commentResponse.isSuccess()) {
            Fragment fragment = getFragmentManager().findFragmentById(R.id.fragmentContainer);
            if (fragment instanceof MatchFragment) {
                ((MatchFragment) fragment).startLoadingData();
            }
        }
        super.handleCommentResponse(commentResponse);
    }
}
