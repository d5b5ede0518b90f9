/*
 * Lists teams passed in as a serialized intent extra and opens TeamNotificationActivity for the
 * team that is tapped. Each row shows the team name and a logo: a cached logo is set right away,
 * otherwise the row's ImageView goes as the token to an asynchronous fetch, and onImageRetreived
 * fills it in. Each row carries its Team as the view tag, and onClick uses that tag to tell team
 * rows apart from other clicks.
 */
package com.belravel.nrl.live.settings.notifications;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.symetia.nrl.R;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.ThumbnailCache;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.draw.data.Team;
import com.belravel.nrl.live.util.LogoFactory;

import java.util.ArrayList;

/**
 * Presents a list of teams to configure notification settings for.
 *
 */
public class TeamPickerActivity extends YinzUniversalActivity implements View.OnClickListener, ImageCache.ImageCacheListener
{
	
	private static final String TAG = TeamPickerActivity.class.getSimpleName();
	public static String EXTRA_TEAMLIST = "extrateamlist";
	
	private ArrayList<Team> teams;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	 	this.teams = (ArrayList<Team>) getIntent().getSerializableExtra(EXTRA_TEAMLIST);
	 	// A missing list ends the activity through finish(), but onCreate still goes on to call
	 	// the base onCreate afterwards.
	 	if (teams == null) {
	 		Log.e(TAG, "Did not receive a team list!");
	 		finish();
		}
					
		super.onCreate(savedInstanceState);
	}

	
	@Override
	protected void populateViews() 
	{
		setContentView(R.layout.settings_activity);
		ViewGroup list = (ViewGroup) findViewById(R.id.table_list_frame);
		
		for (Team t : teams)
		{
			View itemView = inflate.inflate(R.layout.team_row_item_view, null);
			format.formatTextView(itemView,  R.id.team_name, t.fullName);
			ImageView teamLogo = (ImageView) itemView.findViewById(R.id.team_logo);
			
			String logoUrl = 
					LogoFactory.logoUrl(t.triCode, LogoFactory.BackgroundType.LIGHT);
			
			if (ThumbnailCache.containsImageForUrl(logoUrl)) 
			{
				teamLogo.setImageBitmap(ThumbnailCache.cachedImageForUrl(logoUrl));
			}
			else 
			{
				// Clears the image so a row does not show an old bitmap while the fetch is
				// running.
				teamLogo.setImageBitmap(null);
				// The ImageView passed as the token is handed back in onImageRetreived, so each
				// bitmap lands in the row that asked for it.
				ThumbnailCache.retreiveImage(mainHandler, logoUrl, this, teamLogo);
			}
	        
			itemView.setOnClickListener(this);
	        itemView.setTag(t);
	        list.addView(itemView);
		}
	}

	// Callback for image cache listener.
	@Override
	public void onImageRetreived(String url, Bitmap bitmap, Object token) 
	{
		// instanceof is also false for a null token, so only real ImageViews get the bitmap.
		if (token instanceof ImageView)
		{
			ImageView v = (ImageView) token;
			if (v != null)
			{
				v.setImageBitmap(bitmap);
				v.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		// Only team rows carry a Team tag. Any other view falls through to the base class's click
		// handling.
		if (v.getTag() instanceof Team)
		{
			Intent teamIntent = new Intent(this, TeamNotificationActivity.class);
			teamIntent.putExtra(TeamNotificationActivity.EXTRA_TEAM, (Team) v.getTag());
			startActivity(teamIntent);
		}
		else
		{
			super.onClick(v);
		}
	}


	@Override
	public int getAnalyticsMajorResource() 
	{
		return R.string.analytics_res_major_push_settings_team_select;
	}


	@Override
	protected int getMenuResource() {
		return R.menu.empty;
	}

}
