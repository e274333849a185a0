package com.rallalia.cricketpredictions;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallalia.cricketpredictions.dialog.TransparentProgressDialog;
import com.rallalia.cricketpredictions.json.login.Data;
import com.rallalia.cricketpredictions.shared.App;
import com.rallalia.cricketpredictions.shared.InjectionModule;
import com.rallalia.cricketpredictions.shared.UserPreferences;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts a fresh stub API server for each test class on a free local port and points the app's
 * base-URL setting at it. Requests run on their real background threads; {@link #waitFor} idles
 * the main looper until the screen shows what a test expects.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StubApiServer server;

    @Before
    public void startServer() {
        if (server == null) {
            server = new StubApiServer(Paths.get("stubs/server/seed.json"));
            int port = server.start(0);
            System.setProperty(InjectionModule.BASE_URL_PROPERTY, "http://127.0.0.1:" + port + "/");
        }
    }

    /** What Rx hands the main thread's uncaught handler ends the app on a device: here it fails the test. */
    @Before
    public void failOnCrash() {
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> {
            throw new AssertionError("the app crashed", e);
        });
    }

    /**
     * Lets the requests and image loads still running land, and runs what they and the screen
     * posted (ButterKnife's reset of its shared click guard among it), so that none of it runs in
     * the next test's setup, before its application exists.
     */
    @After
    public void runPostedWork() {
        settle();
    }

    /** An Rx request thread, a Glide load thread or the push service's thread, while it runs. */
    private static boolean working(Thread thread) {
        String name = thread.getName();
        return (name.startsWith("RxNewThreadScheduler") || name.startsWith("fifo-pool-thread")
                || name.startsWith("IntentService")) && (thread.getState() == Thread.State.RUNNABLE
                || thread.getState() == Thread.State.BLOCKED);
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    protected UserPreferences preferences() {
        return new UserPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Signs in through the server's login call, made with the app's own API client, and keeps the
     * session as the login screen does. Returns the token.
     */
    protected static String signIn(String username, String password) {
        InjectionModule module = new InjectionModule((App) RuntimeEnvironment.getApplication());
        Data data = module.providesAPI(module.providesHTTPClient())
                .login("YOUR_API_KEY", 1, username, password).toBlocking().first().getData();
        UserPreferences preferences = new UserPreferences(RuntimeEnvironment.getApplication());
        preferences.saveAccessToken(data.getAccessToken());
        preferences.savePremiumMembership(data.getMembership().getPremium());
        preferences.savePaidMembership(data.getMembership().getPaid());
        return data.getAccessToken();
    }

    /** Idles the main looper until the condition holds, for up to ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the screen");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets every request and image load in flight land, and idles the main looper until it is empty. */
    protected static void settle() {
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(AppTestBase::working)
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    protected static boolean progressShows() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof TransparentProgressDialog && d.isShowing());
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /** The next activity the given one started, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Every text shown (visible) under the view, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** Every view of the type under the view, the view itself included, in order. */
    protected static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return out;
    }

    protected static boolean shows(View root, String text) {
        for (String t : texts(root)) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
