/*
 * Verifies a phone number in two steps on one layout. The send button asks the server to text a
 * code, and on success hides the phone-entry views, shows the code-entry views with the server's
 * message and focuses the code field. The verify button sends the same email and phone with the
 * typed code, and on success opens RegistrationActivity and finishes. Both buttons go through
 * request, which hides the keyboard, shows the progress dialog, runs the call off the main thread
 * and keeps its subscription so onDestroy can cancel it.
 */
package com.rallalia.cricketpredictions.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.dialog.TransparentProgressDialog;
import com.rallalia.cricketpredictions.json.base.BaseResponse;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Second registration step: texts a code to a phone number for the email being registered, checks
 * the code, then opens RegistrationActivity, forwarding this activity's result.
 */
public class PhoneVerificationActivity extends BaseActivity {
    private static final String API_KEY = "YOUR_API_KEY";

    private View enterPhoneLayout;
    private View enterCodeLayout;
    private EditText phoneView;
    private EditText codeView;
    private TextView messageTextView;
    private TransparentProgressDialog progressDialog;
    /**
     * Only the most recent call is kept; onDestroy unsubscribes it so its answer no longer reaches
     * the views.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithToolbar(R.layout.activity_phone_verification);
        setTitle(R.string.accounts_phone_verification);

        enterPhoneLayout = findViewById(R.id.enterPhoneLayout);
        enterCodeLayout = findViewById(R.id.enterPhoneCodeLayout);
        phoneView = (EditText) findViewById(R.id.phoneView);
        codeView = (EditText) findViewById(R.id.phoneCodeView);
        messageTextView = (TextView) findViewById(R.id.phoneMessageTextView);
        progressDialog = new TransparentProgressDialog(this);

        // The email is read from UserPreferences and the phone from its field at each tap, so an
        // edited number is sent as typed.
        findViewById(R.id.sendPhoneCodeButton).setOnClickListener(v -> request(
                cricketAPIService.registerPhoneVerificationCode(API_KEY, 1, userPreferences.restoreRegisterEmail(), phone()),
                this::showCodeStep));
        // showCodeStep only hides the phone layout and does not clear it, so the number from the
        // first step is sent again with the code; the server's data is ignored here.
        findViewById(R.id.verifyPhoneButton).setOnClickListener(v -> request(
                cricketAPIService.registerVerifyPhone(API_KEY, 1, userPreferences.restoreRegisterEmail(), phone(),
                        codeView.getText().toString()),
                message -> openRegistration()));
    }

    private String phone() {
        return phoneView.getText().toString();
    }

    private void showCodeStep(String message) {
        enterPhoneLayout.setVisibility(View.GONE);
        enterCodeLayout.setVisibility(View.VISIBLE);
        messageTextView.setText(message);
        codeView.requestFocus();
    }

    private void openRegistration() {
        Intent intent = new Intent(this, RegistrationActivity.class);
        // FLAG_ACTIVITY_FORWARD_RESULT passes this activity's pending result request on to
        // RegistrationActivity, so its result reaches whoever started this step; finish then drops
        // this step from the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }

    /**
     * Runs the call; on success passes the server's message on, otherwise shows its first error.
     */
    private void request(Observable<BaseResponse<String>> call, Action1<String> onSuccess) {
        hideKeyBoard();
        progressDialog.show();
        subscription = call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    progressDialog.dismiss();
                    if (response.isSuccess()) {
                        onSuccess.call(response.getData());
                    } else {
                        // Only the first error of the list is shown.
                        showCloseAlert(response.getErrors().get(0).getMessage());
                    }
                }, throwable -> {
                    progressDialog.dismiss();
                    throwable.printStackTrace();
                    // A network or parsing failure logs the stack trace and shows a generic
                    // connection message instead of the cause.
                    showCloseAlert(getString(R.string.error_connection));
                });
    }

    private void showCloseAlert(String message) {
        new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                .setTitle(R.string.error)
                .setMessage(message)
                .setPositiveButton(R.string.close, (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Closes the progress dialog in case the activity ends while a call is still running.
        progressDialog.dismiss();
        super.onDestroy();
    }
}
