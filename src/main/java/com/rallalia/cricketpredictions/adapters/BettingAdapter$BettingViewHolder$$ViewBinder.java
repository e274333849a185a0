/*
 * Connects the view holder's eight view fields to the child views with matching resource ids, and
 * disconnects them again. bind looks up each id inside the source view through the ButterKnife
 * finder, then casts the view to the field's declared type. unbind sets the same eight fields back
 * to null, so the holder no longer references the views.
 */
package com.rallalia.cricketpredictions.adapters;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallalia.cricketpredictions.R;

public class BettingAdapter$BettingViewHolder$$ViewBinder<T extends BettingAdapter.BettingViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView returns the view with this id inside source. The quoted text names the
        // field in the error raised when the layout lacks that id.
        view = (View) finder.findRequiredView(source, R.id.titleTextView, "field 'titleTextView'");
        // castView takes its result type from the assignment target, so titleTextView receives a
        // TextView.
        target.titleTextView = finder.castView(view, R.id.titleTextView, "field 'titleTextView'");
        view = (View) finder.findRequiredView(source, R.id.excerptTextView, "field 'excerptTextView'");
        target.excerptTextView = finder.castView(view, R.id.excerptTextView, "field 'excerptTextView'");
        view = (View) finder.findRequiredView(source, R.id.publishedDateTextView, "field 'publishedDateTextView'");
        target.publishedDateTextView = finder.castView(view, R.id.publishedDateTextView, "field 'publishedDateTextView'");
        view = (View) finder.findRequiredView(source, R.id.commentTextView, "field 'commentTextView'");
        target.commentTextView = finder.castView(view, R.id.commentTextView, "field 'commentTextView'");
        view = (View) finder.findRequiredView(source, R.id.categoryTextView, "field 'categoryTextView'");
        target.categoryTextView = finder.castView(view, R.id.categoryTextView, "field 'categoryTextView'");
        view = (View) finder.findRequiredView(source, R.id.bettingCardView, "field 'bettingCardView'");
        // The pattern is the same for every field. Here the target field makes castView produce a
        // CardView.
        target.bettingCardView = finder.castView(view, R.id.bettingCardView, "field 'bettingCardView'");
        view = (View) finder.findRequiredView(source, R.id.viewsTextView, "field 'viewsTextView'");
        target.viewsTextView = finder.castView(view, R.id.viewsTextView, "field 'viewsTextView'");
        view = (View) finder.findRequiredView(source, R.id.thumbnailImageView, "field 'thumbnailImageView'");
        target.thumbnailImageView = finder.castView(view, R.id.thumbnailImageView, "field 'thumbnailImageView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field releases the views, so bind must run again before any of these
        // fields is read.
        target.titleTextView = null;
        target.excerptTextView = null;
        target.publishedDateTextView = null;
        target.commentTextView = null;
        target.categoryTextView = null;
        target.bettingCardView = null;
        target.viewsTextView = null;
        target.thumbnailImageView = null;
    }
}
