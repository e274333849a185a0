/*
 * Connects an EmptySectionView to whichever placeholder layout it inflated. The login text,
 * not-member text and reply input become fields when present. The login text and the post button
 * get debouncing click listeners that call the view's handlers. Ids absent from the layout are
 * skipped.
 */
package com.rallalia.cricketpredictions.views;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rallalia.cricketpredictions.R;

public class EmptySectionView$$ViewBinder<T extends EmptySectionView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.loginTextView, null);
    // The same lookup serves both the field and its listener.
    target.loginTextView = finder.castView(view, R.id.loginTextView, "field 'loginTextView'");
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onLoginTextViewClick();
          }
        });
    }
    view = finder.findOptionalView(source, R.id.notMemberTextView, null);
    target.notMemberTextView = finder.castView(view, R.id.notMemberTextView, "field 'notMemberTextView'");
    view = finder.findOptionalView(source, R.id.editText, null);
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    view = finder.findOptionalView(source, R.id.postCommentButton, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onPostCommentButtonClick();
          }
        });
    }
  }

  @Override
  public void unbind(T target) {
    // Clears the three fields; the listeners remain on their views.
    target.loginTextView = null;
    target.notMemberTextView = null;
    target.editText = null;
  }
}
