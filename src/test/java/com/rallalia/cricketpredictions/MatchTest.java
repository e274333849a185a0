/*
 * Checks the match screen against the stub seed for a guest, a free user and a premium user. open
 * starts the screen, waits until the title and the three section headings show, and stores the
 * container in root, which prediction and the other checks search. click turns ButterKnife's
 * shared click guard back on before each click and idles the main looper so that what the click
 * posted runs. Assertions look only at visible text through shows, texts and all from AppTestBase,
 * so hidden views don't count.
 */
package com.rallalia.cricketpredictions;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.rallalia.cricketpredictions.activities.LoginActivity;
import com.rallalia.cricketpredictions.activities.MatchActivity;
import com.rallalia.cricketpredictions.activities.PaymentSingleMatchActivity;
import com.rallalia.cricketpredictions.views.CommentView;
import com.rallalia.cricketpredictions.views.EmptySectionView;
import com.rallalia.cricketpredictions.views.PredictionsMatchView;
import com.rallalia.cricketpredictions.views.WriteCommentView;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: the match screen (MatchActivity / MatchFragment) against the stub server's seed. */
public class MatchTest extends AppTestBase {

    /** Seed match 4 (India v Pakistan): premium preview, prediction 1 is premium, tip 5 has a reply. */
    private static final int MATCH = 4;
    /**
     * Text only a premium user may see; the guest and free tests check that it is absent.
     */
    private static final String PREMIUM_PREDICTION = "Pakistan's pace attack suits this pitch";

    /**
     * Set by open, and it is only valid after a call to it.
     */
    private View root;

    @Test
    public void guestSeesLoginPromptsInsteadOfPremiumContent() throws Exception {
        // The title comes from the match data and is awaited by open.
        MatchActivity activity = open(MATCH);
        assertEquals("India v Pakistan", activity.getTitle().toString());
        PredictionsMatchView premium = prediction(1);
        assertTrue(shows(premium, "Pakistan to win"));
        assertTrue(shows(premium, "Login to view predictions"));
        // The guest gets the outcome, "Pakistan to win", but not the premium reasoning behind it.
        assertFalse(shows(root, PREMIUM_PREDICTION));
        assertTrue(shows(root, "India bat first and defend comfortably."));
        // A guest is offered login, not purchase.
        assertFalse(shows(root, "Buy access"));

        // The prediction's own login prompt starts the login screen.
        click(premium.findViewById(R.id.loginTextView));
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // Navigating up finishes the match screen.
        activity.onSupportNavigateUp();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void freeUserSeesBuyButtonsWithTheFees() throws Exception {
        // The fees are saved before the screen opens, so the buttons can show them; 1.99 shows as
        // "£1.99".
        preferences().saveFeePerMatch(1.99f);
        preferences().saveFeePerMonth(9.99f);
        signIn("free", "free123");
        MatchActivity activity = open(MATCH);
        PredictionsMatchView premium = prediction(1);
        assertTrue(shows(premium, "Pakistan to win"));
        assertTrue(shows(premium, "Buy access to only this match £1.99"));
        assertTrue(shows(premium, "Buy monthly access £9.99"));
        assertFalse(shows(root, PREMIUM_PREDICTION));
        // The premium preview offers the same buttons in place of its text.
        assertFalse(shows(root, "Our full India v Pakistan preview"));
        // The free account is stored as not premium after signIn.
        assertEquals(0, preferences().restorePremiumMembership());

        click(premium.findViewById(R.id.buySingleMatchAccessButton));
        assertEquals(PaymentSingleMatchActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        // The last comment is for members: its own buttons show the fees and open the payment.
        List<CommentView> comments = all(root, CommentView.class);
        // The last comment is members-only, and its buy buttons carry the fee.
        View buyMonth = comments.get(comments.size() - 1).findViewById(R.id.buyMonthlyAccessButton);
        assertTrue(shows(buyMonth, "Buy monthly access £9.99"));
        click(buyMonth);
        assertEquals(PaymentSingleMatchActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void premiumUserSeesTheFullContent() throws Exception {
        signIn("premium", "premium123");
        open(MATCH);
        // Premium members see the prediction text hidden from the others.
        assertTrue(shows(prediction(1), PREMIUM_PREDICTION));
        assertTrue(shows(root, "Our full India v Pakistan preview"));
        // No raw paragraph tag shows, so the preview HTML is rendered rather than printed as text.
        assertFalse(shows(root, "<p>"));
        assertTrue(shows(root, "Team news for members: Pakistan rest their leg-spinner."));
        assertFalse(shows(root, "Buy access"));
        // Seed comments waiting for moderation are not shown to this user.
        assertFalse(shows(root, "This comment is waiting for moderation."));
        // The premium account is stored as both premium and paid.
        assertEquals(1, preferences().restorePremiumMembership());
        assertEquals(1, preferences().restorePaidMembership());
    }

    @Test
    public void postedCommentShowsAfterTheReload() throws Exception {
        signIn("premium", "premium123");
        open(MATCH);
        // The first write box on the screen, the one for top-level comments.
        WriteCommentView write = all(root, WriteCommentView.class).get(0);
        ((TextView) write.findViewById(R.id.commentEditText)).setText("Rain might spoil it.");
        click(write.findViewById(R.id.postCommentButton));

        waitFor(() -> shows(root, "Rain might spoil it."));
        // The confirmation is the newest dialog once the reload has shown the comment.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Your message has been sent"));
        // The reload replaced the sections instead of adding a second set.
        assertEquals(1, texts(root).stream().filter("Can't wait for this one!"::equals).count());
        // A prediction appears once too, so the predictions section was not duplicated either.
        assertEquals(1, texts(root).stream().filter("Pakistan to win"::equals).count());
    }

    @Test
    public void repliesAreNestedUnderTheirParent() throws Exception {
        signIn("premium", "premium123");
        open(MATCH);
        // Seeded replies show inside their parent's view, not as separate entries.
        assertTrue(shows(prediction(1), "Agreed, their seamers look sharp."));
        assertTrue(shows(prediction(5), "Took this at 1.85, thanks!"));

        // A reply to tip 5 goes through the reply dialog that its reply button opens.
        click(prediction(5).findViewById(R.id.replyButton));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.editText)).setText("Same here at 1.82.");
        click(dialog.findViewById(R.id.postCommentButton));

        waitFor(() -> shows(root, "Same here at 1.82."));
        assertTrue(shows(prediction(5), "Same here at 1.82."));
        // The new reply appears under tip 5 only, not under the next tip.
        assertFalse(shows(prediction(6), "Same here at 1.82."));
    }

    @Test
    public void emptySectionsShowTheirEmptySectionView() throws Exception {
        // Seed match 5 has a preview but no predictions, tips or comments.
        open(5);
        // Each of the three sections, predictions, tips and comments, shows its empty view.
        assertEquals(3, all(root, EmptySectionView.class).size());
        assertTrue(shows(root, "Login to view predictions"));
        assertTrue(shows(root, "Login to view tips"));
        assertTrue(shows(root, "Login to view comments"));
        assertTrue(all(root, PredictionsMatchView.class).isEmpty());

        // A free user sees the same three empty views, but tips are refused as premium-only.
        signIn("free", "free123");
        open(5);
        assertEquals(3, all(root, EmptySectionView.class).size());
        assertTrue(shows(root, "Only premium members can view tips."));
    }

    private MatchActivity open(int matchId) {
        MatchActivity activity = start(MatchActivity.class, MatchActivity.getInstance(RuntimeEnvironment.getApplication(), matchId));
        root = activity.findViewById(R.id.fragmentContainer);
        // A title containing " v " shows the match has loaded; the headings show the sections are
        // laid out.
        waitFor(() -> activity.getTitle().toString().contains(" v ") && shows(root, "Predictions")
                && shows(root, "Tips") && shows(root, "Comments"));
        return activity;
    }

    /**
     * ButterKnife's click listeners share one static "enabled" flag that a posted runnable sets back;
     * a test that ends right after a click leaves it off, so it is set on before each click.
     */
    private static void click(View view) throws Exception {
        // Reflection reaches the private static field; the null receiver works only because the
        // field is static.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
        // Idling runs what the click posted, including the guard's own reset.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PredictionsMatchView prediction(int id) {
        for (PredictionsMatchView view : all(root, PredictionsMatchView.class)) {
            // Views are matched by their comment id, not by their position.
            if (view.getCommentId() == id) {
                return view;
            }
        }
        // Fails the test when no view carries that id.
        throw new AssertionError("no prediction " + id);
    }
}
