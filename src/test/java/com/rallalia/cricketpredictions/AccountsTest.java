/*
 * Drives the account flows end to end against the stub server: drawer login and logout, sessions
 * the server has ended, the profile screen, password reset and the three-step registration. Tests
 * start real activities through AppTestBase, type and click with fill and login, and use waitFor
 * until a view or the newest dialog shows the expected text. The http helper calls the stub
 * directly, both to end a session behind the app's back and to read the profile the server holds
 * for a token. The stored preferences are shared state that signIn and the app's own login both
 * write and the tests read back.
 */
package com.rallalia.cricketpredictions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rallalia.cricketpredictions.activities.*;
import com.rallalia.cricketpredictions.fragments.MatchesFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import okhttp3.OkHttpClient;

import static com.rallalia.cricketpredictions.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AccountsTest extends AppTestBase {
    /**
     * API key and version parameters that the direct profile and logout calls put before the
     * access token.
     */
    private static final String KEY = "api_key=YOUR_API_KEY&version=1";

    @Test
    public void drawerLoginSignsInAndFillsHeader() {
        ByteArrayOutputStream okHttpLog = new ByteArrayOutputStream();   // where OkHttp logs off a device
        // Collects OkHttp's java.util.logging output, so the test can search it for the password
        // and the token.
        StreamHandler handler = new StreamHandler(okHttpLog, new SimpleFormatter());
        Logger okHttpLogger = Logger.getLogger(OkHttpClient.class.getName());   // held, so OkHttp gets this one
        okHttpLogger.addHandler(handler);
        NavigationDrawerActivity drawer = start(NavigationDrawerActivity.class, null);
        login(drawer, "sam", "expert123");
        waitFor(() -> shows(header(drawer), "sam@example.com"));
        // StreamHandler buffers its output, so it is flushed before the stream is read; otherwise
        // leaked lines could still sit in the buffer.
        handler.flush();
        // The handler is detached so that later tests don't keep writing into this stream.
        okHttpLogger.removeHandler(handler);
        // Both secrets are searched for, the typed password and the token the login stored, in
        // OkHttp's log and in the Android log Robolectric captured.
        for (String secret : new String[] {"expert123", preferences().restoreAccessToken()}) {
            assertFalse(okHttpLog.toString().contains(secret));
            assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains(secret)));
        }
        // The login item's title flips to Logout once a session exists.
        assertEquals("Logout", loginItem(drawer));
        assertTrue(menu(drawer).findItem(nav_my_profile).isVisible());
        // After sign-in, the drawer's container holds the matches list.
        assertTrue(drawer.getFragmentManager().findFragmentById(fragmentContainer) instanceof MatchesFragment);
        // The avatar can't load here: the placeholder behind it shows.
        assertNotNull(header(drawer).findViewById(userPhotoImageView).getBackground());
        // sam is premium but unpaid: the two flags are kept apart
        assertEquals(1, preferences().restorePremiumMembership());
        assertEquals(0, preferences().restorePaidMembership());
    }

    @Test
    public void loginNeedsBothFieldsAndShowsTheRefusal() {
        NavigationDrawerActivity drawer = start(NavigationDrawerActivity.class, null);
        // With both fields empty, each TextInputLayout must carry its own error.
        login(drawer, "", "");
        assertNotNull(((TextInputLayout) drawer.findViewById(loginUsernameLayout)).getError());
        assertNotNull(((TextInputLayout) drawer.findViewById(loginPasswordLayout)).getError());
        // A known username with a wrong password: the server's refusal shows in a dialog, and no
        // token gets stored.
        login(drawer, "premium", "wrong");
        waitFor(() -> dialogShows("Wrong username or password"));
        assertNull(preferences().restoreAccessToken());
    }

    @Test
    public void logoutEndsTheSessionAndSigningInAgainRefillsHeader() throws Exception {
        // The session is stored before the drawer starts, so the header fills on start without a
        // login.
        signIn("premium", "premium123");
        NavigationDrawerActivity drawer = start(NavigationDrawerActivity.class, null);
        waitFor(() -> shows(header(drawer), "premium@example.com"));
        // While signed in, the login item acts as logout and asks for confirmation first.
        menu(drawer).performIdentifierAction(nav_login, 0);
        waitFor(() -> dialogShows("Are you sure?"));
        confirm();
        waitFor(() -> "Login".equals(loginItem(drawer)));
        assertFalse(menu(drawer).findItem(nav_my_profile).isVisible());
        assertFalse(shows(header(drawer), "premium@example.com"));
        assertNull(preferences().restoreAccessToken());

        // An email works in place of the username, and the header fills again.
        login(drawer, "premium@example.com", "premium123");
        waitFor(() -> shows(header(drawer), "premium@example.com"));

        // With no network the logout fails, closes its progress dialog and keeps the session.
        settle();
        stopServer();   // the next test starts a new one
        menu(drawer).performIdentifierAction(nav_login, 0);
        waitFor(() -> dialogShows("Are you sure?"));
        confirm();
        // Only the progress dialog closing is awaited; the token that is still stored shows the
        // failed logout kept the session.
        waitFor(() -> !progressShows());
        assertNotNull(preferences().restoreAccessToken());
    }

    @Test
    public void endedSessionIsClearedAndOneLoginOpens() throws Exception {
        // The session is ended on the server only, so the app keeps a token that the server now
        // refuses.
        String token = signIn("premium", "premium123");
        http("POST", "logout?" + KEY + "&access_token=" + token);
        // The profile request is refused before the screen has resumed.
        ActivityController<AccountActivity> controller = Robolectric.buildActivity(AccountActivity.class,
                AccountActivity.getInstance(RuntimeEnvironment.getApplication())).create().start();
        // The screen, created and started but not yet resumed, must still report the refusal as an
        // unauthorized broadcast among those the application sent.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(sent -> BaseActivity.ACTION_UNAUTHORIZED.equals(sent.getAction())));
        // Resuming after the broadcast leads the screen to start the login activity.
        AccountActivity account = controller.resume().get();
        waitFor(() -> shadowOf(account).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), nextStarted(account).getComponent().getClassName());
        // The stored token and both membership flags are cleared together.
        assertNull(preferences().restoreAccessToken());
        assertEquals(0, preferences().restorePremiumMembership());
        assertEquals(0, preferences().restorePaidMembership());

        // Every request of a match screen is refused: still one login screen.
        token = signIn("premium", "premium123");
        http("POST", "logout?" + KEY + "&access_token=" + token);
        // Match 4 makes several requests, and each one is refused with the ended session.
        MatchActivity match = start(MatchActivity.class, MatchActivity.getInstance(RuntimeEnvironment.getApplication(), 4));
        waitFor(() -> shadowOf(match).peekNextStartedActivity() != null);
        // settle lets every refused request land first, so a second login start would be recorded
        // before the checks below.
        settle();
        assertEquals(LoginActivity.class.getName(), nextStarted(match).getComponent().getClassName());
        // nextStarted takes the intent it returns, so a null here means only one login screen was
        // started.
        assertNull(nextStarted(match));
    }

    @Test
    public void myProfileShowsTheAccount() throws Exception {
        signIn("sam", "expert123");
        NavigationDrawerActivity drawer = start(NavigationDrawerActivity.class, null);
        menu(drawer).performIdentifierAction(nav_my_profile, 0);
        // The drawer only records the intent; the test starts the account screen from it itself.
        Intent intent = nextStarted(drawer);
        assertEquals(AccountActivity.class.getName(), intent.getComponent().getClassName());
        View root = start(AccountActivity.class, intent).findViewById(fragmentContainer);
        waitFor(() -> shows(root, "Sam Stats"));
        // These texts come from the stub's seed account for sam.
        for (String text : new String[] {"sam@example.com", "Premium member: Yes", "Paid membership: No",
                "Membership expires: 2099-12-31"}) {
            assertTrue(text, shows(root, text));
        }
    }

    @Test
    public void passwordResetForUnknownAndKnownEmail() {
        LoginActivity login = start(LoginActivity.class, null);
        login.findViewById(forgotPasswordTextView).performClick();
        waitFor(() -> login.findViewById(emailEditText) != null);
        // An unknown email gets an inline error, and the stub records no mail for it.
        fill(login, resetPasswordButton, emailEditText, "nobody@example.com");
        waitFor(() -> shows(login.getWindow().getDecorView(), "Email not found"));
        assertTrue(server.messagesSentTo("nobody@example.com").isEmpty());

        // A known email gets a confirmation dialog and a mail whose body holds a reset link.
        fill(login, resetPasswordButton, emailEditText, "free@example.com");
        waitFor(() -> dialogShows("Check your email"));
        assertTrue(server.messagesSentTo("free@example.com").get(0).contains("/reset/"));

        // Leaving while a reset is in flight: its answer does not reach the closed screen.
        ActivityController<LoginActivity> left = Robolectric.buildActivity(LoginActivity.class).setup();
        left.get().findViewById(forgotPasswordTextView).performClick();
        waitFor(() -> left.get().findViewById(emailEditText) != null);
        fill(left.get(), resetPasswordButton, emailEditText, "nobody@example.com");
        // The screen is torn down while its request is still out; settle then runs the late
        // answer, which would fail the test through failOnCrash if it reached the closed screen.
        left.pause().stop().destroy();
        settle();
    }

    @Test
    public void registrationFromEmailCodeToSignedIn() throws Exception {
        String email = "newbie@example.com", phone = "+44 7700 900123";
        LoginActivity login = start(LoginActivity.class, null);
        login.findViewById(registerTextView).performClick();
        // The intent is kept so the final result can be handed back to the login screen under it.
        Intent registerIntent = nextStarted(login);
        Activity emailStep = start(RegisterEmailVerificationActivity.class, registerIntent);
        fill(emailStep, sendCodeButton, emailView, email);
        waitFor(() -> emailStep.findViewById(enterCodeLayout).getVisibility() == View.VISIBLE);
        // The code is taken from the stub's record of what it sent to that address.
        fill(emailStep, verifyButton, codeView, server.lastCodeSentTo(email));
        waitFor(() -> dialogShows("Your email address has been verified."));
        confirm();

        // The email step finishes itself and starts the phone step with the result forwarded.
        Activity phoneStep = forwarded(emailStep, PhoneVerificationActivity.class);
        fill(phoneStep, sendPhoneCodeButton, phoneView, phone);
        waitFor(() -> phoneStep.findViewById(enterPhoneCodeLayout).getVisibility() == View.VISIBLE);
        fill(phoneStep, verifyPhoneButton, phoneCodeView, server.lastCodeSentTo(phone));

        Activity form = forwarded(phoneStep, RegistrationActivity.class);
        // The verified email is carried through into the registration form.
        assertEquals(email, ((EditText) form.findViewById(emailView)).getText().toString());
        ((CheckBox) form.findViewById(acceptedCheckBox)).setChecked(true);
        // A taken username first: the server refuses it, and the form stays filled for a second
        // try where only the username changes.
        fill(form, registerButton, usernameView, "free", displayNameView, "New Bie", passView, "secret123");
        waitFor(() -> dialogShows("This username is already taken"));
        fill(form, registerButton, usernameView, "newbie");
        waitFor(() -> dialogShows("Registration successful"));
        confirm();
        // On success, the form finishes with RESULT_OK, and that result is forwarded back to the
        // login screen.
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // The forwarded result is fed to the login screen by hand, against the intent that started
        // the first step; the screen then finishes.
        shadowOf(login).receiveResult(registerIntent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        waitFor(login::isFinishing);
        // The stored token is checked against the server: the profile it opens must carry the new
        // email.
        assertEquals(email, profile(preferences().restoreAccessToken()).getAsJsonObject("data").get("email").getAsString());

        // Leaving while a registration is in flight: its answer does not reach the closed screen.
        ActivityController<RegistrationActivity> left = Robolectric.buildActivity(RegistrationActivity.class, form.getIntent()).setup();
        ((CheckBox) left.get().findViewById(acceptedCheckBox)).setChecked(true);
        // Different credentials from the first run, so this registration does not collide with the
        // account just made.
        fill(left.get(), registerButton, emailView, "leaver@example.com", usernameView, "leaver", displayNameView, "Lea Ver",
                passView, "secret123");
        left.pause().stop().destroy();
        settle();
    }

    /** Starts what the finished activity opened, forwarding its result. */
    private static Activity forwarded(Activity from, Class<? extends Activity> type) {
        // Every step finishes itself and starts the next with FORWARD_RESULT, so the last step's
        // result goes to whoever started the first.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        assertTrue(from.isFinishing());
        // The next step is started from the recorded intent, keeping its extras and flags.
        return start(type, next);
    }

    private static void login(NavigationDrawerActivity drawer, String username, String password) {
        // The login form is opened from the menu only when it is not already on screen, so
        // repeated calls reuse the same form.
        if (drawer.findViewById(loginButton) == null) {
            menu(drawer).performIdentifierAction(nav_login, 0);
            waitFor(() -> drawer.findViewById(loginButton) != null);
        }
        fill(drawer, loginButton, loginUsernameView, username, loginPasswordView, password);
    }

    /** Types each (id, text) pair, then clicks the button. */
    private static void fill(Activity activity, int button, Object... idsAndTexts) {
        // The arguments come as pairs of view id and text; an odd count runs past the end of the
        // array. For example, (userView, "a", passView, "b") sets two fields and then clicks.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) activity.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
        activity.findViewById(button).performClick();
    }

    private static Menu menu(NavigationDrawerActivity drawer) {
        // The drawer's navigation menu, where the login and profile items live.
        return ((NavigationView) drawer.findViewById(nav_view)).getMenu();
    }

    private static String loginItem(NavigationDrawerActivity drawer) {
        // Reads the login item's current title: "Login" when signed out, "Logout" when signed in.
        return menu(drawer).findItem(nav_login).getTitle().toString();
    }

    private static View header(NavigationDrawerActivity drawer) {
        // The first header view, which holds the user's email and avatar.
        return ((NavigationView) drawer.findViewById(nav_view)).getHeaderView(0);
    }

    private static boolean dialogShows(String text) {
        // Only the newest dialog is checked, and only while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Clicks the positive button of the newest dialog, which has to be a support-library
     * AlertDialog for the cast to hold.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static JsonObject profile(String token) throws Exception {
        // Reads the server's own view of the profile for this token, without going through the
        // app.
        return http("GET", "profile?" + KEY + "&access_token=" + token);
    }

    /** The stub's JSON answer (parameters in the query), with the HTTP status added as "status". */
    private static JsonObject http(String method, String path) throws Exception {
        // A plain HttpURLConnection, not the app's client, so these calls leave the app's state
        // and logs untouched.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        int status = c.getResponseCode();
        // For a status of 400 or more, the body is on the error stream, and getInputStream would
        // throw instead.
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            JsonObject json = new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            // The status is added next to the stub's own fields, so a caller can check both in one
            // object.
            json.addProperty("status", status);
            return json;
        }
    }
}
