package com.rallalia.cricketpredictions.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallalia.cricketpredictions.R;

/**
 * The drawer's "about and other": links to the about, terms and privacy pages.
 */
public class MoreFragment extends BaseFragment {
    public static MoreFragment newInstance() {
        return new MoreFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        view.findViewById(R.id.aboutTextView).setOnClickListener(v -> addFragment(AboutFragment.newInstance()));
        view.findViewById(R.id.termsTextView).setOnClickListener(v -> addFragment(TermsAndConditionsFragment.newInstance()));
        view.findViewById(R.id.privacyTextView).setOnClickListener(v -> addFragment(PrivacyPolicyFragment.newInstance()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from a page, the title returns to this screen's.
        getActivity().setTitle(R.string.about_and_other);
    }
}
