/*
 * Match screen for the id taken from the hosting MatchActivity. startLoadingData runs when the
 * view is created and on every pull-to-refresh. With a saved token it first refreshes the stored
 * membership flags from the profile, then calls loadMatch. loadMatch fires one match-view request
 * and three comment requests, each of which fills only the section made for it. Only the
 * match-view request closes the progress dialog; any failure goes to the shared error alert.
 */
package com.rallalia.cricketpredictions.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.activities.MatchActivity;
import com.rallalia.cricketpredictions.cricket_api.CricketAPIService;
import com.rallalia.cricketpredictions.json.matchesview.Data;
import com.rallalia.cricketpredictions.json.matchesview.MatchViewResponse;
import com.rallalia.cricketpredictions.json.matchesview.Preview;
import com.rallalia.cricketpredictions.json.predictions.Datum;
import com.rallalia.cricketpredictions.json.predictions.PredictionsResponse;
import com.rallalia.cricketpredictions.json.profile.ProfileResponse;
import com.rallalia.cricketpredictions.shared.UserPreferences;
import com.rallalia.cricketpredictions.views.CommentsViewGroup;
import com.rallalia.cricketpredictions.views.EmptySectionView;
import com.rallalia.cricketpredictions.views.MatchSectionTitleView;
import com.rallalia.cricketpredictions.views.PredictionsMatchView;
import com.rallalia.cricketpredictions.views.PreviewMatchView;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The match screen: preview, predictions, tips and comments. Every load clears the screen and adds
 * one holder per section, in order; each response fills only the holder made for it, so answers
 * arriving in any order (or from an earlier load) never stack sections.
 */
public class MatchFragment extends BaseFragment {

    @Inject
    protected UserPreferences userPreferences;

    @Inject
    protected CricketAPIService cricketAPIService;

    private SwipeRefreshLayout swipeRefreshLayout;

    private LinearLayout contentLayout;

    /**
     * Set in onAttach from the host activity, before any request uses it.
     */
    private int matchId;

    public static MatchFragment newInstance() {
        return new MatchFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The fragment only works inside MatchActivity; any other host is finished, and matchId
        // stays 0.
        if (activity instanceof MatchActivity) {
            matchId = ((MatchActivity) activity).getMatchId();
        } else {
            activity.finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match, container, false);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        contentLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout.setColorSchemeResources(R.color.blue_text_color);
        // A pull-to-refresh reruns the whole load: it clears the screen and makes four new
        // sections.
        swipeRefreshLayout.setOnRefreshListener(this::startLoadingData);
        startLoadingData();
    }

    /**
     * With a token, the profile loads first so the saved premium and paid flags are current
     * when the sections are built.
     */
    public void startLoadingData() {
        progressDialog.show();
        // Clearing before building means a refresh replaces the sections instead of adding to
        // them.
        contentLayout.removeAllViews();
        String accessToken = userPreferences.restoreAccessToken();
        // A null or empty token skips the profile step and loads the match with that same token.
        if (accessToken != null && !accessToken.equals("")) {
            cricketAPIService.getProfile("YOUR_API_KEY", 1, accessToken)
                    .compose(this.<ProfileResponse>bindToLifecycle())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        handleProfileResponse(response);
                        // The match loads only after the profile answer has been handled; if the
                        // profile request fails, only the error alert appears and no sections are
                        // built.
                        loadMatch(accessToken);
                    }, this::handleErrorResponse);
        } else {
            loadMatch(accessToken);
        }
        // The swipe spinner is stopped at once, and the progress dialog serves as the busy
        // indicator instead.
        swipeRefreshLayout.setRefreshing(false);
    }

    final void handleProfileResponse(ProfileResponse response) {
        if (response.getSuccess()) {
            // Only a successful profile updates the flags; otherwise the values saved earlier
            // stay.
            userPreferences.savePremiumMembership(response.getData().getMembership().getPremium());
            userPreferences.savePaidMembership(response.getData().getMembership().getPaid());
        }
    }

    private void loadMatch(String accessToken) {
        // Sections are added in display order before any request starts, so preview, predictions,
        // tips and comments keep this order whatever order the answers arrive in.
        LinearLayout previewSection = addSection();
        LinearLayout predictionsSection = addSection();
        LinearLayout tipsSection = addSection();
        LinearLayout commentsSection = addSection();

        cricketAPIService.getMatchView("YOUR_API_KEY", 1, matchId, accessToken)
                .compose(this.<MatchViewResponse>bindToLifecycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(progressDialog::dismiss)
                .subscribe(response -> handleMatchViewResponse(response, previewSection), this::handleErrorResponse);
        // The type string sent to the API also chooses the handler in loadComments.
        loadComments(accessToken, "prediction", predictionsSection);
        loadComments(accessToken, "tips", tipsSection);
        loadComments(accessToken, "comment", commentsSection);
    }

    private LinearLayout addSection() {
        LinearLayout section = new LinearLayout(getActivity());
        section.setOrientation(LinearLayout.VERTICAL);
        contentLayout.addView(section);
        return section;
    }

    private void loadComments(String accessToken, String type, LinearLayout section) {
        cricketAPIService.getMatchComments("YOUR_API_KEY", 1, matchId, type, accessToken)
                .compose(this.<PredictionsResponse>bindToLifecycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // "comment" goes to the comments handler. "tips" goes to the predictions
                    // handler with isTips true, and "prediction" goes there with isTips false.
                    if (type.equals("comment")) {
                        handleCommentsResponse(response, section);
                    } else {
                        handlePredictionsResponse(response, type.equals("tips"), section);
                    }
                }, this::handleErrorResponse);
    }

    final void handleMatchViewResponse(MatchViewResponse response, LinearLayout section) {
        if (!response.getSuccess()) {
            return;
        }
        Data data = response.getData();
        // The title is set from the home and away team names on each successful match answer.
        getActivity().setTitle(getString(R.string.match_title_format,
                data.getHomeTeam().getName(), data.getAwayTeam().getName()));

        Preview preview = data.getPreview();
        if (preview != null) {
            PreviewMatchView previewMatchView = new PreviewMatchView(getActivity(), userPreferences);
            // Logged in here means a saved token is not null. Premium means the stored flag is
            // exactly 1, which can come from this load's profile step.
            previewMatchView.setUserLogin(userPreferences.restoreAccessToken() != null);
            previewMatchView.setUserPremium(userPreferences.restorePremiumMembership() == 1);
            previewMatchView.setAuthor(preview.getAuthor());
            previewMatchView.setPreviewImage(preview.getImage());
            previewMatchView.setDate(preview.getDate());
            // The preview content is parsed as HTML into styled text.
            previewMatchView.setPreviewText(Html.fromHtml(preview.getContent()));
            section.addView(previewMatchView);
        }
    }

    /**
     * One PredictionsMatchView per moderated item; a reply goes into its parent's view (replies
     * come after their parent).
     */
    final void handlePredictionsResponse(PredictionsResponse response, boolean isTips, LinearLayout section) {
        if (!response.getSuccess()) {
            return;
        }
        MatchSectionTitleView titleView = new MatchSectionTitleView(getActivity());
        titleView.setTitle(getString(isTips ? R.string.match_tips : R.string.match_predictions));
        section.addView(titleView);

        boolean isLogin = userPreferences.restoreAccessToken() != null;
        SparseArray<PredictionsMatchView> views = new SparseArray<>();
        for (Datum datum : response.getData()) {
            // Items whose moderation flag is not 1 are not shown.
            if (datum.getCommentModeration() != 1) {
                continue;
            }
            // The two positions are not read by PredictionsMatchView.
            PredictionsMatchView view = new PredictionsMatchView(getActivity(), datum, isLogin, 0, 0, isTips, userPreferences);
            PredictionsMatchView parent = views.get(datum.getCommentParent());
            // Parent 0 means a top-level item. A known parent nests the reply, and an unknown
            // parent drops it. For example, ids 5 (parent 0), 7 (parent 5) and 9 (parent 8) give 5
            // at top level, 7 inside 5, and 9 skipped.
            if (datum.getCommentParent() == 0) {
                section.addView(view);
            } else if (parent != null) {
                parent.addSubComment(view);
            } else {
                continue;
            }
            // Only placed views are registered, so replies to a skipped item are skipped as well.
            views.put(datum.getId(), view);
        }
        // No placed items means the section shows its title followed by the empty placeholder for
        // tips or predictions.
        if (views.size() == 0) {
            section.addView(new EmptySectionView(getActivity(),
                    isTips ? EmptySectionView.TIPS_SECTION : EmptySectionView.PREDICTIONS_SECTION, userPreferences));
        }
    }

    final void handleCommentsResponse(PredictionsResponse response, LinearLayout section) {
        if (!response.getSuccess()) {
            return;
        }
        MatchSectionTitleView titleView = new MatchSectionTitleView(getActivity());
        titleView.setTitle(getString(R.string.comments));
        section.addView(titleView);

        CommentsViewGroup commentsViewGroup = new CommentsViewGroup(getActivity(), userPreferences);
        commentsViewGroup.setDataSource(response.getData());
        // CommentsViewGroup itself decides whether it is empty, after it has taken the data.
        if (commentsViewGroup.isEmpty()) {
            section.addView(new EmptySectionView(getActivity(), EmptySectionView.COMMENTS_SECTION, userPreferences));
        } else {
            section.addView(commentsViewGroup);
        }
    }
}
