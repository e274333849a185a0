/*
 * Covers the launch path and the main screen's start-up duties. The splash test follows the splash
 * through the fee save, the push-token service and the start of home. One test points the app at
 * an address with no server to show an earlier stored fee survives. Others check the share entry
 * and the expired-membership alert across pause and resume. alerts reads the dialogs Robolectric
 * has seen shown and keeps only those still showing.
 */
package com.rallalia.cricketpredictions;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;

import com.rallalia.cricketpredictions.activities.NavigationDrawerActivity;
import com.rallalia.cricketpredictions.activities.PaymentSingleMatchActivity;
import com.rallalia.cricketpredictions.activities.SplashActivity;
import com.rallalia.cricketpredictions.fragments.MatchesFragment;
import com.rallalia.cricketpredictions.gcm.QuickstartPreferences;
import com.rallalia.cricketpredictions.gcm.RegistrationIntentService;
import com.rallalia.cricketpredictions.shared.InjectionModule;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    @Test
    public void launcherSavesFeesGetsPushTokenAndOpensHome() {
        SplashActivity splash = start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        waitFor(splash::isFinishing);
        // The server's fees, 1.99 per match and 9.99 per month, are saved during the splash; the
        // 0.001 delta absorbs float rounding.
        assertEquals(1.99f, preferences().restoreFeePerMatch(), 0.001f);
        assertEquals(9.99f, preferences().restoreFeePerMonth(), 0.001f);

        Intent service = shadowOf(splash).getNextStartedService();
        assertOpens(RegistrationIntentService.class, service);
        // Robolectric records a started service without running it, so the test builds the service
        // from the recorded intent and delivers one start command itself.
        Robolectric.buildService(RegistrationIntentService.class, service).create().startCommand(0, 1);
        // The service runs on its own thread and records SENT_TOKEN_TO_SERVER after saving the token.
        waitFor(() -> PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean(QuickstartPreferences.SENT_TOKEN_TO_SERVER, false));
        // Once the sent flag is set, the saved token must be there.
        assertNotNull(preferences().restoreGCMToken());

        Intent next = nextStarted(splash);
        assertOpens(NavigationDrawerActivity.class, next);
        var home = start(NavigationDrawerActivity.class, next);
        settle();
        // Home opens on the matches list.
        assertTrue(home.getFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof MatchesFragment);
        // The stub's version is the installed one, so no update alert.
        assertTrue(alerts().isEmpty());
    }

    @Test
    public void failedPlanRequestKeepsStoredFeesAndGoesOn() {
        preferences().saveFeePerMatch(3.5f);
        // Points the app's base URL at a local port with no listener so the fee request fails; the
        // finally block restores the server's URL for later tests.
        System.setProperty(InjectionModule.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
        try {
            SplashActivity splash = start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
            waitFor(splash::isFinishing);
            assertOpens(NavigationDrawerActivity.class, nextStarted(splash));
            // The fee saved before the splash is kept, and the splash still moves on to home.
            assertEquals(3.5f, preferences().restoreFeePerMatch(), 0.001f);
        } finally {
            System.setProperty(InjectionModule.BASE_URL_PROPERTY, server.baseUrl());
        }
    }

    @Test
    public void shareSendsTheServersAndroidText() {
        var home = start(NavigationDrawerActivity.class, null);
        home.<NavigationView>findViewById(R.id.nav_view).getMenu().performIdentifierAction(R.id.nav_share, 0);
        Intent sent = waitForStarted(home);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The shared text comes from the server and must end with a link carrying the app's
        // package name.
        assertTrue(sent.getCharSequenceExtra(Intent.EXTRA_TEXT).toString()
                .endsWith("details?id=com.rallalia.cricketpredictions"));
    }

    @Test
    public void expiredMembershipAlertUntilDontShowAgain() throws IOException {
        signIn("expired", "expired123");
        // The controller is kept so the same activity can be paused and resumed later.
        var controller = Robolectric.buildActivity(NavigationDrawerActivity.class).setup();
        var home = controller.get();
        waitFor(() -> alerts().size() == 1);
        assertTrue(shows(home.<NavigationView>findViewById(R.id.nav_view).getHeaderView(0), "expired@example.com"));
        AlertDialog alert = alerts().get(0);
        assertTrue(shows(alert.getWindow().getDecorView(), home.getString(R.string.premium_membership_is_expired)));
        // The alert's positive button opens the payment screen.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertOpens(PaymentSingleMatchActivity.class, waitForStarted(home));

        // Not ticked: the next resume shows it again; ticked: no more.
        controller.pause().resume();
        // Dismissed without the tick, the alert comes back on resume.
        waitFor(() -> alerts().size() == 1);
        // Ticking the box and then pressing the negative button stores the choice, so the next
        // resume shows no alert even after settle.
        alerts().get(0).<CheckBox>findViewById(R.id.checkBox).setChecked(true);
        alerts().get(0).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> alerts().isEmpty());
        controller.pause().resume();
        settle();
        assertTrue(alerts().isEmpty());
    }

    private static Intent waitForStarted(Activity activity) {
        Intent[] started = new Intent[1];
        // A lambda cannot assign a local variable, so a one-element array carries the intent out
        // of the wait.
        waitFor(() -> (started[0] = nextStarted(activity)) != null);
        return started[0];
    }

    private static void assertOpens(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    /** The app's alerts now showing. */
    private static List<AlertDialog> alerts() {
        // The shown-dialogs list also keeps dismissed dialogs, so isShowing filters them out and
        // an empty result means no alert is on screen.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog && d.isShowing())
                .map(AlertDialog.class::cast).toList();
    }
}
