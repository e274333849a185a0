/*
 * Binds WriteCommentView's message text, input layout and edit text as required views. When the
 * layout has a post button, it attaches a debounced listener that calls onPostCommentButtonClick.
 * The button is not stored in any field, so unbind clears only the three stored fields.
 */
package com.rallalia.cricketpredictions.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rallalia.cricketpredictions.R;

public class WriteCommentView$$ViewBinder<T extends com.rallalia.cricketpredictions.views.WriteCommentView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.messageTextView, "field 'messageTextView'");
    target.messageTextView = finder.castView(view, R.id.messageTextView, "field 'messageTextView'");
    view = finder.findRequiredView(source, R.id.writeCommentLinearLayout, "field 'writeCommentLinearLayout'");
    target.writeCommentLinearLayout = finder.castView(view, R.id.writeCommentLinearLayout, "field 'writeCommentLinearLayout'");
    view = finder.findRequiredView(source, R.id.commentEditText, "field 'commentEditText'");
    target.commentEditText = finder.castView(view, R.id.commentEditText, "field 'commentEditText'");
    // If the layout has no post button, nothing is bound here and no error is raised.
    view = finder.findOptionalView(source, R.id.postCommentButton, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onPostCommentButtonClick();
          }
        });
    }
  }

  @Override public void unbind(T target) {
    target.messageTextView = null;
    target.writeCommentLinearLayout = null;
    target.commentEditText = null;
  }
}
