/*
 * Checks the drawer's text pages, the top-members list and the contact form against the server the
 * base class supplies. Each test starts NavigationDrawerActivity, picks a drawer entry through
 * select, and reads the fragment container that the entry fills. The contact tests compare the
 * server's recorded support messages before and after a send. They index from the size seen before
 * sending rather than from zero.
 */
package com.rallalia.cricketpredictions;

import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.EditText;

import com.rallalia.cricketpredictions.activities.NavigationDrawerActivity;
import com.rallalia.cricketpredictions.activities.TermsAndConditionsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.*;

public class PagesTest extends AppTestBase {

    @Test
    public void eachPageShowsItsTextFromTheServer() {
        var home = openFromDrawer(R.id.nav_premium_membership);
        // The premium page's text comes from the server, so the test waits until the container
        // shows it.
        waitFor(() -> shows(content(home), "Premium members see every premium"));

        select(home, R.id.nav_about);
        waitFor(() -> content(home).findViewById(R.id.aboutTextView) != null);
        // The three About entries are opened in turn; openEntry comes back to the About list each
        // time, so the next entry's view is there to click.
        openEntry(home, R.id.aboutTextView, "brings you previews", "About");
        openEntry(home, R.id.termsTextView, "opinions, not guarantees", "Terms and Conditions");
        openEntry(home, R.id.privacyTextView, "never sell them", "Privacy Policy");

        // TermsAndConditionsActivity can also be started on its own and shows the same terms text
        // under the same title.
        var terms = start(TermsAndConditionsActivity.class, TermsAndConditionsActivity.getInstance(home));
        waitFor(() -> shows(terms.findViewById(R.id.fragmentContainer), "opinions, not guarantees"));
        assertEquals("Terms and Conditions", terms.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void topMembersAreListedInRankOrder() {
        var home = openFromDrawer(R.id.nav_top_members);
        waitFor(() -> shows(content(home), "Fred Free"));
        // Each member fills three texts in order: rank, name and points; points fall from 980 to
        // 40 down the list as the rank rises from #1 to #5.
        assertEquals(Arrays.asList("#1", "Ravi Tipster", "980 points", "#2", "Sam Stats", "620 points",
                "#3", "Pat Premium", "150 points", "#4", "Eve Expired", "75 points", "#5", "Fred Free", "40 points"),
                texts(content(home)));
    }

    @Test
    public void guestContactIsRefusedWithAnEmptyFieldThenSent() {
        var home = openFromDrawer(R.id.nav_contact_us);
        waitFor(() -> content(home).findViewById(R.id.sendButton) != null);
        // The server's message list may already hold messages from earlier tests, so later checks
        // index from this size.
        int before = server.supportMessages().size();
        type(home, R.id.fullNameView, "Gina Guest");
        type(home, R.id.emailView, "gina@example.com");
        home.findViewById(R.id.sendButton).performClick();
        // With name and email filled but no message, only the message field gets an error and
        // nothing reaches the server.
        waitFor(() -> home.<EditText>findViewById(R.id.messageView).getError() != null);
        assertNull(home.<EditText>findViewById(R.id.emailView).getError());
        assertEquals(before, server.supportMessages().size()); // nothing sent

        type(home, R.id.messageView, "Please add more IPL tips.");
        home.findViewById(R.id.sendButton).performClick();
        waitForSent(home, before);
        // The server records a message as name, email and text, in that order.
        assertArrayEquals(new String[] {"Gina Guest", "gina@example.com", "Please add more IPL tips."},
                server.supportMessages().get(before));
    }

    @Test
    public void signedInContactSendsTheProfilesNameAndEmail() throws Exception {
        signIn("free", "free123");
        var home = openFromDrawer(R.id.nav_contact_us);
        // When signed in, the form fills name and email from the profile and hides both fields,
        // but the sent message still carries them.
        waitFor(() -> home.findViewById(R.id.fullNameView) != null
                && home.<EditText>findViewById(R.id.fullNameView).getText().toString().equals("Fred Free"));
        assertEquals(View.GONE, home.findViewById(R.id.fullNameLayout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.emailLayout).getVisibility());
        int before = server.supportMessages().size();
        type(home, R.id.messageView, "My tips are not showing.");
        home.findViewById(R.id.sendButton).performClick();
        waitForSent(home, before);
        assertArrayEquals(new String[] {"Fred Free", "free@example.com", "My tips are not showing."},
                server.supportMessages().get(before));

        // With no network the name and email show for typing, and a failed send closes its progress dialog.
        stopServer();   // the next test starts a new one
        // Selecting the entry again rebuilds the form now that the server is down, and the name
        // and email fields come back for typing.
        select(home, R.id.nav_contact_us);
        waitFor(() -> home.findViewById(R.id.fullNameLayout).getVisibility() == View.VISIBLE
                && home.findViewById(R.id.emailLayout).getVisibility() == View.VISIBLE);
        type(home, R.id.fullNameView, "Fred Free");
        type(home, R.id.emailView, "free@example.com");
        type(home, R.id.messageView, "Are you there?");
        home.findViewById(R.id.sendButton).performClick();
        // The send fails, and the test passes once the progress dialog has closed.
        waitFor(() -> !progressShows());
    }

    private static NavigationDrawerActivity openFromDrawer(int itemId) {
        var home = start(NavigationDrawerActivity.class, null);
        select(home, itemId);
        return home;
    }

    private static void select(NavigationDrawerActivity home, int itemId) {
        home.<NavigationView>findViewById(R.id.nav_view).getMenu().performIdentifierAction(itemId, 0);
    }

    /** Opens one entry of "about and other", checks its text and title, and goes back. */
    private static void openEntry(NavigationDrawerActivity home, int entryId, String text, String title) {
        home.findViewById(entryId).performClick();
        waitFor(() -> shows(content(home), text));
        // While an entry's page shows, the action bar carries that entry's title.
        assertEquals(title, home.getSupportActionBar().getTitle().toString());
        // Back returns to the About list; the wait checks both the entry view and the "About and
        // Other" title before the next entry is opened.
        home.onBackPressed();
        waitFor(() -> content(home).findViewById(entryId) != null
                && home.getSupportActionBar().getTitle().toString().equals("About and Other"));
    }

    private static void waitForSent(NavigationDrawerActivity home, int before) {
        String thanks = home.getString(R.string.your_message_has_been_sent);
        // A send counts as done only when the server holds exactly one more message and the latest
        // dialog shows the sent-message string; the test waits for both, not for either one alone.
        waitFor(() -> server.supportMessages().size() == before + 1 && ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), thanks));
    }

    private static View content(NavigationDrawerActivity home) {
        return home.findViewById(R.id.fragmentContainer);
    }

    private static void type(NavigationDrawerActivity home, int id, String text) {
        home.<EditText>findViewById(id).setText(text);
    }
}
