/*
 * Renders a hero banner with a title, description and image, either for a whole show or for a
 * single media item. The factories put the source in the arguments, onCreate reads them back into
 * fields, and onCreateView fills the ButterKnife-bound views from whichever source is present. For
 * a show, the watch button plays its first episode. For a media item, it plays the item itself. In
 * both cases a tap on the banner opens EpisodesActivity with an id in the "arg show id" extra.
 */
package com.belravel.nrl.live.nrltv.shows;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.util.FontService;
import com.belravel.nrl.live.media.MediaActivity;
import com.belravel.nrl.live.media.data.MediaItem;
import com.belravel.nrl.live.nrltv.data.Show;
import com.belravel.nrl.live.nrltv.episodes.EpisodesActivity;

public class ShowHeroFragment extends Fragment
{
	/**
	 * Holds the same value, "show", as ARG_SHOW, so onCreate reading this key gets the Show stored
	 * by the first factory.
	 */
	public static final String ARG_EPISODE_SHOW = "show";

	public static final String ARG_DES = "description";
	public static final String ARG_IMG = "image";

	public static final String ARG_MEDIA = "media";
	public static final String ARG_SHOW = "show";
	public static final String ARG_SHOWN_IN_EPISODE_LIST = "episodelist";
	public static final String ARG_TITLE = "title";


	@BindView(R.id.show_title) TextView showTitle;
	@BindView(R.id.show_description) TextView showDescription;
	@BindView(R.id.watch_latest_button) TextView watchLatestButton;
	@BindView(R.id.show_image) ImageView showImage;

	private Show show;
	private MediaItem mediaItem;
	private boolean shownInEpisodeList;
	private String title;
	private String description;
	private String imageUrl;


	public ShowHeroFragment()
	{
	}

	public static ShowHeroFragment newInstance(Show show, boolean shownInEpisodeList)
	{
		ShowHeroFragment fragment = new ShowHeroFragment();
		Bundle args = new Bundle();

		args.putSerializable(ARG_SHOW, show);
		args.putBoolean(ARG_SHOWN_IN_EPISODE_LIST, shownInEpisodeList);
		fragment.setArguments(args);
		return fragment;
	}
	/**
	 * Stores only the media item and the flag; no title, description or image arguments are set.
	 */
	public static ShowHeroFragment newInstance(MediaItem show, boolean shownInEpisodeList)
	{
		ShowHeroFragment fragment = new ShowHeroFragment();
		Bundle args = new Bundle();

		args.putSerializable(ARG_MEDIA, show);
		args.putBoolean(ARG_SHOWN_IN_EPISODE_LIST, shownInEpisodeList);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The media branch of onCreateView reads the banner text and image from these separate strings
	 * rather than from the item.
	 */
	public static ShowHeroFragment newInstance(String title, String des, String image, MediaItem mediaItem, boolean shownInEpisodeList)
	{
		ShowHeroFragment fragment = new ShowHeroFragment();
		Bundle args = new Bundle();

		args.putSerializable(ARG_MEDIA, mediaItem);
		args.putBoolean(ARG_SHOWN_IN_EPISODE_LIST, shownInEpisodeList);
		args.putString(ARG_TITLE, title);
		args.putString(ARG_DES, des);
		args.putString(ARG_IMG, image);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Without arguments every field keeps its default and onCreateView leaves the inflated
		// views unfilled.
		if (getArguments() != null) {
			show = (Show) getArguments().getSerializable(ARG_EPISODE_SHOW);

			mediaItem = (MediaItem) getArguments().getSerializable(ARG_MEDIA);
			shownInEpisodeList = getArguments().getBoolean(ARG_SHOWN_IN_EPISODE_LIST);
			title = getArguments().getString(ARG_TITLE);
			description = getArguments().getString(ARG_DES);
			imageUrl = getArguments().getString(ARG_IMG);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.fragment_nrltvshow_hero, container, false);
		// Must run before any view field is touched, because it fills the four @BindView fields.
		ButterKnife.bind(this, v);

		if(this.show != null) {
			showTitle.setText(show.getTitle());
			showDescription.setText(show.getDescription());
			showDescription.setTypeface(FontService.RL2Medium(container.getContext()));

			Picasso.get().load(this.show.getImageUrl()).into(showImage);

			watchLatestButton.setOnClickListener(view -> {
				// Plays index 0 of the episode list; with an empty list the button does nothing.
				if (!show.getEpisodes().isEmpty()) {
					MediaItem item = show.getEpisodes().get(0);
					MediaActivity.playMediaItem(getActivity(), item, "");
				}
			});

			v.setOnClickListener(view -> {
				Intent intent = new Intent(view.getContext(), EpisodesActivity.class);
				// Uses the same extra key as ShowsAdapter when it opens EpisodesActivity.
				intent.putExtra("arg show id", show.getId());
				view.getContext().startActivity(intent);
			});
		}

		// episode hero
		if(this.mediaItem != null) {
			// Uses the strings passed to the five-argument factory, not fields of the media item.
			showTitle.setText(title);
			showDescription.setText(description);
			showDescription.setTypeface(FontService.RL2Medium(container.getContext()));

			Picasso.get().load(imageUrl).into(showImage);

			watchLatestButton.setOnClickListener(view -> {
				if (mediaItem != null) {
					MediaActivity.playMediaItem(getActivity(), mediaItem, "");
				}
			});

			v.setOnClickListener(view -> {
				Intent intent = new Intent(view.getContext(), EpisodesActivity.class);
				// Passes the media item's own id under the show-id extra.
				intent.putExtra("arg show id", mediaItem.id);
				view.getContext().startActivity(intent);
			});

		}

		return v;
	}
}
