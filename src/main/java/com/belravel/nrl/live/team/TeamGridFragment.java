/*
 * Shows the teams as a grid, four columns on tablets and two otherwise, and lets the user pick a
 * favourite. The LoadingFragment base drives the cycle: initLoaders builds one DataLoader for the
 * teams path, dispatchLoaders starts it, loadWithNode parses the returned node tree into TeamData,
 * and populate gives the team list to the adapter and redraws the grid. The parsed TeamData is
 * saved in the instance bundle, and restoringState lets the loader skip a fetch when that data
 * comes back after recreation. A tap stores the team through TeamHelper, then either moves
 * onboarding on through the host's OnNextListener or opens TeamActivity and finishes the host.
 */
package com.belravel.nrl.live.team;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.symetia.nrl.R;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.fragment.LoadingFragment;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.common.android.util.BitmapUtils;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.activity.view.SlashSingleBlendLayout;
import com.belravel.nrl.live.analytics.FirebaseManager;
import com.belravel.nrl.live.analytics.NielsenAnalyticsManager;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.draw.data.Team;
import com.belravel.nrl.live.onboarding.OnNextListener;
import com.belravel.nrl.live.team.data.TeamData;
import com.belravel.nrl.live.util.AdAdapter;
import com.belravel.nrl.live.util.LogoFactory;
import com.belravel.nrl.live.util.config.Config;

import java.util.ArrayList;

/**
 * This fragment displays a grid of teams to pick a favorite team from
 *
 */


public class TeamGridFragment extends LoadingFragment{


    /**
     * View returned by the base onCreateView; onActivityCreated searches it for the grid, so it
     * must already be set when that runs.
     */
    private View rootView;

    private DataLoader teamsLoader;
    private Activity activity;
    private TeamHelper teamHelper;
    /**
     * Last parsed team data; populate reads its teams list, so it must be set either by
     * loadWithNode or by state restoration first.
     */
    private TeamData currentData;
    private TeamGridAdapter teamsAdapter;
    private AdAdapter adAdapter;

    private GridView gridView;
    private ListView list;

    private ImageView sponsorView;

    /**
     * True from an onCreate with a saved bundle until the next populate; loadRequired reads it to
     * decide whether to fetch.
     */
    private boolean restoringState;
    private boolean isOnBoarding;

    public static final String ARG_IS_ONBOARDING = "team rid show continue";
    public static final String SAVE_INSTANCE_DRAW_DATA = "team grid fragment data";


    /**
     * The flag goes into the arguments bundle so it is still there when the system recreates the
     * fragment through the no-argument constructor.
     */
    public static TeamGridFragment newInstance(boolean isOnboarding) {
        TeamGridFragment teamGridFragment = new TeamGridFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_IS_ONBOARDING, isOnboarding);
        teamGridFragment.setArguments(args);
        return teamGridFragment;
    }


    public TeamGridFragment(){
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // try to restore the state
        if(savedInstanceState != null){
            currentData = (TeamData) savedInstanceState.getSerializable(SAVE_INSTANCE_DRAW_DATA);
            restoringState = true;
        }

        // Needs a non-null arguments bundle, so instances must come from newInstance.
        isOnBoarding = getArguments().getBoolean(ARG_IS_ONBOARDING);

        // No tab bar is given, so favourites chosen here are only written to preferences.
        teamHelper = new TeamHelper(getActivity(), null);


        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // save the current data to it (if we have it)
        if(currentData != null){
            outState.putSerializable(SAVE_INSTANCE_DRAW_DATA, currentData);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.activity = getActivity();

        if(TMAnalyticsManager.OMNITURE_ENABLED) {
            TMAnalyticsManager.reportTeams();
        }

        if(NielsenAnalyticsManager.NIELSEN_ENABLED){
            NielsenAnalyticsManager.reportTeams();
        }



        gridView = (GridView) rootView.findViewById(R.id.team_grid_view);

        if(Config.isTabletApp) {
            gridView.setNumColumns(4);
        } else {
            gridView.setNumColumns(2);
        }
        // The handler is passed through to ImageCache so logo callbacks reach the adapter.
        teamsAdapter = new TeamGridFragment.TeamGridAdapter(getActivity(), handler);
        gridView.setAdapter( teamsAdapter );
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The Team was attached as the cell's tag in TeamGridAdapter.getView.
                Team t = (Team) v.getTag();
                Activity activity = getActivity();

                // Onboarding requires the host activity to implement OnNextListener.
                if (isOnBoarding) {
                    Log.d("BOARDING", "onItemClick() called with: parent = [" + parent + "], v = [" + v + "], position = [" + position + "], id = [" + id + "]");
                    teamHelper.setFavoriteTeam(t.id, t.triCode, t.name);
                    ((OnNextListener) activity).onNext();

                } else if (t != null && (getActivity() != null)) {
                    teamHelper.setFavoriteTeam(t.id, t.triCode, t.name);

                    Intent intent = new Intent(activity, TeamActivity.class);
                    intent.putExtra(TeamActivity.EXTRA_ID, t.id);
                    startActivity(intent);
                    // The picker is finished so that going back from TeamActivity does not return
                    // to it.
                    activity.finish();
                }
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class inflates the layout named by getLayoutId.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);

        list = (ListView) rootView.findViewById(R.id.list);
        return rootView;
    }

    @Override
    protected void initLoaders(){

        teamsLoader = new DataLoader(0,this){
            @Override
            protected boolean cannedEnabled(){
                // Canned data is used only when a canned loading id is non-zero.
                return(getCannedLoadingId() != 0);
            }
            protected boolean loadRequired(){
                // Example: after recreation with saved data, restoringState is true and
                // currentData is set, so this returns false and no fetch happens; on a fresh start
                // restoringState is false, so it returns true.
                return ( !restoringState || currentData == null );
            }
            protected int getLoadingPath(){
                /* set path to load the data */
                return R.string.LOADING_PATH_TEAMS_LIST;
            }
        };
    }



    @Override
    public boolean isLoading() {
        return teamsLoader.isLoading();
    }


    @Override
    protected void dispatchLoaders(){
        super.dispatchLoaders();
        teamsLoader.dispatchLoad(true);
    }

    @Override
    protected void dispatchLoadersRefresh(boolean userRefresh){
        super.dispatchLoadersRefresh(userRefresh);
        teamsLoader.refresh(userRefresh);
    }

    @Override
    protected void loadWithNode(int loadId,Node rootNode){
        // Each load replaces currentData completely; populate then reads this new object.
        currentData = new TeamData(rootNode);
    }

    @Override
    protected int getLayoutId(){
        return R.layout.team_grid_fragment;
    }

    @Override
    protected void populateViews(){
    }

    @Override
    protected void populate(int loadId){
        super.populate(loadId);
        DLog.v("Team count: " + currentData.teams.size());

        // The adapter keeps this same list reference, so it reflects currentData.teams until the
        // next load replaces currentData.
        teamsAdapter.setTeams(currentData.teams);
        gridView.invalidateViews();

        Bundle params = new Bundle();
        params.putString("screen_name","/clubs");
        FirebaseManager.reportScreenView(params);

        // Cleared so that any later load fetches from the network again instead of relying on
        // restored data.
        restoringState = false;
        System.gc();
        BitmapUtils.memoryCheck();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    private void updateListAd() {
    }


    /**
     * Binds each Team to a team_item_view cell: full name, a stripe coloured from the team's
     * tricode, and a dark-background logo taken from the image cache or fetched asynchronously.
     */
    public static class TeamGridAdapter extends BaseAdapter implements ImageCache.ImageCacheListener{
        private Context mContext;
        private LayoutInflater inflater;
        private ArrayList<Team> teams;
        private ViewFormatter format;
        private Handler mHandler;


        public TeamGridAdapter(Context c, Handler h){
            mContext = c;
            mHandler = h;
            inflater = LayoutInflater.from( mContext );
            format = new ViewFormatter();
        }

        public void setTeams(ArrayList<Team> teams){
            this.teams = teams;
        }

        @Override
        public int getCount() {
            // Before the first setTeams the list is null and the grid shows no cells.
            return teams == null ? 0 : teams.size();
        }

        @Override
        public Object getItem(int position) {
            return teams == null ? null : teams.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // getView relies on teams being set, which holds whenever getCount reports at least
            // one cell.
            Team t = teams.get(position);
            // Recycled cells are reused, so every field below is rebound each time, including the
            // logo.
            if(convertView == null){
                convertView = inflater.inflate(R.layout.team_item_view,null);
            }
            format.formatTextView(convertView, R.id.team_name, t.fullName);
            convertView.setTag(t);
            final ImageView img = (ImageView)convertView.findViewById(R.id.team_logo);

            SlashSingleBlendLayout pill = (SlashSingleBlendLayout) convertView.findViewById(R.id.club_selector_slash_container);
            pill.setPaintProperty(LogoFactory.primaryColorIntForTriCode(t.triCode),
                    mContext.getResources().getColor(R.color.club_selector_shade));

            String imageurl = LogoFactory.logoUrl(t.triCode, LogoFactory.BackgroundType.DARK);
            // Tagging the view with its current URL lets onImageRetreived drop stale results; a
            // cell recycled from team A to team B ignores A's logo when it arrives late.
            img.setTag(R.id.team_logo, imageurl);
            if(ImageCache.containsImageForUrl(imageurl)){
                Bitmap bmp = ImageCache.cachedImageForUrl(imageurl);
                img.setImageBitmap(bmp);
            } else {
                // The previous team's logo is cleared while the new one loads, so a recycled cell
                // never shows the wrong logo.
                img.setImageBitmap(null);
                ImageCache.retreiveImage(mHandler, imageurl, this,img);
            }

            return convertView;

        }

        @Override
        public void onImageRetreived(String url, Bitmap bitmap,Object extra) {
            // The extra is the ImageView passed to retreiveImage in getView.
            if(extra instanceof ImageView){
                ImageView iv = (ImageView)extra;
                if(iv != null && url != null && url.equals(iv.getTag(R.id.team_logo))){
                    iv.setImageBitmap(bitmap);
                    iv.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
