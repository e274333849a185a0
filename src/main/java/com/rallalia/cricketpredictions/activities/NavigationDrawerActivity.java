/*
 * Runs the app's main screen: a navigation drawer, a toolbar and a container whose fragments are
 * swapped as the user picks drawer items. onCreate binds the views, sets up the drawer and its
 * header, and shows the matches list on a fresh start. onResume reads the stored access token. It
 * switches the drawer's login item between login and logout and, when a token exists, fetches the
 * profile through RxJava on a new thread, handling the result on the main thread to fill the
 * header and perhaps warn about an expired membership. Drawer items also start other screens, log
 * out after confirmation, or share a text fetched from the API. The back stack depth decides
 * whether the toolbar icon pops a fragment or opens the drawer.
 */
package com.rallalia.cricketpredictions.activities;

import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.dialog.TransparentProgressDialog;
import com.rallalia.cricketpredictions.fragments.BettingsFragment;
import com.rallalia.cricketpredictions.fragments.ContactUsFragment;
import com.rallalia.cricketpredictions.fragments.LoginFragment;
import com.rallalia.cricketpredictions.fragments.MatchesFragment;
import com.rallalia.cricketpredictions.fragments.MoreFragment;
import com.rallalia.cricketpredictions.fragments.PremiumMembershipsFragment;
import com.rallalia.cricketpredictions.fragments.SeriesFragment;
import com.rallalia.cricketpredictions.fragments.TopMembersFragment;
import com.rallalia.cricketpredictions.json.contactsupport.ContactSupportResponse;
import com.rallalia.cricketpredictions.json.profile.Data;
import com.rallalia.cricketpredictions.json.profile.ProfileResponse;
import com.rallalia.cricketpredictions.json.share.ShareResponse;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Serves as both the drawer item listener and the fragment back stack listener, so drawer picks
 * and stack changes are both handled here.
 */
public class NavigationDrawerActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        FragmentManager.OnBackStackChangedListener {

    private static final String TAG = NavigationDrawerActivity.class.getSimpleName();
    /**
     * Sent as the first argument of every API call in this class (profile, logout, share), always
     * together with the constant 1.
     */
    private static final String API_KEY = "YOUR_API_KEY";
    @Bind(R.id.appBarLayout)
    protected AppBarLayout appBarLayout;
    @Bind(R.id.toolbar)
    protected Toolbar toolbar;
    @Bind(R.id.drawer_layout)
    protected DrawerLayout drawer;
    @Bind(R.id.nav_view)
    protected NavigationView navigationView;
    @Bind(R.id.fragmentContainer)
    protected FrameLayout fragmentContainer;

    /**
     * These header views live inside the navigation view's header, so
     * configureNavigationHeaderView looks them up by hand instead of binding them. They stay null
     * until that method runs.
     */
    protected ImageView userPhotoImageView = null;
    protected TextView emailTextView = null;
    protected ImageView triangleImageView = null;

    /**
     * Created in configureNavigationDrawer and re-synced in onBackStackChanged when the stack
     * empties, so the drawer icon replaces the up arrow again.
     */
    ActionBarDrawerToggle toggle;
    /**
     * Holds the most recent profile request so onDestroy can cancel it before a late response
     * touches views of a destroyed screen.
     */
    Subscription subscription;

    /**
     * Builds an explicit intent for this activity; the caller still has to start it.
     */
    public static Intent getInstance(Context context) {
        return new Intent(context, NavigationDrawerActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate()");

        setContentView(R.layout.activity_navigation_drawer);
        // Binding must come before any use of toolbar, drawer or the other bound fields further
        // down.
        ButterKnife.bind(this);
        checkAvailableVersion();
        setSupportActionBar(toolbar);

        // The drawer toggle needs the toolbar already installed as the action bar. The header
        // setup fills the view fields that the profile and logout callbacks later update.
        configureNavigationDrawer();
        configureNavigationHeaderView();
        // back press button
        getFragmentManager().addOnBackStackChangedListener(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideKeyBoard();

                // With fragments on the back stack, the navigation icon acts as "up" and pops one
                // entry. At the root it opens the drawer instead.
                if ( getFragmentManager().getBackStackEntryCount() > 0 ) {
                    getFragmentManager().popBackStack();
                }
                else {
                    drawer.openDrawer(Gravity.START);
                }
            }
        });


        // Start first fragment.
        if ( savedInstanceState == null ) {
            // This runs only when there is no saved state. After recreation, the restored fragment
            // state already holds the shown fragment, and adding it again would put a second copy
            // on top.
            replaceFragment(MatchesFragment.newInstance(0));
            setTitle(R.string.app_name);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // check if user logged this change logout button to login
        final String accessToken = userPreferences.restoreAccessToken();
        // onResume runs on every return to this screen, so the menu reflects a login or logout
        // done elsewhere. A logged-in user also triggers a fresh profile fetch each time.
        Menu menu = navigationView.getMenu();
        MenuItem menuItem = menu.findItem(R.id.nav_login);
        MenuItem profileMenuItem = menu.findItem(R.id.nav_my_profile);
        // A null token means logged out: the item reads "login" and the profile entry is hidden.
        if ( accessToken == null ) {
            menuItem.setTitle(R.string.login);
            profileMenuItem.setVisible(false);

        }
        else {
            menuItem.setTitle(R.string.logout);
            profileMenuItem.setVisible(true);
            getProfileDataFromAPI(accessToken);
        }

    }

    /**
     * Parses the expiry as a yyyy-MM-dd date and compares it with the current time. The parsed
     * value is midnight at the start of that day, so a membership counts as expired from the first
     * moment of its expiry day. A null expiry, or one that does not parse, counts as not expired.
     */
    private boolean isMembershipExpired(Data profileData) {
        boolean expired = false;

        String expireTime = profileData.getMembership().getExpireTime();
        if ( expireTime != null ) {
            long presentTime = System.currentTimeMillis();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            try {
                Date date = format.parse(expireTime);
                if ( date.getTime() < presentTime ) {
                    expired = true;
                }
            }
            catch (ParseException e) {
                // A malformed date is only logged. expired stays false, so no alert is shown.
                e.printStackTrace();
            }
        }

        return expired;
    }

    /**
     * Builds a non-cancelable alert with a "don't show again" checkbox and buttons to renew or
     * cancel.
     */
    private void showMembershipsExpireAlert() {
        Log.d(TAG, "showMembershipsExpireAlert()");
        AlertDialog.Builder builder = new AlertDialog.Builder(NavigationDrawerActivity.this, R.style.AlertDialogStyle);
        builder.setMessage(R.string.premium_membership_is_expired);

        View checkBoxView = LayoutInflater.from(NavigationDrawerActivity.this).inflate(R.layout.view_dont_show_again_alert,null,false);
        CheckBox checkboxDontShowAgain = (CheckBox) checkBoxView.findViewById(R.id.checkBox);
        checkboxDontShowAgain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.d(TAG,""+b);
                // The choice is saved on every tick or untick, before any button is pressed.
                // getProfileDataFromAPI reads it before showing this alert again.
                userPreferences.saveDontShowAgain(b);
            }
        });

        builder.setView(checkBoxView);

        builder.setPositiveButton(R.string.renew_it_now, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Renewing opens the payment screen on top of this one.
                startActivity(PaymentSingleMatchActivity.getInstance(NavigationDrawerActivity.this));

            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });


        AlertDialog dialog = builder.show();
        // Setting cancelable to false after show still applies. A back press or outside tap cannot
        // close the dialog, so the user must pick a button.
        dialog.setCancelable(false);

    }

    /**
     * Subscribes on a new thread for the network call and observes on the main thread, which the
     * view updates in both callbacks need. The subscription is kept so onDestroy can cancel it.
     */
    public void getProfileDataFromAPI(String accessToken) {
        Log.d(TAG, "getProfileDataFromAPI()");
        Observable<ProfileResponse> observable =
                cricketAPIService.getProfile(API_KEY, 1, accessToken);

        subscription = observable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ProfileResponse>() {
                    @Override
                    public void call(ProfileResponse profileResponse) {
                        Data profileData = profileResponse.getData();
                        showUserEmail(profileData);
                        showUserAvatar(profileData);
                        boolean dontShowAgain = userPreferences.restoreDontShowAgain();
                        // The alert shows only when the membership is expired and the user has not
                        // opted out.
                        if ( isMembershipExpired(profileData) && !dontShowAgain ) {
                            showMembershipsExpireAlert();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // When the device is connected, any error is treated as an invalid
                        // session. The token and both membership levels are cleared and the header
                        // and menu return to the logged-out state, as on a successful logout. With
                        // no connection, the session is kept and only an error message is shown.
                        throwable.printStackTrace();
                        // clear user preferences
                        if (isNetworkAvailable()) {
                            userPreferences.saveAccessToken(null);
                            Menu menu = navigationView.getMenu();
                            MenuItem menuItem = menu.findItem(R.id.nav_login);
                            MenuItem profileMenuItem = menu.findItem(R.id.nav_my_profile);
                            menuItem.setTitle(R.string.login);
                            profileMenuItem.setVisible(false);

                            userPhotoImageView.setImageResource(R.drawable.ic_user_placeholder);
                            triangleImageView.setVisibility(View.GONE);
                            emailTextView.setVisibility(View.GONE);

                            userPreferences.savePaidMembership(0);
                            userPreferences.savePremiumMembership(0);
                            userPreferences.saveAccessToken(null);
                        }
                        else {
                            Snackbar.make(navigationView, R.string.error_connection, Snackbar.LENGTH_LONG).show();
                        }
                    }
                });

    }

    public void openMenu() {
        // Opens the drawer from the start edge, the same as tapping the toolbar icon at the root.
        drawer.openDrawer(Gravity.START);
    }

    private void showUserAvatar(Data profileData) {
        // Skips silently when there is no avatar or the header is not set up yet, leaving the
        // current image in place.
        if (profileData != null && profileData.getAvatarImage() != null && userPhotoImageView != null) {
            Glide.with(this)
                    .load(profileData.getAvatarImage())
                    .into(userPhotoImageView);
        }
    }

    private void showUserEmail(Data profileData) {
        // Shows the email and the triangle together. Both logout paths hide both of them again.
        if (profileData != null && (profileData.getEmail() != null) && (emailTextView != null)) {
            Log.d(TAG, "showUserEmail()");
            emailTextView.setText(profileData.getEmail());
            emailTextView.setVisibility(View.VISIBLE);
            triangleImageView.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Anchors the container to the bottom of the app bar and adds a top margin equal to the app
     * bar's current height, so content sits below the bar instead of scrolling under it. getHeight
     * is 0 before the first layout, and then no margin is added.
     */
    private void setNotScrollContentParams() {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) fragmentContainer.getLayoutParams();
        params.anchorGravity = Gravity.BOTTOM;
        params.setAnchorId(R.id.appBarLayout);
        params.setMargins(0, appBarLayout.getHeight(), 0, 0);
        fragmentContainer.requestLayout();
    }

    /**
     * Reverses setNotScrollContentParams by removing the anchor and the margin, so the container
     * lays out by its own behavior again.
     */
    private void setScrollContentParams() {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) fragmentContainer.getLayoutParams();
        params.anchorGravity = 0;
        params.setAnchorId(View.NO_ID);
        params.setMargins(0, 0, 0, 0);
        fragmentContainer.requestLayout();
    }

    private void expandToolbar() {
        // Expands with animation, so a new section opens with the toolbar visible even if the
        // previous one had collapsed it by scrolling.
        appBarLayout.setExpanded(true, true);
    }


    private void configureNavigationDrawer() {

        // The toggle links the drawer's open state to the toolbar icon. syncState draws the icon
        // that matches the drawer's current state.
        toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        // Drawer taps are delivered to onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);
    }


    @Override
    public void setTitle(int titleId) {
        ActionBar ab = getSupportActionBar();
        if ( ab != null ) {
            ab.setTitle(titleId);
        }
    }

    private void configureNavigationHeaderView() {
        // Index 0 is the header added by the layout. The triangle is looked up inside emailLayout;
        // the other views are looked up in the whole header.
        View headerView = navigationView.getHeaderView(0);
        View emailLayout = headerView.findViewById(R.id.emailLayout);
        userPhotoImageView = (ImageView) headerView.findViewById(R.id.userPhotoImageView);
        emailTextView = (TextView) headerView.findViewById(R.id.textView);
        triangleImageView = (ImageView) emailLayout.findViewById(R.id.triangleImageView);

        emailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the triangle between 0 and 180 degrees on each tap. Only a rotation of
                // exactly 180 turns it back to 0, so a tap mid-animation, when the angle is for
                // example 90, rotates it to 180.
                if (triangleImageView.getRotation() == 180) {
                    triangleImageView.animate()
                            .rotation(0)
                            .start();
                } else {
                    triangleImageView.animate()
                            .rotation(180)
                            .start();
                }

            }
        });

        userPhotoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The profile opens only for a logged-in user, using the same check as the
                // drawer's profile item.
                String accessToken = userPreferences.restoreAccessToken();
                Log.d(TAG, "" + (accessToken != null));
                if ( accessToken != null ) {
                    startActivity(AccountActivity.getInstance(NavigationDrawerActivity.this));
                } else {
                    Snackbar.make(navigationView, "You must login", Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back handling goes in order: close an open drawer, then pop a fragment, and only at the
        // root use the default behavior that leaves the screen.
        if ( drawer.isDrawerOpen(Gravity.START) ) {
            drawer.closeDrawer(Gravity.START);
        }
        else if ( getFragmentManager().getBackStackEntryCount() > 0 ) {
            getFragmentManager().popBackStack();

        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackStackChanged() {
        // Shows the up arrow while at least one entry is on the stack. At zero, syncState brings
        // the drawer icon back.
        if ( getFragmentManager().getBackStackEntryCount() > 0 ) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            // replace toggle button
            toggle.syncState();
        }

        // Runs on every push and pop, so the fragment now on top starts with the toolbar expanded
        // and the keyboard hidden.
        appBarLayout.setExpanded(true);
        hideKeyBoard();
    }

    // Action Bar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.navigation_drawer, menu);
        // Returning true makes the inflated menu show in the toolbar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_search:
                startActivity(SearchResultsActivity.getInstance(NavigationDrawerActivity.this));
                break;
            default:
                break;
        }

        // Search is handled above; super still receives every item and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Puts the drawer into the logged-in state, as onResume does for a stored token, but without
     * fetching the profile.
     */
    public void setLogoutMenuItem() {
        Menu menu = navigationView.getMenu();
        MenuItem menuItem = menu.findItem(R.id.nav_login);
        menuItem.setTitle(R.string.logout);
        MenuItem profileMenuItem = menu.findItem(R.id.nav_my_profile);
        profileMenuItem.setVisible(true);
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Content items expand the toolbar, set the title and swap the fragment. Profile, login
        // and share instead start an activity, a dialog or a request.
        switch (item.getItemId()) {

            case R.id.nav_home:

                expandToolbar();

                setTitle(R.string.app_name);

                replaceFragment(MatchesFragment.newInstance(0));

                break;
            case R.id.nav_series:

                expandToolbar();
                setTitle(R.string.series);
                replaceFragment(SeriesFragment.newInstance());
                break;
            case R.id.nav_premium_membership:

                expandToolbar();
                setTitle(R.string.premium_memberships);
                replaceFragment(PremiumMembershipsFragment.newInstance());
                break;
            case R.id.nav_betting_guides:
                setTitle(R.string.betting_guides);
                expandToolbar();
                // Guides and strategies use the same fragment and differ only in its first
                // argument.
                replaceFragment(BettingsFragment.newInstance("guide", 0, ""));

                break;
            case R.id.nav_betting_strategies:
                setTitle(R.string.betting_strategies);
                expandToolbar();
                replaceFragment(BettingsFragment.newInstance("strategy", 0, ""));
                break;
            case R.id.nav_top_members:
                expandToolbar();
                setTitle(R.string.top_members);
                replaceFragment(TopMembersFragment.newInstance());
                break;
            case R.id.nav_about:
                expandToolbar();
                setTitle(R.string.about_and_other);
                replaceFragment(MoreFragment.newInstance());

                break;
            case R.id.nav_my_profile:
                String accessToken = userPreferences.restoreAccessToken();
                Log.d(TAG, "" + (accessToken != null));
                if ( accessToken != null ) {
                    startActivity(AccountActivity.getInstance(this));
                } else {
                    Snackbar.make(navigationView, "You must login", Snackbar.LENGTH_LONG).show();
                }
                break;
            case R.id.nav_login:
                // Read once when the item is tapped. The dialog callback captures it, so logout
                // sends the token that was stored at that moment.
                final String accessTokenLogin = userPreferences.restoreAccessToken();

                final Menu menu = navigationView.getMenu();
                final MenuItem menuItem = menu.findItem(R.id.nav_login);
                final MenuItem profileMenuItem = menu.findItem(R.id.nav_my_profile);

                // With no token the item opens the login fragment; otherwise it asks for
                // confirmation before logging out.
                if(accessTokenLogin == null) {
                    expandToolbar();
                    setTitle(R.string.login);
                    replaceFragment(LoginFragment.newInstance());
                } else {
                    // Logout request
                    AlertDialog.Builder logoutAlert = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
                    logoutAlert.setTitle(R.string.logout);
                    logoutAlert.setMessage(R.string.are_you_sure);
                    logoutAlert.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Shown while the logout request runs. It is dismissed on success, on
                            // error and on completion, so it closes in every outcome.
                            final TransparentProgressDialog progressDialog = new TransparentProgressDialog(NavigationDrawerActivity.this);
                            progressDialog.show();
                            cricketAPIService.logout(API_KEY, 1, accessTokenLogin)
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnCompleted(new Action0() {
                                        @Override
                                        public void call() {
                                            progressDialog.dismiss();
                                        }
                                    })
                                    .subscribe(new Action1<ContactSupportResponse>() {
                                        @Override
                                        public void call(ContactSupportResponse contactSupportResponse) {
                                            progressDialog.dismiss();
                                            Boolean success = contactSupportResponse.getSuccess();
                                            // Only a successful response clears the session and
                                            // resets the header and menu. An unsuccessful one
                                            // leaves the user logged in and shows nothing.
                                            if (success) {
                                                // clear user preferences
                                                userPreferences.saveAccessToken(null);
                                                menuItem.setTitle(R.string.login);
                                                profileMenuItem.setVisible(false);
                                                userPhotoImageView.setImageResource(R.drawable.ic_user_placeholder);
                                                triangleImageView.setVisibility(View.GONE);
                                                emailTextView.setVisibility(View.GONE);

                                                userPreferences.savePaidMembership(0);
                                                userPreferences.savePremiumMembership(0);
                                                userPreferences.saveAccessToken(null);
                                            }
                                        }
                                    }, new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            progressDialog.dismiss();
                                            Snackbar.make(navigationView, R.string.error_connection, Snackbar.LENGTH_LONG).show();
                                        }
                                    });
                        }
                    });
                    logoutAlert.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    logoutAlert.show();
                }

                break;
            case R.id.nav_contact_us:
                expandToolbar();
                setTitle(R.string.contact_us);
                replaceFragment(ContactUsFragment.newInstance());
                break;
            case R.id.nav_share:
                share();
                break;
            default:
                break;
        }

        // Closes the drawer after every selection, including those that only open a dialog or
        // start a request.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Shows a progress dialog, fetches the share text from the API, then passes it to the system
     * share sheet. An unsuccessful response only closes the dialog; an error also shows a
     * connection message.
     */
    private void share() {
        final TransparentProgressDialog transparentProgressDialog =
                new TransparentProgressDialog(this);
        transparentProgressDialog.show();
        Observable<ShareResponse> observable =
                cricketAPIService.getShare(API_KEY, 1);
        observable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ShareResponse>() {
                               @Override
                               public void call(ShareResponse shareResponse) {
                                   transparentProgressDialog.dismiss();
                                   if (shareResponse.getSuccess()) {
                                       sendShareIntent(shareResponse.getData().getCricketAndroidShare());
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                transparentProgressDialog.dismiss();
                                throwable.printStackTrace();
                                Snackbar.make(navigationView, R.string.error_connection, Snackbar.LENGTH_LONG).show();
                            }
                        });

    }

    private void sendShareIntent(String url) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // Html.fromHtml turns the returned markup into styled text, so tags do not appear in the
        // shared message.
        sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(url));
        // Starts the chooser as a new task.
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    /**
     * Only mobile and Wi-Fi connections count, and only when in the CONNECTED state. A null entry
     * for a type the device lacks is treated as not connected.
     */
    private boolean isNetworkAvailable() {

        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mMobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo mWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        return ((mMobile != null && mMobile.getState() == NetworkInfo.State.CONNECTED)
                || (mWifi != null && mWifi.getState() == NetworkInfo.State.CONNECTED));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stays null when no profile request was ever made, for example for a logged-out user; the
        // check covers that case.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
