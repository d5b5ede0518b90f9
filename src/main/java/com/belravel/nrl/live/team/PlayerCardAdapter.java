/*
 * Feeds a RecyclerView of player cards from an insertion-ordered map keyed by player id; addPlayer
 * fills the map and clearData empties it. Each card is inflated at a fraction of the width given
 * to setWidth, so setWidth has to run before views are created. Binding walks the map to the
 * requested position, then fills the text fields, a team-coloured profile button, two
 * Picasso-loaded images and up to two rows of stat cells from the player's first fantasy screen.
 * When the Context is a click listener, it receives clicks from each card's profile and close
 * buttons, and the player id and tricode are stored as tags on the profile button.
 */
package com.belravel.nrl.live.team;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.nrl.live.statistics.data.PlayerData;
import com.belravel.nrl.live.util.LogoFactory;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class PlayerCardAdapter extends RecyclerView.Adapter<PlayerCardAdapter.ViewHolder> {
  private Context mContext;
  /**
   * Keyed by player id. LinkedHashMap keeps insertion order, and onBindViewHolder maps positions
   * in that order. Adding an id that is already present replaces its value without moving it.
   */
  private LinkedHashMap<String, PlayerData> map;
  /**
   * Set only when the Context implements View.OnClickListener; otherwise it stays null and the
   * card buttons get no listener.
   */
  private View.OnClickListener mListener;
  private boolean isTabletApp = false;
  /**
   * Width in pixels used to size each card; it is zero until setWidth is called.
   */
  private int mWidth;

  public PlayerCardAdapter(Context context, boolean isTablet){
    mContext = context;
    map = new LinkedHashMap<>();

    isTabletApp = isTablet;

    if (mContext instanceof View.OnClickListener) {
      mListener = (View.OnClickListener)mContext;
    }
  }

  public void setWidth(int width){
    mWidth = width;
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    public TextView name;
    public TextView birth;
    public TextView weight;
    public TextView position;
    public TextView height;
    public ImageView picture;
    public LinearLayout row1;
    public LinearLayout row2;
    public ImageView headingImage;
    public TextView viewProfileButton;
    public ImageView closeButton;

    public ViewHolder(View itemView){
      super(itemView);
      name = itemView.findViewById(R.id.team_player_name);
      birth = itemView.findViewById(R.id.roster_player_birth);
      weight = itemView.findViewById(R.id.roster_player_weight);
      position = itemView.findViewById(R.id.roster_player_position);
      height = itemView.findViewById(R.id.roster_player_height);
      picture = itemView.findViewById(R.id.player_card_headshot);
      row1 = itemView.findViewById(R.id.stat_view_row_1);
      row2  = itemView.findViewById(R.id.stat_view_row_2);
      headingImage = itemView.findViewById(R.id.player_card_heading_url);
      closeButton = itemView.findViewById(R.id.player_card_close);
      viewProfileButton = itemView.findViewById(R.id.view_profile_button);
    }
  }

  @NonNull
  @Override
  public PlayerCardAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.player_card, parent, false);
    // The card is 45% of mWidth on tablets and 80% on phones, so mWidth 1000 gives 450 or 800 px;
    // the int cast truncates any fraction.
    if(isTabletApp){
      double offset = 0.45;
      view.getLayoutParams().width = (int) (offset * mWidth);
    } else {
      double offset = 0.80;
      view.getLayoutParams().width = (int) (offset * mWidth);
    }
    return new ViewHolder(view);
  }

  /**
   * Empties the map and reports the removed range so the RecyclerView can animate the removal; an
   * already empty map sends no notification.
   */
  public void clearData() {
      int size = map.size();
      if (size > 0) {
          map.clear();
          notifyItemRangeRemoved(0, size);
      }
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    // Finds the entry for position by walking the map in insertion order and counting with i, so
    // the cost grows with position. If position is past the end, curr stays null and the card is
    // blanked in the else branch below.
    Map.Entry<String, PlayerData> curr = null;
    Iterator it = map.entrySet().iterator();
    int i = 0;
    while (it.hasNext()) {
      Map.Entry<String, PlayerData> data = (Map.Entry<String, PlayerData>) it.next();
      if (i++ == position) {
        curr = data;
        break;
      }
    }
    PlayerData item = null;
    if(null != curr){
      item = curr.getValue();
    }

    if(item!= null) {
        holder.name.setText(item.player_card.name);
        holder.birth.setText(item.player_card.birth);
        holder.weight.setText(item.player_card.weight);
        holder.position.setText(item.player_card.position);
        holder.height.setText(item.player_card.height);

      int str_color;
      // A non-empty tricode picks the team colour. The colour from LogoFactory is parsed with or
      // without a leading '#', so 'ff0000' becomes '#ff0000'. Any value Color.parseColor rejects
      // falls back to the team_primary colour resource.
      if (!item.tricode.isEmpty()) {
        holder.viewProfileButton.setTag(R.string.player_tricode, item.tricode);
        String color_str = LogoFactory.primaryColorForTriCode(item.tricode);
        try {
          if (color_str.contains("#") && color_str.toCharArray()[0] == '#') {
            str_color = Color.parseColor(color_str);
          } else {
            str_color = Color.parseColor("#" + color_str);
          }
          holder.viewProfileButton.setBackground(new ColorDrawable(str_color));
        } catch (IllegalArgumentException e) {
          if(mContext!=null)holder.viewProfileButton.setBackground(new ColorDrawable(mContext.getResources().getColor(R.color.team_primary)));
        }
      } else {
        if(mContext!=null)holder.viewProfileButton.setBackground(new ColorDrawable(mContext.getResources().getColor(R.color.team_primary)));
      }
      // Both buttons share one listener, which can read the player_id and player_tricode tags from
      // the profile button.
      if (null != mListener) {
        holder.viewProfileButton.setOnClickListener(mListener);
        holder.viewProfileButton.setTag(R.string.player_id, item.id);

        holder.closeButton.setOnClickListener(mListener);
      }
        // Images load only while a Context is held. An empty URL clears the ImageView so a
        // recycled holder does not keep the previous player's picture.
        if(mContext!=null) {

          if (!item.player_card.image_url.isEmpty()) {
            Picasso.get().load(item.player_card.image_url).into(holder.picture);
          } else {
            holder.picture.setImageDrawable(null);
          }

          if (!item.heading_url.isEmpty()) {
            Picasso.get().load(item.heading_url).into(holder.headingImage);
          } else {
            holder.headingImage.setImageDrawable(null);
          }
        }

      // Stat cells come from the first fantasy screen's data list. Each LinearLayout child of row1
      // takes one entry, with the value in its first TextView and the name in its second. row2
      // carries on from where row1 stopped: three cells in row1 use entries 0 to 2, so row2 starts
      // at 3. row2 is shown only when there are more than three entries.
      if(item.fantasyScreens.get(0) != null) {
        if (holder.row1 != null) {
          int row1Count = 0;
          for (int y1 = 0; y1 < holder.row1.getChildCount(); y1++) {
            if (holder.row1.getChildAt(y1) instanceof LinearLayout) {
              LinearLayout stat_view = (LinearLayout) holder.row1.getChildAt(y1);
              if (stat_view.getChildAt(0) instanceof TextView && stat_view.getChildAt(1) instanceof TextView) {
                ((TextView) stat_view.getChildAt(0)).setText(item.fantasyScreens.get(0).data.get(row1Count).value);
                ((TextView) stat_view.getChildAt(1)).setText(item.fantasyScreens.get(0).data.get(row1Count).name);
              }
                row1Count++;
            }
          }
          if (holder.row2 != null) {
            if (item.fantasyScreens.get(0).data.size() > 3) {
              holder.row2.setVisibility(View.VISIBLE);
              int row2Count = row1Count;
              for (int y2 = 0; y2 < holder.row2.getChildCount(); y2++) {
                if (holder.row2.getChildAt(y2) instanceof LinearLayout) {
                  LinearLayout stat_view = (LinearLayout) holder.row2.getChildAt(y2);
                  if (stat_view.getChildAt(0) instanceof TextView && stat_view.getChildAt(1) instanceof TextView) {
                    ((TextView) stat_view.getChildAt(0)).setText(item.fantasyScreens.get(0).data.get(row2Count).value);
                    ((TextView) stat_view.getChildAt(1)).setText(item.fantasyScreens.get(0).data.get(row2Count).name);
                  }
                  row2Count++;
                }
              }
            } else {
              holder.row2.setVisibility(View.GONE);
            }
          }
        }
      }
    } else {
      // There is no item for this position, so every text, image and stat cell is reset and a
      // recycled view shows nothing from an earlier binding.
      holder.name.setText("");
      holder.birth.setText("");
      holder.weight.setText("");
      holder.position.setText("");
      holder.height.setText("");

      if (mContext != null)
          holder.viewProfileButton.setBackground(new ColorDrawable(mContext.getResources().getColor(R.color.team_primary)));
      holder.picture.setImageDrawable(null);
      holder.headingImage.setImageDrawable(null);

      if(holder.row1!=null) {
        for (int y1 = 0; y1 < holder.row1.getChildCount(); y1++) {
          if (holder.row1.getChildAt(y1) instanceof LinearLayout) {
            LinearLayout stat_view = (LinearLayout) holder.row1.getChildAt(y1);
            if (stat_view.getChildAt(0) instanceof TextView && stat_view.getChildAt(1) instanceof TextView) {
              ((TextView) stat_view.getChildAt(0)).setText("");
              ((TextView) stat_view.getChildAt(1)).setText("");
            }
          }
        }
        if(holder.row2!=null) {
            for (int y2 = 0; y2 < holder.row2.getChildCount(); y2++) {
              if (holder.row2.getChildAt(y2) instanceof LinearLayout) {
                LinearLayout stat_view = (LinearLayout) holder.row2.getChildAt(y2);
                if (stat_view.getChildAt(0) instanceof TextView && stat_view.getChildAt(1) instanceof TextView) {
                  ((TextView) stat_view.getChildAt(0)).setText("");
                  ((TextView) stat_view.getChildAt(1)).setText("");
                }
              }
            }
          }
      }
    }
  }

  /**
   * Stores the player under id, or replaces an existing one; no change notification is sent here.
   */
  public void addPlayer(String id, PlayerData playerData) {
    map.put(id, playerData);
  }

  @Override
  public int getItemCount(){
    return map.entrySet().size();
  }
}
