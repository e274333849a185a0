/*
 * Shows the privacy policy: the pages entry at index 2, with the activity title set to the privacy
 * policy string on each resume.
 */
package com.rallalia.cricketpredictions.fragments;

import com.rallalia.cricketpredictions.R;

public class PrivacyPolicyFragment extends PagesFragment {
    public static PrivacyPolicyFragment newInstance(){
        return new PrivacyPolicyFragment();
    }

    @Override
    protected int getContentIndex() {
        return 2;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.privacy_policy);
    }
}
