/*
 * Runs a search from a text field: onCreate hides the toolbar title, adds SearchResultsFragment on
 * a fresh start and listens for the keyboard's search action, which hides the keyboard and passes
 * the typed text to the fragment in the container.
 */
package com.rallalia.cricketpredictions.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.fragments.SearchResultsFragment;

/**
 * A search field in the toolbar; the keyboard's search action shows the matches found below.
 */
public class SearchResultsActivity extends BaseActivity {

    public static Intent getInstance(Context context) {
        return new Intent(context, SearchResultsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithToolbar(R.layout.activity_search_results);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        if (savedInstanceState == null) {
            replaceFragment(SearchResultsFragment.newInstance());
        }

        final EditText searchEditText = (EditText) findViewById(R.id.searchEditText);
        searchEditText.setOnEditorActionListener((view, actionId, event) -> {
            // Other editor actions return false so that their default handling still runs.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            // The fragment is looked up at each search, so after recreation the restored one gets
            // the query.
            hideKeyBoard();
            ((SearchResultsFragment) getFragmentManager().findFragmentById(R.id.fragmentContainer))
                    .search(searchEditText.getText().toString());
            return true;
        });
    }
}
