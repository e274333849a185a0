/*
 * Connects a series row's views to a SeriesViewHolder. The image and title views are found by id,
 * cast and assigned. The card view, which has no field, gets a debounced listener that passes the
 * clicked view to onCardViewClick. unbind nulls only the two view fields.
 */
package com.rallalia.cricketpredictions.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rallalia.cricketpredictions.R;

public class SeriesAdapter$SeriesViewHolder$$ViewBinder<T extends SeriesAdapter.SeriesViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = (ImageView) finder.castView(view, R.id.imageView, "field 'imageView'");
    view = (View) finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = (TextView) finder.castView(view, R.id.titleView, "field 'titleView'");
    // findRequiredView throws when cardView is missing, so the series layout needs it even though
    // no field keeps it.
    view = (View) finder.findRequiredView(source, R.id.cardView, "method 'onCardViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardViewClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imageView = null;
    target.titleView = null;
  }
}
