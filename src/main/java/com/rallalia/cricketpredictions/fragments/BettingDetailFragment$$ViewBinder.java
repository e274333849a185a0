/*
 * Connects BettingDetailFragment's view fields to the views of its inflated layout and wires its
 * three click handlers. bind first lets the BaseFragment binder fill the inherited fields. It then
 * looks up each id with findRequiredView, casts the view to the field's type and stores it; the
 * quoted field name appears only in the error message if a view is missing or has the wrong type.
 * unbind reverses this, so the fragment keeps no references to a destroyed view hierarchy.
 */
package com.rallalia.cricketpredictions.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.rallalia.cricketpredictions.R;

public class BettingDetailFragment$$ViewBinder<T extends com.rallalia.cricketpredictions.fragments.BettingDetailFragment> extends com.rallalia.cricketpredictions.fragments.BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The layout id linearLayout is stored as contentLayout, the container into which the fragment
    // later adds and removes the comments section.
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.linearLayout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.nestedScrollView, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.contentTextView, "field 'contentTextView'");
    target.contentTextView = finder.castView(view, R.id.contentTextView, "field 'contentTextView'");
    view = finder.findRequiredView(source, R.id.userPreviewView, "field 'userPreviewView'");
    target.userPreviewView = finder.castView(view, R.id.userPreviewView, "field 'userPreviewView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.commentsCountButton, "field 'commentsCountButton'");
    target.commentsCountButton = finder.castView(view, R.id.commentsCountButton, "field 'commentsCountButton'");
    // The debouncing listener ignores further clicks until the main thread has re-enabled it, so a
    // quick double tap calls onCommentsCountButtonClick only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCommentsCountButtonClick();
        }
      });
    view = finder.findRequiredView(source, R.id.viewCountButton, "field 'viewCountButton'");
    target.viewCountButton = finder.castView(view, R.id.viewCountButton, "field 'viewCountButton'");
    view = finder.findRequiredView(source, R.id.loginLayout, "field 'loginLayout'");
    target.loginLayout = finder.castView(view, R.id.loginLayout, "field 'loginLayout'");
    view = finder.findRequiredView(source, R.id.buyMonthlyAccessButton, "field 'buyMonthlyAccessButton'");
    target.buyMonthlyAccessButton = finder.castView(view, R.id.buyMonthlyAccessButton, "field 'buyMonthlyAccessButton'");
    // Same pattern as the comments button: a click reaches the fragment's
    // buyMonthlyAccessButtonClick, which opens the payment screen.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.buyMonthlyAccessButtonClick();
        }
      });
    view = finder.findRequiredView(source, R.id.loginTextView, "field 'loginTextView'");
    target.loginTextView = finder.castView(view, R.id.loginTextView, "field 'loginTextView'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.loginTextViewClick();
        }
      });
    // The view with id webView1 goes into the field named webView, which renders the item's HTML.
    view = finder.findRequiredView(source, R.id.webView1, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView1, "field 'webView'");
  }

  @Override public void unbind(T target) {
    // The parent's fields are released first, then each field this binder set is nulled; the click
    // listeners stay on the views themselves and go away with them.
    super.unbind(target);

    target.contentLayout = null;
    target.nestedScrollView = null;
    target.contentTextView = null;
    target.userPreviewView = null;
    target.swipeRefreshLayout = null;
    target.commentsCountButton = null;
    target.viewCountButton = null;
    target.loginLayout = null;
    target.buyMonthlyAccessButton = null;
    target.loginTextView = null;
    target.webView = null;
  }
}
