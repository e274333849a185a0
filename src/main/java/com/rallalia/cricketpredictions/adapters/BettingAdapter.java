/*
 * Fills a RecyclerView with cards built from a list of Betting items and reacts to taps on them.
 * setDataSource supplies the list and the owning fragment, then refreshes the view.
 * onAttachedToRecyclerView captures the Context that onCreateViewHolder inflates with, so the
 * adapter must be attached before any row is created. onBindViewHolder fills the text fields and
 * loads the thumbnail with Glide. A category tap adds a BettingsFragment for that category, and a
 * thumbnail or title tap starts BettingDetailActivity for the item. The nested holder gets its
 * fields from ButterKnife in its constructor.
 */
package com.rallalia.cricketpredictions.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.activities.BettingDetailActivity;
import com.rallalia.cricketpredictions.fragments.BettingsFragment;
import com.rallalia.cricketpredictions.json.betting.Betting;
import com.rallalia.cricketpredictions.json.betting.Category;
import com.bumptech.glide.Glide;

import java.util.List;

public class BettingAdapter extends RecyclerView.Adapter<BettingAdapter.BettingViewHolder> {
    /**
     * Stays null until setDataSource runs, and getItemCount reports zero rows in that state.
     */
    private List<Betting> dataSource = null;
    private Context context = null;
    /**
     * Used for the Glide request, fragment navigation and starting activities, so it must be set
     * before any row is bound.
     */
    private BettingsFragment baseFragment;

    public void setDataSource(List<Betting> dataSource, BettingsFragment baseFragment) {
        this.dataSource = dataSource;
        this.baseFragment = baseFragment;
        // Redraws every row, because the whole list may have been replaced.
        this.notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @Override
    public BettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_betting, parent, false);
        return new BettingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BettingViewHolder holder, int position) {
        final Betting betting = dataSource.get(position);
        holder.titleTextView.setText(betting.getTitle());
        holder.excerptTextView.setText(betting.getExcerpt());
        holder.publishedDateTextView.setText(betting.getPublishedDate());
        holder.commentTextView.setText(betting.getCommentCount());
        holder.viewsTextView.setText(betting.getViewCount());
        // The tag holds this row's Category, and the click listener reads it back from the view.
        holder.categoryTextView.setTag(betting.getCategory());
        holder.categoryTextView.setText(betting.getCategory().getAlias());
        Glide.with(baseFragment.getActivity()).load(betting.getMainImage()).into(holder.thumbnailImageView);
        holder.categoryTextView.setOnClickListener(v -> {
            Category category = (Category) v.getTag();
            baseFragment.addFragment(BettingsFragment.newInstance(baseFragment.getContentType(), category.getId(), category.getName()));
        });
        // The thumbnail's view id carries the item position for its click handler
        holder.thumbnailImageView.setId(position);
        // The handler reads the position back from the view id. For example, the row at position 3
        // sets id 3, and a tap then opens dataSource.get(3).
        holder.thumbnailImageView.setOnClickListener(v -> {
            // If the list is empty, a tap does nothing.
            if (dataSource.size() > 0) {
                Betting tappedBetting = dataSource.get(v.getId());
                baseFragment.startActivity(BettingDetailActivity.getInstance(baseFragment.getActivity(), tappedBetting.getId(), tappedBetting.getTitle()));
            }
        });
        // The title stores its position in its tag, not its id, and the handler below unboxes that
        // tag.
        holder.titleTextView.setTag(position);
        holder.titleTextView.setOnClickListener(v -> {
            if (dataSource.size() > 0) {
                Betting tappedBetting = dataSource.get((Integer) v.getTag());
                baseFragment.startActivity(BettingDetailActivity.getInstance(baseFragment.getActivity(), tappedBetting.getId(), tappedBetting.getTitle()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataSource == null ? 0 : dataSource.size();
    }

    public static class BettingViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.titleTextView)
        protected TextView titleTextView;
        @Bind(R.id.excerptTextView)
        protected TextView excerptTextView;
        @Bind(R.id.publishedDateTextView)
        protected TextView publishedDateTextView;
        @Bind(R.id.commentTextView)
        protected TextView commentTextView;
        @Bind(R.id.categoryTextView)
        protected TextView categoryTextView;
        @Bind(R.id.bettingCardView)
        protected CardView bettingCardView;
        @Bind(R.id.viewsTextView)
        protected TextView viewsTextView;
        @Bind(R.id.thumbnailImageView)
        protected ImageView thumbnailImageView;

        public BettingViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView at construction, so they are ready before
            // onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
