/*
 * Gives each screen of the app its injected API client and preferences, a toolbar whose up arrow
 * goes back, one fragment slot, and shared alerts for posted comments and version checks.
 * Subclasses must call super.onCreate first: it fills the injected fields and registers the
 * receiver for ACTION_UNAUTHORIZED, which onDestroy unregisters. When that broadcast arrives, the
 * receiver clears the stored token and both membership levels and opens the login screen. A
 * subclass's comment request ends in handleCommentResponse or handleCommentErrorResponse, which
 * report the outcome in an alert.
 */
package com.rallalia.cricketpredictions.activities;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.cricket_api.CricketAPIService;
import com.rallalia.cricketpredictions.json.comment.CommentResponse;
import com.rallalia.cricketpredictions.shared.App;
import com.rallalia.cricketpredictions.shared.UserPreferences;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base of the app's activities: injects the subclass in onCreate, hosts fragments in
 * R.id.fragmentContainer, and from its creation on ends the session when the server refuses the token.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Senders must use this exact string; with any other action the receiver never fires and the
     * session stays open on a refused token.
     */
    public static final String ACTION_UNAUTHORIZED = "com.rallalia.cricketpredictionsUNAUTHORIZED";

    /**
     * Null until the inject call in onCreate, so no subclass may touch this or userPreferences
     * before calling super.onCreate.
     */
    @Inject
    protected CricketAPIService cricketAPIService;

    @Inject
    protected UserPreferences userPreferences;

    private final BroadcastReceiver unauthorizedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Several requests of one screen may be refused: only the first ends the session.
            if (userPreferences.restoreAccessToken() == null) {
                return;
            }
            // The token is cleared before the login screen starts, so the early return above stops
            // any later broadcast from opening a second login screen.
            userPreferences.saveAccessToken(null);
            userPreferences.savePremiumMembership(0);
            userPreferences.savePaidMembership(0);
            // Each live activity has its own registered receiver, but only the one that still
            // finds a token starts the login screen.
            startActivity(LoginActivity.getInstance(BaseActivity.this));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before registration, because the receiver reads userPreferences as
        // soon as a broadcast arrives.
        App.getApplicationGraph().inject(this);
        IntentFilter filter = new IntentFilter(ACTION_UNAUTHORIZED);
        // From API 33 the flag limits the receiver to this app's own broadcasts; earlier releases
        // take no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(unauthorizedReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(unauthorizedReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the single registerReceiver call in onCreate; leaving it out would leak the
        // receiver along with this activity.
        unregisterReceiver(unauthorizedReceiver);
        super.onDestroy();
    }

    /**
     * Shows the layout with its R.id.toolbar as the action bar and an up arrow that goes back.
     */
    protected void setContentViewWithToolbar(int layoutId) {
        setContentView(layoutId);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The layout must contain R.id.toolbar; without it, getSupportActionBar returns null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts like back, so it returns to whichever screen came before rather than to a fixed
        // parent.
        onBackPressed();
        return true;
    }

    public void replaceFragment(Fragment fragment) {
        // Not added to the back stack, so pressing back leaves the activity rather than returning
        // to the previous fragment.
        getFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, fragment)
                .commit();
    }

    public void hideKeyBoard() {
        View view = getCurrentFocus();
        // With no focused view there is no window token, so there is no keyboard to hide.
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Asks the server for the latest version; when it is newer than this installation, an alert
     * offers the store page. A failed request shows nothing.
     */
    protected void checkAvailableVersion() {
        // The request runs on a new thread, and its result comes back on the main thread because
        // the alert needs it there.
        cricketAPIService.getVersion("YOUR_API_KEY", 1)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A null or not-newer version shows nothing: a server 12 against installed 11
                    // alerts, while 11 against 11 stays silent.
                    if (response.isSuccess() && response.getData() != null
                            && response.getData() > getInstalledVersionCode()) {
                        new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                                .setTitle(R.string.new_version_available)
                                .setMessage(R.string.new_version_message)
                                .setPositiveButton(R.string.update, (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + getPackageName()))))
                                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                                .show();
                    }
                }, Throwable::printStackTrace);
    }

    /** The answer to a posted comment or reply: a success or the first error, in an alert. */
    void handleCommentResponse(CommentResponse commentResponse) {
        if (commentResponse.isSuccess()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(R.string.success);
            alertDialogBuilder.setMessage(R.string.your_message_has_been_sent);
            alertDialogBuilder.setPositiveButton(R.string.close, (DialogInterface dialog, int id) -> dialog.dismiss());
            alertDialogBuilder.show();

        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(R.string.error);
            // A failed response must carry at least one error; only the first error's message is
            // shown.
            alertDialogBuilder.setMessage(commentResponse.getErrors().iterator().next().getMessage());
            alertDialogBuilder.setPositiveButton(R.string.close, (DialogInterface dialog, int id) -> dialog.dismiss());
            alertDialogBuilder.show();

        }
    }

    final void handleCommentErrorResponse(Throwable throwable) {
        // Used for transport failures, such as no response, when there is no server error to show,
        // so a generic connection message is used.
        throwable.printStackTrace();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(R.string.error);
        alertDialogBuilder.setMessage(R.string.error_connection);
        alertDialogBuilder.setPositiveButton(R.string.close, (DialogInterface dialog, int id) -> dialog.dismiss());
        alertDialogBuilder.show();
    }

    private int getInstalledVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // An unreadable package gives MAX_VALUE, which no server version can exceed, so no
            // update prompt appears.
            return Integer.MAX_VALUE;
        }
    }
}
