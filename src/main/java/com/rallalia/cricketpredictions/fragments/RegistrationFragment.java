/*
 * Shows the account sign-up form, checks it and sends it to the cricket API. Views are bound in
 * onCreateView, then onViewCreated prepares the terms link, the form validator and any saved
 * email. Tapping register requires the terms checkbox and runs the annotation-driven validation.
 * On success it posts the form fields, the picked date and device details off the main thread and
 * shows the result on it. A successful sign-up opens a non-cancelable alert whose Close button
 * hands the username and password to the hosting RegistrationActivity and goes back.
 */
package com.rallalia.cricketpredictions.fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.text.Spannable;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.activities.RegistrationActivity;
import com.rallalia.cricketpredictions.activities.TermsAndConditionsActivity;
import com.rallalia.cricketpredictions.cricket_api.CricketAPIService;
import com.rallalia.cricketpredictions.shared.UserPreferences;
import com.rallalia.cricketpredictions.views.FixedHoloDatePickerDialog;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegistrationFragment extends BaseFragment {
    private final static String TAG = RegistrationFragment.class.getSimpleName();

    // Inject Region Start

    @Inject
    protected CricketAPIService cricketAPIService;

    @Inject
    protected UserPreferences userPreferences;

    /**
     * Device id under the named key; it is sent with the registration request.
     */
    @Inject
    @Named("android_id")
    protected String androidId;

    // Inject Region End


    @Bind(R.id.termsAndConditionsLinkTextView)
    protected TextView termsAndConditionsTextView;

    @Bind(R.id.emailLayout)
    protected TextInputLayout emailLayout;

    @Bind(R.id.passLayout)
    protected TextInputLayout passLayout;

    @Bind(R.id.usernameLayout)
    protected TextInputLayout userNameLayout;

    @Bind(R.id.displayNameLayout)
    protected TextInputLayout displayNameLayout;

    @Bind(R.id.dateOfBirthLayout)
    protected TextInputLayout dateOfBirthLayout;

    /**
     * Saripaar annotations drive validation: the email must be non-empty and well formed, the
     * password at least six characters, and username and display name non-empty; the date of birth
     * field carries no rule.
     */
    @Email
    @NotEmpty
    @Bind(R.id.emailView)
    protected EditText emailEditText;

    @Password(min = 6, message = "Min 6 characters")
    @Bind(R.id.passView)
    protected EditText passView;

    @NotEmpty
    @Bind(R.id.usernameView)
    protected EditText usernameView;

    @NotEmpty
    @Bind(R.id.displayNameView)
    protected EditText displayNameView;

    @Bind(R.id.dateOfBirthView)
    protected EditText dateOfBirthView;

    @Bind(R.id.registerButton)
    protected Button registerButton;

    @Bind(R.id.acceptedCheckBox)
    protected CheckBox acceptedCheckBox;

    /* Views End */

    private Validator validator;

    private boolean mSuccess = false;
    /**
     * Picked date of birth as dd/MM/yyyy; it stays null until a date is chosen and is sent as it
     * stands in the registration request.
     */
    String dateOfBirth;
    /**
     * Email saved in preferences earlier; when present it fills the email field and locks it.
     */
    private String registerEmail = null;

    /**
     * The arguments bundle is empty; the fragment reads nothing from it.
     */
    public static RegistrationFragment newInstance() {
        final Bundle args = new Bundle();
        final RegistrationFragment fragment = new RegistrationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_registration, container, false);
        // Binding must happen here, before onViewCreated, which uses the bound views right away.
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        configureTermsAndConditionsLabel();

        // The validator scans this fragment's annotated fields, so it is created after ButterKnife
        // has set them.
        validator = new Validator(this);

        registerEmail = userPreferences.restoreRegisterEmail();
        // Both null and empty saved values leave the field editable and blank.
        if (registerEmail != null && !registerEmail.equals("")) {
            emailEditText.setText(registerEmail);
            emailEditText.setEnabled(false);
        }
    }

    private void configureTermsAndConditionsLabel() {
        String originalText = getString(R.string.terms_and_conditions);
        Spannable text = new SpannableString(originalText);
        // Underlines the whole label, from index 0 to its length, so it reads as a link.
        text.setSpan(new UnderlineSpan(), 0, originalText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsAndConditionsTextView.setText(text);
        termsAndConditionsTextView.setOnClickListener(v -> {
            startActivity(TermsAndConditionsActivity.getInstance(getActivity()));
        });
    }

    @OnFocusChange(R.id.dateOfBirthView)
    protected void onDateOfBirthViewFocusChange() {
        // Runs on both gaining and losing focus, so only the gaining case opens the picker.
        if (dateOfBirthView.isFocused()) {
            showDatePicker();
        }
    }

    @OnClick(R.id.dateOfBirthView)
    protected void onDateOfBirthViewClick() {
        // Covers taps on a field that already has focus, which do not fire the focus handler
        // again.
        showDatePicker();
    }

    @OnClick(R.id.registerButton)
    protected void onRegisterButtonClick() {
        // The terms checkbox is checked before validation, so an unchecked box shows only the
        // snackbar and no field errors.
        if (!acceptedCheckBox.isChecked()) {
            Snackbar.make(getView(), R.string.kindly_accepted_terms_and_conditions, Snackbar.LENGTH_LONG).show();
        } else {
            // Extends the shared listener so field errors are cleared first, then adds the network
            // call on success.
            class RegistrationFragmentValidatorListener extends RegistrationValidatorListener {

                @Override
                public void onValidationSucceeded() {
                    super.onValidationSucceeded();

                    // Dismissed on completion and in the error handler.
                    progressDialog.show();

                    // The request runs on a new thread and results come back on the main thread,
                    // where views and dialogs can be touched; the subscription is kept in
                    // mSubscriptionList.
                    mSubscriptionList.add(cricketAPIService.register(userPreferences.restoreGCMToken(), "YOUR_APP_TOKEN", 1, usernameView.getText().toString(), displayNameView.getText().toString(), emailEditText.getText().toString(), passView.getText().toString(), dateOfBirth, androidId, getString(R.string.device_type), Build.BRAND, Build.MODEL)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnCompleted(progressDialog::dismiss)
                            .doOnError(throwable -> Snackbar.make(getView(), R.string.error_connection, Snackbar.LENGTH_LONG).show())
                            .subscribe(registerResponse -> {
                                // A request the server answers but refuses comes back with success
                                // false, and only the first error's message is shown.
                                if (registerResponse.getSuccess()) {

                                    // Clearing the saved email means the next visit starts with an
                                    // editable, empty email field.
                                    userPreferences.saveRegisterEmail(null);
                                    showSuccessAlert();

                                } else {

                                    showCloseAlert(R.string.error, registerResponse.getErrors().iterator().next().getMessage());

                                }
                            }, throwable -> {
                                // On a failed call both doOnError's snackbar and this handler run,
                                // and the dialog is dismissed here because doOnCompleted never
                                // fires on error.
                                handleErrorResponse(throwable);
                                progressDialog.dismiss();
                            }));
                }
            }

            validator.setValidationListener(new RegistrationFragmentValidatorListener());
            validator.validate();
        }
    }

    /**
     * Shared validation callbacks: success turns off the error display on all five text input
     * layouts, and failure shows each collated message next to its field.
     */
    class RegistrationValidatorListener implements Validator.ValidationListener {
        @Override
        public void onValidationSucceeded() {
            emailLayout.setErrorEnabled(false);
            passLayout.setErrorEnabled(false);
            userNameLayout.setErrorEnabled(false);
            displayNameLayout.setErrorEnabled(false);
            dateOfBirthLayout.setErrorEnabled(false);
        }

        @Override
        public void onValidationFailed(List<ValidationError> errors) {
            for (ValidationError error : errors) {
                View view = error.getView();
                // The collated message joins the messages of every rule the view failed.
                String message = error.getCollatedErrorMessage(getActivity());

                // Display error messages ;)
                if (view instanceof EditText) {
                    // getParentForAccessibility needs API 16, so older devices get the error on
                    // the EditText itself; newer ones put it on the wrapping TextInputLayout when
                    // there is one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        if (view.getParentForAccessibility() instanceof TextInputLayout) {
                            TextInputLayout textInputLayout = (TextInputLayout) view.getParentForAccessibility();
                            textInputLayout.setError(message);
                            textInputLayout.setErrorEnabled(true);
                        } else {
                            ((EditText) view).setError(message);
                        }
                    } else {
                        ((EditText) view).setError(message);
                    }
                }
            }
        }
    }

    final void showSuccessAlert() {

        mSuccess = true;

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle);
        builder.setTitle(R.string.registration_successful);
        builder.setMessage(R.string.congratulation_create_account);
        // Close passes the typed credentials to the activity and leaves this screen through
        // onBackPressed; the cast assumes the host is a RegistrationActivity.
        builder.setPositiveButton(R.string.close, (dialog, which) -> {
            dialog.dismiss();
            RegistrationActivity activity = (RegistrationActivity) getActivity();
            activity.setLoginInfo(usernameView.getText().toString(), passView.getText().toString());
            activity.onBackPressed();
        });

        final AlertDialog dialog = builder.create();

        // Styled in the show listener because the dialog's buttons exist only once it is shown.
        dialog.setOnShowListener(dialogInterface -> {
            Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            button.setTextColor(blueColor);
            button.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        });
        // Not cancelable, so Close is the only way out and the credentials are handed over each
        // time.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void showBannedAccount() {
        showCloseAlert(R.string.your_account_is_banned, R.string.ban_reason_fraud);
    }

    public void showDatePicker() {
        RegistrationActivity activity = (RegistrationActivity) getActivity();
        // The keyboard is hidden first so it does not cover the picker dialog.
        activity.hideKeyBoard();
        // Start from the previously picked date, or the current date if none

        final Calendar c = Calendar.getInstance();

        final SimpleDateFormat date = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        if (dateOfBirth != null && !dateOfBirth.equals("")) {
            try {
                // An unparseable stored date is logged and ignored, which leaves the picker on
                // today's date.
                c.setTime(date.parse(dateOfBirth));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        final int theme = android.R.style.Theme_Holo_Light_Dialog_MinWidth;
        final Context themeContext = new ContextThemeWrapper(getActivity(), theme);

        // Calendar months are zero-based like the picker's, so they pass through unchanged:
        // picking 5 March 1990 gives monthOfYear 2 and stores "05/03/1990" in both the field and
        // dateOfBirth.
        final DatePickerDialog datePickerDialog = new FixedHoloDatePickerDialog(themeContext, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                c.set(year, monthOfYear, dayOfMonth);
                dateOfBirthView.setText(date.format(c.getTime()));
                dateOfBirth = date.format(c.getTime());
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        // A stray tap outside the dialog does not dismiss it.
        datePickerDialog.setCanceledOnTouchOutside(false);

        datePickerDialog.show();
    }
}
