/*
 * Shows the list of venues. Each time loaders are dispatched, a DataLoader fetches venue data, but
 * only while venuesData is still null. loadWithNode parses the reply's Venues node into
 * VenuesData, and populate then inflates one card per venue into the frame. Tablets get two cards
 * per row with a spacer between them, while phones get one card per line. Each card carries its
 * Venue as its tag, so onClick can open VenueActivity for that venue's id.
 */
package com.belravel.nrl.live.venue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.symetia.nrl.R;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.fragment.LoadingFragment;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.util.ImageCacheSetter;
import com.belravel.nrl.live.util.LogoFactory;
import com.belravel.nrl.live.util.config.Config;
import com.belravel.nrl.live.venue.data.Venue;
import com.belravel.nrl.live.venue.data.VenuesData;

import java.util.ArrayList;

/**
 * Displays a list of all the venues
 */
public class VenuesListFragment extends LoadingFragment implements View.OnClickListener
{
	public final String SAVE_INSTANCE_DATA = "Venues Fragment Save Instance Data";
	
	//main container
	private LinearLayout frame;
	private View rootView;
	
	//loaders
	private DataLoader venuesLoader;
	/**
	 * Type id handed to the venues DataLoader when it is built in initLoaders.
	 */
	private static final int LOADER_TYPE_VENUES = 2;
	
	//loaded data
	private VenuesData venuesData;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		rootView = super.onCreateView(inflater, container, savedInstanceState);

		//hide the view until it is fully populated
		rootView.setVisibility(View.INVISIBLE);
		
		// Container that populate clears and refills with the venue cards or tablet rows.
		frame = (LinearLayout) rootView.findViewById(R.id.venues_frame);

		return rootView;
	}
	
	@Override
	protected void initLoaders() {
		super.initLoaders();
		
		// A non-null venuesData makes loadRequired false, so a dispatch after the first successful
		// load does not fetch again.
		venuesLoader = new DataLoader(LOADER_TYPE_VENUES, this)
		{
			@Override
			protected boolean loadRequired() 
			{
				return venuesData == null;
			}
			
			@Override
			protected int getLoadingPath()
			{
				return R.string.LOADING_PATH_VENUES;
			}

			@Override
			protected String getLoadingUrl() 
			{
				return null;
			}
		};
	}
	
	@Override
	protected void dispatchLoaders()
	{
		super.dispatchLoaders();
		venuesLoader.dispatchLoad(true);
	}
	
	@Override
	protected void dispatchLoadersRefresh(boolean showLoadingProgress) 
	{
		super.dispatchLoadersRefresh(showLoadingProgress);
		venuesLoader.refresh(showLoadingProgress);
	}
	
	@Override
	public boolean isLoading() 
	{
		// Reports only the venues loader's state, without consulting the superclass.
		return venuesLoader.isLoading();
	}
	
	@Override
	protected int getLayoutId() 
	{
		return R.layout.venues_fragment;
	}

	/**
	 * Replaces the whole list with the children of the reply's Venues node, and populate later
	 * reads that list.
	 */
	@Override
	protected void loadWithNode(int fragment_type, Node node) {
		//construct the data
		venuesData = new VenuesData(node.getChildWithName("Venues"));
	}
	
	@Override
	protected void populate(int load_type)
	{
		super.populate(load_type);
		FragmentActivity activity = getActivity();
		// A detached fragment skips building, so the root view stays invisible.
		if (activity == null || !isAdded())
			return;
		((YinzUniversalActivity) activity).setFeatureTitle("Venues");
		
		//build up the venues
		ArrayList<View> childViews = new ArrayList<>();
		
		//on tablets, we want to display two venues per row
		if (Config.isTabletApp) 
		{
			// The row being filled, which is created on every even index and reused on the
			// following odd one.
			LinearLayout global_row = null;
			for (int i = 0; i < venuesData.size(); i++)
			{
				Venue venue = venuesData.get(i);
				boolean newRow = (i % 2) == 0;
				// Worked case with three venues: i=0 holds venue and spacer, and i=1 adds a venue,
				// so that row reaches three children and is added. At i=2 the row is both new and
				// last, so it gets venue, spacer and an invisible placeholder before it is added.
				boolean lastRow = (i == (venuesData.size() - 1) ? true : false);
				if (newRow)
					global_row = (LinearLayout) inflate.inflate(R.layout.roster_row, null);
				
				View v = inflate.inflate(R.layout.venue_item, null);
				populateVenueView(v, venue);
				v.setTag(venue);
				v.setOnClickListener(this);
				global_row.addView(v);
				
				//add a spacer
				if (newRow)
				{
					View space = new View(this.getActivity());
					int width = (int) this.getResources().getDimension(R.dimen.roster_player_card_space);
					space.setLayoutParams(new LinearLayout.LayoutParams(width, 1));
					global_row.addView(space);
				}
				
				//if this is the last venue, and it's a new row, add an invisible view to maintain their alignment
				if (lastRow && newRow)
				{
					View another_venue = inflate.inflate(R.layout.venue_item, null);
					another_venue.setVisibility(View.INVISIBLE);						
					global_row.addView(another_venue);
				}
				
				//add the row once it holds both venues and the spacer
				if (global_row.getChildCount() == 3)
					childViews.add(global_row);
			}
		}
		else
		{
			// On phones each card is added directly, with no row wrapper.
			for (Venue venue : venuesData)
			{
				DLog.v("Setting up layout for " + venue.name);
				View v = inflate.inflate(R.layout.venue_item, null);
				populateVenueView(v, venue);
				v.setTag(venue);
				v.setOnClickListener(this);
				childViews.add(v);
			}
		}
		
		//add the views to the frame
		frame.removeAllViews();
		// Clearing first keeps a repeated populate from leaving duplicate cards.
		for (View v : childViews)
			frame.addView(v);
		
		//show the view now that it is populated
		rootView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Fills one card with its background image, its name and a logo for each home team tricode.
	 */
	private void populateVenueView(View view, Venue venue)
	{
		//background
		ImageView bg_image = (ImageView) view.findViewById(R.id.venue_item_background);
		bg_image.setTag(venue);
		// A cached bitmap is set right away. Otherwise the image is fetched through the handler
		// and an ImageCacheSetter puts it into the view later.
		if (ImageCache.containsImageForUrl(venue.image_url)) 
		{
			Bitmap contained_bitmap = ImageCache.cachedImageForUrl(venue.image_url);
			bg_image.setImageBitmap(contained_bitmap);
		} 
		else 
		{
			ImageCache.retreiveImage(this.handler, venue.image_url, new ImageCacheSetter(bg_image), bg_image);
		}
		
		//name
		TextView name_text = (TextView) view.findViewById(R.id.venue_item_name);
		name_text.setText(venue.name);
		
		//logo frame
		LinearLayout logo_frame = (LinearLayout) view.findViewById(R.id.venue_item_logo_frame);
		// The frame is cleared because the card may be repopulated. It stays hidden while the
		// logos are rebuilt.
		logo_frame.removeAllViews();
		logo_frame.setVisibility(View.INVISIBLE);
		
		for (String tricode : venue.home_teams)
		{
			RelativeLayout team_logo_layout = (RelativeLayout) inflate.inflate(R.layout.venue_team_logo, null);
			ImageView logo_image = (ImageView) team_logo_layout.findViewById(R.id.venue_team_logo_image);
			
			// Each logo uses the dark-background variant for its tricode, read from the cache or
			// fetched the same way as the background.
			String logo_url = LogoFactory.logoUrl(tricode, LogoFactory.BackgroundType.DARK);
			if (ImageCache.containsImageForUrl(logo_url)) 
			{
				Bitmap contained_bitmap = ImageCache.cachedImageForUrl(logo_url);
				logo_image.setImageBitmap(contained_bitmap);
			} 
			else 
			{
				ImageCache.retreiveImage(this.handler, logo_url, new ImageCacheSetter(logo_image), logo_image);
			}
			
			logo_frame.addView(team_logo_layout);
		}
		logo_frame.setVisibility(View.VISIBLE);
		// Raised above the background image so the logos draw on top of it.
		logo_frame.bringToFront();
		
	}

	//on click for each view
	@Override
	public void onClick(View v) 
	{
		DLog.v("In onClick");
		DLog.v("v.getTag() = " + v.getTag());
		// Only views tagged with a Venue start navigation. The id is the sole extra passed on.
		if (v.getTag() instanceof Venue)
		{
			Venue venue = (Venue) v.getTag();
			Intent venue_ntent = new Intent(this.getActivity(), VenueActivity.class);
			venue_ntent.putExtra("Venue Activity Extra Venue Id", venue.id);
			this.startActivity(venue_ntent);
		}
	}
}
