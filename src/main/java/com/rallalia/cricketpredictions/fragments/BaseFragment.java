/*
 * Every screen fragment here runs through these lifecycle hooks. onCreate injects the instance and
 * builds the progress dialog, which later hooks in subclasses use. onDestroy releases the kept
 * subscriptions and dismisses that dialog. The alert helpers chain down to one builder, and each
 * overload fills in a default.
 */
package com.rallalia.cricketpredictions.fragments;

import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import butterknife.BindColor;

import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.dialog.TransparentProgressDialog;
import com.rallalia.cricketpredictions.shared.App;
import com.trello.rxlifecycle.components.RxFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * Base of the app's screens: injects the subclass in onCreate, before it reads its fields, and
 * gives it a progress dialog, the shared alerts and fragment navigation.
 */
public class BaseFragment extends RxFragment {

    @BindColor(R.color.blue_text_color)
    protected int blueColor;

    protected TransparentProgressDialog progressDialog;

    /**
     * Subscriptions a subclass keeps; all are unsubscribed in onDestroy.
     */
    protected List<Subscription> mSubscriptionList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the dialog is built and before any subclass view hook, so @Inject
        // fields are set by the time onViewCreated reads them.
        App.getApplicationGraph().inject(this);
        // Built here with the activity as context, so the dialog exists before any subclass calls
        // show() in onViewCreated.
        progressDialog = new TransparentProgressDialog(getActivity());
    }

    @Override
    public void onDestroy() {
        for (Subscription subscription : mSubscriptionList) {
            subscription.unsubscribe();
        }
        mSubscriptionList.clear();
        // Dismissed on destroy so the dialog is not left on screen after the fragment is gone.
        progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Shows the fragment in the activity's fragmentContainer, on the back stack.
     */
    public void addFragment(Fragment fragment) {
        getFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Shared onError handler for request chains: it hides the progress dialog, logs the stack
     * trace and shows a generic connection alert.
     */
    protected void handleErrorResponse(Throwable throwable) {
        progressDialog.dismiss();
        throwable.printStackTrace();
        showCloseAlert(R.string.error, R.string.error_connection);
    }

    protected void showCloseAlert(int title, int message) {
        showCloseAlert(title, getString(message));
    }

    protected void showCloseAlert(int title, String message) {
        // With no listener given, the close button only dismisses the alert.
        showCloseAlert(title, message, (dialog, which) -> dialog.dismiss());
    }

    protected void showCloseAlert(int title, String message, DialogInterface.OnClickListener onClose) {
        // A response that arrives after the fragment is detached has no activity to build an alert
        // on, so the alert is dropped.
        if (getActivity() == null) {
            return;
        }
        new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.close, onClose)
                .show();
    }
}
