/*
 * Wires the required textView from the inflated layout into a PagesFragment after the base
 * binder's fields, and clears it on unbind; ButterKnife.bind(this, view) finds this class by its
 * name.
 */
package com.rallalia.cricketpredictions.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallalia.cricketpredictions.R;

public class PagesFragment$$ViewBinder<T extends com.rallalia.cricketpredictions.fragments.PagesFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws with the given field description if the layout has no R.id.textView.
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.textView = null;
  }
}
