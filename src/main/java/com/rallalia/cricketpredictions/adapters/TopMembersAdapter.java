/*
 * Shows the top-members list in a RecyclerView: setMembers swaps in a new list and redraws all
 * rows, each ViewHolder caches a row's rank text and UserPreviewView, and onBindViewHolder fills
 * them from the Datum at that position.
 */
package com.rallalia.cricketpredictions.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.json.topmembers.Datum;
import com.rallalia.cricketpredictions.views.UserPreviewView;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per top member: rank, avatar, display name and points.
 */
public class TopMembersAdapter extends RecyclerView.Adapter<TopMembersAdapter.ViewHolder> {
    /**
     * Starts empty, so the list shows no rows before the first setMembers.
     */
    private List<Datum> members = new ArrayList<>();

    public void setMembers(List<Datum> members) {
        // The caller's list is kept as given and read at every bind and item count.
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
        // Rank and points are format arguments of string resources, so their wording lives in the
        // resources.
        holder.rankTextView.setText(holder.itemView.getContext()
                .getString(R.string.top_members_rank, member.getRank()));
        holder.userPreviewView.setSecondaryText(holder.itemView.getContext()
                .getString(R.string.top_members_points, member.getPoints()));
        // The name and avatar come from the member's nested user object.
        holder.userPreviewView.setName(member.getUser().getDisplayName());
        holder.userPreviewView.setPhotoUrl(member.getUser().getAvatarImage());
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
