/*
 * Wires the two purchase buttons of a CommentsViewGroup to its click handlers through debouncing
 * listeners. setDataSource runs this against each comment view, so the buttons inside any comment
 * call the group's methods.
 */
package com.rallalia.cricketpredictions.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rallalia.cricketpredictions.R;

public class CommentsViewGroup$$ViewBinder<T extends CommentsViewGroup> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.buySingleMatchAccessButton, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onBuySingleMatchAccessButtonClick();
          }
        });
    }
    view = finder.findOptionalView(source, R.id.buyMonthlyAccessButton, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onMonthlyAccessButtonClick();
          }
        });
    }
  }

  /**
   * Nothing to clear: the group has no bound fields, only click handlers.
   */
  @Override
  public void unbind(T target) {
  }
}
