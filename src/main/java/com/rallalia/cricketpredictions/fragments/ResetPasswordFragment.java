/*
 * Shows a form where the user enters an email to ask for a password reset. Tapping the reset
 * button runs the Saripaar validator against the @Email and @NotEmpty rules on the email field. On
 * success the fragment calls the forgot endpoint off the main thread and handles the reply on it,
 * showing an alert when the server reports success and a snackbar otherwise. onCreate must run
 * before any click, since it creates the validator the click handler uses.
 */
package com.rallalia.cricketpredictions.fragments;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.cricket_api.CricketAPIService;
import com.rallalia.cricketpredictions.json.forgot.ForgotResponse;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ResetPasswordFragment extends BaseFragment  {
    private static final String TAG = ResetPasswordFragment.class.getSimpleName();

    @Inject
    CricketAPIService cricketAPIService;

    @Bind(R.id.emailInputLayout)
    protected TextInputLayout emailInputLayout;

    /**
     * Read once during binding and reused later to colour both alert buttons.
     */
    @BindColor(R.color.blue_text_color)
    protected int blueColor;

    @Email
    @NotEmpty
    @Bind(R.id.emailEditText)
    protected EditText emailEditText;

    private Validator validator;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing the fragment lets the validator find its annotated fields.
        validator = new Validator(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        // false keeps the view out of the container here, since the fragment manager attaches the
        // returned view itself.
        final View rootView = inflater.inflate(R.layout.fragment_reset_password,
                container, false);
        // Must follow inflation, because the bound views are looked up inside rootView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick(R.id.resetPasswordButton)
    protected void onResetPasswordClick() {
        // A new listener replaces the old one on every click, and it is set before validate so the
        // right callbacks fire.
        validator.setValidationListener(new Validator.ValidationListener() {
            @Override
            public void onValidationSucceeded() {
                // Clears an error left on the layout by an earlier failed attempt.
                emailInputLayout.setErrorEnabled(false);
                progressDialog.show();

                // The email text is read at this moment, so edits made after validation passes are
                // not sent.
                final Observable<ForgotResponse> forgotResponseObservable = cricketAPIService.forgot("YOUR_API_KEY",
                        1, emailEditText.getText().toString());
                // The request runs on a new thread, while callbacks are delivered on the main
                // thread so they can touch views and dialogs.
                final Observable<ForgotResponse> scheduledForgotObservable = forgotResponseObservable
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread());

                // Keeps the subscription in the list shared with BaseFragment. The progress dialog
                // closes on completion, or in the error action when the request fails.
                mSubscriptionList.add(scheduledForgotObservable
                        .doOnCompleted(progressDialog::dismiss)
                        .doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Snackbar.make(getView(), R.string.error_connection, Snackbar.LENGTH_LONG).show();
                            }
                        })
                        .subscribe(new Action1<ForgotResponse>() {
                            @Override
                            public void call(ForgotResponse forgotResponse) {
                                // A false success flag means the server did not accept the
                                // address, so only a snackbar is shown and the form stays as it
                                // is.
                                if (forgotResponse.getSuccess()) {
                                    showResetPassSuccessAlert();
                                } else {
                                    Snackbar.make(getView(), "Email not found", Snackbar.LENGTH_LONG).show();
                                }
                            }
                        }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        handleErrorResponse(throwable);
                                        // Needed here because doOnCompleted does not fire when the
                                        // stream ends in an error.
                                        progressDialog.dismiss();
                                    }
                                }
                        ));
            }

            @Override
            public void onValidationFailed(final List<ValidationError> errors) {
                for (ValidationError error : errors) {
                    final View view = error.getView();
                    // The collated message joins every failed rule for this view, so an empty
                    // field can show both the empty and the email message.
                    String message = error.getCollatedErrorMessage(getActivity());

                    // Display error messages ;)
                    if (view instanceof EditText) {
                        // getParentForAccessibility exists only from API 16 on, so older devices
                        // show the error on the field itself.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) { // < API 16
                            ((EditText) view).setError(message);
                        } else {
                            // When a TextInputLayout wraps the field, the error is shown beneath
                            // it; otherwise it falls back to the field's own error.
                            if(view.getParentForAccessibility() instanceof TextInputLayout) {
                                TextInputLayout textInputLayout = (TextInputLayout) view.getParentForAccessibility();
                                textInputLayout.setError(message);
                                textInputLayout.setErrorEnabled(true);
                            } else {
                                ((EditText) view).setError(message);
                            }
                        }
                    }
                }
            }
        });
        // Checks the rules and calls exactly one of the two listener methods above.
        validator.validate();
    }

    final void showResetPassSuccessAlert() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle);
        alertDialogBuilder.setTitle(R.string.reset_pass_alert_title);
        alertDialogBuilder.setMessage(R.string.reset_pass_alert_message);

        // AlertDialog closes itself after any button click, so this handler needs no extra action.
        alertDialogBuilder.setNegativeButton(R.string.reset_pass_again, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialogBuilder.setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        final AlertDialog dialog = alertDialogBuilder.create();
        // The buttons exist only once the dialog is shown, so their colour and typeface are set in
        // the show listener and not before.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                final Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                final Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                negativeButton.setTextColor(blueColor);
                positiveButton.setTextColor(blueColor);
                positiveButton.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                negativeButton.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            }
        });

        dialog.show();
    }
}
