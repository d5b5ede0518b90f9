/*
 * Binds menu entries to recycler view rows and handles taps on them. An entry shows as a heading
 * row when it has a heading but no title, and otherwise as an item row with icon, title and
 * external-link marker. The favourite-team entry has its title, icon and link rebuilt from the
 * stored favourite on every bind. A tap resolves yc links through YCUrlResolver, records the
 * selected path in the static selectionMenuFromMore and reports analytics. The context comes from
 * the recycler view on attach and is used by both binding and taps.
 */
package com.belravel.nrl.live.activity.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.ui.menu.NavigationMenuEntry;
import com.belravel.common.android.ui.menu.NavigationSideMenuEntry;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nrl.live.analytics.FirebaseManager;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.team.TeamHelper;
import com.belravel.nrl.live.util.LogoFactory;
import com.belravel.nrl.live.util.YCUrlResolver;

import java.util.List;

public class MoreMenuListAdapter extends RecyclerView.Adapter<MoreMenuListAdapter.ViewHolder> {

    /**
     * Set in onAttachedToRecyclerView and null before that.
     */
    Context mContext;
    private List<NavigationSideMenuEntry> navigationSideMenuEntries;
    /**
     * Path of the last yc link tapped, shared statically so other screens can read it;
     * MoreMenuActivity resets it to empty in onDestroy.
     */
    public static String selectionMenuFromMore = "";


    /**
     * The list is kept as given, not copied, and getItemCount and taps read it directly.
     */
    public MoreMenuListAdapter(List<NavigationSideMenuEntry> nav_adapter) {
        navigationSideMenuEntries = nav_adapter;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.more_menu_list_item, parent, false);
        return  new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        NavigationSideMenuEntry navigationSideMenuEntry = navigationSideMenuEntries.get(position);
        // Holders are recycled, so a tint left over from a favourite-team row is removed before
        // this row is drawn.
        holder.icon.clearColorFilter();

        ///////////////////////// FAVORITE TEAM FEATURE ///////////////////
        if (navigationSideMenuEntry.type == NavigationMenuEntry.EntryType.FAVORITETEAM){


            TeamHelper helper = new TeamHelper(mContext, null);

            String team_id = helper.getFavoriteTeamId();
            String team_name = helper.getFavoriteTeamName();
            String tricode= helper.getFavoriteTeamTricode();
            String original_name = navigationSideMenuEntry.data.get("NoFavTitle");
            // The entry's url is overwritten on every bind, starting from NoFavURL in its data
            // map, so taps always use the favourite as it is now.
            navigationSideMenuEntry.url = navigationSideMenuEntry.data.get("NoFavURL");
            String icon_image_uri = navigationSideMenuEntry.icon_uri;

            if (tricode.isEmpty() || team_name.isEmpty() || team_id.isEmpty()){
                team_name = original_name;
            }else{

                icon_image_uri = LogoFactory.logoUrl(tricode, LogoFactory.BackgroundType.TAB);
                // Only the team logo gets this tint; the reset at the top removes it on rebind.
                holder.icon.setColorFilter(ContextCompat.getColor(holder.icon.getContext(), R.color.black_92));
                navigationSideMenuEntry.url =  "yc://feature/TEAM/?id=" + team_id;
            }

            holder.title.setText(team_name);
            Picasso.get().load(icon_image_uri).into(holder.icon);

            holder.item_row.setVisibility(View.VISIBLE);
            holder.item_heading_row.setVisibility(View.GONE);
            holder.externalIcon.setVisibility(View.INVISIBLE);

        }else{
            // An entry with an empty title and a non-empty heading is drawn as a section heading;
            // everything else is a normal item row.
            if(navigationSideMenuEntry.title.isEmpty() && !navigationSideMenuEntry.heading.isEmpty()){
                holder.item_heading_row.setVisibility(View.VISIBLE);
                holder.item_row.setVisibility(View.GONE);
                holder.heading.setText(navigationSideMenuEntry.heading);
            } else {
                holder.item_row.setVisibility(View.VISIBLE);
                holder.title.setText(navigationSideMenuEntry.title);
                holder.item_heading_row.setVisibility(View.GONE);
                if(!navigationSideMenuEntry.icon_uri.isEmpty())
                    Picasso.get().load(navigationSideMenuEntry.icon_uri).into(holder.icon);
                else {
                    // Cancelling and clearing keeps a recycled holder from showing the previous
                    // row's icon or taking its pending load.
                    Picasso.get().cancelRequest(holder.icon);
                    holder.icon.setImageDrawable(null);
                }

                // The external-link marker follows whether the URL contains "EXTERNAL".
                if (navigationSideMenuEntry.url.contains("EXTERNAL"))
                    holder.externalIcon.setVisibility(View.VISIBLE);
                else
                    holder.externalIcon.setVisibility(View.INVISIBLE);
            }
            // These two titles never show the marker, whatever their URL.
            if (navigationSideMenuEntry.title.equals("Stats") || navigationSideMenuEntry.title.equals("Team Lists"))
                holder.externalIcon.setVisibility(View.INVISIBLE);
        }

        holder.bind(navigationSideMenuEntries.get(position), position);

    }

    @Override
    public int getItemCount() {
        return navigationSideMenuEntries.size();
    }

    /**
     * A non-static inner class, so click handlers can read the adapter's list and context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title, heading;
        public ImageView icon, externalIcon;
        public LinearLayout item_row,item_heading_row;

        public ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.item_text);
            icon = (ImageView) view.findViewById(R.id.item_icon);
            externalIcon = (ImageView) view.findViewById(R.id.external_url_icon);
            heading = (TextView) view.findViewById(R.id.item_heading);

            item_row = (LinearLayout) view.findViewById(R.id.item_row);
            item_heading_row = (LinearLayout) view.findViewById(R.id.item_heading_row);
        }

        void bind(final NavigationSideMenuEntry navigationSideMenuEntry, final int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Looks the entry up by the position captured at bind time, reading the list
                    // when the tap happens.
                    NavigationSideMenuEntry menuItemCliked = navigationSideMenuEntries.get(position);

                    YCUrl linkurl = new YCUrl (menuItemCliked.url);
                    // Only yc links are resolved and recorded; for other URLs the tap does nothing
                    // but the analytics below.
                    if (linkurl.isYCLink()){

                        YCUrlResolver.resolveUrl(linkurl, mContext);
                        DLog.v("Selection in more menu", linkurl.getPath());
                        selectionMenuFromMore = linkurl.getPath();

                        // A clickout is reported, with the entry's title and the link's "url"
                        // query parameter, when the first path segment contains "EXTERNAL".
                        if(linkurl.getFirstPathSegment().contains("EXTERNAL"))
                        {
                            Bundle params = new Bundle();
                            params.putString("click_name", navigationSideMenuEntry.title);
                            params.putString("click_link", linkurl.getQueryParameter("url"));
                            FirebaseManager.report("link_clickout", params);
                        }
                    }


                    // Sent for every tap, yc link or not, whenever this flag is on.
                    if (TMAnalyticsManager.OMNITURE_ENABLED){
                        TMAnalyticsManager.reportMenuOptionCLicked(navigationSideMenuEntry.title);
                    }

                }
            });
        }
    }




}
