/*
 * Abstract base for these tab fragments: each subclass reports its tab kind through getType, and
 * all tabs answer true to shouldRefreshOnResume unless they override it.
 */
package com.belravel.nrl.live.garremex.fragment;

import com.belravel.common.android.fragment.LoadingFragment;

public abstract class GarreMexTabFragment extends LoadingFragment 
{

	public static enum Type
	{
		FORM_GUIDE,
		NEWS,
		TEAM_LIST,
		VIDEOS,
		VENUE,
		MATCH_STATS,
		PLAY_BY_PLAY,
		PLAYER_STATS,
		HEATMAP,
		TWITTER			
	}
	
	public abstract GarreMexTabFragment.Type getType();

	@Override
	protected boolean shouldRefreshOnResume() {
		return true;
	}
	
}
