/*
 * Shows a contact form with name, email and message fields and sends it to support through
 * CricketAPIService. The validator made in onCreate reads the annotations on the three edit texts,
 * and onCreateView inflates the layout and binds the views. Each onResume asks the API for the
 * profile of the stored access token. When that profile loads, it fills in and hides the name and
 * email fields, so only the message is left to type. Tapping send validates the form, then either
 * marks the failing inputs or posts the three texts behind a progress dialog and reports the
 * result in an alert or snackbar.
 */
package com.rallalia.cricketpredictions.fragments;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import butterknife.BindDrawable;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.cricket_api.CricketAPIService;
import com.rallalia.cricketpredictions.json.contactsupport.ContactSupportResponse;
import com.rallalia.cricketpredictions.json.profile.Data;
import com.rallalia.cricketpredictions.json.profile.ProfileResponse;
import com.rallalia.cricketpredictions.shared.UserPreferences;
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

public class ContactUsFragment extends BaseFragment {

    @BindColor(R.color.blue_text_color) protected int blueColor;
    @BindDrawable(R.drawable.ic_error_input) protected Drawable errorDrawable;
    @Inject protected CricketAPIService cricketAPIService;
    @Inject protected UserPreferences userPreferences;
    @Bind(R.id.fullNameLayout) protected TextInputLayout fullNameInputLayout;
    @Bind(R.id.emailLayout) protected TextInputLayout emailInputLayout;
    @Bind(R.id.messageLayout) protected TextInputLayout messageInputLayout;
    /**
     * The Saripaar annotations on these three fields define what the validator checks: each must
     * be non-empty, and the email must also pass the email rule.
     */
    @NotEmpty @Bind(R.id.fullNameView) protected EditText fullNameEditText;
    @Email @NotEmpty @Bind(R.id.emailView) protected EditText emailEditText;
    @NotEmpty @Bind(R.id.messageView) protected EditText messageEditText;
    /**
     * Created once in onCreate with this fragment as the holder of the annotated fields, and
     * onSendButtonClick relies on it already existing.
     */
    private Validator validator;

    public static ContactUsFragment newInstance() {
        return new ContactUsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        validator = new Validator(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        // Binding right after inflation fills the views, color and drawable before onResume
        // touches emailInputLayout and the other fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Called on every resume, so field visibility follows the stored token each time the screen
     * returns. Name and email are hidden before the request so they don't appear while it loads.
     * They become visible on an unsuccessful or failed request, or when no token is stored.
     */
    private void getProfileFromApi() {
        String accessToken = userPreferences.restoreAccessToken();
        if (accessToken != null) {
            emailInputLayout.setVisibility(View.GONE);
            fullNameInputLayout.setVisibility(View.GONE);

            // The request runs on a new thread and its result is delivered on the main thread,
            // because the callbacks change views.
            Observable<ProfileResponse> observable = cricketAPIService.getProfile("YOUR_API_KEY", 1, accessToken);
            observable
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ProfileResponse>() {
                        @Override
                        public void call(ProfileResponse profileResponse) {
                            // Data is read before the success flag is checked but is only used on
                            // the success branch. The loaded name and email stay in the hidden
                            // edit texts, so validation passes for them and the send request
                            // carries them.
                            Data data = profileResponse.getData();
                            if (profileResponse.getSuccess()) {
                                emailEditText.setText(data.getEmail());
                                emailInputLayout.setVisibility(View.GONE);

                                fullNameEditText.setText(data.getDisplayName());
                                fullNameInputLayout.setVisibility(View.GONE);
                            } else {
                                emailInputLayout.setVisibility(View.VISIBLE);
                                fullNameInputLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            // Without the profile the user types them in.
                            emailInputLayout.setVisibility(View.VISIBLE);
                            fullNameInputLayout.setVisibility(View.VISIBLE);
                        }
                    });
        } else {
            emailInputLayout.setVisibility(View.VISIBLE);
            fullNameInputLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.sendButton)
    protected void onSendButtonClick() {
        // The listener is set again on each tap before validate runs, and validate reports the
        // outcome through it.
        validator.setValidationListener(new Validator.ValidationListener() {
            @Override
            public void onValidationSucceeded() {
                // Earlier errors are cleared first, so a field fixed since the last failed attempt
                // loses its message.
                fullNameInputLayout.setErrorEnabled(false);
                emailInputLayout.setErrorEnabled(false);
                messageInputLayout.setErrorEnabled(false);

                // Dismissed by doOnCompleted after the response has been delivered, or on failure.
                progressDialog.show();

                // The texts are read now, after validation, so the request carries exactly what
                // was checked.
                Observable<ContactSupportResponse> observable = cricketAPIService.contactSupport("YOUR_API_KEY", 1,
                        fullNameEditText.getText().toString(), emailEditText.getText().toString(), messageEditText.getText().toString());
                observable
                        .compose(bindToLifecycle())
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnCompleted(progressDialog::dismiss)
                        .subscribe(new Action1<ContactSupportResponse>() {
                            @Override
                            public void call(ContactSupportResponse contactSupportResponse) {
                                // A response that arrives but reports no success gets an error
                                // dialog instead of the thank-you alert.
                                if (contactSupportResponse.getSuccess()) {
                                    showSuccessAlert();
                                } else {
                                    showCloseAlert(R.string.error, R.string.error_connection);
                                }
                            }
                        }, throwable -> {
                            // doOnCompleted does not run when the stream ends in an error, so the
                            // dialog has to be closed here before the snackbar appears.
                            progressDialog.dismiss();
                            Snackbar.make(getView(), R.string.error_connection, Snackbar.LENGTH_LONG).show();
                        });
            }

            @Override
            public void onValidationFailed(List<ValidationError> errors) {
                // Each failing field gives one error whose collated message joins the rules it
                // broke. For example, an email of abc passes @NotEmpty but fails @Email, so its
                // message is the email rule's text alone.
                for (ValidationError error : errors) {
                    View view = error.getView();
                    String message = error.getCollatedErrorMessage(getActivity());
                    if (view instanceof EditText) {
                        // getParentForAccessibility exists from API 16 on, so older devices fall
                        // back to the edit text's own error popup.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            // When the accessibility parent is a TextInputLayout, the message
                            // appears under the field in the layout's style, and otherwise the
                            // edit text shows it itself. Views that are not edit texts are
                            // skipped.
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
        });
        validator.validate();
    }

    /**
     * Builds the thank-you dialog, whose single Close button just dismisses it.
     */
    final void showSuccessAlert() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle);
        builder.setTitle(R.string.thank_you);
        builder.setMessage(R.string.your_message_has_been_sent);
        builder.setPositiveButton(R.string.close, (di, which) -> di.dismiss());

        final AlertDialog dialog = builder.create();
        // The dialog's buttons can only be fetched once it is showing, so their color and typeface
        // are set in the show listener.
        dialog.setOnShowListener(di -> {
            Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            negativeButton.setTextColor(blueColor);
            positiveButton.setTextColor(blueColor);
            positiveButton.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            negativeButton.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        });
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps the form in step with a token that may have been stored
        // or cleared while the screen was away.
        getProfileFromApi();
        getActivity().setTitle(R.string.contact_us);
    }
}
