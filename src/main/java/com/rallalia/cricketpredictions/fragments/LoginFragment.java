/*
 * Login screen. Submitting runs the Saripaar checks first, and only a valid form calls login;
 * returning from registration logs in directly with the new credentials. A successful login stores
 * the token and membership flags, then leaves in a way that depends on the host activity. A failed
 * login shows the server's first error. The forgot-password link opens ResetPasswordFragment, and
 * the register link starts email verification for a result.
 */
package com.rallalia.cricketpredictions.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.activities.BaseActivity;
import com.rallalia.cricketpredictions.activities.BettingDetailActivity;
import com.rallalia.cricketpredictions.activities.NavigationDrawerActivity;
import com.rallalia.cricketpredictions.activities.RegisterEmailVerificationActivity;
import com.rallalia.cricketpredictions.activities.RegistrationActivity;
import com.rallalia.cricketpredictions.cricket_api.CricketAPIService;
import com.rallalia.cricketpredictions.json.login.Data;
import com.rallalia.cricketpredictions.json.login.LoginResponse;
import com.rallalia.cricketpredictions.json.login.Membership;
import com.rallalia.cricketpredictions.shared.UserPreferences;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Login form (username or email, password). A successful login saves the session and returns to
 * where the user came from: home in the drawer, the betting detail, or out of LoginActivity.
 */
public class LoginFragment extends BaseFragment {
    /**
     * Request code for the registration flow; onActivityResult acts only on this code.
     */
    private static final int REGISTER_REQUEST = 1;

    @Inject
    protected CricketAPIService cricketAPIService;

    @Inject
    protected UserPreferences userPreferences;

    @NotEmpty
    protected EditText usernameView;

    @NotEmpty
    protected EditText passwordView;

    private TextInputLayout usernameLayout;
    private TextInputLayout passwordLayout;

    private Validator validator;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        usernameLayout = (TextInputLayout) view.findViewById(R.id.loginUsernameLayout);
        passwordLayout = (TextInputLayout) view.findViewById(R.id.loginPasswordLayout);
        usernameView = (EditText) view.findViewById(R.id.loginUsernameView);
        passwordView = (EditText) view.findViewById(R.id.loginPasswordView);
        // The button only starts validation; the request is sent from onValidationSucceeded.
        view.findViewById(R.id.loginButton).setOnClickListener(v -> validator.validate());
        view.findViewById(R.id.forgotPasswordTextView).setOnClickListener(v -> addFragment(new ResetPasswordFragment()));
        // Started for a result so that onActivityResult can receive the registered username and
        // password.
        view.findViewById(R.id.registerTextView).setOnClickListener(v -> startActivityForResult(
                new Intent(getActivity(), RegisterEmailVerificationActivity.class), REGISTER_REQUEST));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created in onViewCreated, which runs after the listeners were attached in onCreateView
        // but before the user can tap the button.
        validator = new Validator(this);
        validator.setValidationListener(new Validator.ValidationListener() {
            @Override
            public void onValidationSucceeded() {
                // Clears errors left over from an earlier failed attempt before logging in.
                usernameLayout.setErrorEnabled(false);
                passwordLayout.setErrorEnabled(false);
                login(usernameView.getText().toString(), passwordView.getText().toString());
            }

            @Override
            public void onValidationFailed(List<ValidationError> errors) {
                // Both layouts are reset first and then only the failing fields are marked. Any
                // error whose view is not the username view lands on the password layout.
                usernameLayout.setErrorEnabled(false);
                passwordLayout.setErrorEnabled(false);
                for (ValidationError error : errors) {
                    TextInputLayout layout = error.getView() == usernameView ? usernameLayout : passwordLayout;
                    layout.setError(error.getCollatedErrorMessage(getActivity()));
                    layout.setErrorEnabled(true);
                }
            }
        });
    }

    /**
     * A finished registration hands back the new account's username and password: log in with them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled registration or a missing intent does nothing, and the form is left as it
        // was.
        if (requestCode == REGISTER_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            usernameView.setText(data.getStringExtra(RegistrationActivity.USERNAME));
            passwordView.setText(data.getStringExtra(RegistrationActivity.PASSWORD));
            // Credentials are read back from the views, and this path skips the validator. A
            // missing extra sets empty text, so empty strings get sent.
            login(usernameView.getText().toString(), passwordView.getText().toString());
        }
    }

    private void login(String username, String password) {
        progressDialog.show();
        cricketAPIService.login("YOUR_API_KEY", 1, username, password)
                .compose(this.<LoginResponse>bindToLifecycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The dialog is dismissed before either branch, so both success and server
                    // error clear it.
                    progressDialog.dismiss();
                    if (response.isSuccess()) {
                        // The session is saved before returning, so the screen the user goes back
                        // to can read the new token from UserPreferences.
                        saveSession(response.getData());
                        returnAfterLogin(response.getData().getAccessToken());
                    } else {
                        showCloseAlert(R.string.error, response.getErrors().get(0).getMessage());
                    }
                }, this::handleErrorResponse);
    }

    /**
     * Expects the login data to carry a membership, since its flags are read without a null check.
     * The token and both flags are stored together.
     */
    private void saveSession(Data data) {
        Membership membership = data.getMembership();
        userPreferences.saveAccessToken(data.getAccessToken());
        userPreferences.savePremiumMembership(membership.getPremium());
        userPreferences.savePaidMembership(membership.getPaid());
    }

    /**
     * The host must be a BaseActivity for the keyboard call. After that the host type picks the
     * exit: the drawer shows home, the betting detail pops back, and any other host finishes.
     */
    private void returnAfterLogin(String accessToken) {
        Activity activity = getActivity();
        ((BaseActivity) activity).hideKeyBoard();
        if (activity instanceof NavigationDrawerActivity) {
            NavigationDrawerActivity drawerActivity = (NavigationDrawerActivity) activity;
            // In the drawer the menu switches to logout, the header profile is fetched with the
            // new token, and the title and content reset to the matches list with argument 0.
            drawerActivity.setLogoutMenuItem();
            drawerActivity.getProfileDataFromAPI(accessToken);
            drawerActivity.setTitle(R.string.app_name);
            drawerActivity.replaceFragment(MatchesFragment.newInstance(0));
        } else if (activity instanceof BettingDetailActivity) {
            // The detail below on the back stack loads again, now with the token.
            activity.setTitle(((BettingDetailActivity) activity).getContentTitle());
            // Popping removes this login fragment from the back stack.
            getFragmentManager().popBackStack();
        } else {
            // Any other host, such as a standalone login activity, just closes.
            activity.finish();
        }
    }
}
