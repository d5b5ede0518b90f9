/*
 * Turns a list of PlayerStatsRecyclerItem objects into player cards in a RecyclerView. Each bind
 * loads the player's face with Picasso, falling back to a bundled placeholder when no image is
 * given, and copies the number, names, position and eight stat strings into text views. It also
 * labels the card ON or OFF from the field flag and colours the card header from the home or away
 * team's tri-code. Items are appended one at a time with addItem, and removeItem empties the list.
 */
package com.belravel.nrl.live.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.nrl.live.garremex.GarreMexActivity;
import com.belravel.nrl.live.util.LogoFactory;

import java.util.ArrayList;

public class PlayerStatsLiveRecyclerAdapter extends RecyclerView.Adapter<PlayerStatsLiveRecyclerAdapter.ItemViewHolder> {

    /**
     * Backing list in display order; the position passed to onBindViewHolder indexes into it.
     */
    private ArrayList<PlayerStatsRecyclerItem> arrayList = new ArrayList<>();
    /**
     * Captured from the parent in onCreateViewHolder; onBindViewHolder uses it to load the ON and
     * OFF backgrounds.
     */
    private Context context;

    public void addItem(PlayerStatsRecyclerItem item) {
        arrayList.add(item);
        // Refreshes every row after each append, not just the new position.
        notifyDataSetChanged();
    }

    public void removeItem() {
        // Clears without notifying; the RecyclerView shows the empty list once updateItem or
        // addItem calls notifyDataSetChanged.
        arrayList.clear();
    }

    public void updateItem() {
        // Redraws every row, for use after items already in the list have been changed in place
        // through their setters.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.player_stats_item, parent, false);
        context = parent.getContext();
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        PlayerStatsRecyclerItem item = arrayList.get(position);
        // A null or empty face string shows the placeholder; any other value is handed to Picasso
        // as the image location.
        if (item.getFace() == null || item.getFace().length() == 0 || item.getFace().equals("")){
            //If we have no player image, display a placeholder.
            Picasso.get().load(R.drawable.nrl_missing_player).into(holder.playerFace);

        } else {
            Picasso.get().load(item.getFace()).into(holder.playerFace);
        }

        holder.playerNumber.setText(item.getPlayerNumber());
        holder.playerFirstName.setText(item.getFirstName());
        holder.playerLastName.setText(item.getLastName());
        holder.playerPosition.setText(item.getPosition());
        holder.playerFpt.setText(item.getFtpValue());
        holder.playerTry.setText(item.getTryValue());
        holder.playerTk.setText(item.getTkValue());
        holder.playerLb.setText(item.getLbValue());
        holder.playerMin.setText(item.getMinValue());
        holder.playerOl.setText(item.getOlValue());
        holder.playerArm.setText(item.getArmValue());
        holder.playerTa.setText(item.getTaValue());

        // Every row shows the badge, and the field flag picks its text and matching background
        // drawable.
        if (item.isField()){
            holder.playerFieldStat.setVisibility(View.VISIBLE);
            holder.playerFieldStat.setText("ON");
            holder.playerFieldStat.setBackground(ContextCompat.getDrawable(context, R.drawable.player_stats_circle_on));
        } else{
            holder.playerFieldStat.setVisibility(View.VISIBLE);
            holder.playerFieldStat.setText("OFF");
            holder.playerFieldStat.setBackground(ContextCompat.getDrawable(context, R.drawable.player_stats_circle_off));
        }

        // The card header colour comes from the home or away tri-code in the static
        // GarreMexActivity.matchData, which must be populated before binding.
        if (item.isHomeTeam()) {
            holder.cardTop.setBackgroundColor(LogoFactory.primaryColorIntForTriCode(GarreMexActivity.matchData.homeTeam.triCode));
        } else {
            holder.cardTop.setBackgroundColor(LogoFactory.primaryColorIntForTriCode(GarreMexActivity.matchData.awayTeam.triCode));
        }

    }

    /**
     * Looks up each card's views once per inflated row, so binding only sets their content.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView playerFace;
        public TextView playerNumber;
        public TextView playerFirstName;
        public TextView playerLastName;
        public TextView playerPosition;
        public TextView playerFieldStat;
        public TextView playerFpt;
        public TextView playerTry;
        public TextView playerTk;
        public TextView playerLb;
        public TextView playerMin;
        public TextView playerOl;
        public TextView playerArm;
        public TextView playerTa;
        public View cardTop;

        public ItemViewHolder(View itemView) {
            super(itemView);
            playerFace = itemView.findViewById(R.id.player_face);
            playerNumber = itemView.findViewById(R.id.player_number);
            playerFirstName = itemView.findViewById(R.id.player_first_name);
            playerLastName = itemView.findViewById(R.id.player_last_name);
            playerPosition = itemView.findViewById(R.id.player_position);
            playerFieldStat = itemView.findViewById(R.id.player_field_stats);
            playerFpt = itemView.findViewById(R.id.fpt_id);
            playerTry = itemView.findViewById(R.id.try_id);
            playerTk = itemView.findViewById(R.id.tk_id);
            playerLb = itemView.findViewById(R.id.lb_id);
            playerMin = itemView.findViewById(R.id.min_id);
            playerOl = itemView.findViewById(R.id.ol_id);
            playerArm = itemView.findViewById(R.id.arm_id);
            playerTa = itemView.findViewById(R.id.ta_id);
            cardTop = itemView.findViewById(R.id.player_stats_card_top_layout);
        }
    }

}
