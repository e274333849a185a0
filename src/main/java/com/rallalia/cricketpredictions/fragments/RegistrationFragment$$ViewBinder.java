/*
 * Binds RegistrationFragment's fields to views in its inflated layout and wires the date-of-birth
 * and register callbacks, then clears those fields again on unbind. bind first lets the
 * BaseFragment binder handle inherited fields. It then looks up each view by id and casts it to
 * the field's type. For two of the views it also attaches listeners that call back into the
 * fragment.
 */
package com.rallalia.cricketpredictions.fragments;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rallalia.cricketpredictions.R;

public class RegistrationFragment$$ViewBinder<T extends RegistrationFragment> extends com.rallalia.cricketpredictions.fragments.BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Superclass bindings run first so inherited fields are set before this fragment's.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description in its message when the id is missing
    // from the layout, so each of these views must exist.
    view = finder.findRequiredView(source, R.id.termsAndConditionsLinkTextView, "field 'termsAndConditionsTextView'");
    target.termsAndConditionsTextView = finder.castView(view, R.id.termsAndConditionsLinkTextView, "field 'termsAndConditionsTextView'");
    view = finder.findRequiredView(source, R.id.emailLayout, "field 'emailLayout'");
    target.emailLayout = finder.castView(view, R.id.emailLayout, "field 'emailLayout'");
    view = finder.findRequiredView(source, R.id.passLayout, "field 'passLayout'");
    target.passLayout = finder.castView(view, R.id.passLayout, "field 'passLayout'");
    view = finder.findRequiredView(source, R.id.usernameLayout, "field 'userNameLayout'");
    target.userNameLayout = finder.castView(view, R.id.usernameLayout, "field 'userNameLayout'");
    view = finder.findRequiredView(source, R.id.displayNameLayout, "field 'displayNameLayout'");
    target.displayNameLayout = finder.castView(view, R.id.displayNameLayout, "field 'displayNameLayout'");
    view = finder.findRequiredView(source, R.id.dateOfBirthLayout, "field 'dateOfBirthLayout'");
    target.dateOfBirthLayout = finder.castView(view, R.id.dateOfBirthLayout, "field 'dateOfBirthLayout'");
    view = finder.findRequiredView(source, R.id.emailView, "field 'emailEditText'");
    target.emailEditText = finder.castView(view, R.id.emailView, "field 'emailEditText'");
    view = finder.findRequiredView(source, R.id.passView, "field 'passView'");
    target.passView = finder.castView(view, R.id.passView, "field 'passView'");
    view = finder.findRequiredView(source, R.id.usernameView, "field 'usernameView'");
    target.usernameView = finder.castView(view, R.id.usernameView, "field 'usernameView'");
    view = finder.findRequiredView(source, R.id.displayNameView, "field 'displayNameView'");
    target.displayNameView = finder.castView(view, R.id.displayNameView, "field 'displayNameView'");
    // One lookup serves the field and both listeners, which is why the description names the field
    // and both methods.
    view = finder.findRequiredView(source, R.id.dateOfBirthView, "field 'dateOfBirthView', method 'onDateOfBirthViewClick', and method 'onDateOfBirthViewFocusChange'");
    target.dateOfBirthView = finder.castView(view, R.id.dateOfBirthView, "field 'dateOfBirthView'");
    // The debouncing listener ignores taps that follow too soon after one already handled, so a
    // burst of taps opens one date picker.
    view.setOnClickListener(
                    new DebouncingOnClickListener() {
                      @Override public void doClick(View view) {
                        target.onDateOfBirthViewClick();
                      }
                    });
    // The hasFocus flag is dropped here; the fragment checks isFocused itself and only shows the
    // picker on gaining focus.
    view.setOnFocusChangeListener(
                    new View.OnFocusChangeListener() {
                      @Override public void onFocusChange(android.view.View view, boolean hasFocus) {
                        target.onDateOfBirthViewFocusChange();
                      }
                    });
    view = finder.findRequiredView(source, R.id.registerButton, "field 'registerButton' and method 'onRegisterButtonClick'");
    target.registerButton = finder.castView(view, R.id.registerButton, "field 'registerButton'");
    // Debounced the same way, so a quick double tap on register does not start two validation and
    // registration passes.
    view.setOnClickListener(
                    new DebouncingOnClickListener() {
                      @Override public void doClick(View view) {
                        target.onRegisterButtonClick();
                      }
                    });
    view = finder.findRequiredView(source, R.id.acceptedCheckBox, "field 'acceptedCheckBox'");
    target.acceptedCheckBox = finder.castView(view, R.id.acceptedCheckBox, "field 'acceptedCheckBox'");
  }

  @Override public void unbind(T target) {
    // Clears inherited fields through the superclass, then this fragment's view references so they
    // no longer point at a torn-down view hierarchy.
    super.unbind(target);

    target.termsAndConditionsTextView = null;
    target.emailLayout = null;
    target.passLayout = null;
    target.userNameLayout = null;
    target.displayNameLayout = null;
    target.dateOfBirthLayout = null;
    target.emailEditText = null;
    target.passView = null;
    target.usernameView = null;
    target.displayNameView = null;
    target.dateOfBirthView = null;
    target.registerButton = null;
    target.acceptedCheckBox = null;
  }
}
