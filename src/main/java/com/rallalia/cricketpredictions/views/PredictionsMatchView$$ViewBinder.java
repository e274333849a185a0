/*
 * Wires a PredictionsMatchView to whichever prediction layout its constructor inflated. Every view
 * except contentLayout is looked up as optional, so a layout variant without it leaves the field
 * null instead of failing. contentLayout is required, and its lookup throws when the view is
 * absent. Click listeners for login, reply and the two buy buttons are attached only when that
 * view exists, and each one forwards to the matching handler on the target.
 */
package com.rallalia.cricketpredictions.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rallalia.cricketpredictions.R;

public class PredictionsMatchView$$ViewBinder<T extends PredictionsMatchView> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findOptionalView(source, R.id.userPreviewView, null);
		target.userPreviewView = finder.castView(view, R.id.userPreviewView, "field 'userPreviewView'");
		view = finder.findOptionalView(source, R.id.predictionTitle, null);
		target.predictionTitleView = finder.castView(view, R.id.predictionTitle, "field 'predictionTitleView'");
		view = finder.findOptionalView(source, R.id.contentTextView, null);
		target.contentTextView = finder.castView(view, R.id.contentTextView, "field 'contentTextView'");
		view = finder.findOptionalView(source, R.id.passTextView, null);
		target.passTextView = finder.castView(view, R.id.passTextView, "field 'passTextView'");
		view = finder.findOptionalView(source, R.id.loginTextView, null);
		target.loginTextView = finder.castView(view, R.id.loginTextView, "field 'loginTextView'");
		// The listener goes on the login view found just above; the reply and buy buttons below
		// get listeners but no fields.
		if(view != null) {
			((View)view).setOnClickListener(
		new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
		target.onLoginTextViewClick();
			}
		});
		}
		// Every layout the constructor can inflate must contain contentLayout, because
		// addSubComment adds nested replies into it.
		view = finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
		target.contentLayout = finder.castView(view, R.id.contentLayout, "field 'contentLayout'");
		view = finder.findOptionalView(source, R.id.replyButton, null);
		if(view != null) {
			((View)view).setOnClickListener(
		new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
		target.onReplyButtonClick();
			}
		});
		}
		view = finder.findOptionalView(source, R.id.buySingleMatchAccessButton, null);
		if(view != null) {
			((View)view).setOnClickListener(
		new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
		target.onBuySingleMatchAccessButtonClick();
			}
		});
		}
		view = finder.findOptionalView(source, R.id.buyMonthlyAccessButton, null);
		if(view != null) {
			((View)view).setOnClickListener(
		new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
		target.onMonthlyAccessButtonClick();
			}
		});
		}
	}

	@Override
	public void unbind(T target) {
		// Only the fields are cleared; the click listeners set in bind stay on their views.
		target.userPreviewView = null;
		target.predictionTitleView = null;
		target.contentTextView = null;
		target.passTextView = null;
		target.loginTextView = null;
		target.contentLayout = null;
	}
}
