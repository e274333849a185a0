/*
 * Opens the payment screen: one getInstance carries a match id and title as extras, the other
 * carries none, and onCreate hands whatever it finds to PaymentSingleMatchFragment on a fresh
 * start.
 */
package com.rallalia.cricketpredictions.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.fragments.PaymentSingleMatchFragment;

/**
 * Buys access to one match, or a month of access when no match id is given (match id 0).
 */
public class PaymentSingleMatchActivity extends BaseActivity {
    public static final String MATCH_ID = "MATCH_ID";
    public static final String MATCH_TITLE = "MATCH_TITLE";

    /**
     * No extras: the fragment gets match id 0 and a null title, which is the month-of-access case.
     */
    public static Intent getInstance(Context context) {
        return new Intent(context, PaymentSingleMatchActivity.class);
    }

    public static Intent getInstance(Context context, int matchId, String matchTitle) {
        Intent intent = new Intent(context, PaymentSingleMatchActivity.class);
        intent.putExtra(MATCH_ID, matchId);
        intent.putExtra(MATCH_TITLE, matchTitle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithToolbar(R.layout.activity_toolbar_container);
        setTitle(R.string.payment);

        if (savedInstanceState == null) {
            // getIntExtra's default of 0 is what makes the extra-less intent a month purchase; a
            // match id of 0 passed to the other getInstance is read the same way.
            replaceFragment(PaymentSingleMatchFragment.newInstance(getIntent().getIntExtra(MATCH_ID, 0),
                    getIntent().getStringExtra(MATCH_TITLE)));
        }
    }
}
