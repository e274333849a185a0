/*
 * ButterKnife binder for BaseFragment. bind reads blue_text_color from the source's resources into
 * target.blueColor, and unbind has nothing to release.
 */
package com.rallalia.cricketpredictions.fragments;

import butterknife.ButterKnife;

import com.rallalia.cricketpredictions.R;

public class BaseFragment$$ViewBinder<T extends com.rallalia.cricketpredictions.fragments.BaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.blueColor = finder.getContext(source).getResources().getColor(R.color.blue_text_color);
  }

  @Override public void unbind(T target) {
  }
}
