/*
 * Renders one prediction or tip comment and, through contentLayout, its nested replies. The
 * constructor picks a layout from the comment's visibility level, the login state and the content.
 * It then binds views with ButterKnife and fills them through setAuthor, setCommentTitle,
 * setDateAndTime and setPassOrFail, each of which skips views the chosen layout lacks. Afterwards
 * it prices the optional buy buttons from the fees in UserPreferences. Click handlers send the
 * user to login, to payment screens, or to a reply dialog whose text is posted through
 * MatchActivity under this view's commentId.
 */
package com.rallalia.cricketpredictions.views;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.activities.LoginActivity;
import com.rallalia.cricketpredictions.activities.MatchActivity;
import com.rallalia.cricketpredictions.activities.PaymentSingleMatchActivity;
import com.rallalia.cricketpredictions.json.predictions.Author;
import com.rallalia.cricketpredictions.json.predictions.Datum;
import com.rallalia.cricketpredictions.shared.UserPreferences;
import com.rallalia.cricketpredictions.util.StringUtil;
import com.rallalia.cricketpredictions.util.ViewUtil;
import com.bumptech.glide.Glide;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;

public class PredictionsMatchView extends LinearLayout {

    /**
     * Values matched against Datum.getCommentVisibility() in the constructor; any other value
     * inflates nothing.
     */
    public static final int PRIVATE = 0;
    public static final int PUBLIC = 1;
    public static final int PREMIUM = 2;
    public static final int PAID = 3;

    private static final String TAG = PredictionsMatchView.class.getSimpleName();

    @Bind(R.id.contentLayout)
    protected LinearLayout contentLayout;
    @Nullable
    @Bind(R.id.userPreviewView)
    protected UserPreviewView userPreviewView;

    @Nullable
    @Bind(R.id.predictionTitle)
    protected TextView predictionTitleView;
    @Nullable
    @Bind(R.id.contentTextView)
    protected TextView contentTextView;
    @Nullable
    @Bind(R.id.passTextView)
    protected TextView passTextView;

    @Nullable
    @Bind(R.id.loginTextView)
    protected TextView loginTextView;

    /**
     * Selects the tips wording for the login prompt and the comment type sent when a reply is
     * posted.
     */
    private boolean isTips = false;

    /**
     * Id of the comment this view shows, and the target of replies posted from it; it is set from
     * data and can be changed through setCommentId.
     */
    private int commentId = 0;
    private int parentId = 0;

    /**
     * PUBLIC comments, and PRIVATE ones when logged in, get the full logged layout through
     * setData. Without login, PRIVATE, PREMIUM and PAID comments get the no-login layout with
     * author, title, date and result but no content. PREMIUM and PAID comments seen while logged
     * in get the full layout unless their content equals StringUtil.PREMIUM_CONTENT.
     * userPreferences is only read if the inflated layout has a buy button.
     */
    public PredictionsMatchView(Context context, Datum data, boolean isLogin, int premiumCommentPosition, int paidCommentPosition, boolean isTips, UserPreferences userPreferences) {
        super(context);

        this.isTips = isTips;

        int visibility = data.getCommentVisibility();
        commentId = data.getId();
        parentId = data.getCommentParent();

        // Each branch inflates before calling ButterKnife.bind, because bind looks views up among
        // the inflated children; an unmatched visibility skips both steps and leaves every bound
        // field null.
        switch (visibility) {
            case PRIVATE:
                if (isLogin) {
                    inflate(context, R.layout.view_prediction_predictions_logged, this);
                    ButterKnife.bind(this);

                    setData(data);
                } else {
                    inflate(context, R.layout.view_prediction_predictons_no_login, this);
                    ButterKnife.bind(this);

                    setAuthor(data.getAuthor());
                    setCommentTitle(data.getCommentTitle());
                    setDateAndTime(data);
                    setPassOrFail(data);

                    // The field is null when the layout lacks the view; without isTips the
                    // layout's own prompt text stays.
                    if (loginTextView != null) {
                        if (isTips) {
                            loginTextView.setText(R.string.login_to_view_tips);
                        }
                    }
                }
                break;
            case PUBLIC:
                inflate(context, R.layout.view_prediction_predictions_logged, this);
                ButterKnife.bind(this);

                setData(data);
                break;

            case PREMIUM:
                if (isLogin) {
                    // StringUtil.PREMIUM_CONTENT as the content selects the non-member layout
                    // instead of showing that text. A null content throws here.
                    if (data.getCommentContent().equals(StringUtil.PREMIUM_CONTENT)) {
                        inflate(context, R.layout.view_prediction_predictions_non_member, this);
                        ButterKnife.bind(this);

                        setAuthor(data.getAuthor());
                        setCommentTitle(data.getCommentTitle());
                        setDateAndTime(data);
                        setPassOrFail(data);
                    } else {
                        inflate(context, R.layout.view_prediction_predictions_logged, this);
                        ButterKnife.bind(this);

                        setData(data);
                    }
                } else {
                    inflate(context, R.layout.view_prediction_predictons_no_login, this);
                    ButterKnife.bind(this);

                    setAuthor(data.getAuthor());
                    setCommentTitle(data.getCommentTitle());
                    setDateAndTime(data);
                    setPassOrFail(data);

                    if (loginTextView != null) {
                        if (isTips) {
                            loginTextView.setText(R.string.login_to_view_tips);
                        }
                    }
                }
                break;

            // Same decision as PREMIUM; only the visibility code differs.
            case PAID:
                if (isLogin) {
                    if (data.getCommentContent().equals(StringUtil.PREMIUM_CONTENT)) {
                        inflate(context, R.layout.view_prediction_predictions_non_member, this);
                        ButterKnife.bind(this);

                        setAuthor(data.getAuthor());
                        setCommentTitle(data.getCommentTitle());
                        setDateAndTime(data);
                        setPassOrFail(data);
                    } else {
                        inflate(context, R.layout.view_prediction_predictions_logged, this);
                        ButterKnife.bind(this);
                        setData(data);

                    }
                } else {
                    inflate(context, R.layout.view_prediction_predictons_no_login, this);
                    ButterKnife.bind(this);

                    setAuthor(data.getAuthor());
                    setCommentTitle(data.getCommentTitle());
                    setDateAndTime(data);
                    setPassOrFail(data);

                    if (loginTextView != null) {
                        if (isTips) {
                            loginTextView.setText(R.string.login_to_view_tips);
                        }
                    }
                }
                break;
        }

        // Formats fees in pounds sterling while keeping the device locale's number style; for
        // example, a fee of 5 in a UK English locale reads "£5.00", appended after the button
        // label and a space.
        NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.getDefault());
        numberFormat.setCurrency(Currency.getInstance("GBP"));
        // findViewById returns null when the inflated layout has no buy buttons, so prices are
        // only set on layouts that offer them.
        Button buySingleMatchAccessButton = (Button) findViewById(R.id.buySingleMatchAccessButton);
        if(buySingleMatchAccessButton != null) {
            buySingleMatchAccessButton.setText(getContext().getString(R.string.buy_access_to_only_this_match) + " " + numberFormat.format(userPreferences.restoreFeePerMatch()));
        }
        Button buyMonthlyAccessButton = (Button) findViewById(R.id.buyMonthlyAccessButton);
        if(buyMonthlyAccessButton != null) {
            buyMonthlyAccessButton.setText(getContext().getString(R.string.buy_monthly_access) + " " + numberFormat.format(userPreferences.restoreFeePerMonth()));
        }

    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    /**
     * Shows the prediction outcome: -1 hides the badge, 0 shows red fail text with a fail icon,
     * and 1 shows pass text in a fixed colour with a check icon. Any other value leaves the badge
     * as the layout defined it.
     */
    private void setPassOrFail(Datum data) {

        if (passTextView != null) {
            switch (data.getCommentPassFail()) {
                case -1:
                    passTextView.setVisibility(GONE);
                    break;
                case 0: // Fail
                    passTextView.setVisibility(VISIBLE);
                    passTextView.setTextColor(Color.RED);
                    passTextView.setText(R.string.fail);
                    passTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pass_fail, 0, 0, 0);
                    break;
                case 1: // Pass
                    passTextView.setVisibility(VISIBLE);
                    passTextView.setTextColor(Color.parseColor("#aecd2c"));
                    passTextView.setText(R.string.pass);
                    passTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_green_check, 0, 0, 0);
                    break;
            }
        }
    }

    /**
     * Converts the stored timestamp from "yyyy-MM-dd HH:mm:ss" to "MMM dd, yyyy @ hh:mm aa" on the
     * author preview's secondary line; for example, a time of 14:07:00 becomes 02:07 with a PM
     * marker. Both patterns use the default locale, so month names and the marker follow the
     * device language. A string that fails to parse only prints a stack trace and leaves the
     * previous text.
     */
    public void setDateAndTime(Datum data) {
        if (userPreviewView != null) {
            SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            try {
                Date date = sdfDate.parse(data.getCommentDate());
                SimpleDateFormat sdfTime = new SimpleDateFormat("MMM dd, yyyy @ hh:mm aa", Locale.getDefault());
                userPreviewView.secondaryTextView.setText(sdfTime.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Full rendering used with the logged layout: it fills the same fields as the restricted
     * branches and also sets the comment content when the layout has contentTextView.
     */
    public void setData(Datum data) {
        setAuthor(data.getAuthor());
        setCommentTitle(data.getCommentTitle());
        if (contentTextView != null) {
            contentTextView.setText(data.getCommentContent());
        }
        setDateAndTime(data);
        setPassOrFail(data);
    }

    /**
     * A null author leaves the name and avatar untouched; Glide loads the avatar asynchronously
     * into the preview's image view.
     */
    public void setAuthor(Author author) {
        if (author != null && userPreviewView != null) {
            userPreviewView.nameTextView.setText(author.getDisplayName());
            Glide.with(getContext()).load(author.getAvatarImage()).into(userPreviewView.imageView);
        }
    }

    /**
     * Null or empty titles hide the title view. A non-empty title only sets the text and does not
     * make a hidden view visible again.
     */
    public void setCommentTitle(String title) {
        if (predictionTitleView != null) {
            if (TextUtils.isEmpty(title)) {
                predictionTitleView.setVisibility(GONE);
            } else {
                predictionTitleView.setText(title);
            }
        }
    }

    /**
     * Login text click
     */
    @Nullable
    @OnClick(R.id.loginTextView)
    protected void onLoginTextViewClick() {
        // Starts the login screen from this view's context.
        getContext().startActivity(LoginActivity.getInstance(getContext()));
    }

    /**
     * Reply button click
     */
    @Nullable
    @OnClick(R.id.replyButton)
    protected void onReplyButtonClick() {
        // Branches on stored credentials: with no access token a login-required dialog appears, a
        // premium flag other than 1 brings up a premium-only dialog, and only premium members get
        // the reply editor.
        UserPreferences userPreferences = new UserPreferences(getContext());

        if (userPreferences.restoreAccessToken() == null) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext(), R.style.AlertDialogStyle);
            alertDialog.setTitle(R.string.leave_reply);
            // Not cancelable, so back presses and outside touches do nothing; the positive button,
            // labelled cancel, is the only way to dismiss it.
            alertDialog.setCancelable(false);
            alertDialog.setMessage(R.string.you_must_loggin_to_post_comment);
            alertDialog.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            alertDialog.show();
        } else if (userPreferences.restorePremiumMembership() != 1) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext(), R.style.AlertDialogStyle);
            alertDialog.setTitle(R.string.leave_reply);
            alertDialog.setCancelable(false);
            alertDialog.setMessage(getResources().getString(R.string.only_premium_user_can_post_comment) + "Click here to find out how to become premium member.");
            alertDialog.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            alertDialog.show();
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext(), R.style.AlertDialogStyle);
            // Inflated without a parent because the dialog takes it as its content view.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_reply_alert, null);
            final EditText editText = (EditText) view.findViewById(R.id.editText);
            alertDialogBuilder.setView(view);
            alertDialogBuilder.setTitle(R.string.reply);
            // Created before the post listener is set so that the listener can capture and dismiss
            // this dialog; the builder's own buttons are not used.
            final AlertDialog alertDialog = alertDialogBuilder.create();
            view.findViewById(R.id.postCommentButton).setOnClickListener(new OnClickListener() { // Post comment button
                @Override
                public void onClick(View v) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    Context context = getContext();
                    // Posting needs a MatchActivity; in any other context the typed text is
                    // dropped once the dialog closes.
                    if (context instanceof MatchActivity) {
                        String type;
                        if (isTips) {
                            type = "comment-on-tips";
                        } else {
                            type = "comment-on-prediction";
                        }
                        MatchActivity matchActivity = (MatchActivity) context;
                        // Sends this view's commentId as the reply target, along with the raw text
                        // and a type string chosen by isTips.
                        matchActivity.postComment(commentId, editText.getText().toString(), type);
                    }
                }
            });

            alertDialog.show();
        }
    }

    /**
     * Nests a reply view at full width and content height with a 5 dp left indent, inside
     * contentLayout, so deeper replies indent further at each level.
     */
    public void addSubComment(PredictionsMatchView predictionsMatchView) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(ViewUtil.convertDpToPixel(getContext(), 5), 0, 0, 0);
        predictionsMatchView.setLayoutParams(layoutParams);
        contentLayout.addView(predictionsMatchView);
    }

    @Nullable
    @OnClick(R.id.buySingleMatchAccessButton)
    protected void onBuySingleMatchAccessButtonClick() {
        // Requires the view to sit in a MatchActivity, since the cast throws ClassCastException
        // otherwise; the activity's match id and title are passed on to the payment screen.
        MatchActivity matchActivity = (MatchActivity) getContext();
        getContext().startActivity(PaymentSingleMatchActivity.getInstance(getContext(), matchActivity.getMatchId(), matchActivity.getTitle().toString()));
    }

    @Nullable
    @OnClick(R.id.buyMonthlyAccessButton)
    protected void onMonthlyAccessButtonClick() {
        // Opens the payment screen through the getInstance overload that takes only a context, so
        // no match id or title is passed.
        getContext().startActivity(PaymentSingleMatchActivity.getInstance(getContext()));
    }
}
