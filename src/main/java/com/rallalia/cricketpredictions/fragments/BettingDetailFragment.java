/*
 * Shows one betting item, its comments and a login or payment prompt when the content is gated.
 * onAttach takes the item id from the host BettingDetailActivity. Once the view exists, and again
 * on each swipe-to-refresh, startLoadingData clears the comment views and starts up to three
 * requests: a profile request (only with an access token) that stores membership flags, a
 * betting-view request that fills the header and web content, and a comments request that rebuilds
 * the comments section and can scroll to a chosen comment. Each request is tied to the fragment's
 * lifecycle and delivers its result on the main thread, so the handlers can touch views directly.
 */
package com.rallalia.cricketpredictions.fragments;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.activities.BettingDetailActivity;
import com.rallalia.cricketpredictions.activities.PaymentSingleMatchActivity;
import com.rallalia.cricketpredictions.cricket_api.CricketAPIService;
import com.rallalia.cricketpredictions.json.betting.Betting;
import com.rallalia.cricketpredictions.json.betting.BettingViewResponse;
import com.rallalia.cricketpredictions.json.predictions.Datum;
import com.rallalia.cricketpredictions.json.predictions.PredictionsResponse;
import com.rallalia.cricketpredictions.json.profile.ProfileResponse;
import com.rallalia.cricketpredictions.shared.UserPreferences;
import com.rallalia.cricketpredictions.views.CommentsViewGroup;
import com.rallalia.cricketpredictions.views.EmptySectionView;
import com.rallalia.cricketpredictions.views.MatchSectionTitleView;
import com.rallalia.cricketpredictions.views.PredictionsMatchView;
import com.rallalia.cricketpredictions.views.UserPreviewView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BettingDetailFragment extends BaseFragment {

    private static final String TAG = BettingDetailFragment.class.getSimpleName();

    /**
     * Set by the injection adapter's injectMembers; startLoadingData dereferences both, so
     * injection has to happen before the view is created.
     */
    @Inject
    protected UserPreferences userPreferences;

    @Inject
    protected CricketAPIService cricketAPIService;

    @Bind(R.id.linearLayout)
    protected LinearLayout contentLayout;

    @Bind(R.id.nestedScrollView)
    protected NestedScrollView nestedScrollView;

    @Bind(R.id.contentTextView)
    protected TextView contentTextView;

    @Bind(R.id.userPreviewView)
    protected UserPreviewView userPreviewView;

    @Bind(R.id.swipeRefreshLayout)
    protected SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.commentsCountButton)
    protected Button commentsCountButton;

    @Bind(R.id.viewCountButton)
    protected Button viewCountButton;

    @Bind(R.id.loginLayout)
    protected LinearLayout loginLayout;

    @Bind(R.id.buyMonthlyAccessButton)
    protected Button buyMonthlyAccessButton;

    @Bind(R.id.loginTextView)
    protected TextView loginTextView;

    @Bind(R.id.webView1)
    protected WebView webView;

    /**
     * Created by handleCommentsResponse and removed and nulled by clearView; null means no
     * comments section is shown, which onCommentsCountButtonClick checks.
     */
    private MatchSectionTitleView commentsTitleView;

    private CommentsViewGroup commentsViewGroup;

    private EmptySectionView emptyCommentsSectionView;

    /**
     * Taken from the host activity in onAttach and sent as the item id with both the betting-view
     * and the comments requests.
     */
    private int contentId;

    /**
     * A positive value names a comment to scroll to once comments arrive; moveToComment sets it
     * back to 0 after scrolling.
     */
    private int commentId;

    private List<PredictionsMatchView> predictionsMatchViews = new ArrayList<>();

    /**
     * Takes no arguments, because the item id comes from the host activity in onAttach rather than
     * from fragment arguments.
     */
    public static BettingDetailFragment newInstance() {
        return new BettingDetailFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any other host activity is finished, so contentId is only ever read from a
        // BettingDetailActivity.
        if (activity instanceof BettingDetailActivity) {
            BettingDetailActivity bettingDetailActivity = (BettingDetailActivity) activity;
            contentId = bettingDetailActivity.getContentId();
        } else {
            activity.finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_betting_detail, container, false);
        // Must run before onViewCreated, which uses swipeRefreshLayout and then contentLayout
        // through startLoadingData.
        ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout.setColorSchemeResources(R.color.blue_text_color);
        // A pull-to-refresh reruns the whole load, including clearing the comments section.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                startLoadingData();
            }
        });
        startLoadingData();
    }

    /**
     * Shows the progress dialog, clears the comment views and fires the requests without waiting
     * for any of them, so their answers can arrive in any order. Only the profile and betting-view
     * chains dismiss the dialog, on completion; whichever completes first hides it. The refresh
     * spinner is turned off straight away, before any answer arrives.
     */
    final void startLoadingData() {
        progressDialog.show();
        clearView();
        String accessToken = userPreferences.restoreAccessToken();

        // A null or empty token both count as logged out: with "" the profile request is skipped,
        // while the betting-view and comments requests still go out with that token.
        if ((accessToken != null) && !accessToken.equals("")) {
            // bindToLifecycle unsubscribes at the matching lifecycle event; subscribeOn runs the
            // network call on a new thread, and observeOn moves the result to the main thread for
            // the handlers.
            cricketAPIService.getProfile("YOUR_API_KEY", 1, userPreferences.restoreAccessToken())
                    .compose(this.<ProfileResponse>bindToLifecycle())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(new Action0() {
                        @Override
                        public void call() {
                            progressDialog.dismiss();
                        }
                    })
                    .subscribe(new Action1<ProfileResponse>() {
                        @Override
                        public void call(ProfileResponse profileResponse) {
                            handleProfileResponse(profileResponse);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleErrorResponse(throwable);
                        }
                    });
        }


        // Sent whether or not the user is logged in; the response's content field then says
        // whether the item is gated.
        cricketAPIService.getBettingView("YOUR_API_KEY", 1, contentId, accessToken)
                .compose(BettingDetailFragment.this.<BettingViewResponse>bindToLifecycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        progressDialog.dismiss();
                    }
                })
                .subscribe(new Action1<BettingViewResponse>() {
                    @Override
                    public void call(BettingViewResponse response) {
                        handleBettingViewResponse(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleErrorResponse(throwable);
                    }
                });
        startCommentsObservables();

        // Ends the swipe spinner immediately; from here on the progress dialog is the only loading
        // indicator.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Stores the premium and paid membership flags from a successful profile; an unsuccessful
     * response leaves the stored flags as they were.
     */
    final void handleProfileResponse(ProfileResponse response) {
        if (response.getSuccess()) {

            userPreferences.savePremiumMembership(response.getData().getMembership().getPremium());
            userPreferences.savePaidMembership(response.getData().getMembership().getPaid());

        }
    }

    /**
     * Removes every view the handlers added to contentLayout and nulls the references, so a
     * refresh starts from the layout's static content alone.
     */
    private void clearView() {
        for (PredictionsMatchView view : predictionsMatchViews) {
            contentLayout.removeView(view);
        }
        predictionsMatchViews.clear();
        contentLayout.removeView(commentsTitleView);
        contentLayout.removeView(commentsViewGroup);
        contentLayout.removeView(emptyCommentsSectionView);
        commentsTitleView = null;
        commentsViewGroup = null;
        emptyCommentsSectionView = null;
    }

    /**
     * Unlike the other two requests, this chain has no completion step, so it never dismisses the
     * progress dialog.
     */
    private void startCommentsObservables() {
        cricketAPIService.getBettingComments("YOUR_API_KEY", 1,
                contentId, userPreferences.restoreAccessToken()).compose(this.<PredictionsResponse>bindToLifecycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PredictionsResponse>() {
                    @Override
                    public void call(PredictionsResponse commentsResponse) {
                        handleCommentsResponse(commentsResponse);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleErrorResponse(throwable);
                    }
                });
    }

    /**
     * On success, appends a comments title and a CommentsViewGroup built from the returned data to
     * the end of contentLayout, below the static content. If commentId is positive, it then looks
     * up that comment and scrolls to it. An unsuccessful response leaves the section absent.
     */
    final void handleCommentsResponse(PredictionsResponse commentsResponse) {
        if (commentsResponse.getSuccess()) {
            // An earlier refresh's answer may have added a section since clearView.
            contentLayout.removeView(commentsTitleView);
            contentLayout.removeView(commentsViewGroup);
            List<Datum> data = commentsResponse.getData();
            commentsTitleView = new MatchSectionTitleView(getActivity());
            commentsTitleView.setTitle(getString(R.string.comments));
            contentLayout.addView(commentsTitleView);
            commentsViewGroup = new CommentsViewGroup(getActivity(), userPreferences);
            commentsViewGroup.setDataSource(data);
            contentLayout.addView(commentsViewGroup);
            if (commentsViewGroup.isEmpty()) {
            }
            if (commentId > 0) {

                View commentView = findCommentById();
                if (commentView != null) {
                    moveToComment(commentView);
                }
            } else if (commentId == -1) {

            }
        }
    }

    /**
     * Looks in the comments group first and falls back to the predictions match views; returns
     * null when neither holds the comment, and then no scrolling happens.
     */
    private View findCommentById() {
        View v = commentsViewGroup.getCommentViewById(commentId);
        if (v == null) {
            v = findCommentInPredictionsMatchViews();
        }
        return v;
    }

    // Scrolls to the comment once it has been laid out, then resets the pending comment id.
    private void moveToComment(final View commentView) {
        if (commentView != null) {
            commentView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself on its first call so the scroll happens
                            // once. The check is > JELLY_BEAN, so API 16 and below use the older
                            // method name.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                                commentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            } else {
                                commentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                            int scrollViewPosition[] = new int[2];
                            int ownPosition[] = new int[2];
                            commentView.getLocationOnScreen(scrollViewPosition);
                            commentView.getLocationInWindow(ownPosition);
                            // getHeight()/2 is evaluated before the subtraction. Example: screen y
                            // 1200, height 300 and top padding 20 give a target of 1200 - 150 + 20
                            // = 1070.
                            nestedScrollView.smoothScrollTo(0, scrollViewPosition[1] - commentView.getHeight() / 2 + commentView.getPaddingTop());
                            // Clearing the id keeps later comment loads from scrolling to the same
                            // comment again.
                            commentId = 0;
                        }
                    });
        }
    }

    /**
     * On success, fills the header from the item and builds the HTML for the web view, starting
     * from the public content. For "login" or "paid", only the public part is loaded and the
     * matching prompt is shown. Any other value is the full content and is appended: public
     * "<p>Intro</p>" plus "<p>Tip</p>" becomes "<p>Intro</p><p>Tip</p>". An unsuccessful response
     * changes no views.
     */
    public void handleBettingViewResponse(BettingViewResponse response) {


        if (response.getSuccess()) {
            contentLayout.setVisibility(View.VISIBLE);
            Betting data = response.getData();
            getActivity().setTitle(data.getTitle());
            userPreviewView.setName(data.getAuthor().getDisplayName());

            userPreviewView.setPhotoUrl(data.getAuthor().getAvatarImage());

            userPreviewView.setSecondaryText(data.getPublishedDate());
            commentsCountButton.setText(data.getCommentCount());
            viewCountButton.setText(data.getViewCount());

            String content = data.getPublicContent();

            // "login" and "paid" mark content the user cannot see yet
            if (data.getContent().equals("login")) {

                loginLayout.setVisibility(View.VISIBLE);
                loginTextView.setVisibility(View.VISIBLE);
                // In the login case the buy button is hidden, so the only action offered is
                // logging in; the paid branch below does the reverse.
                buyMonthlyAccessButton.setVisibility(View.GONE);
                contentTextView.setText("Premium content");
                contentTextView.setVisibility(View.VISIBLE);
            } else if (data.getContent().equals("paid")) {

                loginLayout.setVisibility(View.VISIBLE);
                loginTextView.setVisibility(View.GONE);
                buyMonthlyAccessButton.setVisibility(View.VISIBLE);
                contentTextView.setText("Premium content");
                contentTextView.setVisibility(View.VISIBLE);
            } else {
                contentTextView.setVisibility(View.GONE);
                content += data.getContent();
                loginLayout.setVisibility(View.GONE);
            }


            // The settings are applied again on every successful load, including each refresh,
            // before the new HTML is loaded.
            WebSettings webSetting = webView.getSettings();
            webSetting.setBuiltInZoomControls(true);

            webSetting.setJavaScriptEnabled(true);
            webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.setScrollbarFadingEnabled(false);
            webView.setWebChromeClient(new WebChromeClient());

            // The combined string is loaded as UTF-8 HTML, base64-encoded so that '#', '%' and
            // non-ASCII characters are not read as URL syntax.
            webView.loadData(Base64.encodeToString(content.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING),
                    "text/html; charset=utf-8", "base64");
        }

    }

    /**
     * Sets the screen title and puts a LoginFragment on screen through BaseFragment's addFragment.
     */
    @Nullable
    @OnClick(R.id.loginTextView)
    protected void loginTextViewClick() {
        getActivity().setTitle(R.string.login);
        addFragment(LoginFragment.newInstance());
    }

    @Nullable
    @OnClick(R.id.buyMonthlyAccessButton)
    protected void buyMonthlyAccessButtonClick() {
        // Opens the payment screen as a new activity; this fragment stays underneath it.
        getActivity().startActivity(PaymentSingleMatchActivity.getInstance(getActivity()));
    }

    /**
     * Does nothing until a comments section exists. Posting the scroll to the handler delays it
     * until after pending layout, so getTop gives the title's settled offset within contentLayout.
     */
    @Nullable
    @OnClick(R.id.commentsCountButton)
    protected void onCommentsCountButtonClick() {
        if (commentsTitleView != null) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    nestedScrollView.smoothScrollTo(0, commentsTitleView.getTop());
                }
            });
        }
    }


    /**
     * Returns the first match view whose own comment id equals commentId, or null if none matches.
     */
    private View findCommentInPredictionsMatchViews() {
        for (PredictionsMatchView view : predictionsMatchViews) {
            if (view.getCommentId() == commentId) {
                return view;
            }
        }
        return null;
    }

}
