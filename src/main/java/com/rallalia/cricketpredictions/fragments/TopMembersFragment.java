package com.rallalia.cricketpredictions.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.cricket_api.CricketAPIService;
import com.rallalia.cricketpredictions.json.topmembers.Datum;
import com.rallalia.cricketpredictions.json.topmembers.TopMembersResponse;
import com.rallalia.cricketpredictions.views.UserPreviewView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The top members in rank order, each with rank, avatar, display name and points.
 */
public class TopMembersFragment extends BaseFragment {
    @Inject
    protected CricketAPIService cricketAPIService;

    private final TopMembersAdapter adapter = new TopMembersAdapter();

    public static TopMembersFragment newInstance() {
        return new TopMembersFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_top_members, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressDialog.show();
        cricketAPIService.getTopMembers("YOUR_API_KEY", 1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(progressDialog::dismiss)
                .subscribe(this::handleResponse, this::handleErrorResponse);
    }

    final void handleResponse(TopMembersResponse response) {
        if (response.isSuccess() && response.getData() != null) {
            List<Datum> members = new ArrayList<>(response.getData());
            // A member without a rank goes last.
            Collections.sort(members, Comparator.comparing(Datum::getRank,
                    Comparator.nullsLast(Comparator.<Integer>naturalOrder())));
            adapter.setMembers(members);
        }
    }

    static class TopMembersAdapter extends RecyclerView.Adapter<TopMembersAdapter.ViewHolder> {
        private List<Datum> members = new ArrayList<>();

        void setMembers(List<Datum> members) {
            this.members = members;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_item_top_member, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Datum member = members.get(position);
            holder.rankTextView.setText(holder.itemView.getContext()
                    .getString(R.string.top_members_rank, member.getRank()));
            holder.userPreviewView.setSecondaryText(holder.itemView.getContext()
                    .getString(R.string.top_members_points, member.getPoints()));
            if (member.getUser() != null) {
                holder.userPreviewView.setName(member.getUser().getDisplayName());
                holder.userPreviewView.setPhotoUrl(member.getUser().getAvatarImage());
            }
        }

        @Override
        public int getItemCount() {
            return members.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final TextView rankTextView;
            final UserPreviewView userPreviewView;

            ViewHolder(View itemView) {
                super(itemView);
                rankTextView = (TextView) itemView.findViewById(R.id.rankTextView);
                userPreviewView = (UserPreviewView) itemView.findViewById(R.id.userPreviewView);
            }
        }
    }
}
