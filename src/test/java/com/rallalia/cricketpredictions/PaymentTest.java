/*
 * Checks the payment screen in its monthly and single-match forms. It covers the item and price
 * shown, that a guest is sent to login, and what a paid or unpaid billing answer does to the
 * stored membership flags. monthly builds the screen from a context alone, which gives the monthly
 * form; passing a match id and name gives the single-match form.
 */
package com.rallalia.cricketpredictions;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.rallalia.cricketpredictions.activities.LoginActivity;
import com.rallalia.cricketpredictions.activities.PaymentSingleMatchActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PaymentTest extends AppTestBase {

    private static PaymentSingleMatchActivity monthly() {
        return start(PaymentSingleMatchActivity.class, PaymentSingleMatchActivity.getInstance(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void screensShowItemAndPriceAndAskAGuestToLogin() {
        // The screen reads its fees from preferences, so they are saved before it is built; the
        // monthly form then shows 9.99 as "£9.99".
        preferences().saveFeePerMatch(1.99f);
        preferences().saveFeePerMonth(9.99f);
        PaymentSingleMatchActivity month = monthly();
        View screen = month.findViewById(R.id.fragmentContainer);
        assertTrue(shows(screen, "Monthly access") && shows(screen, "£9.99") && shows(screen, "Login to pay"));
        // A guest's button reads "Login to pay" and opens LoginActivity instead of paying.
        month.findViewById(R.id.payButton).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(month).getComponent().getClassName());

        PaymentSingleMatchActivity match = start(PaymentSingleMatchActivity.class, PaymentSingleMatchActivity.getInstance(
                RuntimeEnvironment.getApplication(), 4, "India v Pakistan"));
        screen = match.findViewById(R.id.fragmentContainer);
        assertTrue(shows(screen, "India v Pakistan") && shows(screen, "£1.99"));
        assertFalse(shows(screen, "Monthly access"));
    }

    @Test
    public void unpaidAnswerShowsTheMessageAndUnlocksNothing() throws Exception {
        signIn("free", "free123");
        PaymentSingleMatchActivity activity = monthly();
        assertTrue(shows(activity.findViewById(R.id.payButton), "Pay now"));
        activity.findViewById(R.id.payButton).performClick();
        waitFor(() -> BettingsTest.alertShows("Payment was not completed"));
        assertFalse(activity.isFinishing());
        // Both flags stay 0 when billing reports the payment as not completed, and the screen
        // stays open.
        assertEquals(0, preferences().restorePremiumMembership());
        assertEquals(0, preferences().restorePaidMembership());
    }

    @Test
    public void paidAnswerSavesFlagsShowsTheMessageAndCloses() throws Exception {
        // Billing answers paid only for user "expired" with match id 0, which is what the monthly
        // form sends; the finally block clears the rule so later tests get the server's default
        // answer.
        server.setBilling((username, matchId) -> username.equals("expired") && matchId == 0);
        try {
            signIn("expired", "expired123");   // renewing an expired membership
            PaymentSingleMatchActivity activity = monthly();
            activity.findViewById(R.id.payButton).performClick();
            waitFor(() -> BettingsTest.alertShows("your premium membership is active until"));
            // A paid answer sets both flags to 1 before the success alert is dismissed.
            assertEquals(1, preferences().restorePremiumMembership());
            assertEquals(1, preferences().restorePaidMembership());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitFor(activity::isFinishing);
        } finally {
            server.setBilling(null);
        }
    }
}
