/*
 * Binds a title match row: the parent binder first fills the seven match views and both click
 * listeners, then the title view is added, and unbind clears fields in the same order.
 */
package com.rallalia.cricketpredictions.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallalia.cricketpredictions.R;

public class MatchesListAdapter$TitleMatchViewHolder$$ViewBinder<T extends MatchesListAdapter.TitleMatchViewHolder> extends MatchesListAdapter$MatchViewHolder$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The layout id is titleView, while the field it fills is titleTextView.
    view = (View) finder.findRequiredView(source, R.id.titleView, "field 'titleTextView'");
    target.titleTextView = (TextView) finder.castView(view, R.id.titleView, "field 'titleTextView'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.titleTextView = null;
  }
}
