/*
 * Shows a comment box that decides once, at construction, what to display from stored preferences.
 * With no access token it shows a login prompt. When both the premium and paid values equal 1 it
 * shows the input field. Otherwise it shows a prompt linking to premium memberships. Each prompt
 * is a string with a clickable span over one substring. Posting passes the typed text to whichever
 * of two activity types hosts the view, then clears the field.
 */
package com.rallalia.cricketpredictions.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.activities.BaseActivity;
import com.rallalia.cricketpredictions.activities.BettingDetailActivity;
import com.rallalia.cricketpredictions.activities.LoginActivity;
import com.rallalia.cricketpredictions.activities.MatchActivity;
import com.rallalia.cricketpredictions.fragments.PremiumMembershipsFragment;
import com.rallalia.cricketpredictions.shared.UserPreferences;

public class WriteCommentView extends LinearLayout {
  private static final String TAG = WriteCommentView.class.getSimpleName();

  @Bind(R.id.messageTextView)
  protected TextView messageTextView;

  @Bind(R.id.writeCommentLinearLayout)
  protected LinearLayout writeCommentLinearLayout;

  @Bind(R.id.commentEditText)
  protected EditText commentEditText;

  /**
   * Supplied at construction and read only by initView, which calls its methods directly.
   */
  private UserPreferences userPreferences;


  /**
   * Orientation is set before inflating so the inflated children stack vertically. initView must
   * run after bind because it writes to the bound views.
   */
  public WriteCommentView(Context context, UserPreferences userPreferences) {
    super(context);
    setOrientation(VERTICAL);
    this.userPreferences = userPreferences;

    inflate(context, R.layout.view_write_comment, this);

    ButterKnife.bind(this);

    initView();
  }

  private void initView() {
    // Any non-null token counts as logged in; its value is not checked.
    boolean isLogin = false;

    if (userPreferences.restoreAccessToken() != null) {
      isLogin= true;
    }

    // Both values are read every time but only matter when the user is logged in.
    int premium=userPreferences.restorePremiumMembership();
    int paid=userPreferences.restorePaidMembership();
    if (isLogin == false) {
      String loggedMessageText = getContext().getString(R.string.you_must_loggin_to_post_comment);
      String loggedInText = getContext().getString(R.string.logged_in);
      SpannableString spannableString = new SpannableString(loggedMessageText);
      // Tapping the span opens login. updateDrawState colours the link blue and removes the
      // underline.
      ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View textView) {
          getContext().startActivity(LoginActivity.getInstance(getContext()));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
          ds.setColor(getResources().getColor(R.color.blue_text_color));
          ds.setUnderlineText(false);
        }
      };

      // The span covers the first place the logged-in phrase occurs in the message. If it starts
      // at index 30 and is 9 characters long, indices 30 to 38 become clickable.
      // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link.
      int startIndexToSpan = loggedMessageText.indexOf(loggedInText);
      spannableString.setSpan(clickableSpan, startIndexToSpan, startIndexToSpan + loggedInText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      messageTextView.setText(spannableString);
      // LinkMovementMethod is what makes the ClickableSpan respond to taps; without it the text is
      // styled but does nothing when tapped.
      messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
      messageTextView.setVisibility(VISIBLE);
      writeCommentLinearLayout.setVisibility(GONE);

    } else {


      // Both must equal 1: premium 1 with paid 0 still shows the membership prompt.
      if(premium==1 && paid== 1){
        messageTextView.setVisibility(GONE);
        writeCommentLinearLayout.setVisibility(VISIBLE);
      }
      else{
        String premiumMessageText = getContext().getString(R.string.premium_membership_message);
        String clickHereText = getContext().getString(R.string.click_here);
        SpannableString spannableString = new SpannableString(premiumMessageText);
        ClickableSpan clickableSpan = new ClickableSpan() {
          @Override
          public void onClick(View textView) {
            // Requires the host to be a BaseActivity. It retitles the screen and replaces the
            // content with the memberships fragment.
            BaseActivity context = (BaseActivity) getContext();
            context.setTitle(R.string.premium_memberships);

            context.replaceFragment(PremiumMembershipsFragment.newInstance());
          }

          @Override
          public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.blue_text_color));
            ds.setUnderlineText(false);
          }
        };

        int startIndexToSpan = premiumMessageText.indexOf(clickHereText);
        spannableString.setSpan(clickableSpan, startIndexToSpan, startIndexToSpan + clickHereText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageTextView.setText(spannableString);
        messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
        messageTextView.setVisibility(VISIBLE);
        writeCommentLinearLayout.setVisibility(GONE);


      }
    }
  }

  @Nullable @OnClick(R.id.postCommentButton)
  protected void onPostCommentButtonClick() {
    if (getContext() instanceof MatchActivity) {
      MatchActivity activity = (MatchActivity) getContext();
      activity.postComment(0, commentEditText.getText().toString(), "comment");
      commentEditText.setText("");

    } else if (getContext() instanceof BettingDetailActivity) {
      BettingDetailActivity activity = (BettingDetailActivity) getContext();
      activity.postComment(0, commentEditText.getText().toString(), "comment");
      commentEditText.setText("");
    }
  }
}
