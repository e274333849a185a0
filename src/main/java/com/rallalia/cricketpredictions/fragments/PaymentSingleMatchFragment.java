/*
 * onViewCreated picks the item label and fee from the match id argument, where 0 means the monthly
 * fee, and formats the fee. The button either opens login or calls pay, depending on whether an
 * access token is stored. A successful pay chains into a profile request, and
 * handleProfileResponse saves the new flags before the success dialog finishes the activity. The
 * progress dialog opened in pay stays up across both requests; it is dismissed in the payment
 * failure branch or in handleProfileResponse.
 */
package com.rallalia.cricketpredictions.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.activities.LoginActivity;
import com.rallalia.cricketpredictions.cricket_api.CricketAPIService;
import com.rallalia.cricketpredictions.json.base.BaseResponse;
import com.rallalia.cricketpredictions.json.profile.ProfileResponse;
import com.rallalia.cricketpredictions.shared.UserPreferences;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows what is bought (one match, or monthly access for match id 0) and its price, and pays for
 * it as the signed-in user. A completed payment refreshes the membership flags and shows the
 * server's message, then closes the screen; any other answer shows the server's message and
 * unlocks nothing.
 */
public class PaymentSingleMatchFragment extends BaseFragment {
    /**
     * Argument keys written by newInstance and read by getMatchId and onViewCreated.
     */
    private static final String MATCH_ID = "MATCH_ID";
    private static final String MATCH_TITLE = "MATCH_TITLE";

    @Inject
    protected CricketAPIService cricketAPIService;

    @Inject
    protected UserPreferences userPreferences;

    private Button payButton;

    /**
     * A matchId of 0 buys monthly access, and matchTitle is then not shown.
     */
    public static PaymentSingleMatchFragment newInstance(int matchId, String matchTitle) {
        Bundle arguments = new Bundle();
        arguments.putInt(MATCH_ID, matchId);
        arguments.putString(MATCH_TITLE, matchTitle);
        PaymentSingleMatchFragment fragment = new PaymentSingleMatchFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Read from the arguments on every call, so no state is kept in a field.
     */
    private int getMatchId() {
        return getArguments().getInt(MATCH_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payment_single_match, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Formatted as the buy buttons format the fees: device locale, always GBP.
        NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.getDefault());
        numberFormat.setCurrency(Currency.getInstance("GBP"));

        TextView itemTextView = (TextView) view.findViewById(R.id.paymentItemTextView);
        TextView priceTextView = (TextView) view.findViewById(R.id.paymentPriceTextView);
        // Only 0 selects monthly access; any other id, negatives included, shows the title and the
        // per-match fee.
        if (getMatchId() != 0) {
            itemTextView.setText(getArguments().getString(MATCH_TITLE));
            priceTextView.setText(numberFormat.format(userPreferences.restoreFeePerMatch()));
        } else {
            itemTextView.setText(R.string.monthly_access);
            priceTextView.setText(numberFormat.format(userPreferences.restoreFeePerMonth()));
        }

        payButton = (Button) view.findViewById(R.id.payButton);
        payButton.setOnClickListener(v -> {
            // A null token means no one is signed in, so login opens instead of a payment.
            // onResume relabels the button on the way back.
            if (userPreferences.restoreAccessToken() == null) {
                startActivity(LoginActivity.getInstance(getActivity()));
            } else {
                pay();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so returning from the login screen signed in offers the payment.
        payButton.setText(userPreferences.restoreAccessToken() == null ? R.string.login_to_pay : R.string.pay_now);
    }

    private void pay() {
        progressDialog.show();
        // The stored token is sent with the match id; 0 pays for the month.
        cricketAPIService.pay("YOUR_API_KEY", 1, userPreferences.restoreAccessToken(), getMatchId())
                .compose(this.<BaseResponse<String>>bindToLifecycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handlePaymentResponse, this::handleErrorResponse);
    }

    final void handlePaymentResponse(BaseResponse<String> response) {
        // On success the profile is fetched first, so the flags are stored before the screen
        // closes. The payment's data string is carried through as the success message.
        if (response.isSuccess()) {
            cricketAPIService.getProfile("YOUR_API_KEY", 1, userPreferences.restoreAccessToken())
                    .compose(this.<ProfileResponse>bindToLifecycle())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(profile -> handleProfileResponse(profile, response.getData()), this::handleErrorResponse);
        } else {
            progressDialog.dismiss();
            // Only the first error's message is shown.
            showCloseAlert(R.string.error, response.getErrors().get(0).getMessage());
        }
    }

    /** Keeps the new membership flags, then shows the payment's message; closing it closes the screen. */
    final void handleProfileResponse(ProfileResponse response, String message) {
        progressDialog.dismiss();
        // If the profile request fails, the old flags stay, yet the payment message still shows
        // and the screen still closes.
        if (response.getSuccess()) {
            userPreferences.savePremiumMembership(response.getData().getMembership().getPremium());
            userPreferences.savePaidMembership(response.getData().getMembership().getPaid());
        }
        // Closing the alert finishes the whole activity, not just this fragment.
        showCloseAlert(R.string.success, message, (dialog, which) -> getActivity().finish());
    }
}
