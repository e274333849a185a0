/*
 * Binds the fragment's layout views to its fields and wires four clickable views to its handler
 * methods. bind runs BaseFragment's binder first. It then looks up each id in source, using the
 * quoted description in the failure message when a view is missing or has the wrong type, and
 * casts the view to the field's type. unbind calls the parent's unbind and then clears the seven
 * view fields.
 */
package com.rallalia.cricketpredictions.fragments;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rallalia.cricketpredictions.R;

public class RegisterEmailVerificationFragment$$ViewBinder<T extends com.rallalia.cricketpredictions.fragments.RegisterEmailVerificationFragment>
        extends com.rallalia.cricketpredictions.fragments.BaseFragment$$ViewBinder<T> {
  @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Parent fields are bound before this subclass's own fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.enterEmailLayout, "field 'enterEmailLayout'");
    target.enterEmailLayout = finder.castView(view, R.id.enterEmailLayout, "field 'enterEmailLayout'");
    view = finder.findRequiredView(source, R.id.enterCodeLayout, "field 'enterCodeLayout'");
    target.enterCodeLayout = finder.castView(view, R.id.enterCodeLayout, "field 'enterCodeLayout'");
    view = finder.findRequiredView(source, R.id.codeView, "field 'codeView'");
    target.codeView = finder.castView(view, R.id.codeView, "field 'codeView'");
    view = finder.findRequiredView(source, R.id.emailView, "field 'emailView'");
    target.emailView = finder.castView(view, R.id.emailView, "field 'emailView'");
    view = finder.findRequiredView(source, R.id.messageTextView, "field 'messageTextView'");
    target.messageTextView = finder.castView(view, R.id.messageTextView, "field 'messageTextView'");
    view = finder.findRequiredView(source, R.id.emailLayout, "field 'emailLayout'");
    target.emailLayout = finder.castView(view, R.id.emailLayout, "field 'emailLayout'");
    view = finder.findRequiredView(source, R.id.codeLayout, "field 'codeLayout'");
    target.codeLayout = finder.castView(view, R.id.codeLayout, "field 'codeLayout'");
    // Click targets are not stored in fields, so the same local view variable is reused for each
    // listener.
    view = finder.findRequiredView(source, R.id.sendCodeButton, "method 'sendCodeButtonClick'");
    // The debouncing listener ignores further clicks on debounced views until the main thread
    // re-enables them, so a quick double tap calls sendCodeButtonClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
            public void doClick(
          View view) {

        target.sendCodeButtonClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.resendTextView, "method 'resendTextViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
            public void doClick(
          View view) {

        target.resendTextViewClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.changeEmailTextView, "method 'changeEmailTextViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
            public void doClick(
          View view) {

        target.changeEmailTextViewClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.verifyButton, "method 'verifyButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
            public void doClick(
          View view) {

        target.verifyButtonClick(view);
      }
    });
  }

  @Override
    public void unbind(T target) {
    super.unbind(target);

    // After this, any use of these fields from the fragment throws NullPointerException until bind
    // runs again.
    target.enterEmailLayout = null;
    target.enterCodeLayout = null;
    target.codeView = null;
    target.emailView = null;
    target.messageTextView = null;
    target.emailLayout = null;
    target.codeLayout = null;

  }
}
