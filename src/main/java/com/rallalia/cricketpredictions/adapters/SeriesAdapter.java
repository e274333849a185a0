/*
 * Shows a list of series as cards with an image and alias. Each bind stores the series id and
 * alias on the holder, and a card click opens MatchesActivity with them. The list is empty until
 * setDataSource supplies data, and each call redraws every row.
 */
package com.rallalia.cricketpredictions.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallalia.cricketpredictions.R;
import com.rallalia.cricketpredictions.activities.MatchesActivity;
import com.rallalia.cricketpredictions.json.series.Datum;
import com.bumptech.glide.Glide;

import java.util.List;

public class SeriesAdapter extends RecyclerView.Adapter<SeriesAdapter.SeriesViewHolder> {

    /**
     * Null until setDataSource is called; getItemCount returns 0 then, so no bind reads it.
     */
    protected List<Datum> dataSource = null;

    public SeriesAdapter() {

    }

    /**
     * Keeps the caller's list reference, so the adapter reads that list directly rather than a
     * copy.
     */
    public void setDataSource(List<Datum> dataSource) {
        this.dataSource = dataSource;
        notifyDataSetChanged();
    }

    @Override
    public SeriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_series, parent, false);
        return new SeriesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SeriesViewHolder holder, int position) {

        Datum datum = dataSource.get(position);

        holder.titleView.setText(datum.getAlias());
        Glide.with(holder.itemView.getContext()).load(datum.getImage()).into(holder.imageView);
        // Id and alias are stored so the click handler acts on the series this holder currently
        // shows, even after recycling.
        holder.seriesId = datum.getId();
        holder.seriesName = datum.getAlias();
    }

    @Override
    public int getItemCount() {
        return dataSource == null ? 0 : dataSource.size();
    }

    public static class SeriesViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.imageView)
        public ImageView imageView;
        @Bind(R.id.titleView)
        public TextView titleView;

        protected int seriesId;
        protected String seriesName;

        @OnClick(R.id.cardView)
        protected void onCardViewClick(View view) {

            view.getContext().startActivity(MatchesActivity.getInstance(view.getContext(), seriesId,
                    seriesName));

        }

        public SeriesViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
