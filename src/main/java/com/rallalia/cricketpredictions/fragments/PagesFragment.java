/*
 * Base for fragments that show one entry of the pages API response as HTML text. onCreateView
 * inflates and binds the view, then onViewCreated shows the progress dialog and requests the pages
 * on a new thread, handing the result to handleResponse or handleErrorResponse on the main thread.
 * Subclasses choose the shown entry through getContentIndex.
 */
package com.rallalia.cricketpredictions.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.cricket_api.CricketAPIService;
import com.rallalia.cricketpredictions.json.pages.Datum;
import com.rallalia.cricketpredictions.json.pages.PagesResponse;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class PagesFragment extends BaseFragment{
    @Inject
    protected CricketAPIService cricketAPIService;
    @Bind(R.id.textView)
    protected TextView textView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pages,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressDialog.show();
        // The schedulers let the request leave the UI thread while the handlers touch views on it;
        // the dialog is dismissed when the stream completes, after any response has reached
        // handleResponse.
        cricketAPIService.getPages("YOUR_API_KEY",1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(progressDialog::dismiss)
                .subscribe(this::handleResponse,this::handleErrorResponse);
    }

    protected void handleResponse(PagesResponse pagesResponse){
        if(pagesResponse.getSuccess()){
            // For example, PrivacyPolicyFragment returns 2, so the third element of getData() is
            // shown.
            Datum datum = pagesResponse.getData().get(getContentIndex());
            // LinkMovementMethod makes links in the parsed HTML respond to taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            String text = datum.getContent() + "</p>\r\n\r\n<p>";
            textView.setText(Html.fromHtml(text));
        }
    }

    /**
     * Zero-based position in the response's data list of the entry to display.
     */
    protected abstract int getContentIndex();
}
