/*
 * Connects a PreviewMatchView to the views in its layout. bind looks up each id in the source,
 * stores the result in the matching target field and attaches debounced click listeners that call
 * the target's handlers; unbind clears every field that bind set. The user header, photo and
 * description must be present. The divider, login link, premium text, both buy buttons and the
 * or-layout are optional and may be left null.
 */
package com.rallalia.cricketpredictions.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rallalia.cricketpredictions.R;

public class PreviewMatchView$$ViewBinder<T extends com.rallalia.cricketpredictions.views.PreviewMatchView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, so an error about a missing required view can point
    // to that field.
    view = finder.findRequiredView(source, R.id.userPreviewView, "field 'userPreviewView'");
    target.userPreviewView = finder.castView(view, R.id.userPreviewView, "field 'userPreviewView'");
    view = finder.findRequiredView(source, R.id.previewPhoto, "field 'previewPhotoView'");
    target.previewPhotoView = finder.castView(view, R.id.previewPhoto, "field 'previewPhotoView'");
    view = finder.findRequiredView(source, R.id.previewDescription, "field 'previewDescriptionView'");
    target.previewDescriptionView = finder.castView(view, R.id.previewDescription, "field 'previewDescriptionView'");
    // Optional lookups pass null as the description because a missing view is allowed; the field
    // then simply stays null.
    view = finder.findOptionalView(source, R.id.bottom_divider_view, null);
    target.dividerView = view;
    view = finder.findOptionalView(source, R.id.loginTextView, null);
    target.loginTextView = finder.castView(view, R.id.loginTextView, "field 'loginTextView'");
    // The listener is attached only when the view exists, so a layout without the login link gets
    // no click handling for it.
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onLoginButtonClick();
          }
        });
    }
    view = finder.findOptionalView(source, R.id.premiumContentTextView, null);
    target.premiumContentTextView = view;
    view = finder.findOptionalView(source, R.id.buySingleMatchAccessButton, null);
    target.buySingleMatchAccessButton = view;
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onBuySingleMatchAccessButtonClick();
          }
        });
    }
    view = finder.findOptionalView(source, R.id.orLayout, null);
    target.orLayout = view;
    view = finder.findOptionalView(source, R.id.buyMonthlyAccessButton, null);
    target.buyMonthlyAccessButton = view;
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onMonthlyAccessButtonClick();
          }
        });
    }
  }

  /**
   * Nulls every bound field so the target stops holding references to the views; the listeners set
   * in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.userPreviewView = null;
    target.previewPhotoView = null;
    target.previewDescriptionView = null;
    target.dividerView = null;
    target.loginTextView = null;
    target.premiumContentTextView = null;
    target.buySingleMatchAccessButton = null;
    target.orLayout = null;
    target.buyMonthlyAccessButton = null;
  }
}
