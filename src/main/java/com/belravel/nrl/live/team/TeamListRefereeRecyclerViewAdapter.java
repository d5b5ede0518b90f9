/*
 * Shows a flat list of match officials and binds each Referee's name and heading into an inflated
 * team_list_referee_row view.
 */
package com.belravel.nrl.live.team;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symetia.nrl.R;
import com.belravel.nrl.live.team.data.Referee;

import java.util.ArrayList;
import java.util.List;

public class TeamListRefereeRecyclerViewAdapter extends RecyclerView.Adapter<TeamListRefereeRecyclerViewAdapter.RefereeVH> {

    private List<Referee> referees = new ArrayList<>();

    /**
     * Copies the given referees into the adapter's own list, so later changes to the caller's list
     * do not affect the rows; a null list throws.
     */
    TeamListRefereeRecyclerViewAdapter(List<Referee> referees) {
        this.referees.addAll(referees);
    }

    @Override
    public RefereeVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_list_referee_row, parent, false);
        return new RefereeVH(v);
    }

    @Override
    public void onBindViewHolder(RefereeVH holder, int position) {
        holder.refName.setText(referees.get(position).name);
        holder.refHeading.setText(referees.get(position).heading);
    }

    @Override
    public int getItemCount() {
        return referees.size();
    }

    /**
     * Looks up the two text views once per inflated row, so each bind sets text without searching
     * the view tree.
     */
    static class RefereeVH extends RecyclerView.ViewHolder {
        private TextView refName, refHeading;

        public RefereeVH(View item) {
            super(item);

            refName = item.findViewById(R.id.referee_name);
            refHeading = item.findViewById(R.id.referee_heading);
        }
    }
}
