/*
 * A placeholder card for a predictions, tips or comments section. Its layout depends on the saved
 * token and premium flag: logged-out readers see a login prompt and non-members a membership
 * notice. Premium readers of the comments section get a reply box that posts a new top-level
 * comment. After inflating, the section code picks the text for whichever prompt views the layout
 * has.
 */
package com.rallalia.cricketpredictions.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.activities.LoginActivity;
import com.rallalia.cricketpredictions.activities.MatchActivity;
import com.rallalia.cricketpredictions.shared.UserPreferences;

public class EmptySectionView extends CardView {
    /**
     * Section codes passed to the constructor; they choose both the layout for premium users and
     * the prompt texts.
     */
    public static final int PREDICTIONS_SECTION = 0;
    public static final int TIPS_SECTION = 1;
    public static final int COMMENTS_SECTION = 2;

    @Nullable
    @Bind(R.id.loginTextView)
    protected TextView loginTextView;

    @Nullable
    @Bind(R.id.notMemberTextView)
    protected TextView notMemberTextView;

    @Nullable
    @Bind(R.id.editText)
    protected EditText editText;

    public EmptySectionView(Context context, int section, UserPreferences userPreferences) {
        super(context);

        String token = userPreferences.restoreAccessToken();

        // Membership 0 gives the not-member layout and 1 goes by section. Any other value inflates
        // nothing, leaving every bound field null.
        if (token == null) {
            inflate(context, R.layout.view_empty_section_not_login, this);
        } else if (token != null && userPreferences.restorePremiumMembership() == 0) {
            inflate(context, R.layout.view_empty_section_not_member, this);
        } else if (token != null && userPreferences.restorePremiumMembership() == 1) {
            switch (section) {
                case PREDICTIONS_SECTION:
                    inflate(context, R.layout.view_empty_section_not_member, this);
                    break;

                case TIPS_SECTION:
                    inflate(context, R.layout.view_empty_section_not_member, this);
                    break;

                // Only premium users in the comments section get an input box instead of a notice.
                case COMMENTS_SECTION:
                    inflate(context, R.layout.view_reply_alert, this);
                    break;
            }
        }

        // Bind must follow inflation. Fields whose ids the chosen layout lacks stay null, and the
        // null checks below handle that.
        ButterKnife.bind(this);
        switch (section) {
            case PREDICTIONS_SECTION:
                if (loginTextView != null) {
                    loginTextView.setText(R.string.login_to_view_predictions);
                }
                if (notMemberTextView != null) {
                    notMemberTextView.setText(R.string.only_premium_user_can_post_predictions);
                }
                break;

            case TIPS_SECTION:
                if (loginTextView != null) {
                    loginTextView.setText(R.string.login_to_view_tips);
                }
                if (notMemberTextView != null) {
                    notMemberTextView.setText(R.string.only_premium_user_can_post_tips);
                }
                break;

            case COMMENTS_SECTION:
                if (loginTextView != null) {
                    loginTextView.setText(R.string.login_to_view_comments);
                }
                if (notMemberTextView != null) {
                    notMemberTextView.setText(R.string.only_premium_user_can_post_comment);
                }
                break;
        }

        setUseCompatPadding(true);
        setRadius(2);
    }

    @Nullable
    @OnClick(R.id.loginTextView)
    protected void onLoginTextViewClick() {
        getContext().startActivity(LoginActivity.getInstance(getContext()));
    }

    @Nullable
    @OnClick(R.id.postCommentButton)
    protected void onPostCommentButtonClick() {
        if (this.editText != null) {
            Context context = getContext();

            if (context instanceof MatchActivity) {
                String comment = editText.getText().toString();
                MatchActivity matchActivity = (MatchActivity) context;
                // Parent id 0 posts a top-level comment. Hosts other than MatchActivity post
                // nothing, and the typed text stays in the box.
                matchActivity.postComment(0, comment, "comment");
            }
        }
    }
}
