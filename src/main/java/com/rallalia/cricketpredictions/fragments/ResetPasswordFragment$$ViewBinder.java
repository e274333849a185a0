/*
 * Connects a ResetPasswordFragment to its inflated views. bind first lets the BaseFragment binder
 * handle the parent's views. It then looks up the email layout and field, wires the reset button's
 * click to onResetPasswordClick and reads the blue text colour from resources. unbind clears the
 * two view fields after the parent's unbind.
 */
package com.rallalia.cricketpredictions.fragments;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rallalia.cricketpredictions.R;

public class ResetPasswordFragment$$ViewBinder<T extends ResetPasswordFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails when the id is absent from source, and the quoted text names the
        // field in that failure message.
        view = finder.findRequiredView(source, R.id.emailInputLayout, "field 'emailInputLayout'");
        target.emailInputLayout = finder.castView(view, R.id.emailInputLayout, "field 'emailInputLayout'");
        view = finder.findRequiredView(source, R.id.emailEditText, "field 'emailEditText'");
        target.emailEditText = finder.castView(view, R.id.emailEditText, "field 'emailEditText'");

        view = finder.findRequiredView(source, R.id.resetPasswordButton, "method 'onResetPasswordClick'");
        // The debouncing listener drops repeat clicks that come in quick succession, so a fast
        // double tap starts only one reset attempt.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResetPasswordClick();
            }
        });

        target.blueColor = finder.getContext(source).getResources().getColor(R.color.blue_text_color);
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Only view references are cleared; blueColor is a plain int and keeps its value.
        target.emailInputLayout = null;
        target.emailEditText = null;

    }
}
