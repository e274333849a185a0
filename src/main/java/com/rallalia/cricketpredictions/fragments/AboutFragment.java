/*
 * Gives PagesFragment index 0 as the content to show, and sets the activity title to the about
 * string each time the screen resumes.
 */
package com.rallalia.cricketpredictions.fragments;

import com.rallalia.cricketpredictions.R;

public class AboutFragment extends PagesFragment {
    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    protected int getContentIndex() {
        // Shows the first entry of the pages data list.
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.pages_about);
    }
}
