/*
 * Binds a TopPlayerData list to cards in a RecyclerView: onCreateViewHolder inflates
 * top_player_view and the ViewHolder looks up its views once. onBindViewHolder then fills each
 * card with the club colour, logo, headshot, heading, name, club name and stat value for that
 * position. Images are loaded through Picasso. Tapping a card starts PlayerActivity through the
 * context given to the constructor, carrying the player ID and, when present, the tricode.
 */
package com.belravel.nrl.live.team.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.nrl.live.statistics.player.PlayerActivity;
import com.belravel.nrl.live.statistics.team.data.TopPlayer;
import com.belravel.nrl.live.statistics.team.data.TopPlayerData;
import com.belravel.nrl.live.util.LogoFactory;

public class ClubTopPlayerAdapter extends RecyclerView.Adapter<ClubTopPlayerAdapter.ViewHolder>{

    /**
     * Indexed by adapter position and sized by getItemCount; the constructor keeps the caller's
     * reference as is.
     */
    private TopPlayerData topPlayers;
    /**
     * Used only to start PlayerActivity from the click listener; inflation uses the parent's
     * context instead.
     */
    private Context context;

    public ClubTopPlayerAdapter(TopPlayerData topPlayers, Context context) {
        this.context = context;
        this.topPlayers = topPlayers;
    }

    @Override
    public ClubTopPlayerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_player_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClubTopPlayerAdapter.ViewHolder holder, int position) {

        // A null entry clears the texts, images and click listener before returning, so a
        // recycled holder shows no stale player.
        final TopPlayer topPlayer = topPlayers.get(position);

        if(topPlayer == null){
            // Cancelling first stops a load started for this holder's earlier player from filling
            // the image after it has been cleared.
            Picasso.get().cancelRequest(holder.clubLogoWM);
            Picasso.get().cancelRequest(holder.playerImage);
            holder.clubLogoWM.setImageDrawable(null);
            holder.playerImage.setImageDrawable(null);
            holder.title.setText("");
            holder.playerName.setText("");
            holder.playerClub.setText("");
            holder.playerStatValue.setText("");
            holder.itemView.setOnClickListener(null);
            return;
        }

        // The background colour and the logo are both looked up from the player's tricode through
        // LogoFactory.
        holder.background.setBackgroundColor(LogoFactory.primaryColorIntForTriCode(topPlayer.triCode));
        Picasso.get().load(LogoFactory.logoUrl(topPlayer.triCode, LogoFactory.BackgroundType.WHITE_L)).into(holder.clubLogoWM);
        // The headshot is cleared when the URL is null or empty. The club logo load always
        // runs.
        if(topPlayer.headshotUrl != null && !topPlayer.headshotUrl.isEmpty()){
            Picasso.get().load(topPlayer.headshotUrl).into(holder.playerImage);
        } else {
            Picasso.get().cancelRequest(holder.playerImage);
            holder.playerImage.setImageDrawable(null);
        }
        holder.title.setText(topPlayer.heading);
        holder.playerName.setText(topPlayer.playerName);

        // A tricode with no team name leaves the club text empty rather than stale from a recycled
        // card.
        if(LogoFactory.teamNameForTri(topPlayer.triCode) == null) {
            holder.playerClub.setText("");
        } else {
            holder.playerClub.setText(LogoFactory.teamNameForTri(topPlayer.triCode).name);
        }
        holder.playerStatValue.setText(topPlayer.statValue);

        // A new listener is set on every bind and captures this position's player, so a recycled
        // holder opens the player it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PlayerActivity.class);
                intent.putExtra("Player Activity Player ID", topPlayer.playerId);
                // The tricode extra is left out, not sent empty, when the tricode is null or
                // empty.
                if(!TextUtils.isEmpty(topPlayer.triCode)) {
                    intent.putExtra("Player Activity Tricode", topPlayer.triCode);
                }
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return topPlayers.size();
    }

    /**
     * Holds the card's views, found once when the holder is created so that binds do not search
     * the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView playerName;
        public TextView playerClub;
        public TextView playerStatValue;
        public ImageView playerImage;
        public ViewGroup background;
        public ImageView clubLogoWM;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.top_player_title);
            playerName = (TextView) itemView.findViewById(R.id.top_player_name);
            playerClub = (TextView) itemView.findViewById(R.id.top_player_club);
            playerStatValue = (TextView) itemView.findViewById(R.id.top_player_stat_value);
            playerImage = (ImageView) itemView.findViewById(R.id.player_image);
            background = (ViewGroup) itemView.findViewById(R.id.club_background);
            clubLogoWM = (ImageView) itemView.findViewById(R.id.club_logo_watermark);
        }
    }
}
