/*
 * Builds a vertical list of comment cards from server comment data and ends it with a
 * write-comment box. Only comments with moderation flag 1 are shown. Each card's layout comes from
 * the comment's visibility, the login state and whether its body is the premium placeholder, and
 * its buy buttons are priced from saved fees. Top-level comments are added directly and replies
 * are nested into their parent's card; commentViews records both, so later replies and
 * getCommentViewById can find them.
 */
package com.rallalia.cricketpredictions.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.activities.MatchActivity;
import com.rallalia.cricketpredictions.activities.PaymentSingleMatchActivity;
import com.rallalia.cricketpredictions.json.predictions.Author;
import com.rallalia.cricketpredictions.json.predictions.Datum;
import com.rallalia.cricketpredictions.shared.UserPreferences;
import com.rallalia.cricketpredictions.util.StringUtil;
import com.rallalia.cricketpredictions.util.ViewUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class CommentsViewGroup extends LinearLayout {
    private static final String TAG = CommentsViewGroup.class.getSimpleName();

    private UserPreferences userPreferences;
    /**
     * Every comment card accepted so far, top-level and replies, in insertion order; it is
     * searched by id.
     */
    private List<CommentView> commentViews = new ArrayList<>();

    public final static int PRIVATE = 0;
    public final static int PUBLIC = 1;
    public final static int PREMIUM = 2;
    public final static int PAID = 3;

    public CommentsViewGroup(Context context, UserPreferences userPreferences) {
        super(context);

        setOrientation(VERTICAL);
        this.userPreferences = userPreferences;
    }

    public boolean isEmpty() {
        // True when no comment was shown, even though the write box has been added.
        return commentViews.isEmpty();
    }

    public void setDataSource(List<Datum> data) {
        CommentView commentView;
        // Each call appends to what is already shown; nothing is cleared first. A reply must come
        // after its parent in the list, because the parent is looked up only among cards already
        // built.
        for (Datum comment : data) {

            if (comment.getCommentModeration() == 1) {

                commentView = new CommentView(getContext(), getLayoutId(comment));

                // Binds this group's purchase handlers to buttons found inside the new comment's
                // views.
                ButterKnife.bind(this, commentView);
                NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.getDefault());
                // Prices use the default locale's currency format in pounds, e.g. 4.99 becomes
                // £4.99 under a UK locale.
                numberFormat.setCurrency(Currency.getInstance("GBP"));

                // Searches only this comment's views.
                Button buySingleMatchAccessButton = (Button) commentView.findViewById(R.id.buySingleMatchAccessButton);
                if (buySingleMatchAccessButton != null) {
                    buySingleMatchAccessButton.setText(getContext().getString(R.string.buy_access_to_only_this_match) +
                            " " + numberFormat.format(userPreferences.restoreFeePerMatch()));
                }
                Button buyMonthlyAccessButton = (Button) commentView.findViewById(R.id.buyMonthlyAccessButton);
                if (buyMonthlyAccessButton != null) {
                    buyMonthlyAccessButton.setText(getContext().getString(R.string.buy_monthly_access) +
                            " " + numberFormat.format(userPreferences.restoreFeePerMonth()));
                }

                Author author = comment.getAuthor();
                if (author != null) {
                    commentView.setPhotoUrl(author.getAvatarImage());
                    commentView.setName(author.getDisplayName());
                }

                commentView.setDate(comment.getCommentDate());
                commentView.setPadding(ViewUtil.convertDpToPixel(getContext(), 8), ViewUtil.convertDpToPixel(getContext(), 20), ViewUtil.convertDpToPixel(getContext(), 8), 0);
                commentView.setCommentText(comment.getCommentContent());
                commentView.setCommentId(comment.getId());

                // A parent id of 0 marks a top-level comment.
                if (comment.getCommentParent() != 0) {
                    addSubComment(comment, commentView);
                } else {
                    addView(commentView);
                    commentViews.add(commentView);
                }
            }
        }

        WriteCommentView writeCommentView = new WriteCommentView(getContext(), userPreferences);
        addView(writeCommentView);
    }

    private int getLayoutId(Datum data) {
        // Starts from the full logged-in layout; PUBLIC and unknown visibilities keep it.
        int layoutId = R.layout.view_prediction_comment_logged;
        boolean isLoggedIn = userPreferences.restoreAccessToken() != null;
        int visibility = data.getCommentVisibility();
        userPreferences.restorePremiumMembership();
        userPreferences.restorePaidMembership();

        // For example, a PREMIUM comment whose body is the placeholder gives not_login when logged
        // out and non_member when logged in. A PRIVATE comment changes layout only when the reader
        // is logged out.
        switch (visibility) {
            case PRIVATE:
                if (!isLoggedIn) {
                    layoutId = R.layout.view_prediction_comment_not_login;
                }
                break;

            case PREMIUM:
                if (!isLoggedIn) {
                    layoutId = R.layout.view_prediction_comment_not_login;
                } else if (data.getCommentContent().equals(StringUtil.PREMIUM_CONTENT)) {
                    layoutId = R.layout.view_prediction_comment_non_member;
                }
                break;

            case PAID:
                if (!isLoggedIn) {
                    layoutId = R.layout.view_prediction_comment_not_login;
                } else if (data.getCommentContent().equals(StringUtil.PREMIUM_CONTENT)) {
                    layoutId = R.layout.view_prediction_comment_non_member;
                }
        }
        return layoutId;
    }

    private void addSubComment(Datum data, CommentView commentView) {
        // If no earlier card has the parent id, the reply is dropped and never added to the screen
        // or to commentViews.
        for (CommentView parentCommentView : commentViews) {
            if (parentCommentView.getCommentId() == data.getCommentParent()) {
                commentView.setPhotoSizeInDp(34);
                parentCommentView.addSubComment(commentView);
                // Recording the reply lets replies to it nest one level deeper.
                commentViews.add(commentView);
                break;
            }
        }
    }

    public CommentView getCommentViewById(int commentId) {
        // Linear search over top-level and reply cards; returns null when the id is not shown.
        for (CommentView commentView : commentViews) {
            if (commentView.getCommentId() == commentId) {
                return commentView;
            }
        }

        return null;
    }

    @Nullable
    @OnClick(R.id.buySingleMatchAccessButton)
    protected void onBuySingleMatchAccessButtonClick() {
        // Requires the hosting activity to be a MatchActivity, whose match id and title are passed
        // to the single-match payment screen.
        MatchActivity matchActivity = (MatchActivity) getContext();
        getContext().startActivity(PaymentSingleMatchActivity.getInstance(getContext(),
                matchActivity.getMatchId(), matchActivity.getTitle().toString())
        );
    }

    @Nullable
    @OnClick(R.id.buyMonthlyAccessButton)
    protected void onMonthlyAccessButtonClick() {
        // Monthly access opens the same payment activity through its overload without match
        // details.
        getContext().startActivity(PaymentSingleMatchActivity.getInstance(getContext()));
    }
}
