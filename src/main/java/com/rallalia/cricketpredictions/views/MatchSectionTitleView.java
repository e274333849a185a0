/*
 * Shows one section heading: the constructor inflates view_match_section_title into this
 * LinearLayout and binds textView, and setTitle relies on that binding having happened first.
 */
package com.rallalia.cricketpredictions.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rallalia.cricketpredictions.R;

public class MatchSectionTitleView extends LinearLayout {

	@Bind(R.id.textView)
	protected TextView textView;

	public MatchSectionTitleView(Context context) {
		super(context);
		inflate(context, R.layout.view_match_section_title, this);
		ButterKnife.bind(this);
	}

	public void setTitle(CharSequence title) {
		textView.setText(title);
	}
}
