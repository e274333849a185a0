/*
 * Keeps one flat list of matches for a RecyclerView, built from three section lists (live,
 * upcoming, completed). The add methods extend a section and insert its new page into the flat
 * list after that section's earlier items. The first match of each section is drawn as a title row
 * and the rest as plain match rows. When the row holding a section's last id attaches to the
 * window and that section's page number is below its count, the number is raised and the section's
 * listener is asked for more. Insert positions assume the flat list holds live, then upcoming,
 * then completed matches.
 */
package com.rallalia.cricketpredictions.adapters;

import android.graphics.Paint;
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
import com.rallalia.cricketpredictions.activities.MatchActivity;
import com.rallalia.cricketpredictions.activities.MatchesActivity;
import com.rallalia.cricketpredictions.json.matches.Match;
import com.rallalia.cricketpredictions.json.matches.Team;
import com.rallalia.cricketpredictions.util.DateAndTimeParser;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MatchesListAdapter extends RecyclerView.Adapter<MatchesListAdapter.MatchViewHolder> {
    private static final String TAG = MatchesListAdapter.class.getSimpleName();
    private static final int VIEW_TYPE_MATCH_TITLE = 0;
    private static final int VIEW_TYPE_MATCH = 1;
    /**
     * The latest add call on this adapter decides whether its title text is hidden.
     */
    private String matchType ;
    /**
     * Counts and current pages all start at 1, so no listener fires until a caller raises a count
     * above its page number.
     */
    private int pageUpcomingCount = 1;
    private int pageLiveCount = 1;
    private int pageCompletedCount = 1;
    private int pageUpcoming = 1;
    private int pageLive = 1;
    private int pageCompleted = 1;
    private OnLastUpcomingItemAttachedListener onLastUpcomingItemAttachedListener;
    private OnLastLiveItemAttachedListener onLastLiveItemAttachedListener;
    private OnLastCompletedItemAttachedListener onLastCompletedItemAttachedListener;

    /**
     * The flat list that every adapter callback reads by position. The three section lists below
     * hold the same Match objects and give section sizes, first ids for title rows and last ids
     * for paging.
     */
    private List<Match> dataSource = new ArrayList<>();
    private List<Match> upcomingDataSource = new ArrayList<>();
    private List<Match> liveDataSource = new ArrayList<>();
    private List<Match> completedDataSource = new ArrayList<>();

    public MatchesListAdapter() {

    }

    public OnLastUpcomingItemAttachedListener getOnLastUpcomingItemAttachedListener() {
        return onLastUpcomingItemAttachedListener;
    }

    public void setOnLastUpcomingItemAttachedListener(OnLastUpcomingItemAttachedListener onLastUpcomingItemAttachedListener) {
        this.onLastUpcomingItemAttachedListener = onLastUpcomingItemAttachedListener;
    }

    public OnLastLiveItemAttachedListener getOnLastLiveItemAttachedListener() {
        return onLastLiveItemAttachedListener;
    }

    public void setOnLastLiveItemAttachedListener(OnLastLiveItemAttachedListener onLastLiveItemAttachedListener) {
        this.onLastLiveItemAttachedListener = onLastLiveItemAttachedListener;
    }

    public OnLastCompletedItemAttachedListener getOnLastCompletedItemAttachedListener() {
        return onLastCompletedItemAttachedListener;
    }

    public void setOnLastCompletedItemAttachedListener(OnLastCompletedItemAttachedListener onLastCompletedItemAttachedListener) {
        this.onLastCompletedItemAttachedListener = onLastCompletedItemAttachedListener;
    }

    public int getPageUpcomingCount() {
        return pageUpcomingCount;
    }

    public void setPageUpcomingCount(int pageUpcomingCount) {
        this.pageUpcomingCount = pageUpcomingCount;
    }

    public int getPageLiveCount() {
        return pageLiveCount;
    }

    public void setPageLiveCount(int pageLiveCount) {
        this.pageLiveCount = pageLiveCount;
    }

    public int getPageCompletedCount() {
        return pageCompletedCount;
    }

    public void setPageCompletedCount(int pageCompletedCount) {
        this.pageCompletedCount = pageCompletedCount;
    }

    public int getPageUpcoming() {
        return pageUpcoming;
    }

    public void setPageUpcoming(int pageUpcoming) {
        this.pageUpcoming = pageUpcoming;
    }

    public int getPageLive() {
        return pageLive;
    }

    public void setPageLive(int pageLive) {
        this.pageLive = pageLive;
    }

    public int getPageCompleted() {
        return pageCompleted;
    }

    public void setPageCompleted(int pageCompleted) {
        this.pageCompleted = pageCompleted;
    }

    /**
     * Empties all four lists but neither notifies the view nor resets page numbers or counts.
     * Since every section is then empty, the next add call takes its first-load path and calls
     * notifyDataSetChanged.
     */
    public void clearDataSource() {
        this.dataSource.clear();
        upcomingDataSource.clear();
        liveDataSource.clear();
        completedDataSource.clear();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(MatchesListAdapter.MatchViewHolder holder) {
        // Each check below compares ids, so it relies on onBindViewHolder having set
        // holder.matchId for this row.
        super.onViewAttachedToWindow(holder);

        // Request the next page when the last loaded item of a section becomes visible
        if(onLastLiveItemAttachedListener != null && liveDataSource.size() != 0) {
            Match lastLiveMatch = liveDataSource.get(liveDataSource.size() - 1);
            if(holder.matchId == lastLiveMatch.getId()) {

                // Example: with pageLive 1 and pageLiveCount 3, attaching the row with the last
                // live id raises pageLive to 2 before the listener runs, so getPageLive inside the
                // listener gives the page to fetch; at pageLive 3 nothing fires.
                if(pageLive < pageLiveCount) {
                    ++pageLive;
                    onLastLiveItemAttachedListener.onLastLiveItemAttached();
                }

            }
        }

        if(onLastUpcomingItemAttachedListener != null && upcomingDataSource.size() != 0) {
            Match lastUpcomingMatch = upcomingDataSource.get(upcomingDataSource.size() - 1);
            if(holder.matchId == lastUpcomingMatch.getId()) {

                if(pageUpcoming < pageUpcomingCount) {
                    ++pageUpcoming;
                    onLastUpcomingItemAttachedListener.onLastUpcomingItemAttached();
                }

            }
        }

        if(onLastCompletedItemAttachedListener != null && completedDataSource.size() != 0) {
            Match lastCompletedMatch = completedDataSource.get(completedDataSource.size() - 1);
            if(holder.matchId == lastCompletedMatch.getId()) {


                if(pageCompleted < pageCompletedCount) {
                    ++pageCompleted;
                    onLastCompletedItemAttachedListener.onLastCompletedItemAttached();
                }

            }
        }
    }

    /**
     * matchType is set to "Live" before the page is stored, which makes title rows visible again
     * after an earlier search.
     */
    public void addLiveMatches(List<Match> dataSource) {

        matchType = "Live";

        addLiveOrSearchMatches(dataSource, "Live");

    }

    /**
     * Search results go into the live section tagged "Live"; matchType is set to "Search"
     * afterwards, which hides the title text when rows are bound.
     */
    public void addSearchMatches(List<Match> dataSource) {

        addLiveOrSearchMatches(dataSource, "Live");
        matchType = "Search";

    }

    /**
     * Sets the type on every Match passed in, so the caller's objects are changed. First load is
     * decided before the page is added, so an empty first page leaves the section empty and the
     * next page is treated as a first load too.
     */
    protected void addLiveOrSearchMatches(List<Match> dataSource, String type) {
        for(Match match : dataSource) {
            match.setType(type);
        }

        boolean isFirstLoad = liveDataSource.size() == 0;
        liveDataSource.addAll(dataSource);

        if(isFirstLoad) {

            // A section's first page is appended at the end of the flat list, so sections appear
            // in the order their first pages arrived.
            this.dataSource.addAll(dataSource);
            notifyDataSetChanged();


        }else {
            // Insert the new page right after the live matches loaded before
            int startPosition = liveDataSource.size() - dataSource.size();
            // Example: 10 live matches are loaded and a page of 5 arrives; the live list now holds
            // 15, so startPosition is 15 − 5 = 10, right after the old live matches.
            this.dataSource.addAll(startPosition, dataSource);
            notifyDataSetChanged();

        }
    }

    public void addCompletedMatches(List<Match> dataSource) {

        for(Match match : dataSource) {
            match.setType("Completed");
        }

        boolean isFirstLoad = completedDataSource.size() == 0;
        completedDataSource.addAll(dataSource);

        if(isFirstLoad) {
            this.dataSource.addAll(dataSource);
            notifyDataSetChanged();

        }else {
            // Insert the new page right after the completed matches loaded before
            int startPosition = liveDataSource.size() + upcomingDataSource.size() + completedDataSource.size() - dataSource.size();
            // Example: with 10 live, 8 upcoming and 20 completed after a page of 10, startPosition
            // is 10 + 8 + 20 − 10 = 28, just past the earlier completed matches.
            this.dataSource.addAll(startPosition, dataSource);
            notifyDataSetChanged();
        }
    }

    public void addUpcomingMatches(List<Match> dataSource) {
        for(Match match : dataSource) {
            match.setType("Upcoming");
        }

        boolean isFirstLoad = upcomingDataSource.size() == 0;
        upcomingDataSource.addAll(dataSource);

        if(isFirstLoad) {
            this.dataSource.addAll(dataSource);
            notifyDataSetChanged();

        }else {
            // Insert the new page right after the upcoming matches loaded before
            int startPosition = liveDataSource.size() + upcomingDataSource.size() - dataSource.size();
            // Example: with 10 live and 15 upcoming after a page of 5, startPosition is 10 + 15 −
            // 5 = 20.
            this.dataSource.addAll(startPosition, dataSource);
            notifyDataSetChanged();
        }
    }

    @Override
    public MatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MatchViewHolder holder;

        // viewType comes from getItemViewType. The title layout must contain titleView as well as
        // every view of the match layout, since TitleMatchViewHolder binds both sets.
        if(viewType == VIEW_TYPE_MATCH_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_match_title, parent, false);
            holder = new TitleMatchViewHolder(view);
        }else {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_match, parent, false);
            holder = new MatchViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return isPositionForTitleView(position) ? VIEW_TYPE_MATCH_TITLE : VIEW_TYPE_MATCH;
    }

    /**
     * A position is a title row when its match has the same id as the first element of any section
     * list.
     */
    private boolean isPositionForTitleView(int position) {
        Match match = dataSource.get(position);

        return (upcomingDataSource.size() > 0 && upcomingDataSource.get(0).getId() == match.getId())
                || (liveDataSource.size() > 0 && liveDataSource.get(0).getId() == match.getId())
                || (completedDataSource.size() > 0 && completedDataSource.get(0).getId() == match.getId());
    }

    @Override
    public void onBindViewHolder(MatchViewHolder holder, int position) {


        Match match = dataSource.get(position);

        if(holder instanceof TitleMatchViewHolder) {
            TitleMatchViewHolder viewHolder = (TitleMatchViewHolder) holder;
            // The header shows the section tag set by the add methods: "Live", "Upcoming" or
            // "Completed".
            viewHolder.titleTextView.setText(match.getType());

            // Visibility is set on both branches because a recycled holder may still be hidden
            // from an earlier bind.
            if((matchType != null) && matchType.equals("Search")) {
                viewHolder.titleTextView.setVisibility(View.GONE);
            }else { viewHolder.titleTextView.setVisibility(View.VISIBLE); }

        }

        String dateAndTime = match.getStartDateTime();

        holder.timeTextView.setText(DateAndTimeParser.parseTime(dateAndTime));
        holder.dateTextView.setText(DateAndTimeParser.parseDate(dateAndTime));

        Team homeTeam = match.getHomeTeam();
        Team awayTeam = match.getAwayTeam();

        String seriesName = match.getSeries().getAlias();
        String homeTeamName = homeTeam.getName();
        String awayTeamName = awayTeam.getName();
        String venueName = match.getVenue().getName();

        holder.venueTextView.setText(venueName);
        // matchId and seriesId stay on the holder for the click handlers and for the paging check
        // in onViewAttachedToWindow.
        holder.matchId = match.getId();
        holder.seriesId = match.getSeries().getId();

        // The underline flag is ORed into the current flags, so rebinding a recycled holder leaves
        // them unchanged.
        holder.seriesTextView.setPaintFlags(holder.seriesTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.seriesTextView.setText(seriesName);

        holder.matchTitleTextView.setText(String.format("%s v %s", homeTeamName, awayTeamName));

        Glide.with(holder.itemView.getContext()).load(homeTeam.getImage()).into(holder.homeTeamImageView);
        Glide.with(holder.itemView.getContext()).load(awayTeam.getImage()).into(holder.awayTeamImageView);

    }

    @Override
    public int getItemCount() {
        // dataSource is assigned only at its declaration, so the size branch is the one taken.
        return dataSource == null ? 0 : dataSource.size();
    }

    public static class MatchViewHolder extends RecyclerView.ViewHolder {

        /**
         * Fields are protected, which gives the binder in the same package direct access to assign
         * them.
         */
        @Bind(R.id.seriesTextView)
        protected TextView seriesTextView;
        @Bind(R.id.matchTitleTextView)
        protected TextView matchTitleTextView;
        @Bind(R.id.homeTeamImageView)
        protected ImageView homeTeamImageView;
        @Bind(R.id.awayTeamImageView)
        protected ImageView awayTeamImageView;
        @Bind(R.id.venueTextView)
        protected TextView venueTextView;
        @Bind(R.id.dateTextView)
        protected TextView dateTextView;
        @Bind(R.id.timeTextView)
        protected TextView timeTextView;

        protected int matchId;
        protected int seriesId;

        /**
         * Opens the matches screen for this row's series, passing the displayed series text as its
         * name.
         */
        @OnClick(R.id.seriesTextView) public void onSeriesTextViewClick() {

            itemView.getContext().startActivity(MatchesActivity.getInstance(itemView.getContext(), seriesId,
                    seriesTextView.getText().toString()));

        }

        /**
         * Opens the match screen for the id stored at bind time, using the clicked view's context.
         */
        @OnClick(R.id.includeLayout)
        protected void onIncludeLayoutClick(View v) {
            v.getContext().startActivity(MatchActivity.getInstance(v.getContext(), matchId));

        }

        public MatchViewHolder(View itemView) {
            super(itemView);
            // A binding failure is printed and swallowed, leaving unresolved fields null.
            try {
                ButterKnife.bind(this, itemView);
            }catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class TitleMatchViewHolder extends MatchViewHolder {

        @Bind(R.id.titleView)
        protected TextView titleTextView;

        public TitleMatchViewHolder(View itemView) {
            super(itemView);
            // ButterKnife picks the binder by runtime class, so the parent constructor's call
            // already used the title binder, which also fills inherited fields. This call has no
            // try around it, so a missing view throws here.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called with no arguments after pageUpcoming has been raised, so getPageUpcoming gives the
     * page to request.
     */
    public interface OnLastUpcomingItemAttachedListener {
        public void onLastUpcomingItemAttached();
    }

    public interface OnLastLiveItemAttachedListener {
        public void onLastLiveItemAttached();
    }

    public interface OnLastCompletedItemAttachedListener {
        public void onLastCompletedItemAttached();
    }

}
