/*
 * Builds a match statistics tab: a game summary card, previous-game media or highlights, match
 * report items, stat sections, leader categories, a heat map and an ad banner. The Game comes from
 * the arguments or saved state in onCreate. Newer data arrives from a GarreMexActivity host
 * through onMatchDataLoaded, which posts populate to handler. populate rebuilds everything while
 * firstLoad is true (onCreateView sets it), then clears the flag, so later calls update the
 * existing stat views in place through viewRecord. Ads load on the first build and again on each
 * live stream or radio start/stop event from RxBus; onDestroyView releases the subscriptions, card
 * registration and ad.
 */
package com.belravel.nrl.live.garremex.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.util.FontService;
import com.belravel.common.android.util.HeadToHeadGraphStatValue;
import com.belravel.common.android.util.HeadToHeadGraphStatValueArray;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.RxBus;
import com.belravel.nrl.live.LiveStreamAndRadioStoppedEvent;
import com.belravel.nrl.live.LiveStreamOrRadioStartedEvent;
import com.belravel.nrl.live.activity.view.SingleMediaItem;
import com.belravel.nrl.live.analytics.CustomAdRequestDecorator;
import com.belravel.nrl.live.draw.data.Game;
import com.belravel.nrl.live.garremex.GarreMexActivity;
import com.belravel.nrl.live.garremex.data.LeaderCategory;
import com.belravel.nrl.live.garremex.view.GameMediaListView;
import com.belravel.nrl.live.garremex.view.GameSummaryView;
import com.belravel.nrl.live.garremex.view.LeaderStatRow;
import com.belravel.nrl.live.garremex.view.LinearGraphStatView;
import com.belravel.nrl.live.garremex.view.GarreMexStatReadingView;
import com.belravel.nrl.live.garremex.view.PossessionPercentArcView;
import com.belravel.nrl.live.media.MediaActivity;
import com.belravel.nrl.live.media.data.MediaItem;
import com.belravel.nrl.live.statistics.heatmap.HeatMapFragment;
import com.belravel.nrl.live.util.AmIVisible.VisibilityListener;
import com.belravel.nrl.live.util.AmIVisible.VisibilityManager;
import com.belravel.nrl.live.util.LogoFactory;
import com.belravel.nrl.live.util.config.Config;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

import rx.subscriptions.CompositeSubscription;

public class GarreMexStatsFragment extends GarreMexTabFragment implements GarreMexActivity.MatchDataLoadListener {
	
	public static final String FRAGMENT_TAG = GarreMexStatsFragment.class.getCanonicalName();
	public static final String SAVE_INSTANCE_MATCH_DATA = "Match centre form guide fragment save instance game id";
	private static final String ARG_MATCH_DATA = "Match centre form guide fragment arg game id";

	public static final String SAVE_INSTANCE_FULL_SUMMARY = "Match centre stats save instance is full summary visible";
	
	/**
	 * Passed to populate from onCreateView, while data loads pass GarreMexActivity.LOADER_TYPE
	 * instead.
	 */
	public static final int LOADER_TYPE = GarreMexStatsFragment.class.hashCode();

	private ViewFormatter formatter = new ViewFormatter();

	private ViewGroup matchReportContainer;
	private ViewGroup mediaContainer;
	private ViewGroup parent;
	private GameMediaListView prevGame;
	private GameSummaryView gameView;
	private VisibilityManager visibilityManager;
	private SwipeRefreshLayout refreshContainer;

	private Game matchData;

	private ViewGroup gameSummary;

	private ViewGroup adView;
	private AdView publisherAdView;
	private AdRequest topadRequest;
	/**
	 * Replaced with a fresh instance in each onCreateView, because onDestroyView unsubscribes this
	 * one and an unsubscribed CompositeSubscription unsubscribes anything added to it afterwards.
	 */
	private CompositeSubscription radioLiveVideoSubscription = new CompositeSubscription();
	private HeatMapFragment heatMapFragment;

    /**
     * The Game is stored as a Serializable argument; onCreate reads it back only when there is no
     * saved state.
     */
    public static GarreMexStatsFragment newInstance(Game matchData) {
    	GarreMexStatsFragment f = new GarreMexStatsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_MATCH_DATA, matchData);
        f.setArguments(args);

        return f;
    }

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Saved state wins over the arguments, because matchData may have been replaced by a later
		// load and fullSummary records whether the scoring summary was expanded.
		if (savedInstanceState != null) {
			this.matchData = (Game) savedInstanceState.getSerializable(SAVE_INSTANCE_MATCH_DATA);
			fullSummary = savedInstanceState.getBoolean(SAVE_INSTANCE_FULL_SUMMARY, false);
		} else {
			this.matchData = ((Game) getArguments().getSerializable(ARG_MATCH_DATA));
		}
	}

	/**
	 * Saves the current matchData, which may be newer than the argument, together with the
	 * expanded flag for onCreate to restore.
	 */
	public void onSaveInstanceState(Bundle savedInstanceState) {
		savedInstanceState.putSerializable(SAVE_INSTANCE_MATCH_DATA, matchData);
		savedInstanceState.putBoolean(SAVE_INSTANCE_FULL_SUMMARY, fullSummary);
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);

		refreshContainer = (SwipeRefreshLayout) v.findViewById(R.id.match_centre_match_stats_fragment_refresh_container);
		refreshContainer.setColorSchemeResources(R.color.team_primary, R.color.team_secondary);
		// Pull-to-refresh asks the host to reload and keeps the spinner on until onMatchDataLoaded
		// turns it off; under any other host the gesture does nothing.
		refreshContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				FragmentActivity activity = getActivity();
				if ((activity != null) && (activity instanceof GarreMexActivity)) {
					((GarreMexActivity) activity).refresh(false);
					refreshContainer.post(new Runnable() {
						@Override
						public void run() {
							refreshContainer.setRefreshing(true);
						}
					});
				}
			}
		});

		visibilityManager = VisibilityManager.getInstance();
		gameSummary = (ViewGroup) v.findViewById(R.id.garremex_game_summary_view);
		parent = (ViewGroup) v.findViewById(R.id.match_centre_match_stats_fragment_container);
    	adView = (ViewGroup)v.findViewById(R.id.ad_pub_view);
		mediaContainer = (ViewGroup) v.findViewById(R.id.garremex_media_item_container);

		matchReportContainer = (ViewGroup) v.findViewById(R.id.garremex_match_report_container);

		// A new view hierarchy means the recorded stat views belong to the old layout, so the list
		// is emptied and populate is forced down the full-rebuild path.
		firstLoad = true;
		viewRecord.clear();
		populate(LOADER_TYPE);

		radioLiveVideoSubscription = new CompositeSubscription();
		radioLiveVideoSubscription.add(RxBus.getInstance().register(LiveStreamOrRadioStartedEvent.class, event -> loadAds()));
		radioLiveVideoSubscription.add(RxBus.getInstance().register(LiveStreamAndRadioStoppedEvent.class, event -> loadAds()));

		return v;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		FragmentActivity activity = getActivity();

		// Only a GarreMexActivity host can deliver data loads. Under any other host, populate
		// runs only from onCreateView.
		if ((activity != null) && (activity instanceof GarreMexActivity)) {
			((GarreMexActivity) activity).addLoadListener(this);
		}
	}
	
	@Override
	public Type getType() {
		return Type.MATCH_STATS;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.match_centre_match_stats_fragment;
	}

	/**
	 * Whether the scoring summary details were showing; read from the old gameView before each
	 * populate and handed to a new GameSummaryView so the expanded state carries over.
	 */
	private boolean fullSummary = false;
	/**
	 * True selects the full rebuild in populate; populate sets it false at its end, so only the
	 * first call after onCreateView rebuilds.
	 */
	private boolean firstLoad = true;

	/**
	 * Stat views in the order populate visits them, counted across all sections together; section
	 * headers, leader rows and heat map views are not recorded.
	 */
	ArrayList<View> viewRecord = new ArrayList<>();

	/**
	 * Does nothing until there is data and the fragment is attached, so an early call from
	 * onCreateView with no Game adds no views.
	 */
	protected void populate(int loaderType) {
		super.populate(loaderType);

		if ((matchData != null) && isAdded())
		{
			// The card is unregistered here because both branches below register it again;
			// skipping this would leave a duplicate listener on every load.
			if(gameView != null) {
				fullSummary = gameView.scoringSummaryDetails.isShown();
				if(visibilityManager != null)
					visibilityManager.unregister(gameView.gameCard);
			}

			// The first load builds a new summary card with the saved expanded state; later loads
			// keep the card and only re-register and update it.
			if(firstLoad) {
				gameSummary.removeAllViews();
				gameView = new GameSummaryView(parent.getContext(), matchData, true, false, fullSummary);
				gameView.setSource("Pre-live Match Centre");
				// Showing the card resets the host title bar, and scrolling it out of view
				// switches the title bar to its updated form.
				visibilityManager.register(gameView.gameCard, new VisibilityListener() {
					@Override
					public void onVisibilityChanged(View playerCard, boolean visible) {
						FragmentActivity activity = getActivity();
						if (visible) {
							if ((activity != null) && (activity instanceof GarreMexActivity)) {
								((GarreMexActivity) activity).resetTitleBar();
							}
						} else {
							if ((activity != null) && (activity instanceof GarreMexActivity)) {
								((GarreMexActivity) activity).updateTitlebar();
							}
						}
					}
				});
				gameSummary.addView(gameView);
				// The first ad request is made once the summary card exists; later requests come
				// only from the bus events.
				loadAds();
			} else {
				visibilityManager.register(gameView.gameCard, new VisibilityListener() {
					@Override
					public void onVisibilityChanged(View playerCard, boolean visible) {
						FragmentActivity activity = getActivity();
						if (visible) {
							if ((activity != null) && (activity instanceof GarreMexActivity)) {
								((GarreMexActivity) activity).resetTitleBar();
							}
						} else {
							if ((activity != null) && (activity instanceof GarreMexActivity)) {
								((GarreMexActivity) activity).updateTitlebar();
							}
						}
					}
				});
				// firstLoad is always false in this branch, so update is told this is not a first
				// load.
				if (gameView != null)
					gameView.update(matchData, firstLoad);
			}

		// Media is built only on the first load: previous games take priority; a FINAL game
		// without them gets a highlights header and an empty message; in any other case the
		// container stays hidden.
		if(firstLoad) {
			mediaContainer.removeAllViews();
			mediaContainer.setVisibility(View.GONE);
			matchReportContainer.setVisibility(View.GONE);
			if((matchData.prevGames != null)&&(!matchData.prevGames.isEmpty()))
			{
				mediaContainer.setVisibility(View.VISIBLE);
				if(prevGame != null)
					prevGame.cleanup();
				prevGame = new GameMediaListView(mediaContainer.getContext());
				prevGame.setProperties(matchData.prevGames, getActivity());

				mediaContainer.addView(prevGame);
			}
			else if(matchData.state == Game.GameState.FINAL) {
				mediaContainer.setVisibility(View.VISIBLE);
				View header = inflate.inflate(R.layout.match_report_header, null);
				formatter.formatTextView(header, R.id.header_left_text, "MATCH HIGHLIGHTS");
				mediaContainer.addView(header);

				TextView tvEmpty = new TextView(mediaContainer.getContext());

				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.gravity = Gravity.CENTER;
				tvEmpty.setLayoutParams(lp);

				tvEmpty.setTextColor(getResources().getColor(R.color.text_59));
				tvEmpty.setText(getResources().getString(R.string.no_prev_media));

				mediaContainer.addView(tvEmpty);
			}
		}
		// The report section exists only for a FINAL game and is built once; later loads leave it
		// as it is.
		if(firstLoad && matchData.state == Game.GameState.FINAL) {
			matchReportContainer.setVisibility(View.VISIBLE);
			View header = inflate.inflate(R.layout.match_report_header, null);
			formatter.formatTextView(header, R.id.header_left_text, "MATCH REPORT");
			matchReportContainer.addView(header);


			if(matchData.matchReport != null && !matchData.matchReport.isEmpty()) {
				for (final MediaItem item : matchData.matchReport) {
					View response = inflate.inflate(R.layout.match_report, null);

					View media_item_thumbnail_overlay_gallery = response.findViewById(R.id.media_item_thumbnail_overlay_gallery);
					TextView image_count = (TextView) response.findViewById(R.id.image_count);
					TextView media_item_title = (TextView) response.findViewById(R.id.media_item_title);
					TextView media_item_date = (TextView) response.findViewById(R.id.media_item_date);
					TextView media_length = (TextView) response.findViewById(R.id.media_length);
					TextView media_item_category = (TextView) response.findViewById(R.id.media_item_category);
					TextView media_item_inside_pass = (TextView) response.findViewById(R.id.media_item_inside_pass);

					formatter.formatTextView(media_item_category, item.category);
					formatter.setViewVisibility(media_item_date, View.VISIBLE);
					media_item_inside_pass.setVisibility(View.GONE);
					formatter.formatTextView(response, R.id.media_item_title, item.title);

					String formattedDate;
					// Three bands: between 156 hours (6.5 days) and 28 days old gives a
					// week-resolution relative string; older than 28 days gives a formatted date;
					// anything newer gives the default relative span.
					if( item.d.getTime() < DateTime.now().getMillis() - TimeUnit.HOURS.toMillis(156) &&
							item.d.getTime() > DateTime.now().getMillis() - TimeUnit.DAYS.toMillis(28)) {
						//between a week and four weeks
						formattedDate = DateUtils.getRelativeTimeSpanString(item.d.getTime(), DateTime.now().getMillis(), DateUtils.WEEK_IN_MILLIS).toString();
						// At week resolution the count is rounded down, so an item 160 hours old
						// yields zero weeks; the text is bumped to one week.
						if (formattedDate.equals("0 weeks ago")) {
							formattedDate = "1 week ago";
						}
					} else if( item.d.getTime() < DateTime.now().getMillis() - TimeUnit.DAYS.toMillis(28)){
						//more than four weeks ago - use date
						formattedDate = DateFormatter.DATE_FORMATTER_DOW_AUS_HEAD.format(item.d);
					} else {
						//up until a week ago
						formattedDate = DateUtils.getRelativeTimeSpanString(item.d.getTime()).toString();
					}

					formatter.formatTextView(response, R.id.media_item_date, formattedDate);

					ImageView iv = (ImageView) response.findViewById(R.id.media_item_thumbnail);
					// The thumbnail is fetched only when a list card URL is present; otherwise the
					// layout's own image stays.
					if ((item.mediaImages != null) && (!TextUtils.isEmpty(item.mediaImages.listCard))) {
						Picasso.get().load(item.mediaImages.listCard).into(iv);
					}

					// Each report row has a fixed height of 108 dp converted to pixels.
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPixels(108));
					// Only videos keep the play overlay; further down, only galleries keep the
					// gallery overlay.
					if (item.type != MediaItem.Type.VIDEO) {
						View imageOverlay = response.findViewById(R.id.media_item_thumbnail_overlay);
						formatter.setViewVisibility(imageOverlay, View.GONE);
					}
					response.setLayoutParams(layoutParams);

					response.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// item is final per iteration, so each row plays its own media item.
							MediaActivity.playMediaItem(matchReportContainer.getContext(), item, null);
						}
					});
					if(item.type != MediaItem.Type.GALLERY && media_item_thumbnail_overlay_gallery != null)
						media_item_thumbnail_overlay_gallery.setVisibility(View.GONE);
					// Fonts are set only on views the row layout actually contains.
					if(media_item_title != null)
						media_item_title.setTypeface(FontService.RL2Medium(getActivity()));
					if(media_item_category != null)
						media_item_category.setTypeface(FontService.RL2Medium(getActivity()));
					if(media_item_date != null)
						media_item_date.setTypeface(FontService.RL2Regular(getActivity()));
					if(media_length != null)
						media_length.setTypeface(FontService.RL2Medium(getActivity()));
					if(image_count != null)
						image_count.setTypeface(FontService.RL2Medium(getActivity()));

					matchReportContainer.addView(response);
				}
			} else {
				// Shown in place of rows when the report list is null or empty.
				TextView tvEmpty = new TextView(matchReportContainer.getContext());

				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.gravity = Gravity.CENTER;
				tvEmpty.setLayoutParams(lp);

				tvEmpty.setTextColor(getResources().getColor(R.color.text_59));
				tvEmpty.setText(getResources().getString(R.string.no_match_report));

				matchReportContainer.addView(tvEmpty);
			}

		}
			// The stat area is cleared only on the first load; later loads keep the recorded views
			// and rewrite their values.
			if(firstLoad)
			parent.removeAllViews();

		// i is the stat's position across every section, and later loads match it against
		// viewRecord by position. A recorded view of a different class is only logged and left
		// unchanged. Stats beyond the recorded count are appended to the end of parent, after any
		// leader rows or heat map added on the first load.
		int i = 0;
		for (HeadToHeadGraphStatValueArray section : matchData.statsSections)
		{
			// Headings are added once and only when non-empty, so they never count toward i.
			if (firstLoad && (section.heading != null) && !"".equals(section.heading))
			{
				View sectionHeader = inflate.inflate(R.layout.garremex_header_section, null);
				formatter.formatTextView(sectionHeader, R.id.header_left_text, section.heading);
				parent.addView(sectionHeader);
			}

			for (HeadToHeadGraphStatValue ss : section)
			{
					// colorCode is the away team colour and colorCode2 the home one; the arc takes
					// home first, while the linear graph takes away first.
					int colorCode = LogoFactory.primaryColorIntForTriCode(matchData.awayTeam.triCode);
					int colorCode2 = LogoFactory.primaryColorIntForTriCode(matchData.homeTeam.triCode);



					switch (ss.type)
					{
						case PCT_ARC:
							if (firstLoad || i >= viewRecord.size()) {
								PossessionPercentArcView pp = new PossessionPercentArcView(parent.getContext(), ss, colorCode2, colorCode);
								parent.addView(pp);
								// The list grows by one for every stat that reaches this path, so
								// i always equals its size here and inserting at i is the same as
								// appending.
								viewRecord.add(i,pp);
							} else {
								if(viewRecord.get(i) instanceof PossessionPercentArcView)
									((PossessionPercentArcView) viewRecord.get(i)).update(ss, colorCode2, colorCode);
								else
									DLog.v("OptimizeMC", "Class Cast error");
							}
							break;
						case LIN_REL:
							if (firstLoad || i >= viewRecord.size()) {
								LinearGraphStatView lgv = new LinearGraphStatView(parent.getContext());
								lgv.setColors(colorCode, colorCode2);
								lgv.setValue(ss, LinearGraphStatView.Type.BOX_SCORE);
								parent.addView(lgv);
								viewRecord.add(lgv);
							} else {
								if(viewRecord.get(i) instanceof LinearGraphStatView) {
									((LinearGraphStatView) viewRecord.get(i)).setColors(colorCode, colorCode2);
									((LinearGraphStatView) viewRecord.get(i)).setValue(ss, LinearGraphStatView.Type.BOX_SCORE);
								}else
									DLog.v("OptimizeMC","Class Cast error");
							}
							break;
						default:
							if (firstLoad || i >= viewRecord.size()) {
								GarreMexStatReadingView sr = new GarreMexStatReadingView(parent.getContext());
								sr.setHeadToHeadGraphStatValue(ss);
								parent.addView(sr);
								viewRecord.add(sr);
							} else {
								if(viewRecord.get(i) instanceof GarreMexStatReadingView)
									((GarreMexStatReadingView)viewRecord.get(i)).updateHeadToHeadGraphStatValue(ss);
								else
									DLog.v("OptimizeMC", "Class Cast error");
							}
							break;
					}
						i++;
			}
		}
			// Leader categories appear only for a FINAL game with a non-empty list, and only on
			// the first load; each one gets a bold centred title followed by a LeaderStatRow given
			// the home and away tri codes.
			if ((matchData.leaders != null) && (!matchData.leaders.isEmpty()) && (matchData.state == Game.GameState.FINAL))
			{
				if(firstLoad) {
					for (LeaderCategory cat : matchData.leaders) {
						FontTextView fontTextView = new FontTextView(parent.getContext());
						fontTextView.setText(cat.title);
						int padding = (int) getResources().getDimension(R.dimen.activity_content_margin);
						// Top padding is twice the content margin so each category title stands
						// apart from the row above it.
						fontTextView.setPadding(padding, padding * 2, padding,padding);
						fontTextView.setTextColor(getResources().getColor(com.belravel.nrl.R.color.text_38));
						fontTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
						fontTextView.setTypeface(fontTextView.getTypeface(), Typeface.BOLD);
						fontTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
						parent.addView(fontTextView);

						parent.addView(new LeaderStatRow(parent.getContext(), cat, matchData.homeTeam.triCode, matchData.awayTeam.triCode));
					}
				}
			}
			// On the first load, a header and a FrameLayout with a fixed id are added to hold the
			// fragment. Each populate then swaps in a new HeatMapFragment built from the current
			// data.
			if(!matchData.heatMaps.isEmpty()){
				if(firstLoad){
					Log.d("REFRESH_HEATMAP", "heatmap added");
					View leaderHeader = inflate.inflate(R.layout.garremex_header_section, null);
					formatter.formatTextView(leaderHeader, R.id.header_left_text, "HEAT MAP");
					parent.addView(leaderHeader);

					FrameLayout heat_map_layout_container = new FrameLayout(parent.getContext());
					heat_map_layout_container.setId(R.id.heat_map_container);
					parent.addView(heat_map_layout_container);
				}
				//loading/updating if there is heat map data

				String heatmapFragmentTag = HeatMapFragment.FRAGMENT_TAG + matchData.gameId;

				//setup fragment

				FragmentManager fragmentManager = getChildFragmentManager();

				if(heatMapFragment != null){
					// The previous instance is removed first so repeated loads do not stack heat
					// map fragments in the container.
					fragmentManager.beginTransaction().remove(heatMapFragment).commitAllowingStateLoss();
				}

				// The game state is mapped by name, so every Game.GameState name must also exist
				// in HeatMapFragment.GameState; valueOf throws IllegalArgumentException otherwise.
				// commit throws IllegalStateException once state is saved, and that case shows a
				// popup instead.
				try {
					heatMapFragment = HeatMapFragment.newInstance(
							matchData.heatMaps,
							HeatMapFragment.Type.TEAM_GAME,
							HeatMapFragment.GameState.valueOf(matchData.state.toString()));

					FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
					fragmentTransaction.replace(R.id.heat_map_container, heatMapFragment, heatmapFragmentTag);
					fragmentTransaction.commit();
				} catch (IllegalStateException e) {
					Popup.popup(getActivity(), "Error displaying heat map", "Please try again later");
				}
			}

			// For these two competition ids, the media and report containers are hidden after they
			// have been built.
			if ("13".equals(matchData.competition.id) || "14".equals(matchData.competition.id))
			{
				mediaContainer.setVisibility(View.GONE);
				matchReportContainer.setVisibility(View.GONE);
			}
			// From now on populate takes the update path until onCreateView resets the flag.
			firstLoad = false;
		}
	}

	
	/**
	 * matchData is replaced at once, but the spinner reset and repopulate run later, when the
	 * posted Runnable executes on handler.
	 */
	@Override
	public void onMatchDataLoaded(Game data) {
		this.matchData = data;
		handler.post(new Runnable() {
			@Override
			public void run() {
				refreshContainer.setRefreshing(false);
				populate(GarreMexActivity.LOADER_TYPE);				
			}
		});
	}

	/**
	 * Appends one SingleMediaItem view per entry of matchData.gameVideo, in list order.
	 */
	private void addGameMediaTo(ViewGroup mediaContainer) {
		for (MediaItem mediaItem : matchData.gameVideo) {
			mediaContainer.addView(SingleMediaItem.getViewForItem(parent.getContext(), mediaItem));
		}
	}

	/**
	 * Releases what onCreateView and populate set up: the card visibility registration, the bus
	 * subscriptions and the current banner.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if(gameView != null)
			visibilityManager.unregister(gameView.gameCard);
		if (radioLiveVideoSubscription != null) {
			radioLiveVideoSubscription.unsubscribe();
		}
		if (publisherAdView != null) {
			publisherAdView.destroy();
			publisherAdView = null;
		}
	}

	/**
	 * Destroys any previous banner and empties the container before building a new one, so
	 * repeated calls leave at most one AdView. Tablets get a leaderboard size and other devices a
	 * banner.
	 */
	private void loadAds() {

		if(adView == null)
			return;
		if (publisherAdView != null)
			publisherAdView.destroy();
		adView.removeAllViews();

		publisherAdView = new AdView(adView.getContext());

		if (Config.isTabletApp) {
			publisherAdView.setAdSize(AdSize.LEADERBOARD);
		} else {
			publisherAdView.setAdSize(AdSize.BANNER);
		}

		// Before the game is FINAL, the new AdView is never requested or added, so the container
		// stays empty.
		if(matchData == null || matchData.state != Game.GameState.FINAL){
			return;
		}

		publisherAdView.setAdUnitId(getResources().getString(R.string.ads_garremex_post));

		// The request targets position 1 and adds the profile key-value pairs from
		// CustomAdRequestDecorator.
		topadRequest = CustomAdRequestDecorator.addProfileRelatedKVP(new AdManagerAdRequest.Builder().addCustomTargeting("pos", "1")).build();

		// Each entry of the game's DOUBLECLICK metadata map is added to the request's custom
		// targeting as a key-value pair.
		if(matchData.metaData.containsKey("DOUBLECLICK")){
			Map<String,String> DOUBLECLICK = matchData.metaData.get("DOUBLECLICK");
			for(Map.Entry<String,String> entry : DOUBLECLICK.entrySet()) {
				topadRequest.getCustomTargeting().putString(entry.getKey(), entry.getValue());
			}
		}

		publisherAdView.loadAd(topadRequest);

		adView.addView(publisherAdView);
	}
}
