/*
 * Shows a list of shows loaded through a DataLoader, as a single column on phones and as a
 * fixed-column grid on tablets. initLoaders builds the loader and dispatchLoaders starts it.
 * loadWithNode parses the response into the full list and a headline subset, and populate then
 * binds the adapter and passes the subset to the hosting activity when it listens for it. The slot
 * index read from the arguments in onCreate travels with that callback, so the activity can tell
 * which page the data belongs to. A login change rebinds every row.
 */
package com.belravel.nrl.live.nrltv.shows;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symetia.nrl.R;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.fragment.LoadingFragment;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.home.UserLoginStateInterface;
import com.belravel.nrl.live.layoutmanager.SpannedGridLayoutManager;
import com.belravel.nrl.live.nrltv.DataLoadListener;
import com.belravel.nrl.live.nrltv.data.Shows;
import com.belravel.nrl.live.util.config.Config;

public class ShowFragment extends LoadingFragment implements UserLoginStateInterface
{
	/**
	 * Argument key for the index that newInstance stores and onCreate reads back into
	 * positionInAdapter.
	 */
	public static final String ARG_POSITION_IN_ADAPTER = "mediarvadapter position";

	public static final String TAG = ShowFragment.class.getCanonicalName();
	/**
	 * Identifies this fragment's loader; loadWithNode ignores the type it receives because only
	 * one loader exists here.
	 */
	public static final int LOADER_TYPE = ShowFragment.class.hashCode();

	/**
	 * Cap passed to getMostRecent when building the headline set that is reported to the activity.
	 */
	private static final int MAX_HEADLINE_SHOWS = 3;

	private RecyclerView recyclerView;
	private ShowsAdapter adapter;
	private DataLoader showsLoader;

	private DataLoadListener headlineDataListener;

	private Shows shows;
	private Shows headlineShows;

	private int positionInAdapter;

//	tablet adjustments
	public static final int NUM_COLUMNS_PORTRAIT = 2;
	public static final int NUM_COLUMNS_LANDSCAPE = 3;
	public static final float TABLET_CELL_ASPECT_RATIO = 1.33f;

	public static final int MARGIN_DP_PORTRAIT = 16;
	public static final int MARGIN_DP_LANDSCAPE = 24;
	public static final int TOP_MARGIN_DP = 12;

	public static ShowFragment newInstance(int positionInAdapter)
	{
		ShowFragment fragment = new ShowFragment();
		Bundle args = new Bundle();

		args.putInt(ARG_POSITION_IN_ADAPTER, positionInAdapter);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		positionInAdapter = getArguments().getInt(ARG_POSITION_IN_ADAPTER);

		// The activity is told about headline data only when it implements DataLoadListener;
		// otherwise headlineDataListener stays null and populate skips the callback.
		if (getActivity() instanceof DataLoadListener) {
			headlineDataListener = (DataLoadListener) getActivity();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.nrltv_latest_fragment, container, false);
		recyclerView = view.findViewById(R.id.home_fragment_recycler_view);

		// Tablets get a grid of equal 1x1 cells, so an item's column is its adapter position
		// modulo the column count, which the decoration below relies on.
		if (Config.isTabletApp) {
			int numColumns = NUM_COLUMNS_PORTRAIT;
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				numColumns = NUM_COLUMNS_LANDSCAPE;
			}

			recyclerView.setLayoutManager(new SpannedGridLayoutManager(
					position -> new SpannedGridLayoutManager.SpanInfo(1, 1), numColumns, TABLET_CELL_ASPECT_RATIO));
			recyclerView.addItemDecoration(new RecyclerView.ItemDecoration()
			{
				@Override
				public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state)
				{
					int position = parent.getChildAdapterPosition(view);

					int numColumns = NUM_COLUMNS_PORTRAIT;
					if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
						numColumns = NUM_COLUMNS_LANDSCAPE;
					}

					// With 3 columns, position 3 gives 0 and a left margin, position 4 gives 1 and
					// no side margin, and position 5 gives 2 and a right margin; with 2 columns
					// every item sits on one edge. A view with no adapter position (-1) yields -1
					// and gets no side margin.
					if (position % numColumns == 0) {
						outRect.left = getSideMargin(view.getContext());
					} else if (position % numColumns == numColumns - 1) {
						outRect.right = getSideMargin(view.getContext());
					}

					// Only the first row, positions 0 to numColumns - 1, gets the top margin; the
					// lower bound excludes views with no adapter position.
					if (position >= 0 && position < numColumns) {
						outRect.top = UiUtils.pixelsFromDips(TOP_MARGIN_DP, view.getContext());
					}
				}
			});
		} else {
			recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		}

		return view;
	}

	/**
	 * Returns 24dp in landscape or 16dp in portrait, converted to pixels for the given context.
	 */
	int getSideMargin(Context context)
	{
		return UiUtils.pixelsFromDips(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? MARGIN_DP_LANDSCAPE : MARGIN_DP_PORTRAIT, context);
	}

	@Override
	protected void populate(int loaderType)
	{
		super.populate(loaderType);

		// Runs only after shows has been parsed and while the fragment is attached; each call
		// replaces any earlier adapter with a fresh one.
		if (isAdded() && shows != null) {
			adapter = new ShowsAdapter(getActivity(), shows);
			recyclerView.setAdapter(adapter);

			if (headlineDataListener != null) {
				// headlineShows comes from the same response as shows, set together in
				// loadWithNode.
				headlineDataListener.onShowsHeadlineDataAvailable(positionInAdapter, headlineShows);
			}
		}
	}

	@Override
	protected void initLoaders()
	{
		super.initLoaders();

		showsLoader = new DataLoader(LOADER_TYPE, this)
		{
			@Override
			protected boolean loadRequired()
			{
				// A load is needed only while nothing has been parsed, so a fragment that already
				// holds shows skips reloading.
				return shows == null;
			}

			@Override
			protected int getLoadingPath()
			{
				return R.string.LOADING_PATH_NRLTV_SHOWS;
			}
		};

		showsLoader.reportLocationParameters(false);
	}

	@Override
	protected void dispatchLoaders()
	{
		super.dispatchLoaders();
		showsLoader.dispatchLoad(true);
	}

	@Override
	public boolean isLoading()
	{
		return showsLoader.isLoading();
	}

	@Override
	protected void dispatchLoadersRefresh(boolean all)
	{
		super.dispatchLoadersRefresh(all);

		// Guards calls that arrive before initLoaders has created the loader.
		if (showsLoader != null) {
			showsLoader.refresh(all);
		}
	}

	@Override
	protected void loadWithNode(int loaderType, Node response)
	{
		// Both lists are replaced together, so populate always pairs a headline set with the full
		// list it came from.
		shows = new Shows(response);
		headlineShows = shows.getMostRecent(MAX_HEADLINE_SHOWS);
	}

	@Override
	protected boolean shouldRefreshOnResume()
	{
		return false;
	}

	@Override
	public void userLoginStateChanged()
	{
		if (adapter != null) {
			// Rebinds every current row in place without reloading or replacing the data.
			adapter.notifyItemRangeChanged(0, adapter.getItemCount());
		}
	}
}
