/*
 * A card that shows one comment: author avatar and name, a reformatted date and an HTML body. It
 * uses whichever layout id the caller passes, since different layouts serve logged-in, logged-out
 * and non-member readers. Replies are other CommentView instances nested into this card's
 * rootLayout. commentId links a reply to its parent and is sent as the parent id when the user
 * replies. The reply button opens a dialog chosen by the saved token and premium flag, and posting
 * goes through the hosting activity.
 */
package com.rallalia.cricketpredictions.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.activities.BettingDetailActivity;
import com.rallalia.cricketpredictions.activities.LoginActivity;
import com.rallalia.cricketpredictions.activities.MatchActivity;
import com.rallalia.cricketpredictions.shared.UserPreferences;
import com.rallalia.cricketpredictions.util.ViewUtil;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommentView extends CardView {

    private static final String TAG = CommentView.class.getSimpleName();

    /**
     * Server id of the shown comment. CommentsViewGroup matches reply parent ids against it, and
     * the reply dialog posts it as the parent.
     */
    private int commentId;

    /**
     * Bound fields are nullable because not every comment layout contains them.
     */
    @Nullable
    @Bind(R.id.rootLayout)
    protected LinearLayout rootLayout;

    @Nullable
    @Bind(R.id.userPreviewView)
    protected UserPreviewView userPreviewView;

    @Nullable
    @Bind(R.id.contentTextView)
    protected TextView contentTextView;

    public CommentView(final Context context, int layout) {
        super(context);

        // Inflating before ButterKnife.bind is required, or the lookups find no views to bind.
        inflate(context, layout, this);
        setUseCompatPadding(true);
        setRadius(ViewUtil.convertDpToPixel(getContext(), 2));
        ButterKnife.bind(this);
    }

    public void setDate(String commentDate) {
        // Turns server time "2015-12-25 14:30:00" into "Dec 25, 2015 @ 02:30 PM", with month and
        // AM/PM marker following the default locale. An unparsable string is logged and leaves the
        // label unchanged.
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = null;
        try {
            date = sdfDate.parse(commentDate);
            SimpleDateFormat fmt = new SimpleDateFormat("MMM dd, yyyy @ hh:mm aa", Locale.getDefault());
            userPreviewView.secondaryTextView.setText(fmt.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void addSubComment(CommentView commentView) {
        // A reply gets a smaller 12sp name and a 5 dp left indent, then is stacked inside the
        // parent's rootLayout. A reply to a reply therefore indents further at each level.
        commentView.userPreviewView.nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(ViewUtil.convertDpToPixel(getContext(), 5), 0, 0, 0);
        commentView.setLayoutParams(layoutParams);
        rootLayout.addView(commentView);
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    @Nullable
    @OnClick(R.id.replyButton)
    protected void onReplyButtonClick() {
        UserPreferences userPreferences = new UserPreferences(getContext());
        String token = userPreferences.restoreAccessToken();

        // A null token means not logged in. The branches are a login-required notice, a
        // premium-only notice for any membership value other than 1, and the actual reply dialog.
        if (token == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogStyle);
            builder.setTitle(R.string.leave_reply);
            builder.setCancelable(false);
            builder.setMessage(R.string.you_must_loggin_to_post_comment);
            builder.setPositiveButton(R.string.cancel, (dialog, which) -> {
                dialog.dismiss();
            });
            builder.show();
        } else if (userPreferences.restorePremiumMembership() != 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogStyle);
            builder.setTitle(R.string.leave_reply);
            builder.setCancelable(false);

            builder.setMessage(getResources().getString(R.string.only_premium_user_can_post_comment) +
                    "Click here to find out how to become premium member.");
            builder.setPositiveButton(R.string.cancel, (dialog, which) -> {
                dialog.dismiss();
            });
            builder.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogStyle);

            View convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_reply_alert, null);
            EditText editText = (EditText) convertView.findViewById(R.id.editText);
            builder.setView(convertView);

            builder.setTitle(R.string.reply);
            // The dialog is created before the button listener so the lambda can dismiss it.
            AlertDialog alertDialog = builder.create();

            // Text is posted only when hosted by MatchActivity or BettingDetailActivity.
            convertView.findViewById(R.id.postCommentButton).setOnClickListener(v -> {
                alertDialog.dismiss();

                Context context = getContext();
                if (context instanceof MatchActivity) {
                    MatchActivity matchActivity = (MatchActivity) context;
                    // The comment id is passed as the parent id, making the new text a reply to
                    // this comment.
                    matchActivity.postComment(commentId, editText.getText().toString(), "comment");
                } else if (context instanceof BettingDetailActivity) {
                    ((BettingDetailActivity) context).postComment(commentId, editText.getText().toString(), "comment");
                }
            });

            alertDialog.show();
        }
    }

    public void setPhotoUrl(String photoUrl) {
        Glide.with(getContext()).load(photoUrl).into(userPreviewView.imageView);
    }

    public void setName(String name) {
        userPreviewView.nameTextView.setText(name);
    }

    public void setPhotoSizeInDp(int size) {
        int sizeInPx = ViewUtil.convertDpToPixel(getContext(), size);
        // The cast requires the avatar's layout params to be LinearLayout params. Width and height
        // get the same pixel size, making the avatar square, and requestLayout applies the change.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) userPreviewView.imageView.getLayoutParams();
        layoutParams.width = sizeInPx;
        layoutParams.height = sizeInPx;
        userPreviewView.imageView.requestLayout();
    }

    @Nullable
    @OnClick(R.id.loginTextView)
    protected void onLoginTextViewClick() {
        getContext().startActivity(LoginActivity.getInstance(getContext()));
    }

    public void setCommentText(String commentContent) {
        if (contentTextView != null) {
            // The body is rendered as HTML markup; layouts without contentTextView skip it.
            contentTextView.setText(Html.fromHtml(commentContent));
        }
    }
}
