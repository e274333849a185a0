/*
 * Binds UserPreviewView's photo, name and secondary text views by id. All three are required, and
 * each description string names its field for the error raised when a view is missing.
 */
package com.rallalia.cricketpredictions.views;

import android.view.View;

import butterknife.ButterKnife;

import com.rallalia.cricketpredictions.R;

public class UserPreviewView$$ViewBinder<T extends com.rallalia.cricketpredictions.views.UserPreviewView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photoImageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.photoImageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.nameTextView, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.nameTextView, "field 'nameTextView'");
    view = finder.findRequiredView(source, R.id.secondaryTextView, "field 'secondaryTextView'");
    target.secondaryTextView = finder.castView(view, R.id.secondaryTextView, "field 'secondaryTextView'");
  }

  /**
   * Clears all three fields so the target no longer refers to the views after it is unbound.
   */
  @Override public void unbind(T target) {
    target.imageView = null;
    target.nameTextView = null;
    target.secondaryTextView = null;
  }
}
