/*
 * Shows one row per item of a single FilterData filter and opens BrowseTopicActivity for the
 * tapped topic. onBindViewHolder sets each row's name and light typeface, then attaches a click
 * listener. The listener passes three extras: the item's id and name, plus the filter's shared
 * query parameter.
 */
package com.belravel.nrl.live.browsetopics.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symetia.nrl.R;
import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.util.FontService;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.browsetopics.BrowseTopicActivity;
import com.belravel.nrl.live.util.config.Config;
import com.belravel.nrl.live.util.data.FilterData;

// Displays the current topics being viewed
public class BrowseTopicsAdapter extends RecyclerView.Adapter<BrowseTopicsAdapter.ViewHolder> {
    /**
     * The same filter drives row count, row text and the query parameter, so it must not change
     * without the adapter being notified.
     */
    private FilterData.Filter filter;
    /**
     * Used to start the activity on click; it is not the inflater source, which comes from the
     * parent view.
     */
    private Context c;

    public BrowseTopicsAdapter(FilterData.Filter filter, Context c) {
        this.filter = filter;
        this.c = c;
    }

    @Override
    public BrowseTopicsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View filterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.browse_topic_item_row, parent, false);
        ViewHolder holder = new ViewHolder(filterView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // position indexes filterItems, the same list whose size getItemCount reports.
        final FilterData.FilterItem filterItem = filter.filterItems.get(position);
        holder.topic.setText(filterItem.name);
        holder.topic.setTypeface(FontService.RL2Light(holder.topic.getContext()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row carries its own id and name, while the query parameter is read from the
                // filter when the row is clicked.
                Intent i = new Intent(c, BrowseTopicActivity.class);
                i.putExtra("Browse topic filter id", filterItem.id);
                i.putExtra("Browse topic filter query parameter", filter.queryParam);
                i.putExtra("Browse topic filter name", filterItem.name);
                c.startActivity(i);

                // On tablets the navigation stack is popped to its root right after the new
                // activity is started.
                if(Config.isTabletApp){
                    NavigationManager.popToRoot();
                }

                // The analytics report is sent only when the Omniture flag is on, and it runs
                // after navigation.
                if (TMAnalyticsManager.OMNITURE_ENABLED) {
                    TMAnalyticsManager.reportBrowseTopics("Browse topics", filterItem.name);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return filter.filterItems.size();
    }

    // Holds the view for the table
    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView topic;

        public ViewHolder(View itemView) {
            super(itemView);
            // Resolved once per holder so binding only sets text and typeface.
            topic = (TextView) itemView.findViewById(R.id.browse_topic_item);
        }
    }
}
