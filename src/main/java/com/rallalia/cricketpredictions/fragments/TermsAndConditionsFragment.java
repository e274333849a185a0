/*
 * Shows the pages entry at index 1 and sets the activity title to the terms on every resume.
 */
package com.rallalia.cricketpredictions.fragments;

import com.rallalia.cricketpredictions.R;

public class TermsAndConditionsFragment extends PagesFragment {
    public static TermsAndConditionsFragment newInstance() {
        return new TermsAndConditionsFragment();
    }

    @Override
    protected int getContentIndex() {
        // Shows the second entry of the pages data list.
        return 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the title when the user comes back to this screen.
        getActivity().setTitle(R.string.terms_and_conditions);
    }
}
