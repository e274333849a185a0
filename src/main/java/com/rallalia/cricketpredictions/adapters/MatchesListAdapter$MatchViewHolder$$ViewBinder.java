/*
 * Connects a match row's views to a MatchViewHolder. bind looks up each view by id in the source,
 * casts it to the field's type and assigns it on the target, then attaches debounced click
 * listeners that call back into the holder. bind must run before any holder field is read. unbind
 * sets the seven view fields back to null and leaves the listeners on the views.
 */
package com.rallalia.cricketpredictions.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rallalia.cricketpredictions.R;

public class MatchesListAdapter$MatchViewHolder$$ViewBinder<T extends MatchesListAdapter.MatchViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the error names the field
    // and method given in this description. The one view found here both fills seriesTextView and
    // gets the click listener below.
    view = (View) finder.findRequiredView(source, R.id.seriesTextView, "field 'seriesTextView' and method 'onSeriesTextViewClick'");
    target.seriesTextView = (TextView) finder.castView(view, R.id.seriesTextView, "field 'seriesTextView'");
    // The debouncing listener ignores further clicks until a re-enable posted to the view has run,
    // so rapid taps reach onSeriesTextViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeriesTextViewClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.matchTitleTextView, "field 'matchTitleTextView'");
    target.matchTitleTextView = (TextView) finder.castView(view, R.id.matchTitleTextView, "field 'matchTitleTextView'");
    view = (View) finder.findRequiredView(source, R.id.homeTeamImageView, "field 'homeTeamImageView'");
    target.homeTeamImageView = (ImageView) finder.castView(view, R.id.homeTeamImageView, "field 'homeTeamImageView'");
    view = (View) finder.findRequiredView(source, R.id.awayTeamImageView, "field 'awayTeamImageView'");
    target.awayTeamImageView = (ImageView) finder.castView(view, R.id.awayTeamImageView, "field 'awayTeamImageView'");
    view = (View) finder.findRequiredView(source, R.id.venueTextView, "field 'venueTextView'");
    target.venueTextView = (TextView) finder.castView(view, R.id.venueTextView, "field 'venueTextView'");
    view = (View) finder.findRequiredView(source, R.id.dateTextView, "field 'dateTextView'");
    target.dateTextView = (TextView) finder.castView(view, R.id.dateTextView, "field 'dateTextView'");
    view = (View) finder.findRequiredView(source, R.id.timeTextView, "field 'timeTextView'");
    target.timeTextView = (TextView) finder.castView(view, R.id.timeTextView, "field 'timeTextView'");
    // includeLayout has no field; it is looked up only to receive a listener, which passes the
    // clicked view on so the holder can use its context.
    view = (View) finder.findRequiredView(source, R.id.includeLayout, "method 'onIncludeLayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIncludeLayoutClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.seriesTextView = null;
    target.matchTitleTextView = null;
    target.homeTeamImageView = null;
    target.awayTeamImageView = null;
    target.venueTextView = null;
    target.dateTextView = null;
    target.timeTextView = null;
  }
}
