/*
 * Connects a CommentView to the views of whichever comment layout it inflated. Each id is looked
 * up as optional, so a layout lacking it leaves that field null or that listener unset. Reply and
 * login taps go to the view's handler methods through debouncing listeners, which drop rapid
 * repeat clicks.
 */
package com.rallalia.cricketpredictions.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rallalia.cricketpredictions.R;

public class CommentView$$ViewBinder<T extends CommentView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.userPreviewView, null);
    target.userPreviewView = finder.castView(view, R.id.userPreviewView, "field 'userPreviewView'");
    view = finder.findOptionalView(source, R.id.contentTextView, null);
    target.contentTextView = finder.castView(view, R.id.contentTextView, "field 'contentTextView'");
    view = finder.findOptionalView(source, R.id.rootLayout, null);
    target.rootLayout = finder.castView(view, R.id.rootLayout, "field 'rootLayout'");
    // The reply button has no field; it only gets a listener, and only when the layout includes
    // it.
    view = finder.findOptionalView(source, R.id.replyButton, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onReplyButtonClick();
          }
        });
    }
    view = finder.findOptionalView(source, R.id.loginTextView, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onLoginTextViewClick();
          }
        });
    }
  }

  /**
   * Clears only the three view fields; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.userPreviewView = null;
    target.contentTextView = null;
    target.rootLayout = null;
  }
}
