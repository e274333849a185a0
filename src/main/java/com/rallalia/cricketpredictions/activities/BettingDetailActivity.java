/*
 * Shows a betting detail screen for one content item, whose id and title come from the launching
 * Intent built by getInstance. onCreate sets the layout, binds the toolbar and makes it the action
 * bar with an up button. onResume sets the title and places a new BettingDetailFragment in the
 * container. postComment sends a comment for the current content id through the API service on a
 * new thread. It delivers the result to handleCommentResponse or handleCommentErrorResponse on the
 * main thread while a progress dialog is shown.
 */
package com.rallalia.cricketpredictions.activities;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.cricket_api.CricketAPIService;
import com.rallalia.cricketpredictions.dialog.TransparentProgressDialog;
import com.rallalia.cricketpredictions.fragments.BettingDetailFragment;
import com.rallalia.cricketpredictions.shared.UserPreferences;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BettingDetailActivity extends BaseActivity {

	public static final String CONTENT_ID = "CONTENT_ID";

	public static final String CONTENT_TITLE = "CONTENT_TITLE";

	private static final String TAG = BettingDetailActivity.class.getSimpleName();

	@Bind(R.id.toolbar)
	protected Toolbar toolbar;

	@Inject
	protected CricketAPIService cricketAPIService;

	@Inject
	protected UserPreferences userPreferences;

	public BettingDetailActivity() {
	}

	public static Intent getInstance(Context context, int contentId, String contentTitle) {
		Intent bettingDetailActivityIntent = new Intent(context, BettingDetailActivity.class);
		bettingDetailActivityIntent.putExtra(CONTENT_ID, contentId);
		bettingDetailActivityIntent.putExtra(CONTENT_TITLE, contentTitle);

		return bettingDetailActivityIntent;
	}

	public int getContentId() {
		// Returns 0 when the Intent lacks the extra, for example when it was not built by
		// getInstance.
		return getIntent().getIntExtra(BettingDetailActivity.CONTENT_ID, 0);
	}

	public String getContentTitle() {
		return getIntent().getStringExtra(BettingDetailActivity.CONTENT_TITLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_betting_detail);

		// Must follow setContentView so the toolbar exists in the inflated layout, and must
		// precede setSupportActionBar, which would otherwise receive null.
		ButterKnife.bind(this);

		setSupportActionBar(toolbar);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		setTitle(getContentTitle());

		// An existing fragment is removed first, so both branches put a new BettingDetailFragment
		// in place on each resume.
		Fragment fragment = getFragmentManager().findFragmentById(R.id.fragmentContainer);
		if (fragment == null) {
			replaceFragment(BettingDetailFragment.newInstance());
		} else {
			getFragmentManager().beginTransaction().remove(fragment).commit();
			replaceFragment(BettingDetailFragment.newInstance());
		}
	}

	public void postComment(int parentId, String message, String requestType) {
		final TransparentProgressDialog progressDialog = new TransparentProgressDialog(this);
		progressDialog.show();
		// The dialog is dismissed on completion and also on error, both observed on the main
		// thread, so it closes however the request ends.
		cricketAPIService
				.postBettingComment("YOUR_API_KEY", 1, parentId, userPreferences.restoreAccessToken(), message, getContentId(), requestType)
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnCompleted(progressDialog::dismiss)
				.doOnError(throwable -> progressDialog.dismiss())
				.subscribe(
						((response) -> handleCommentResponse(response)),
						((throwable) -> handleCommentErrorResponse(throwable)
						)
				);
	}
}
