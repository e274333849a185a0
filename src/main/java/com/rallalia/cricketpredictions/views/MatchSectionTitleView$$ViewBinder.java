/*
 * Connects MatchSectionTitleView to its inflated layout: bind looks up the textView id, which must
 * be present or the lookup throws, and stores it in the field; unbind clears that field again.
 */
package com.rallalia.cricketpredictions.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallalia.cricketpredictions.R;

public class MatchSectionTitleView$$ViewBinder<T extends MatchSectionTitleView> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
		target.textView = finder.castView(view, R.id.textView, "field 'textView'");
	}

	@Override
	public void unbind(T target) {
		target.textView = null;
	}
}
