/*
 * Connects the five views of a NavigationDrawerActivity to its fields, and disconnects them again.
 * bind looks up each view by id in the given source, casts it to the field's type and stores it on
 * the target. unbind sets those same five fields back to null.
 */
package com.rallalia.cricketpredictions.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.rallalia.cricketpredictions.R;

public class NavigationDrawerActivity$$ViewBinder<T extends com.rallalia.cricketpredictions.activities.NavigationDrawerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout that lacks any of these ids fails during bind instead
    // of leaving the field null. The quoted field name only describes that failure.
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.nav_view, "field 'navigationView'");
    target.navigationView = finder.castView(view, R.id.nav_view, "field 'navigationView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer'");
    target.drawer = finder.castView(view, R.id.drawer_layout, "field 'drawer'");
    view = finder.findRequiredView(source, R.id.fragmentContainer, "field 'fragmentContainer'");
    target.fragmentContainer = finder.castView(view, R.id.fragmentContainer, "field 'fragmentContainer'");
  }

  /**
   * Drops the view references so the target no longer holds views after unbinding.
   */
  @Override public void unbind(T target) {
    target.appBarLayout = null;
    target.navigationView = null;
    target.toolbar = null;
    target.drawer = null;
    target.fragmentContainer = null;
  }
}
