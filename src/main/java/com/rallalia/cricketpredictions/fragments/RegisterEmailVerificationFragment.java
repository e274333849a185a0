/*
 * Runs a two-step email check during registration: the user enters an email, the server sends a
 * code, and the user enters that code for the server to confirm. The send-code click validates the
 * input and calls sendEmailToServer, whose success swaps the email panel for the code panel. The
 * resend click calls the server again without validation, and the change-email click swaps the
 * panels back. The verify click validates the input and calls registerVerifyEmail; on success a
 * dialog that cannot be dismissed saves the email and opens PhoneVerificationActivity. Each
 * request runs on a new thread, delivers on the main thread and is bound to the fragment
 * lifecycle.
 */
package com.rallalia.cricketpredictions.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.activities.PhoneVerificationActivity;
import com.rallalia.cricketpredictions.cricket_api.CricketAPIService;
import com.rallalia.cricketpredictions.json.base.BaseResponse;
import com.rallalia.cricketpredictions.shared.UserPreferences;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterEmailVerificationFragment extends BaseFragment {
    /**
     * Both fields must be injected before onCreate runs, because onCreate reads userPreferences.
     */
    @Inject
    protected CricketAPIService cricketAPIService;

    @Inject
    protected UserPreferences userPreferences;

    /**
     * This panel and enterCodeLayout are always set to opposite visibility, so one step is shown
     * after each server reply or change-email click.
     */
    @Bind(R.id.enterEmailLayout)
    protected LinearLayout enterEmailLayout;
    @Bind(R.id.enterCodeLayout)
    protected LinearLayout enterCodeLayout;
    /**
     * Saripaar reads these annotations; an empty field or a malformed email fails, and the
     * listeners below show the message.
     */
    @NotEmpty
    @Bind(R.id.codeView)
    protected EditText codeView;
    @Email
    @NotEmpty
    @Bind(R.id.emailView)
    protected EditText emailView;
    @Bind(R.id.messageTextView)
    protected TextView messageTextView;
    @Bind(R.id.emailLayout)
    protected TextInputLayout emailLayout;
    @Bind(R.id.codeLayout)
    protected TextInputLayout codeLayout;

    private String accessToken;

    /**
     * Both validators take their rules from this fragment's annotated fields and differ only in
     * the listener attached before each validate call.
     */
    private Validator codeValidator;
    private Validator validator;




    /**
     * The bundle carries no values, and the public no-argument constructor below is what lets the
     * framework recreate the fragment.
     */
    public static RegisterEmailVerificationFragment newInstance() {
        RegisterEmailVerificationFragment fragment = new RegisterEmailVerificationFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    public RegisterEmailVerificationFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A userPreferences field that was not injected throws NullPointerException here.
        accessToken =  userPreferences.restoreAccessToken();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_email_verification, container, false);
        // This fills the @Bind fields and the click handlers before onViewCreated builds the
        // validators that read those fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        validator = new Validator(this);
        codeValidator = new Validator(this);
    }


    @OnClick(R.id.sendCodeButton)
    protected void sendCodeButtonClick(View view) {
        sendCode();
    }

    @OnClick(R.id.resendTextView)
    protected void resendTextViewClick(View view) {
        // Sends the current email text again without running the validator.
        sendEmailToServer();
    }

    @OnClick(R.id.changeEmailTextView)
    protected void changeEmailTextViewClick(View view) {
        // Goes back to the email step and leaves any code already typed in codeView.
        enterEmailLayout.setVisibility(View.VISIBLE);
        enterCodeLayout.setVisibility(View.GONE);
        getActivity().setTitle(R.string.register);
    }

    @OnClick(R.id.verifyButton)
    protected void verifyButtonClick(View view) {
        verifyCode();
    }

    private void verifyCode() {
        // A new listener replaces the old one on each click, so only this request runs when
        // validation passes.
        codeValidator.setValidationListener(new CodeVerificationValidatorListener() {
            @Override
            public void onValidationSucceeded() {
                super.onValidationSucceeded();
                // progressDialog, bindToLifecycle, mSubscriptionList, showCloseAlert and
                // handleErrorResponse are inherited from BaseFragment.
                progressDialog.show();
                // The email and code are read from the fields at the moment validation passes, not
                // when the button was clicked.
                Observable<BaseResponse> observable = cricketAPIService.registerVerifyEmail("YOUR_API_KEY",
                        1, emailView.getText().toString(), codeView.getText().toString());
                // The request runs on a fresh thread, and its results come back on the main thread
                // so the callbacks can touch views. bindToLifecycle ends the stream with the
                // fragment's lifecycle, and doOnCompleted dismisses the dialog when the stream
                // completes normally.
                Subscription subscription = observable.compose(bindToLifecycle())
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnCompleted(() -> RegisterEmailVerificationFragment.this.progressDialog.dismiss())
                        .subscribe(
                                response -> {
                                    if(response.isSuccess()) {
                                        // With cancelable set to false, the positive button is the
                                        // only way to close the dialog, so the user must continue
                                        // registration.
                                        AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle)
                                                .setMessage(((BaseResponse<String>) response).getData())
                                                .setPositiveButton(R.string.continue_registration, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // The email is saved before the next screen starts.
                                                        // FLAG_ACTIVITY_FORWARD_RESULT passes this
                                                        // activity's result target on to
                                                        // PhoneVerificationActivity, and finish removes this
                                                        // screen from the back stack.
                                                        userPreferences.saveRegisterEmail(emailView.getText().toString());
                                                        Intent intent = new Intent(getActivity(), PhoneVerificationActivity.class);
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                                        getActivity().startActivity(intent);
                                                        getActivity().finish();
                                                    }
                                                }).setCancelable(false).create();
                                        alertDialog.show();
                                    } else {
                                        // Only the first error's message is shown, even when the
                                        // server returns several.
                                        showCloseAlert(R.string.error,
                                                ((com.rallalia.cricketpredictions.json.login.Error) response.getErrors().get(0)).getMessage());
                                    }

                                },
                                throwable -> {
                                    handleErrorResponse(throwable);
                                }
                        );

                // Each request made here is added to the inherited subscription list.
                mSubscriptionList.add(subscription);
            }
        });

        // validate checks the annotated fields and then calls either onValidationSucceeded or
        // onValidationFailed on the listener set above.
        codeValidator.validate();
    }

    private void sendCode() {
        validator.setValidationListener(new VerifyEmailValidatorListener() {
            @Override
            public void onValidationSucceeded() {
                super.onValidationSucceeded();
                // Runs only after the annotated fields pass, and the super call first clears any
                // email error.
                sendEmailToServer();
            }
        });

        validator.validate();
    }

    private void sendEmailToServer() {
        progressDialog.show();
        Observable<BaseResponse> observable = cricketAPIService.registerEmailVerificationCode("YOUR_API_KEY",
                1, emailView.getText().toString());
        Subscription subscription = observable.compose(bindToLifecycle()).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(() -> progressDialog.dismiss())
                .subscribe(
                        response -> {
                            // Success moves to the code step, shows the server's message text and
                            // puts focus in the code field.
                            if(response.isSuccess()) {
                                enterEmailLayout.setVisibility(View.GONE);
                                enterCodeLayout.setVisibility(View.VISIBLE);
                                messageTextView.setText(((BaseResponse<String>) response).getData());
                                getActivity().setTitle(R.string.email_verification);
                                codeView.requestFocus();
                            } else {
                                showCloseAlert(R.string.error,
                                        ((com.rallalia.cricketpredictions.json.login.Error) response.getErrors().get(0)).getMessage());
                                // Failure shows the email step again, so the user can correct the
                                // address.
                                enterEmailLayout.setVisibility(View.VISIBLE);
                                enterCodeLayout.setVisibility(View.GONE);
                            }
                        },
                        throwable -> {
                            handleErrorResponse(throwable);
                        }
                );

        mSubscriptionList.add(subscription);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shows validation failures: each failed EditText gets its message on its TextInputLayout when
     * it has one, and otherwise on the EditText itself.
     */
    private class VerifyEmailValidatorListener implements Validator.ValidationListener {

        /**
         * Called when validation is successful.
         */
        @Override
        public void onValidationSucceeded() {
            // Clears an earlier email error; the anonymous subclasses call super to keep this
            // step.
            emailLayout.setErrorEnabled(false);
        }

        /**
         * Called when validation fails. This is where you can mark/bind up
         * failure views.
         *
         * @param errors A list of ValidationError instances describing the validation errors. Contains the View
         *               that triggered the failure, the Rule that failed and the associated error message.
         */
        @Override
        public void onValidationFailed(List<ValidationError> errors) {
            for (ValidationError error : errors) {
                View view = error.getView();
                // The collated message joins the messages of every rule that failed for this view,
                // for example both the empty-field and the email-format messages.
                String message = error.getCollatedErrorMessage(getActivity());

                // Display error messages
                if (view instanceof EditText) {
                    // From JELLY_BEAN on, the accessibility parent is used to find the wrapping
                    // layout. On older versions the direct parent is cast instead, and a view with
                    // any other parent gets no message shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        if(view.getParentForAccessibility() instanceof TextInputLayout) {
                            TextInputLayout textInputLayout = (TextInputLayout) view.getParentForAccessibility();
                            textInputLayout.setError(message);
                            textInputLayout.setErrorEnabled(true);
                        } else {
                            ((EditText) view).setError(message);
                        }
                    } else {
                        try {
                            TextInputLayout textInputLayout = (TextInputLayout) view.getParent();
                            textInputLayout.setError(message);
                            textInputLayout.setErrorEnabled(true);
                        } catch (Exception ex) {

                        }

                    }


                }
            }
        }
    }

    /**
     * Uses the same display logic as VerifyEmailValidatorListener, but its success clears the
     * error on codeLayout.
     */
    class CodeVerificationValidatorListener implements Validator.ValidationListener {

        /**
         * Called when validation is successful.
         */
        @Override
        public void onValidationSucceeded() {
            codeLayout.setErrorEnabled(false);
        }

        /**
         * Called when validation fails. This is where you can mark/bind up
         * failure views.
         *
         * @param errors A list of ValidationError instances describing the validation errors. Contains the View
         *               that triggered the failure, the Rule that failed and the associated error message.
         */
        @Override
        public void onValidationFailed(List<ValidationError> errors) {
            for (ValidationError error : errors) {
                View view = error.getView();
                String message = error.getCollatedErrorMessage(getActivity());

                // Display error messages
                if (view instanceof EditText) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        if(view.getParentForAccessibility() instanceof TextInputLayout) {
                            TextInputLayout textInputLayout = (TextInputLayout) view.getParentForAccessibility();
                            textInputLayout.setError(message);
                            textInputLayout.setErrorEnabled(true);
                        } else {
                            ((EditText) view).setError(message);
                        }
                    } else {
                        try {
                            TextInputLayout textInputLayout = (TextInputLayout) view.getParent();
                            textInputLayout.setError(message);
                            textInputLayout.setErrorEnabled(true);
                        } catch (Exception ex) {

                        }

                    }


                }
            }
        }
    }


}
