/*
 * Binds each Game to a reusable row showing its date, a "Home v Away" matchup and a tickets
 * button. The tickets button carries the Game as its tag, so the single listener from
 * setOnClickListener can tell which game was tapped, and the row itself is tagged with the game
 * id. Logos for both teams are requested from LogoFactory with the handler and image listener from
 * setCacheListener; until that is called both are null.
 */
package com.belravel.nrl.live.venue;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.symetia.nrl.R;
import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.common.android.util.ImageCache;
import com.belravel.nrl.live.draw.data.Game;
import com.belravel.nrl.live.util.LogoFactory;

import java.util.ArrayList;

public class VenueGameAdapter extends ArrayListAdapter<Game>
{
    private Handler handler;
    private ImageCache.ImageCacheListener imageListener;
    private View.OnClickListener onClickListener;

    public VenueGameAdapter(Context context, ArrayList<Game> entries)
    {
        super(context, entries);
    }

    public void setCacheListener(Handler handler, ImageCache.ImageCacheListener imageCacheListener)
    {
        this.handler = handler;
        this.imageListener = imageCacheListener;
    }

    public void setOnClickListener(View.OnClickListener listener)
    {
        onClickListener = listener;
    }

    @Override
    protected View getView(View convertView, Game entry, int position)
    {
        if(convertView == null)
        {
            // A null convertView means no row is being recycled, so a new one is inflated.
            convertView = inflate.inflate(R.layout.venue_game_item, null);
        }

        format.formatTextView(convertView, R.id.venue_game_item_date, entry.date_formatted_for_venue);
        format.formatTextView(convertView, R.id.venue_game_item_matchup, entry.homeTeam.name + " v " + entry.awayTeam.name);
        convertView.findViewById(R.id.venue_game_item_tickets_button).setTag(entry);
        convertView.findViewById(R.id.venue_game_item_tickets_button).setOnClickListener(onClickListener);

        // Both logos are hidden on every bind, so a recycled row never keeps showing the previous
        // game's logos.
        convertView.findViewById(R.id.venue_game_item_right_logo).setVisibility(View.INVISIBLE);
        convertView.findViewById(R.id.venue_game_item_left_logo).setVisibility(View.INVISIBLE);
        LogoFactory.logoForTriCode(entry.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT, handler, imageListener, entry);
        LogoFactory.logoForTriCode(entry.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT, handler, imageListener, entry);

        convertView.setTag(entry.gameId);

        return convertView;
    }
}
