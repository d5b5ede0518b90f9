/*
 * Binds a show's episodes to RecyclerView rows with a thumbnail, title, description and date
 * label; clicking a row starts playback of that episode. The date label depends on the episode's
 * age. Recent episodes get a relative time, those between six and a half and 28 days old get a
 * count of weeks, and older ones get a formatted date.
 */
package com.belravel.nrl.live.nrltv.episodes;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.util.FontService;
import com.belravel.nrl.live.media.MediaActivity;
import com.belravel.nrl.live.media.data.MediaItem;
import com.belravel.nrl.live.nrltv.data.Show;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.EpisodeViewHolder> {

    private static final String TAG = "ShowsAdapter";
    private Show show;

    public EpisodeAdapter(Show item) {
        this.show = item;
    }

    @NonNull
    @Override
    public EpisodeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.episode_item, viewGroup, false);
        return new EpisodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EpisodeViewHolder holder, int position) {
        // Picks the episode by the holder's current adapter position rather than by the position
        // argument.
        holder.bind(show.getEpisodes().get(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // A null show gives an empty list.
        return show == null ? 0 : show.getEpisodes().size();
    }

    public class EpisodeViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView title;
        public TextView description;
        public TextView date;


        EpisodeViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ep_image);
            title = itemView.findViewById(R.id.ep_title);
            description = itemView.findViewById(R.id.ep_description);
            date = itemView.findViewById(R.id.media_item_date);
            // Font and colour are set once when the holder is created, not on each bind.
            title.setTypeface(FontService.SourceSansProSemiBold(title.getContext()));
            date.setTextColor(ContextCompat.getColor(date.getContext(), R.color.grey_d8));
        }

        void bind(MediaItem item) {
            Picasso.get().load(item.featureImageUrl).placeholder(R.drawable.media_thumbnail_generic).into(image);
            title.setText(item.title);
            description.setText(item.description);

            String itemDate = "";
            // 156 hours is six and a half days. In this window the span is rounded down to whole
            // weeks. An episode 6.8 days old gives 0 weeks ago, which is replaced with 1 week ago
            // below, and one 15 days old gives 2 weeks ago.
            if (item.d.getTime() < DateTime.now().getMillis() - TimeUnit.HOURS.toMillis(156) && item.d.getTime() > DateTime.now().getMillis() - TimeUnit.DAYS.toMillis(28)) {
                itemDate = DateUtils.getRelativeTimeSpanString(item.d.getTime(), DateTime.now().getMillis(), DateUtils.WEEK_IN_MILLIS).toString();
                if (itemDate.equals("0 weeks ago")) {
                    itemDate = "1 week ago";
                }
            } else if (item.d.getTime() < DateTime.now().getMillis() - TimeUnit.DAYS.toMillis(28)) {
                itemDate = DateFormatter.DATE_FORMATTER_DOW_AUS_HEAD.format(item.d);
            } else {
                // Without a resolution argument the span uses the default form, such as minutes,
                // hours or days ago.
                itemDate = DateUtils.getRelativeTimeSpanString(item.d.getTime()).toString();
            }
            date.setText(itemDate);

            // The listener is replaced on each bind, so a recycled row plays the episode it
            // currently shows.
            itemView.setOnClickListener(v -> MediaActivity.playMediaItem(v.getContext(), item, ""));
        }
    }
}
