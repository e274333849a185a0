/*
 * Connects ContactUsFragment's fields to its inflated layout and resources. bind first lets the
 * BaseFragment binder fill the inherited views. It then looks up each text-input wrapper and edit
 * text by id, casts it to the declared type and stores it on the target. It also wires the send
 * button to onSendButtonClick and reads the blue color and error drawable from the source's
 * resources. unbind calls the parent and then clears the view references.
 */
package com.rallalia.cricketpredictions.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rallalia.cricketpredictions.R;

public class ContactUsFragment$$ViewBinder<T extends ContactUsFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted field name when the id is missing from the
        // layout, and castView fails the same way when the view has another type, so a layout
        // change shows up here instead of as a later null.
        view = (View) finder.findRequiredView(source, R.id.fullNameLayout, "field 'fullNameInputLayout'");
        target.fullNameInputLayout = (TextInputLayout) finder.castView(view, R.id.fullNameLayout, "field 'fullNameInputLayout'");
        view = (View) finder.findRequiredView(source, R.id.emailLayout, "field 'emailInputLayout'");
        target.emailInputLayout = (TextInputLayout) finder.castView(view, R.id.emailLayout, "field 'emailInputLayout'");
        view = (View) finder.findRequiredView(source, R.id.messageLayout, "field 'messageInputLayout'");
        target.messageInputLayout = (TextInputLayout) finder.castView(view, R.id.messageLayout, "field 'messageInputLayout'");
        view = (View) finder.findRequiredView(source, R.id.fullNameView, "field 'fullNameEditText'");
        target.fullNameEditText = (EditText) finder.castView(view, R.id.fullNameView, "field 'fullNameEditText'");
        view = (View) finder.findRequiredView(source, R.id.emailView, "field 'emailEditText'");
        target.emailEditText = (EditText) finder.castView(view, R.id.emailView, "field 'emailEditText'");
        view = (View) finder.findRequiredView(source, R.id.messageView, "field 'messageEditText'");
        target.messageEditText = (EditText) finder.castView(view, R.id.messageView, "field 'messageEditText'");
        view = (View) finder.findRequiredView(source, R.id.sendButton, "method 'onSendButtonClick'");
        // The debouncing listener drops clicks that come right after one it has handled, so a
        // double tap sends once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendButtonClick();
            }
        });

        Context context = finder.getContext(source);
        Resources res = context.getResources();

        target.blueColor = res.getColor(R.color.blue_text_color);
        target.errorDrawable = res.getDrawable(R.drawable.ic_error_input);
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Only view references are cleared, and the color and drawable values stay on the target.
        target.fullNameInputLayout = null;
        target.emailInputLayout = null;
        target.messageInputLayout = null;
        target.fullNameEditText = null;
        target.emailEditText = null;
        target.messageEditText = null;
    }
}
