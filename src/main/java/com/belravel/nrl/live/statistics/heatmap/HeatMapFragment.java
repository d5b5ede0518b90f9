/*
 * Shows one heat map image picked from a list, with controls that choose the filters sent with
 * each image request. newInstance stores the list, type and optional game state as arguments, and
 * onCreate reads them back. onActivityCreated calls update, which builds the heat map spinner, the
 * home/away team buttons and one row of radio groups or spinners per SelectorRow. Every control
 * writes its choice into the shared Selector objects and calls updateSelection, which refills
 * dependent selectors and reloads. imageLoader builds its URL from those selections, loadWithNode
 * decodes the returned PNG, and populate shows it, while refreshTask reloads on a timer.
 */
package com.belravel.nrl.live.statistics.heatmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.symetia.nrl.R;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.fragment.LoadingFragment;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.statistics.heatmap.data.DependentSelectorOptions;
import com.belravel.nrl.live.statistics.heatmap.data.HeatMapData;
import com.belravel.nrl.live.statistics.heatmap.data.Selector;
import com.belravel.nrl.live.statistics.heatmap.data.SelectorOption;
import com.belravel.nrl.live.statistics.heatmap.data.SelectorRow;
import com.belravel.nrl.live.util.LogoFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment to display and load a player heat maps.
 */
public class HeatMapFragment extends LoadingFragment implements AdapterView.OnItemSelectedListener{

    /**
     * Keys for the arguments Bundle. Both newInstance methods write them and onCreate reads them
     * back, so a recreated fragment gets the same list, type and game state.
     */
    private static final String ARG_HEATMAP_DATA = "Heatmap fragment arg heatmap heatMaps";
    private static final String ARG_HEATMAP_TYPE = "Heatmap fragment arg heatmap type";
    private static final String ARG_HEATMAP_GAME_STATE = "Heatmap fragment arg game state";

    /**
     * Keys for the saved-state Bundle. onSaveInstanceState writes them and onCreate reads them on
     * restore.
     */
    private static final String SAVE_INSTANCE_HEATMAP_HOMEAWAY_INDICATOR  = "Heatmap fragment save instance home away indicator";
    private static final String SAVE_INSTANCE_HEATMAP_IDX  = "Heatmap fragment save instance heatmap idx";

    /**
     * Clickable home and away groups for the team choice. They are hidden unless the heat map is a
     * two-team TEAM_GAME.
     */
    private View homeGroup;
    private View awayGroup;
    private TextView homeName;
    private TextView awayName;

    private Spinner spinnerTrends;
    private ViewGroup selectorContainer;

    private ImageView heatmapImageContainer;
    /**
     * Adapter of the spinner that addSelectorToLayout built most recently. Each new spinner
     * replaces it.
     */
    private ArrayAdapter optionAdapter;
    /**
     * False means the home team is chosen and true means the away team. It picks the home or away
     * analytics labels in the radio click handler and is kept across recreation.
     */
    private boolean homeAway;


    public static final String FRAGMENT_TAG = HeatMapFragment.class.getCanonicalName();

    /**
     * Stays false until the first populate. Until then updateSelection does nothing and
     * onItemSelected keeps the controls that update built, so the first image loads with the
     * default selections.
     */
    private  boolean initialLoadComplete = false;

    /**
     * Heat maps offered in the top spinner. Spinner position n maps to heatMaps.get(n).
     */
    private ArrayList<HeatMapData> heatMaps;

    /**
     * Index into heatMaps of the map on screen. getLoadingUrl, selectTeam and updateSelection all
     * read it.
     */
    private int selectedHeatMapIdx;
    /**
     * Spinner position found by the last setDefaultOption call. All spinner selectors share this
     * one field, so it holds only the value computed just before each setSelection.
     */
    private int selectedOptionIdx;

    /**
     * Image decoded by the last loadWithNode. It is null until a load succeeds or when decoding
     * fails.
     */
    private Bitmap currentBitmap;
    private Type type;

    private DataLoader loader;

    /**
     * Refresh period in milliseconds, 60 * 1000 = 60000 at first. onItemSelected replaces it with
     * the chosen map's refreshRate when that rate is positive.
     */
    private int autorefresh_interval_ms = 60 * 1000;
    private View rootView;
    /**
     * View built for each Selector: a RadioGroup for radio types and a Spinner for the rest.
     * updateSelection looks up a dependent selector's view here to refill it.
     */
    private HashMap<Selector, ViewGroup> selectorViews;
    private GameState gameState;
    

    /**
     * Loader id given to imageLoader. It comes from the class object's hashCode, so every instance
     * in one process shares it.
     */
    public static final int LOADER_TYPE = HeatMapFragment.class.hashCode();

    /**
     * TEAM_GAME turns on the two-team buttons and the teamId query parameter. Other values skip
     * both.
     */
    public enum Type {
        PLAYER, TEAM_GAME, TEAM_SEASON
    }

    /**
     * Only picks analytics labels. It is null when the two-argument newInstance was used.
     */
    public enum GameState {
        PREVIEW, CURRENT, FINAL
    }


    /**
     * Backing list for the most recently created optionAdapter. Each spinner gets its own list,
     * and its options are later changed through that spinner's adapter.
     */
    private ArrayList<SelectorOption> selectedOptions = new ArrayList<>(); 
    /**
     * Loader for the heat map image. loadRequired answers true in every case, and the URL is
     * rebuilt from the current selections on each load.
     */
    private DataLoader imageLoader = new DataLoader(LOADER_TYPE, this) {

        protected boolean loadRequired() {
            return true;
        }

        /**
         * Construct the full query string for this heat map data image from the options selected by the user
         * @return the url with all query params in place indicated by the current selected values
         *         for each required paramater
         */
        @Override
        protected String getLoadingUrl(){
            // The path of the chosen map is joined to the base URL and then to the query string.
            // For example, a path "/hm" with options "?teamId=A&mode=OFFENCE" gives the base URL
            // followed by "/hm?teamId=A&mode=OFFENCE".
            HeatMapData data = heatMaps.get(selectedHeatMapIdx);
            String url = BaseConfig.getBaseUrl() + data.path + getHeatMapOptionsString(data);
            DLog.v("HeatMap", "constructed url: " + url);

            return url;
        }

        // Builds the query string from the team choice, the map's extra parameters and each row
        // selector that has a selected option, in row order. A selector whose option was cleared,
        // such as a deselected optional radio, is left out. For example, TEAM_GAME with team id
        // "A", extras "round=4" and a selector "mode" set to "OFFENCE" gives
        // "?teamId=A&round=4&mode=OFFENCE".
        protected String getHeatMapOptionsString(HeatMapData data) {
            String url = "";
            if (HeatMapFragment.this.type == Type.TEAM_GAME) {
                // TEAM_GAME reads the team selector's current option, which selectTeam keeps up to
                // date. It expects that option to be non-null.
                url = "?teamId=" + data.teamSelector.selectedOption.id;
                String dateExtra = data.getExtraParamsString();
                // Null or empty extras are skipped, so no separator is added after teamId when
                // there is nothing to add.
                if (dateExtra != null && !"".equals(dateExtra))
                    url += "&" + dateExtra;
            } else {
                // The other types start the query directly with the extra parameters string.
                url = "?" + data.getExtraParamsString();
            }

            for (SelectorRow row : data.rows) {
                for (Selector s : row.selectors) {
                    DLog.v("HeatMap", "checking option for selector: " + s.queryParameter + ", has selected option? " + (s.selectedOption != null));
                    if (s.selectedOption != null) {
                        url += "&" + s.queryParameter + "=" + s.selectedOption.id;
                    }
                }
            }
            return url;
        }
    };

    /** construct a heat map fragment with the data that is needed to draw this view for a group of available
     * heat maps for a single player.
     * @param heatMaps the heat maps available for this view
     * @param type the kind of heat map shown
     * @return a new HeatMapFragment with the passed in player data as an argument
     */
    public static HeatMapFragment newInstance(ArrayList<HeatMapData> heatMaps, Type type) {
        // Stores no game state, so gameState is null after onCreate and every click-tracking
        // branch is skipped.
        HeatMapFragment mFragment = new HeatMapFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_HEATMAP_DATA, heatMaps);
        args.putSerializable(ARG_HEATMAP_TYPE, type);
        mFragment.setArguments(args);
        return mFragment;
    }

    /**
     * construct a heat map fragment with the data that is needed to draw this view for a group of available
     * heat maps for a single player.
     * @param heatMaps the heat maps available for this view
     * @param type the kind of heat map shown
     * @param gameState the state of the game, used for click tracking
     * @return a new HeatMapFragment with the passed in player data as an argument
     */
    public static HeatMapFragment newInstance(ArrayList<HeatMapData> heatMaps, Type type, GameState gameState) {
        // Same as the two-argument form, but the game state is stored as well, so team and
        // attack/defence clicks report analytics labels.
        HeatMapFragment mFragment = new HeatMapFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_HEATMAP_DATA, heatMaps);
        args.putSerializable(ARG_HEATMAP_TYPE, type);
        args.putSerializable(ARG_HEATMAP_GAME_STATE, gameState);
        mFragment.setArguments(args);
        return mFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On restore, only the team side and the heat map index are read back from the saved
        // state. The option index always restarts at 0.
        if (savedInstanceState != null) {
            heatMaps = (ArrayList<HeatMapData>) getArguments().getSerializable(ARG_HEATMAP_DATA);
            type = (Type) getArguments().getSerializable(ARG_HEATMAP_TYPE);
            gameState = (GameState) getArguments().getSerializable(ARG_HEATMAP_GAME_STATE);
            homeAway = savedInstanceState.getBoolean(SAVE_INSTANCE_HEATMAP_HOMEAWAY_INDICATOR, false);
            selectedHeatMapIdx = savedInstanceState.getInt(SAVE_INSTANCE_HEATMAP_IDX, 0);
            selectedOptionIdx = 0;
        } else {
            // On a fresh start every index begins at 0 and the home team is assumed.
            heatMaps = (ArrayList<HeatMapData>) getArguments().getSerializable(ARG_HEATMAP_DATA);
            type = (Type) getArguments().getSerializable(ARG_HEATMAP_TYPE);
            gameState = (GameState) getArguments().getSerializable(ARG_HEATMAP_GAME_STATE);
            homeAway = false;
            selectedOptionIdx = 0;
            selectedHeatMapIdx = 0;
        }
        // Built fresh on each create. The views it refers to are made again in update.
        selectorViews = new HashMap<>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the image so its memory can be reclaimed. The System.gc call is
        // only a request to the runtime.
        currentBitmap = null;
        System.gc();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes any pending refreshTask. Without this, the task's finally block would keep
        // reposting itself after the fragment has left its activity.
        if (handler != null && refreshTask != null) {
            handler.removeCallbacks(refreshTask);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the team side and the map index are saved. The list, type and game state come back
        // from the arguments.
        outState.putSerializable(SAVE_INSTANCE_HEATMAP_HOMEAWAY_INDICATOR, homeAway);
        outState.putSerializable(SAVE_INSTANCE_HEATMAP_IDX, selectedHeatMapIdx);
    }

    /**
     * Public no-argument constructor that the framework uses when it recreates the fragment. All
     * state comes from the arguments Bundle instead.
     */
    public HeatMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view comes from the superclass. Every id below is looked up in it.
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        homeName = rootView.findViewById(R.id.button_seg_left_text);
        homeGroup = rootView.findViewById(R.id.heatmap_home_team_group);
        awayName = rootView.findViewById(R.id.button_seg_right_text);
        awayGroup = rootView.findViewById(R.id.heatmap_away_team_group);
        heatmapImageContainer =  rootView.findViewById(R.id.heatmap_image_container);
        // The container's width is known only after layout, so the image height is recomputed
        // whenever the root's bounds change.
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Resizing only when the bounds change keeps the requestLayout in
                // resizeImageContainer from triggering itself again.
                if (bottom != oldBottom || left != oldLeft || top != oldTop || right != oldRight) {
                    resizeImageContainer();
                }
            }
        });
        spinnerTrends = rootView.findViewById(R.id.heatmap_spinner);
        selectorContainer = rootView.findViewById(R.id.heatmap_selector_container);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The list is present once onCreate has read the arguments. update also needs the views
        // looked up in onCreateView.
        if (heatMaps != null) {
            update(heatMaps);
        }
    }

    /**  update the view with what it needs to pull the data and build controls that can be used to select a new heat map
     */
    public void update(ArrayList<HeatMapData> heatMaps) {
        // Stores the list, then builds the whole control set for the map at selectedHeatMapIdx and
        // starts a load. An empty list, or an index past its end, makes the get below throw.
        this.heatMaps = heatMaps;
        FragmentActivity activity = getActivity();
        if (activity == null)
            return;

        HeatMapData selectedHeatMap = this.heatMaps.get(selectedHeatMapIdx);
        setupTeamSelectorFor(selectedHeatMap);
        List<String> names = new ArrayList<>();

        for (HeatMapData h : heatMaps) {
            names.add(h.name);
        }

        // Names are added in list order, so a spinner position equals an index into heatMaps,
        // which onItemSelected relies on.
        ArrayAdapter dataAdapter = new ArrayAdapter<>(activity, R.layout.spinner_heatmap_view,  R.id.spinner_item_text, names);
        dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinnerTrends.setAdapter(dataAdapter);
        // The saved index is selected before the listener is attached, so a restored fragment
        // comes back showing the same map.
        spinnerTrends.setSelection(selectedHeatMapIdx);
        spinnerTrends.setVisibility(View.VISIBLE);
        spinnerTrends.setOnItemSelectedListener(this);

        // One horizontal row per SelectorRow. addView comes before the width change because the
        // row has no layout params until it is added to the container.
        for (SelectorRow row : selectedHeatMap.rows) {
            LinearLayout rowLayout = new LinearLayout(activity);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            selectorContainer.addView(rowLayout);
            rowLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

            for (Selector s : row.selectors) {
                addSelectorToLayout(rowLayout, selectedHeatMap, s);
            }
        }

        // Starts the first image load with the selections made while the controls were built.
        dispatchLoadersRefresh(false);
    }

    /**
     * The team buttons are shown only for TEAM_GAME maps whose team selector has exactly two
     * options. Option 0 is treated as home and option 1 as away. Any other case hides both groups
     * through the inherited format helper.
     */
    private void setupTeamSelectorFor(HeatMapData heatMap) {
        if (type == Type.TEAM_GAME && heatMap.teamSelector != null && heatMap.teamSelector.options.size() == 2) {
            final SelectorOption  home = heatMap.teamSelector.options.get(0);
            final SelectorOption away = heatMap.teamSelector.options.get(1);

            // The option text is looked up in LogoFactory. When there is no match, the label is
            // left blank instead of failing.
            if (LogoFactory.teamNameForTri(home.text) == null) {
                homeName.setText("");
            } else {
                homeName.setText(LogoFactory.teamNameForTri(home.text).name);
            }

            if (LogoFactory.teamNameForTri(away.text) == null) {
                awayName.setText("");
            } else {
                awayName.setText(LogoFactory.teamNameForTri(away.text).name);
            }



            // Picking home clears homeAway, reports the click for the current game state, and
            // selects the home option with a reload.
            homeGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    homeAway = false;
                    if (gameState != null) {
                        switch (gameState) {
                            case PREVIEW:
                                TMAnalyticsManager.reportClickTracking("Pre-live MC:HeatMap:Home Team Logo");
                                break;
                            case CURRENT:
                                TMAnalyticsManager.reportClickTracking("Live MC:HeatMap:Home Team Logo");
                                break;
                            case FINAL:
                                TMAnalyticsManager.reportClickTracking("Post-live MC:HeatMap:Home Team Logo");
                                break;
                            default:
                        }
                    }
                    selectTeam(home, true);
                }
            });
            // The away button mirrors the home one but sets homeAway to true, which switches later
            // radio analytics to the away labels.
            awayGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    homeAway = true;
                    if (gameState != null) {
                        switch (gameState) {
                            case PREVIEW:
                                TMAnalyticsManager.reportClickTracking("Pre-live MC:HeatMap:Away Team Logo");
                                break;
                            case CURRENT:
                                TMAnalyticsManager.reportClickTracking("Live MC:HeatMap:Away Team Logo");
                                break;
                            case FINAL:
                                TMAnalyticsManager.reportClickTracking("Post-live MC:HeatMap:Away Team Logo");
                                break;
                            default:
                        }
                    }

                    selectTeam(away, true);
                }
            });

            // Restyles the buttons for the option already selected, without reloading. It expects
            // the team selector to have a selected option.
            selectTeam((heatMap.teamSelector.selectedOption), false);
        } else {
            format.setViewVisibility(homeGroup, View.GONE);
            format.setViewVisibility(awayGroup, View.GONE);
        }
    }

    /**
     * Radio types become a RadioGroup of buttons, and any other type becomes a dialog Spinner
     * centered in a FrameLayout. For a spinner, the options come from dependentOptions keyed by
     * the selected option id of the selector named in dependentParameter. That parent therefore
     * needs a selection and a matching entry. For example, a parent set to "A" maps to the options
     * listed under "A".
     */
    private void addSelectorToLayout(ViewGroup parent, HeatMapData heatMap, Selector s) {
        Context context = parent.getContext();
        switch (s.type) {
            case RADIO:
            case OPTIONAL_RADIO:
                final RadioGroup buttonGroup = new RadioGroup(context);
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                buttonGroup.setLayoutParams(params);
                buttonGroup.setOrientation(LinearLayout.HORIZONTAL);
                for (SelectorOption selectorOption: s.options) {
                    addOptionButtonToGroup(s, selectorOption, buttonGroup);
                }

                // Registered so that updateSelection can find this group when its parent selector
                // changes.
                selectorViews.put(s, buttonGroup);

                parent.addView(buttonGroup);

                break;

            default:

                Spinner opts = new Spinner(context, Spinner.MODE_DIALOG);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                opts.setLayoutParams(lp);
                opts.setGravity(Gravity.CENTER_HORIZONTAL);

                FrameLayout layout = new FrameLayout(context);
                FrameLayout.LayoutParams fparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                fparams.gravity = Gravity.CENTER;

                layout.addView(opts, fparams);
                UiUtils.setPaddinginDips(opts, 0, 0, 0, 0);

                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                parent.addView(layout, params2);

                // The spinner is registered before its items are filled, so updateSelection can
                // later refill it through its adapter.
                selectorViews.put(s, opts);
                Selector dependentOn = heatMap.selectorForQueryParam(s.dependentParameter);
                DependentSelectorOptions dependentOptions = s.dependentOptions.get(dependentOn.selectedOption.id);
                // A new list for each spinner. It becomes this spinner adapter's backing list,
                // which updateSelection later clears and refills.
                selectedOptions = new ArrayList<>();
                selectedOptions.addAll(dependentOptions.options);

                // Runs before the adapter is set so that selectedOptionIdx is ready for the
                // setSelection call below.
                setDefaultOption(s, selectedOptions);

                optionAdapter = new ArrayAdapter<>(context, R.layout.spinneroptions_heatmap_view, R.id.spinneroption_item_text, selectedOptions);
                optionAdapter.setDropDownViewResource(R.layout.spinneroption_dropdown_item);
                opts.setAdapter(optionAdapter);
                optionAdapter.notifyDataSetChanged();

                opts.setSelection(selectedOptionIdx);
                opts.setVisibility(View.VISIBLE);
                // The listener is attached after the initial selection. If it still fires for that
                // item, the option equals s.selectedOption and no reload happens.
                opts.setOnItemSelectedListener(getSelectorListenerFor(s));
                break;

        }
    }

    /**
     * Walks every option, so the last default in the list wins. If the selector starts with no
     * selection, the first option is taken before any default is met. For example, with [A,
     * B(default), C] and no selection, A gives index 0, then B gives index 1, and C changes
     * nothing, so the result is index 1 and B. If the selector is already set and no option is a
     * default, neither field changes. indexOf returns the first equal element.
     */
    private void setDefaultOption(Selector s, ArrayList<SelectorOption>  options) {
        for (SelectorOption option : options) {
            if (option.isDefault || s.selectedOption == null) {
                selectedOptionIdx = options.indexOf(option);
                s.selectedOption = option;
            }
        }
    }

    private void addOptionButtonToGroup(final Selector selector, final SelectorOption selectorOption, final RadioGroup buttonGroup) {
        // Inflated with the inherited inflater and no parent. The layout params are set by hand
        // below, and weight 1.0 splits the row's width evenly among the buttons.
        RadioButton button = (RadioButton) inflate.inflate(R.layout.text_button_segmented_l_r, null);
        button.setText(selectorOption.text);
        button.setTag(selectorOption);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        button.setLayoutParams(params);

        buttonGroup.addView(button);
        // A default option starts checked and becomes the selector's choice. With several
        // defaults, the last one added wins.
        if (selectorOption.isDefault) {
            button.setChecked(true);
            selector.selectedOption = selectorOption;
        }

        // An optional radio can be cleared. Touching the button that is already checked unchecks
        // the group, clears the selection so its parameter leaves the URL, reloads, and consumes
        // the touch.
        if (selector.type == Selector.Type.OPTIONAL_RADIO) {
            button.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (((RadioButton)view).isChecked()) {
                        buttonGroup.clearCheck();
                        selector.selectedOption = null;
                        updateSelection(selector);
                        return true;
                    }

                    return false;
                }
            });
        }

        button.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                // The option is read from the group's checked button through the tag set above,
                // not from the clicked view. An option whose id is not OFFENCE or DEFENCE
                // (ignoring case) reports nothing.
                int checked = buttonGroup.getCheckedRadioButtonId();
                RadioButton b = buttonGroup.findViewById(checked);

                SelectorOption o = (SelectorOption) b.getTag();
                DLog.v("HeatMap", "selected radio button for option: " + o.id);
                // homeAway picks the away or home labels. With no game state, no analytics are
                // sent.
                if (homeAway == true && gameState != null) {
                    switch (gameState) {
                        case PREVIEW:
                            if (o.id.equalsIgnoreCase("OFFENCE")) {
                                TMAnalyticsManager.reportClickTracking("Pre-live MC:HeatMap:Away Team Attack");
                            } else if (o.id.equalsIgnoreCase("DEFENCE")) {
                                TMAnalyticsManager.reportClickTracking("Pre-live MC:HeatMap:Away Team Defence");
                            }
                            break;
                        case CURRENT:
                            if (o.id.equalsIgnoreCase("OFFENCE")) {
                                TMAnalyticsManager.reportClickTracking("Live MC:HeatMap:Away Team Attack");
                            } else if (o.id.equalsIgnoreCase("DEFENCE")) {
                                TMAnalyticsManager.reportClickTracking("Live MC:HeatMap:Away Team Defence");
                            }
                            break;
                        case FINAL:
                            if (o.id.equalsIgnoreCase("OFFENCE")) {
                                TMAnalyticsManager.reportClickTracking("Post-live MC:HeatMap:Away Team Attack");
                            } else if (o.id.equalsIgnoreCase("DEFENCE")) {
                                TMAnalyticsManager.reportClickTracking("Post-live MC:HeatMap:Away Team Defence");
                            }
                            break;
                        default:
                            if (o.id.equalsIgnoreCase("OFFENCE")) {
                                TMAnalyticsManager.reportClickTracking("Team:PlayerProfile:HeatMap:Attack");
                            } else if (o.id.equalsIgnoreCase("DEFENCE")) {
                                TMAnalyticsManager.reportClickTracking("Team:PlayerProfile:HeatMap:Defence");
                            }
                            break;
                    }
                } else if (gameState != null) {
                    switch (gameState) {
                        case PREVIEW:
                            if (o.id.equalsIgnoreCase("OFFENCE")) {
                                TMAnalyticsManager.reportClickTracking("Pre-live MC:HeatMap:Home Team Attack");
                            } else if (o.id.equalsIgnoreCase("DEFENCE")) {
                                TMAnalyticsManager.reportClickTracking("Pre-live MC:HeatMap:Home Team Defence");
                            }
                            break;
                        case CURRENT:
                            if (o.id.equalsIgnoreCase("OFFENCE")) {
                                TMAnalyticsManager.reportClickTracking("Live MC:HeatMap:Home Team Attack");
                            } else if (o.id.equalsIgnoreCase("DEFENCE")) {
                                TMAnalyticsManager.reportClickTracking("Live MC:HeatMap:Home Team Defence");
                            }
                            break;
                        case FINAL:
                            if (o.id.equalsIgnoreCase("OFFENCE")) {
                                TMAnalyticsManager.reportClickTracking("Post-live MC:HeatMap:Home Team Attack");
                            } else if (o.id.equalsIgnoreCase("DEFENCE")) {
                                TMAnalyticsManager.reportClickTracking("Post-live MC:HeatMap:Home Team Defence");
                            }
                            break;
                        default:
                            if (o.id.equalsIgnoreCase("OFFENCE")) {
                                TMAnalyticsManager.reportClickTracking("Team:PlayerProfile:HeatMap:Attack");
                            } else if (o.id.equalsIgnoreCase("DEFENCE")) {
                                TMAnalyticsManager.reportClickTracking("Team:PlayerProfile:HeatMap:Defence");
                            }
                            break;
                    }
                }

                // Compared by reference, so pressing the option that is already selected does not
                // trigger a reload.
                if (selector.selectedOption != o) {
                    selector.selectedOption = o;
                    updateSelection(selector);
                }
            }
        });
    }

    /**
     * Adds a tab tagged with its option and applies the same selection rule as setDefaultOption.
     * The first tab is taken when nothing is selected, and then any default tab is taken.
     */
    private void addOptionToTabLayout(TabLayout tabLayout, final Selector s, SelectorOption o) {
        DLog.v("HeatMap", "Adding option tab for " + o.text);
        TabLayout.Tab t = tabLayout.newTab();
        t.setText(o.text);
        t.setTag(o);
        tabLayout.addTab(t);

        if (o.isDefault || s.selectedOption == null) {
            t.select();
            s.selectedOption = o;
        }

    }

    /**
     * Spinner listener for one selector. It reloads only when the picked option differs by
     * reference from the one stored, which also filters out the spinner's own initial callback.
     */
    private AdapterView.OnItemSelectedListener getSelectorListenerFor(final Selector s) {
        return new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                SelectorOption o = (SelectorOption) adapterView.getSelectedItem();
                if (s.selectedOption != o) {
                    DLog.v("HeatMap", "selected carousel for option: " + o.id);
                    s.selectedOption = o;
                    updateSelection(s);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        };
    }

    /**
     * Same pattern for a tab layout: the tag holds the option, and only a change of option
     * reloads.
     */
    private TabLayout.OnTabSelectedListener getTabListenerFor(final Selector selector) {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                SelectorOption o = (SelectorOption) tab.getTag();
                if (selector.selectedOption != o) {
                    DLog.v("HeatMap", "selected carousel tab for option: " + o.id);
                    selector.selectedOption = o;
                    updateSelection(selector);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the top heat map spinner is handled here. Selector spinners get their own listeners
        // from getSelectorListenerFor.
        int parId = parent.getId();
        Log.d("HeatMap", "onItemSelected() called with: parent = [" + parent.getId() + "], id = [" + R.id.heatmap_spinner + "]");

        if (parId == R.id.heatmap_spinner) {
            DLog.v("HeatMap", "Calling onItemSelected for item at pos: " + position);
            selectedHeatMapIdx = position;

            HeatMapData selectedHeatMap = heatMaps.get(selectedHeatMapIdx);

            // A positive refreshRate replaces the interval, and zero or a negative rate keeps the
            // current one. For example, a rate of 30000 sets 30 s. A later map with rate 0 then
            // keeps 30 s rather than going back to 60 s.
            autorefresh_interval_ms = selectedHeatMap.refreshRate > 0 ? selectedHeatMap.refreshRate : autorefresh_interval_ms;

            // Before the first populate, the controls built by update already match this map, so
            // they are not rebuilt.
            if (initialLoadComplete) {
                FragmentActivity activity = getActivity();
                if (activity == null)
                    return;

                setupTeamSelectorFor(selectedHeatMap);

                // Old rows are removed before the new map's rows are built. The views for the new
                // selectors overwrite their keys in selectorViews.
                selectorContainer.removeAllViews();
                for (SelectorRow row : selectedHeatMap.rows) {
                    LinearLayout rowLayout = new LinearLayout(activity);
                    rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                    selectorContainer.addView(rowLayout);
                    rowLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

                    for (Selector s : row.selectors) {
                        addSelectorToLayout(rowLayout, selectedHeatMap, s);
                    }
                }

                //Cancel refresh task as we are about to put up a different heat map
                handler.removeCallbacks(refreshTask);
            }
        }

        // This runs on every call, including the first callback caused by update() setting the
        // selection, and (re)starts the periodic refresh at the current interval.
        dispatchLoadersRefresh(true);
        handler.removeCallbacks(refreshTask);
        handler.postDelayed(refreshTask, autorefresh_interval_ms);
    }

    /**
     * Writes the choice into the current map's team selector, which getLoadingUrl reads. It then
     * highlights the chosen side, with option 0 as home. 0xFFFFFFFF is opaque white text on the
     * highlighted group.
     */
    private void selectTeam(SelectorOption newSelection, boolean invalidate) {
        DLog.v("HeatMap", "new team selected: " + newSelection.text);
        HeatMapData selectedHeatMap = heatMaps.get(selectedHeatMapIdx);
        selectedHeatMap.teamSelector.selectedOption = newSelection;
        if (newSelection.equals((selectedHeatMap.teamSelector.options.get(0)))) {
            homeGroup.setBackgroundColor(getResources().getColor(R.color.team_primary));
            awayGroup.setBackgroundColor(getResources().getColor(R.color.app_background_grey));
            homeName.setTextColor(0xFFFFFFFF);
            awayName.setTextColor(getResources().getColor(R.color.text_59));
        } else {
            awayGroup.setBackgroundColor(getResources().getColor(R.color.team_primary));
            homeGroup.setBackgroundColor(getResources().getColor(R.color.app_background_grey));
            awayName.setTextColor(0xFFFFFFFF);
            homeName.setTextColor(getResources().getColor(R.color.text_59));
        }


        // Only the click handlers pass true. The setup call only restyles the buttons.
        if (invalidate) {
            updateSelection(selectedHeatMap.teamSelector);
        }
    }

    /**
     * When a new selection is made, refresh the heatmap with updated options.  First, check
     * if this was a depenedent selector group and get data for the options to populate it with.
     * Also get the value selected for this selector group.  Use each selected value to create
     * the url to get the new image with and request a load.
     */
    private void updateSelection(Selector s) {
        // Before the first populate this does nothing, so defaults applied while the controls are
        // built cause no reloads. Afterwards it refills every selector whose dependentParameter
        // names the changed selector, then reloads once.
        if (initialLoadComplete) {
            HeatMapData selectedHeatMap = heatMaps.get(selectedHeatMapIdx);

            List<Selector> selectors = new ArrayList<>();
            for (SelectorRow row: selectedHeatMap.rows) {
                selectors.addAll(row.selectors);
            }


            for (Selector next : selectors) {
                if (next.isDependent()) {
                    Selector parent = selectedHeatMap.selectorForQueryParam(next.dependentParameter);
                    // A dependent selector is refilled only when its parent, found by query
                    // parameter, equals the selector that changed.
                    if (s.equals(parent)) {
                        DLog.v("HeatMap", "Found dependent selector " + next.queryParameter +
                                " which depends on changed selector " + parent.queryParameter);
                        ViewGroup selectorView = selectorViews.get(next);
                        if (selectorView != null) {
                            switch (next.type) {
                                case RADIO:
                                case OPTIONAL_RADIO:
                                    RadioGroup buttonGroup = (RadioGroup) selectorView;
                                    // Radio groups are rebuilt from the selector's full option
                                    // list, not from dependentOptions, so the default button is
                                    // checked again.
                                    buttonGroup.removeAllViews();
                                    for (SelectorOption selectorOption : next.options) {
                                        addOptionButtonToGroup(next, selectorOption, buttonGroup);
                                    }

                                    selectorViews.put(next, buttonGroup);
                                    break;

                                default:
                                    Log.d("HeatMap", "Update the selector = [" + s + "]");
                                    Spinner spinner = (Spinner) selectorView;
                                    spinner.setOnItemSelectedListener(null); // Avoid calling the listener.
                                    // The selection is cleared so that setDefaultOption starts
                                    // over. It takes the first new option, then any default, and
                                    // so never keeps a choice made under the old parent.
                                    next.selectedOption = null;
                                    // With no parent selection or no matching entry, the spinner
                                    // keeps its old items but has no selection, so its parameter
                                    // drops out of the URL.
                                    DependentSelectorOptions dependentOptions = parent.selectedOption == null ? null : next.dependentOptions.get(parent.selectedOption.id);
                                    if (dependentOptions != null) {
                                        ArrayList<SelectorOption> nextOptions = new ArrayList<>(dependentOptions.options);
                                        setDefaultOption(next, nextOptions);
                                        ArrayAdapter spinnerAdapter = (ArrayAdapter) spinner.getAdapter();
                                        spinnerAdapter.clear();
                                        spinnerAdapter.addAll(nextOptions);
                                        spinner.setSelection(selectedOptionIdx, true);
                                    }
                                    spinner.setOnItemSelectedListener(getSelectorListenerFor(next));
                                    break;
                            }
                        }
                    }
                }
            }

            // One reload after all dependents are refilled, using every selection as it now
            // stands.
            dispatchLoadersRefresh(true);
        }
    }

    @Override
    protected void dispatchLoaders() {
        super.dispatchLoaders();

        if (heatMaps != null) {
            rootView.setClickable(false);
            imageLoader.dispatchLoad(true);
        }
    }

    @Override
    protected void dispatchLoadersRefresh(boolean refreshAll) {
        super.dispatchLoadersRefresh(refreshAll);

        if (heatMaps != null) {
            rootView.setClickable(false);
            imageLoader.refresh(refreshAll);
        }


    }

    @Override
    protected void loadWithNode(int loaderType, Node dataNode){
        super.loadWithNode(loaderType, dataNode);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = dataNode.getIntAttributeWithName("Width", 600);
        options.outHeight = dataNode.getIntAttributeWithName("Height", 350);

        byte[] decodedString = Base64.decode(dataNode.getTextForChild("PngBase64"), Base64.DEFAULT);

        currentBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
    }

    @Override
    protected void populate(int type) {
        super.populate(type);

        rootView.setClickable(true);
        if (!initialLoadComplete) {
            initialLoadComplete = true;
        }

        DLog.v("HeatMap", "populate for image loader.  bitmap is null? " + (currentBitmap == null));

        // The height is set before the image so the new bitmap's ratio is used.
        resizeImageContainer();

        if (currentBitmap != null) {
            heatmapImageContainer.setImageBitmap(currentBitmap);
        }
    }



    /**
     * Keeps the image's aspect ratio at the container's current width. For example, a width of
     * 1080 and a 600x350 bitmap give a height of round(1080 * 350 / 600) = 630. Before layout the
     * width is 0, so the height is 0 until the layout listener runs again.
     */
    private void resizeImageContainer() {
        //Total height is determined by total width (screen width) multiplied by the image ratio
        if (currentBitmap != null) {
            heatmapImageContainer.getLayoutParams().height = Math.round(heatmapImageContainer.getWidth()
                    * ((float) currentBitmap.getHeight() / (float) currentBitmap.getWidth()));
            // The layout request is posted because this also runs from the layout change listener
            // during a layout pass.
            handler.post(new Runnable() {
                public void run() {
                    heatmapImageContainer.requestLayout();
                }
            });
        }
    }

    protected boolean usesSimpleRefresh() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        // Layout holding the team buttons, the heat map spinner, the selector container and the
        // image view looked up in onCreateView.
        return R.layout.heatmap_fragment;
    }

    /**
     * Posted by onItemSelected, which first removes any pending one. The next refresh is posted in
     * finally, so the schedule continues even if a refresh throws. onDetach removes it.
     */
    private Runnable refreshTask = new Runnable() {

        @Override
        public void run() {
            try {
                // false is passed, unlike the true used when a selection changes.
                dispatchLoadersRefresh(false);
            } finally {
                handler.postDelayed(refreshTask, autorefresh_interval_ms);
            }
        }
    };

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
