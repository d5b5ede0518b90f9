/*
 * Binds a Shows collection to a RecyclerView, one row per show with an image, title and
 * description. onCreateViewHolder inflates a row, and ShowsViewHolder finds its views once. bind
 * fills those views for the show at the holder's position and makes a tap open EpisodesActivity
 * for that show. A null Shows gives an empty list.
 */
package com.belravel.nrl.live.nrltv.shows;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.util.FontService;
import com.belravel.nrl.live.nrltv.data.Show;
import com.belravel.nrl.live.nrltv.data.Shows;
import com.belravel.nrl.live.nrltv.episodes.EpisodesActivity;

public class ShowsAdapter extends RecyclerView.Adapter<ShowsAdapter.ShowsViewHolder>
{
	private static final String TAG = "ShowsAdapter";

	private Shows shows;
	private Context context;

	public ShowsAdapter(Context context, Shows shows)
	{
		this.context = context;
		this.shows = shows;
	}

	@NonNull
	@Override
	public ShowsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		return new ShowsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.show_item, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull ShowsViewHolder holder, int position)
	{
		// Looks up the show by holder.getAdapterPosition() rather than by the position argument.
		holder.bind(shows.getShows().get(holder.getAdapterPosition()));
	}

	@Override
	public int getItemCount()
	{
		// A null Shows counts as zero rows, so the list renders empty instead of dereferencing
		// null.
		return shows == null ? 0 : shows.getShows().size();
	}

	public class ShowsViewHolder extends RecyclerView.ViewHolder
	{
		public ImageView image;
		public TextView title;
		public TextView description;

		ShowsViewHolder(@NonNull View view)
		{
			super(view);

			image = view.findViewById(R.id.show_image);

			title = view.findViewById(R.id.show_title);
			description = view.findViewById(R.id.show_description);

			// The font is set once per holder rather than on every bind, since it does not vary by
			// show.
			title.setTypeface(FontService.SourceSansProSemiBold(view.getContext()));
		}

		void bind(Show show) {

			Picasso.get().load(show.getImageUrl()).into(image);

			title.setText(show.getTitle());
			description.setText(show.getDescription());

			// The listener is replaced on each bind because holders are recycled across shows; the
			// lambda captures this bind's show.
			itemView.setOnClickListener(v -> {
				Intent intent = new Intent(v.getContext(), EpisodesActivity.class);
				intent.putExtra("arg show id", show.getId());
				v.getContext().startActivity(intent);
			});
		}
	}
}
