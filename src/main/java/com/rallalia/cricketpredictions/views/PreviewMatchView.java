/*
 * Shows a card that previews a match prediction: an author header, a photo and a description, plus
 * optional login and purchase controls. Callers set the login and premium flags before calling
 * setPreviewText, which reads them to choose one of three displays: a one-sentence teaser with a
 * login link, a purchase prompt for premium content, or the full text. The author, image and date
 * setters fill the embedded UserPreviewView and the photo using Glide and SimpleDateFormat. Clicks
 * on the login link and buy buttons, wired during binding, start the login or payment activities
 * from the view's context.
 */
package com.rallalia.cricketpredictions.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.activities.LoginActivity;
import com.rallalia.cricketpredictions.activities.MatchActivity;
import com.rallalia.cricketpredictions.activities.PaymentSingleMatchActivity;
import com.rallalia.cricketpredictions.json.matchesview.Author;
import com.rallalia.cricketpredictions.shared.UserPreferences;
import com.rallalia.cricketpredictions.util.StringUtil;
import com.bumptech.glide.Glide;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;

public class PreviewMatchView extends LinearLayout {
    @Bind(R.id.userPreviewView)
    protected UserPreviewView userPreviewView;

    @Bind(R.id.previewPhoto)
    protected ImageView previewPhotoView;

    @Bind(R.id.previewDescription)
    protected TextView previewDescriptionView;

    @Bind(R.id.bottom_divider_view) @Nullable
    protected View dividerView;

    @Bind(R.id.loginTextView)@Nullable
    protected TextView loginTextView;

    @Nullable @Bind(R.id.premiumContentTextView)
    protected View premiumContentTextView;

    @Nullable @Bind(R.id.buySingleMatchAccessButton)
    protected View  buySingleMatchAccessButton;

    @Nullable @Bind(R.id.orLayout)
    protected View orLayout;

    @Nullable @Bind(R.id.buyMonthlyAccessButton)
    protected View buyMonthlyAccessButton;

    /**
     * Both flags start as false, so setPreviewText treats a view that was never configured as
     * logged out.
     */
    private boolean isUserLogin;
    private boolean isUserPremium;

    public PreviewMatchView(Context context, UserPreferences userPreferences) {
        super(context);

        inflate(context, R.layout.view_prediction_preview, this);
        ButterKnife.bind(this);

        // Prices are shown in pounds sterling using the device locale's layout; in a UK locale,
        // for example, a fee of 3 is shown as "£3.00".
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        Currency currency = Currency.getInstance("GBP");
        format.setCurrency(currency);

        // Only this constructor writes the price labels because it is the only one that receives
        // UserPreferences; views inflated from XML keep the button text from the layout.
        Button buySingleMatchAccessButton  = (Button) findViewById(R.id.buySingleMatchAccessButton);
        if(buySingleMatchAccessButton != null){
            buySingleMatchAccessButton.setText(getContext().getString(R.string.buy_access_to_only_this_match) + " " + format.format(userPreferences.restoreFeePerMatch()));

        }

        Button  buyMonthlyAccessButton  = (Button) findViewById(R.id.buyMonthlyAccessButton);
        if(buyMonthlyAccessButton != null) {
            buyMonthlyAccessButton.setText(getContext().getString(R.string.buy_monthly_access) + " " + format.format(userPreferences.restoreFeePerMonth()));
        }

    }

    public PreviewMatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_prediction_preview, this);
        ButterKnife.bind(this);
    }

    public PreviewMatchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_prediction_preview, this);
        ButterKnife.bind(this);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PreviewMatchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflate(context, R.layout.view_prediction_preview, this);
        ButterKnife.bind(this);
    }

    /**
     * A null author leaves the header unchanged. A null avatar skips the image load but still sets
     * the name.
     */
    public void setAuthor(Author author) {
        if (author != null) {
            String avatar = author.getAvatarImage();
            if (avatar != null) {
                Glide.with(getContext())
                        .load(avatar)
                        .into(userPreviewView.imageView);
            }
            userPreviewView.nameTextView.setText(author.getDisplayName());
        }
    }

    public void setPreviewImage(String image) {
        Glide.with(getContext())
                .load(image)
                .into(previewPhotoView);

    }

    /**
     * The input must match a 24-hour year-month-day timestamp. Both formats use the default
     * locale, so month names follow the device language. If parsing fails, the trace is printed
     * and the secondary text is left as it was.
     */
    public void setDate(String date) {
        final String inputPattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdfDate = new SimpleDateFormat(inputPattern, Locale.getDefault());
        Date parsedDate = null;
        try {
            parsedDate = sdfDate.parse(date);
            final String outputPattern = "MMM dd, yyyy @ hh:mm aa";
            SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.getDefault());
            userPreviewView.secondaryTextView.setText(outputFormat.format(parsedDate));

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Nullable @OnClick(R.id.loginTextView)
    public void onLoginButtonClick() {
        getContext().startActivity(LoginActivity.getInstance(getContext()));
    }

    public void setPreviewText(CharSequence text) {

        // Logged out: only the first sentence is shown, so "Pitch is dry. Spin wins." becomes
        // "Pitch is dry.", and the divider and login link are made visible.
        if (!isUserLogin && !isUserPremium) { // not logged in user
            // The dot is escaped because split takes a regex. Text with no dot is shown whole with
            // a dot appended, so "No stop" becomes "No stop."; empty text becomes ".".
            String[] split = text.toString().split("\\.");
            if (split.length > 0) {
                previewDescriptionView.setText(String.format("%s.", split[0]));
            }
            if (dividerView != null) {
                dividerView.setVisibility(View.VISIBLE);
            }
            if (loginTextView != null) {
                loginTextView.setVisibility(View.VISIBLE);
            }
        }else { // logged in user or premium user

            // Premium content is recognised only when the whole text equals
            // StringUtil.PREMIUM_CONTENT, not when it merely contains a marker.
            boolean isPremiumContent = text.toString().equals(StringUtil.PREMIUM_CONTENT);

            // Logged in, not premium, premium content: the purchase prompt takes the place of the
            // photo and description. The truncated text is still written, but it is hidden because
            // the description is set to GONE.
            if(isUserLogin && !isUserPremium && isPremiumContent){// if user is logged in but not premium  and content is premium
                String[] split = text.toString().split("\\.");
                if (split.length > 0) {
                    previewDescriptionView.setText(String.format("%s.", split[0]));
                }
                if (premiumContentTextView != null) {
                    premiumContentTextView.setVisibility(View.VISIBLE);
                }
                if (buySingleMatchAccessButton != null) {
                    buySingleMatchAccessButton.setVisibility(View.VISIBLE);
                }
                if(orLayout!=null){
                    orLayout.setVisibility(View.VISIBLE);
                }
                if (buyMonthlyAccessButton != null) {
                    buyMonthlyAccessButton.setVisibility(View.VISIBLE);
                }
                previewPhotoView.setVisibility(View.GONE);
                previewDescriptionView.setVisibility(View.GONE);
            }else  if (isUserLogin) { // if user is logged in and paid or user is logged in and not paid but content is not premium
                previewPhotoView.setVisibility(View.GONE);
                previewDescriptionView.setText(text);
            }
        }

    }

    public void setUserLogin(boolean userLogin) {
        isUserLogin = userLogin;
    }

    public void setUserPremium(boolean userPremium) {
        isUserPremium = userPremium;
    }

    /**
     * Reads the match id and title from the hosting activity, so the view must sit inside a
     * MatchActivity for this click to work.
     */
    @Nullable @OnClick(R.id.buySingleMatchAccessButton)
    protected void onBuySingleMatchAccessButtonClick(){
        MatchActivity context = (MatchActivity) getContext();
        getContext().startActivity(PaymentSingleMatchActivity.getInstance(getContext(),context.getMatchId(),context.getTitle().toString()));
    }

    @Nullable @OnClick(R.id.buyMonthlyAccessButton)
    protected void onMonthlyAccessButtonClick(){
        getContext().startActivity(PaymentSingleMatchActivity.getInstance(getContext()));
    }
}
