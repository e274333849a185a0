/*
 * Covers the betting guides: browsing the categories from the drawer, and the guide detail screen
 * for a guest, a free user and a paying user, along with posting comments and replies. openDetail
 * starts the detail screen and waits until its WebView has been given content, and content reads
 * that content back from Robolectric's record of the last load. The access level is set either by
 * signIn before a screen starts or through the login fragment inside the detail screen.
 */
package com.rallalia.cricketpredictions;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.EditText;

import com.rallalia.cricketpredictions.activities.BettingDetailActivity;
import com.rallalia.cricketpredictions.activities.NavigationDrawerActivity;
import com.rallalia.cricketpredictions.activities.PaymentSingleMatchActivity;
import com.rallalia.cricketpredictions.fragments.BettingDetailFragment;
import com.rallalia.cricketpredictions.fragments.LoginFragment;
import com.rallalia.cricketpredictions.views.CommentView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BettingsTest extends AppTestBase {

    /**
     * Returns only once the WebView has been handed data, so callers can read content right away.
     */
    static BettingDetailActivity openDetail(int id, String title) {
        BettingDetailActivity activity = start(BettingDetailActivity.class,
                BettingDetailActivity.getInstance(RuntimeEnvironment.getApplication(), id, title));
        waitFor(() -> content(activity) != null);
        return activity;
    }

    /** What the page reads: base64 data decoded, other data as a URL, which ends at its first '#'. */
    static String content(Activity activity) {
        // This stays null until the WebView has been loaded at least once.
        ShadowWebView.LoadData data = shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadData();
        // For example, plain data "a#b" gives "a", while base64 data is decoded whole as UTF-8,
        // with any '#' kept.
        return data == null ? null : "base64".equals(data.encoding)
                ? new String(Base64.decode(data.data, Base64.DEFAULT), StandardCharsets.UTF_8) : data.data.split("#")[0];
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.bettingsRecyclerView);
    }

    private static String title(NavigationDrawerActivity activity) {
        return activity.getSupportActionBar().getTitle().toString();
    }

    /**
     * Unlike a check of only the newest dialog, this one scans every dialog that has been shown
     * and still is showing.
     */
    static boolean alertShows(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text)) {
                return true;
            }
        }
        return false;
    }

    private static Fragment shown(Activity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    @Test
    @Config(qualifiers = "h1200dp")   // room for every card
    public void guidesFromTheDrawerThenACategory() {
        NavigationDrawerActivity activity = start(NavigationDrawerActivity.class, null);
        activity.<android.support.design.widget.NavigationView>findViewById(R.id.nav_view)
                .getMenu().performIdentifierAction(R.id.nav_betting_guides, 0);
        // The top level lists three category cards.
        waitFor(() -> list(activity) != null && list(activity).getChildCount() == 3);
        RecyclerView all = list(activity);
        assertEquals("Betting Guides", title(activity));

        all.getChildAt(2).findViewById(R.id.categoryTextView).performClick();   // Reading Pitch Reports
        // The list view is replaced rather than refilled, so the wait is for a different
        // RecyclerView holding one guide.
        waitFor(() -> list(activity) != all && list(activity).getChildCount() == 1
                && shows(list(activity), "Reading Pitch Reports"));
        assertEquals("Advanced Guides", title(activity));

        list(activity).getChildAt(0).findViewById(R.id.titleTextView).performClick();
        // The chosen guide's content id, 3, is carried in the detail intent.
        assertEquals(3, nextStarted(activity).getIntExtra(BettingDetailActivity.CONTENT_ID, 0));

        // Popping the back stack returns to the top list and its title.
        activity.getFragmentManager().popBackStackImmediate();
        waitFor(() -> "Betting Guides".equals(title(activity)));
    }

    @Test
    public void guestGetsTheLoginPromptAndSignsInHere() {
        BettingDetailActivity activity = openDetail(2, "Bankroll Management");
        // A guest sees the login prompt next to the free part of the guide.
        assertTrue(activity.findViewById(R.id.loginTextView).isShown());
        assertEquals("<p>Never stake more than you can afford to lose.</p>", content(activity));

        activity.findViewById(R.id.loginTextView).performClick();
        waitFor(() -> shown(activity) instanceof LoginFragment);
        ((EditText) activity.findViewById(R.id.loginUsernameView)).setText("free");
        ((EditText) activity.findViewById(R.id.loginPasswordView)).setText("free123");
        activity.findViewById(R.id.loginButton).performClick();
        waitFor(() -> shown(activity) instanceof BettingDetailFragment
                && activity.findViewById(R.id.buyMonthlyAccessButton).isShown());   // signed in, not paid
        // After the in-screen login the prompt is gone, and the buy button replaces it for a user
        // who hasn't paid.
        assertFalse(activity.findViewById(R.id.loginTextView).isShown());

        shadowOf(activity).clickMenuItem(android.R.id.home);   // up: leaves
        // Up finishes the detail screen instead of going back to the login fragment.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void freeUserGetsTheBuyButtonPayingUserTheContent() throws Exception {
        // A free account: no login prompt, but a buy button that opens the payment screen.
        signIn("free", "free123");
        BettingDetailActivity free = openDetail(2, "Bankroll Management");
        assertFalse(free.findViewById(R.id.loginTextView).isShown());
        free.findViewById(R.id.buyMonthlyAccessButton).performClick();
        assertEquals(PaymentSingleMatchActivity.class.getName(), nextStarted(free).getComponent().getClassName());

        // The second sign-in overwrites the stored session, so the new screen opens as the paying
        // user.
        signIn("premium", "premium123");
        BettingDetailActivity paying = openDetail(2, "Bankroll Management");
        assertFalse(paying.findViewById(R.id.loginLayout).isShown());
        // The paid text extends the free opening, and its '#' survives only because content does
        // not split base64 data.
        assertTrue(content(paying).startsWith("<p>Never stake") && content(paying).contains("Rule #1: use a fixed 1-2% of your"));
    }

    @Test
    public void postedCommentAppearsInTheComments() throws Exception {
        signIn("premium", "premium123");
        // The controller is kept so the screen can be paused and resumed later.
        ActivityController<BettingDetailActivity> controller = Robolectric.buildActivity(BettingDetailActivity.class,
                BettingDetailActivity.getInstance(RuntimeEnvironment.getApplication(), 1, "Understanding Decimal Odds")).setup();
        BettingDetailActivity activity = controller.get();
        waitFor(() -> shows(activity.findViewById(R.id.linearLayout), "Post comment")
                && shows(activity.findViewById(R.id.linearLayout), "Finally understand decimal odds"));

        ((EditText) activity.findViewById(R.id.commentEditText)).setText("Value bets explained well");
        activity.findViewById(R.id.postCommentButton).performClick();
        waitFor(() -> alertShows("Your message has been sent"));
        // The alert is dismissed so the reply's own confirmation is not matched by this one.
        ShadowDialog.getLatestDialog().dismiss();

        // A reply from a comment's reply box is posted too.
        all(activity.findViewById(R.id.linearLayout), CommentView.class).get(0).findViewById(R.id.replyButton).performClick();
        // The reply button opens a dialog of its own, which is now the newest.
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.editText)).setText("Glad too");
        reply.findViewById(R.id.postCommentButton).performClick();
        waitFor(() -> alertShows("Your message has been sent"));

        controller.pause().resume();   // the detail is rebuilt when the screen comes back
        // Both the comment and the reply have to show in the rebuilt list.
        waitFor(() -> shows(activity.findViewById(R.id.linearLayout), "Value bets explained well")
                && shows(activity.findViewById(R.id.linearLayout), "Glad too"));
    }
}
