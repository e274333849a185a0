/*
 * Finds the view with id toolbar in the given source and stores it in the activity's toolbar
 * field; the finder fails if that view is missing or is not a Toolbar. unbind clears the field.
 */
package com.rallalia.cricketpredictions.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.rallalia.cricketpredictions.R;

/**
 * {@link ButterKnife.ViewBinder} for {@link BettingDetailActivity}.
 */
public class BettingDetailActivity$$ViewBinder<T extends BettingDetailActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
	}

	@Override
	public void unbind(T target) {
		target.toolbar = null;
	}
}
