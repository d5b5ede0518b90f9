/*
 * Base activity for screens that filter their data by competition, round and, optionally, year,
 * and turn that choice into a query string. When a load finishes, the subclass supplies a
 * CompetitionFilterData through getCompetitionData. Its selected ids become the current state, the
 * competition list is rebuilt as tappable rows, and the round and year spinners get new adapters.
 * Taps on a row, spinner picks and the previous/next round buttons update the current ids and call
 * dispatchLoaders; the changingRound and changingYear flags tell the next load which spinners to
 * keep. A favourite team from shared preferences can appear as an extra row that filters by team
 * instead.
 */
package com.belravel.nrl.live.activity;

import android.TMMobile;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.FontService;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.ThumbnailCache;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.activity.adapter.MoreMenuListAdapter;
import com.belravel.nrl.live.draw.data.Competition;
import com.belravel.nrl.live.draw.data.CompetitionFilterData;
import com.belravel.nrl.live.util.LogoFactory;

import java.util.ArrayList;

/**
 * Implements the click, image-cache and spinner-selection listeners itself, so every row, button
 * and spinner reports back here and is told apart by tag or identity.
 */
public abstract class CompetitionFilterActivity extends YinzUniversalActivity implements View.OnClickListener, ImageCache.ImageCacheListener, AdapterView.OnItemSelectedListener{

    /**
     * Bundle keys under which the three current ids are saved in onSaveInstanceState and read back
     * in onCreate.
     */
    public static final String SAVE_INSTANCE_CURRENT_COMP = "Filter Activity current comp id";
    public static final String SAVE_INSTANCE_CURRENT_ROUND = "Filter Activity current round id";
    public static final String SAVE_INSTANCE_CURRENT_YEAR = "Filter Activity current year id";

    /**
     * Static flag rewritten on every call to currentFilterParamValues: true when the last filter
     * built was the favourite-team one.
     */
    public static boolean favoriteTeamSelected;

    protected CompetitionFilterData currentData;
    /**
     * Current ids start as empty strings, never null, so equals calls and string concatenation on
     * them need no null checks; changeCompetition resets the round to "".
     */
    protected String currentCompId = "";
    protected String currentRoundId = "";
    protected String currentYearId = "";
    protected Spinner roundSpinner;
    private View roundNextButton;
    private View roundPrevButton;
    protected View smokeScreen;
    protected ImageView caret;

    protected View spinnerGroup;
    protected Spinner yearSpinner;
    protected boolean hasYearSpinner;
    protected boolean hasRoundSpinner;
    /**
     * Set by changeRound and changeYear just before they reload, and cleared by setState when the
     * load completes, so that load knows which spinners to leave as they are.
     */
    private boolean changingRound;
    private boolean changingYear;
    private LinearLayout competitionFrame;

    /**
     * Cleared before each adapter rebuild so that onItemSelected treats the next callback from
     * that spinner as programmatic and ignores it.
     */
    protected boolean round_set = false;
    protected boolean year_set = false;
    /**
     * Filled from shared preferences in setupCompetitionSelector, with "-1" as the default when no
     * favourite is stored.
     */
    public static String favTeamId;
    public static String favTeamName;
    public static String favTeamTricode;
    /**
     * Logo URL of the favourite-team row, kept so selectCompetitionAtIndex can reuse it when that
     * row, at index 1, is selected.
     */
    String labelLogoUri;
    /**
     * Static copy of the competition id, written on every call to currentFilterParamValues in both
     * branches.
     */
    public static String CompIdforLeague;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The ids are restored before super.onCreate runs, so they are already in place for
        // anything the superclass does during creation.
        if(savedInstanceState != null){
            if(savedInstanceState.containsKey(SAVE_INSTANCE_CURRENT_COMP)){
                this.currentCompId = savedInstanceState.getString(SAVE_INSTANCE_CURRENT_COMP);
            }

            if(savedInstanceState.containsKey(SAVE_INSTANCE_CURRENT_ROUND)){
                this.currentRoundId = savedInstanceState.getString(SAVE_INSTANCE_CURRENT_ROUND);
            }

            if(savedInstanceState.containsKey(SAVE_INSTANCE_CURRENT_YEAR)){
                this.currentYearId = savedInstanceState.getString(SAVE_INSTANCE_CURRENT_YEAR);
            }
        }

        super.onCreate(savedInstanceState);
    }
    @Override
    public void onSaveInstanceState(Bundle outBundle) {
        super.onSaveInstanceState(outBundle);

        outBundle.putString(SAVE_INSTANCE_CURRENT_COMP, this.currentCompId);
        outBundle.putString(SAVE_INSTANCE_CURRENT_ROUND, this.currentRoundId);
        outBundle.putString(SAVE_INSTANCE_CURRENT_YEAR, this.currentYearId);
    }

    @Override
    protected int getMenuResource() {
        return R.menu.comp_filter;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The item is looked up with a null check because subclasses can override getMenuResource
        // with a menu that lacks it.
        MenuItem item = menu.findItem(R.id.action_competition);
        if (item != null)
            tintMenuIcon(this, item);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case R.id.action_competition:
                toggleCompetitionList();
                return true;
        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * Builds the filter query from the current ids. When the competition id equals the favourite
     * team id, because the favourite row was chosen, it returns only "teamId=<id>" and passes
     * "draw:" plus the team name to TMMobile.tmTrackState. Otherwise compId "12", round "3" and
     * year "7" give "compId=12&round=3&year=7". After a competition change the round is still
     * empty, so it sends "round=".
     */
    protected String currentFilterParamValues(){

        if(currentCompId.equals(favTeamId)) {
            TMMobile.tmTrackState("draw:"+favTeamName,null);
            favoriteTeamSelected = true;
            CompIdforLeague = currentCompId;

            return "teamId="+favTeamId ;
        }

        else {
            favoriteTeamSelected = false;
            CompIdforLeague = currentCompId;
            return "compId=" + currentCompId + "&round=" + currentRoundId + "&year=" + currentYearId ;
        }
    }


    @Override
    protected void populateViews() {
        super.populateViews();

        // The spinner group, the spinners and the round buttons are all null-checked where used.
        // smoke_screen and down_caret are dereferenced here and in the show/hide methods without
        // checks, so every subclass layout must contain them.
        this.spinnerGroup = findViewById(R.id.spinner_group);

        this.roundSpinner = (Spinner) findViewById(R.id.round_spinner);
        this.smokeScreen = findViewById(R.id.smoke_screen);
        this.smokeScreen.setOnClickListener(this);
        this.caret = (ImageView) findViewById(R.id.down_caret);
        // hasRoundSpinner is true only when the layout has the spinner and the subclass's
        // enableRound allows it. setState uses this flag to decide whether to build an adapter.
        if(this.roundSpinner != null){
            if(enableRound()){
                this.hasRoundSpinner = true;
                this.roundSpinner.setOnItemSelectedListener(this);
                this.roundSpinner.setVisibility(View.VISIBLE);
            } else {
                this.hasRoundSpinner = false;
                this.roundSpinner.setVisibility(View.GONE);
            }
        }
        this.roundPrevButton = findViewById(R.id.round_spinner_button_l);
        if(this.roundPrevButton != null) this.roundPrevButton.setOnClickListener(this);
        this.roundNextButton = findViewById(R.id.round_spinner_button_r);
        if(this.roundNextButton != null) this.roundNextButton.setOnClickListener(this);

        this.yearSpinner = (Spinner) findViewById(R.id.year_spinner);
        if(this.yearSpinner != null){
            if(enableYear()){
                this.hasYearSpinner = true;
                this.yearSpinner.setOnItemSelectedListener(this);
                this.yearSpinner.setVisibility(View.VISIBLE);
            } else {
                this.hasYearSpinner = false;
                this.yearSpinner.setVisibility(View.GONE);
            }
        }

        this.competitionFrame = (LinearLayout) findViewById(R.id.competition_selector_frame);
    }

    /**
     * Both load-complete callbacks end the same way, so the filter UI is refreshed whichever form
     * the superclass calls.
     */
    @Override
    public void onLoadComplete(int errorCode) {
        super.onLoadComplete(errorCode);
        updateCompetitionData();
    }

    @Override
    public void onLoadComplete() {
        super.onLoadComplete();
        updateCompetitionData();
    }

    /**
     * The data's selected competition, round and year overwrite the current ids, so the values
     * returned by the load win over what was requested. An empty round sent after a competition
     * change is replaced here by the data's selected round. A null result leaves everything
     * untouched.
     */
    private void updateCompetitionData(){
        this.currentData = getCompetitionData();
        if(this.currentData != null){
            this.currentCompId = this.currentData.selectedCompetition.id;
            this.currentRoundId = this.currentData.selectedRound.id;
            this.currentYearId = this.currentData.selectedYear.id;
            setupCompetitionSelector(this.currentData.competitions, this.currentCompId);
            setState();
        }
    }

    /**
     * There are three cases. After a round change nothing is rebuilt, so the spinner the user just
     * moved stays put. After a year change only the round adapter is rebuilt, because the set of
     * rounds differs. After any other load, such as a competition change or the first load, both
     * adapters are rebuilt from the new data.
     */
    private void setState(){
        if(this.currentData == null) return;
        if(this.changingRound){
            this.changingRound = false;
        } else if(this.changingYear){
            this.changingYear = false;
            // Another year brings other rounds, so the round adapter is rebuilt to match.
            if(this.hasRoundSpinner){
                round_set = false;
                setRoundAdapterArray(this.currentData, this.currentRoundId);
            }
        } else {
            //rebuild the spinners only if we're not updating state from user selection of round or year
            DLog.v("Setting adapter array");
            if(this.hasRoundSpinner){
                round_set = false;
                setRoundAdapterArray(this.currentData, this.currentRoundId);
            }
            if(this.hasYearSpinner){
                DLog.v("Setting year adapter array for current year: "+this.currentYearId);
                year_set = false;
                setYearAdapterArray(this.currentData, this.currentYearId);
            }
        }
    }

    /**
     * The default form hides the list and reloads.
     */
    protected void changeCompetition(Competition c){
        changeCompetition(c, true, true);
    }

    /**
     * Ignored while a load is running. With load false it only records the id and may hide the
     * list. Otherwise it highlights the row and calls postShowSpinner before hiding the list, then
     * dispatches the loaders last, so the load reads the updated ids.
     */
    protected void changeCompetition(Competition c, boolean hideDraw, boolean load){
        if(isLoading()) return;
        this.currentCompId = c.id;
        //clear the current round selection when changing competitions
        this.currentRoundId = "";

        if(load){
            selectCompetitionItem(c.id);
            postShowSpinner();
        }
        if(hideDraw){
            hideCompetitionList();
        }
        if(load){
            dispatchLoaders();
        }
    }

    protected void changeRound(String round){
        changeRound(round, true);
    }

    /**
     * The flag is set before dispatchLoaders so that setState, which runs when that load
     * completes, sees it and keeps the spinner where the user put it.
     */
    protected void changeRound(String round, boolean load){
        if(isLoading()) return;
        this.currentRoundId = round;
        if(load){
            //keep the spinners as they are when the data reloads
            this.changingRound = true;
            postShowSpinner();
            dispatchLoaders();
        }
    }

    protected void changeYear(String year){
        changeYear(year, true);
    }

    /**
     * Unlike changeRound, this calls dispatchLoaders before postShowSpinner. Because changingYear
     * is set, the completed load rebuilds only the round adapter.
     */
    protected void changeYear(String year, boolean load){
        if(isLoading()) return;
        this.currentYearId = year;
        if(load){
            this.changingYear = true;
            dispatchLoaders();
            postShowSpinner();
        }
    }

    /**
     * The favourite-team preferences are read before the frame null check, so the statics are
     * refreshed even on layouts without a competition list. Each row is tagged with its
     * Competition, which onClick, selectCompetitionItem and onImageRetreived all depend on. A
     * cached logo is applied at once; otherwise it is fetched, and onImageRetreived fills it in
     * later.
     */
    protected void setupCompetitionSelector(ArrayList<Competition> competitions, String selectCompetitionId){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        favTeamId = sharedPref.getString("Home activity shared prefs favorite team id","-1");
        favTeamName = sharedPref.getString("Home activity shared prefs favorite team name","-1");
        favTeamTricode = sharedPref.getString("Home activity shared prefs favorite team tricode","-1");
        if(this.competitionFrame == null) return;

        this.competitionFrame.removeAllViews();
        View competitionRow;
        int n = 0;
        for(Competition c : competitions){
            competitionRow = inflate.inflate(R.layout.competition_selector_item_row, null);
            format.formatTextView(competitionRow, R.id.competition_name, c.name.toUpperCase());
            TextView comp_name = (TextView) competitionRow.findViewById(R.id.competition_name);
            comp_name.setTypeface( FontService.RL2Regular(this));
            competitionRow.setTag(c);
            competitionRow.setOnClickListener(this);

            if(ThumbnailCache.containsImageForUrl(c.logoUrl)){
                format.formatImageView(competitionRow, R.id.competition_icon, ThumbnailCache.cachedImageForUrl(c.logoUrl));
            } else {
                format.setViewVisibility(competitionRow, R.id.competition_icon, View.VISIBLE);
                ThumbnailCache.retreiveImage(mainHandler, c.logoUrl, this, c);
            }

            this.competitionFrame.addView(competitionRow);


            // Add the favourite team as an extra entry after the first competition
            if(!MoreMenuListAdapter.selectionMenuFromMore.equals("/NRL_STATS")){

                if(n==0&&favTeamName!="-1"){
                    // A Node with Id, Name and LogoUrl attributes is built so the favourite team
                    // can pass through the same Competition type and row handling as real
                    // competitions.
                    Node node = new Node();
                    node.setAttribute("Id", favTeamId);
                    node.setAttribute("Name",favTeamName);
                    labelLogoUri = LogoFactory.logoUrl(favTeamTricode, LogoFactory.BackgroundType.LIGHT);
                    node.setAttribute("LogoUrl",labelLogoUri);


                    Competition favouriteCompetition = new Competition(node);


                    View favouriteRow = inflate.inflate(R.layout.competition_selector_item_row, null);

                    format.formatTextView(favouriteRow, R.id.competition_name, favouriteCompetition.name.toUpperCase());
                    TextView comp_name1 = (TextView) favouriteRow.findViewById(R.id.competition_name);
                    comp_name1.setTypeface( FontService.RL2Regular(this));
                    if(ThumbnailCache.containsImageForUrl(labelLogoUri)){
                        format.formatImageView(favouriteRow, R.id.competition_icon, ThumbnailCache.cachedImageForUrl(labelLogoUri));

                    } else {
                        format.setViewVisibility(favouriteRow, R.id.competition_icon, View.VISIBLE);
                        ThumbnailCache.retreiveImage(mainHandler, labelLogoUri, this, favouriteCompetition);
                    }

                    favouriteRow.setTag(favouriteCompetition);
                    favouriteRow.setOnClickListener(this);

                    this.competitionFrame.addView(favouriteRow);
                }
            }


            n++;

        }
        selectCompetitionItem(selectCompetitionId);
    }

    /**
     * Non-matching rows lose their background. If no row's tag id matches, index 0 is selected.
     * Needs a non-null frame, a non-null id and a Competition tag on every child.
     */
    protected void selectCompetitionItem(String competitionId){
        int selectedIndex = 0;
        for(int i = 0; i < this.competitionFrame.getChildCount(); i++){
            View row = this.competitionFrame.getChildAt(i);
            if(competitionId.equals(((Competition) row.getTag()).id)){
                selectedIndex = i;
            } else {
                row.setBackgroundResource(0);
            }
        }
        selectCompetitionAtIndex(selectedIndex);
    }

    /**
     * Selection swaps the row at that index for one inflated from the selected-row layout, keeping
     * the same Competition tag so later clicks and logo callbacks still find it. With a favourite
     * present, index 1 loads the stored favourite logo URL instead of c.logoUrl.
     */
    private void selectCompetitionAtIndex(int index){
        if(this.competitionFrame != null && index >= 0 && index < this.competitionFrame.getChildCount()){
            Competition c = (Competition) this.competitionFrame.getChildAt(index).getTag();
            View competitionRow = inflate.inflate(R.layout.competition_selector_item_row_selected, this.competitionFrame, false);
            format.formatTextView(competitionRow, R.id.competition_name, c.name.toUpperCase());
            if(index==1&&favTeamName!="-1"&&!MoreMenuListAdapter.selectionMenuFromMore.equals("/NRL_STATS")){
                    Picasso.get().load(labelLogoUri)
                            .into((ImageView) competitionRow.findViewById(R.id.competition_icon));
            }
            else {
                Picasso.get().load(c.logoUrl)
                        .into((ImageView) competitionRow.findViewById(R.id.competition_icon));
            }
            TextView competition_name = (TextView) competitionRow.findViewById(R.id.competition_name);
            competition_name.setTypeface( FontService.RL2Regular(this));
            competitionRow.setOnClickListener(this);
            competitionRow.setTag(c);
            this.competitionFrame.removeViewAt(index);
            this.competitionFrame.addView(competitionRow, index);
        }
    }

    /**
     * isShown is false when any ancestor is hidden, not only when the group itself is GONE.
     */
    public boolean spinnerFrameIsVisible(){
        return this.spinnerGroup.isShown();
    }

    public void toggleSpinnerFrame(){
        if(this.spinnerGroup.isShown()){
            hideSpinnerFrame();
        } else {
            showSpinnerFrame();
        }
    }

    public void showSpinnerFrame(){
        this.spinnerGroup.setVisibility(View.VISIBLE);
    }

    public void hideSpinnerFrame(){
        this.spinnerGroup.setVisibility(View.GONE);
    }

    /**
     * The open state is judged by isShown on the frame, so a frame inside a hidden parent is
     * treated as closed and toggling opens it.
     */
    public void toggleCompetitionList(){
        if(this.competitionFrame.isShown()){
            hideCompetitionList();
        } else {
            showCompetitionList();
        }
    }

    private void showCompetitionList(){
        this.competitionFrame.setVisibility(View.VISIBLE);
        this.smokeScreen.setVisibility(View.VISIBLE);
        // The caret is turned upside down while the list is open and reset to 0 when it closes.
        this.caret.setRotation(180);
    }

    private void hideCompetitionList(){
        this.competitionFrame.setVisibility(View.GONE);
        this.smokeScreen.setVisibility(View.GONE);
        this.caret.setRotation(0);
    }

    /**
     * Subclasses supply the parsed filter data after each load. Returning null makes
     * updateCompetitionData skip all updates.
     */
    protected abstract CompetitionFilterData getCompetitionData();

    @Override
    public void onClick(View v) {

        // A competition row is recognised by its tag rather than by identity, because rows are
        // recreated on every rebuild and every selection.
        if(v.getTag() instanceof Competition){
            v.setSelected(true);
            changeCompetition((Competition) v.getTag());
        } else if(v.equals(this.smokeScreen)){
            hideCompetitionList();
        } else if(this.roundNextButton != null && v.equals(this.roundNextButton)){
            // The buttons only move the spinner selection, which fires onItemSelected. If
            // round_set is already true, that callback calls changeRound. Moving past the last
            // week or before the first is ignored.
            if(this.roundSpinner != null && this.currentData != null && !this.currentData.weeks.isEmpty()){
                int nextPos = this.roundSpinner.getSelectedItemPosition() + 1;
                if(nextPos < this.currentData.weeks.size()){
                    this.roundSpinner.setSelection(nextPos);
                }
            }
        } else if(this.roundPrevButton != null && v.equals(this.roundPrevButton)){
            if(this.roundSpinner != null && this.currentData != null && !this.currentData.weeks.isEmpty()){
                int prevPos = this.roundSpinner.getSelectedItemPosition() - 1;
                if(prevPos >= 0){
                    this.roundSpinner.setSelection(prevPos);
                }
            }
        } else {
            super.onClick(v);
        }
    }


    @Override
    public void onImageRetreived(String url, Bitmap bitmap, Object extra) {
        if(extra instanceof Competition){
            Competition c = (Competition)extra;
            View v = competitionFrame.findViewWithTag(c);
            if(v != null){
                if(bitmap != null){
                    DLog.v("Setting competition logo");
                    format.formatImageView(v, R.id.competition_icon, bitmap);
                    format.setViewVisibility(v, R.id.competition_icon, View.VISIBLE);
                }
            }
        }
    }

    /**
     * A single round counts as no rounds: one week gives false, and setRoundAdapterArray then
     * hides the spinner.
     */
    protected boolean hasRounds(CompetitionFilterData data) {

        if(data == null) return false;
        return (data.weeks.size() > 1) ? true : false;
    }

    protected boolean hasYears(CompetitionFilterData data) {

        if(data == null) return false;
        return (data.years.size() > 1) ? true : false;
    }

    protected int getSpinnerLayoutId(){
        return R.layout.spinner_bg_view;
    }

    protected boolean enableRound(){
        return true;
    }

    protected boolean enableYear(){
        return false;
    }

    /**
     * The adapter is installed even when the spinner is hidden, so later positions still map to
     * entries in data.weeks.
     */
    protected void setRoundAdapterArray(CompetitionFilterData data, String currentRoundId){

        ArrayAdapter<?> aa = new ArrayAdapter<>(this, getSpinnerLayoutId(), R.id.spinner_item_text, data.weeks.weekArray);
        aa.setDropDownViewResource(R.layout.spinner_dropdown_item);

        this.roundSpinner.setAdapter(aa);
        if(!hasRounds(data)){
            DLog.v("Found no rounds and hiding spinner");
            this.roundSpinner.setVisibility(View.GONE);
        } else {
            // An id not in the list, such as the empty round after a competition change, falls
            // back to position 0.
            this.roundSpinner.setSelection(positionOfRound(data.weeks, currentRoundId));
            this.roundSpinner.setVisibility(View.VISIBLE);
        }
    }

    protected void setYearAdapterArray(CompetitionFilterData data, String currentYearId){
        ArrayAdapter<?> aa = new ArrayAdapter<>(this, getSpinnerLayoutId(), R.id.spinner_item_text, data.years.yearArray);
        aa.setDropDownViewResource(R.layout.spinner_dropdown_item);
        this.yearSpinner.setAdapter(aa);
        if(!hasYears(data)){
            this.yearSpinner.setVisibility(View.GONE);
        } else {
            int position = positionOfYear(data.years, currentYearId);
            this.yearSpinner.setSelection(position);
            this.yearSpinner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Setting an adapter or selection fires this callback. The first call after round_set or
     * year_set is cleared is only consumed. After that, choosing position 4 in the round spinner
     * calls changeRound with the id of weeks.get(4), which reloads.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        DLog.v("Calling onItemSelected for item at pos: "+position);
        if(this.currentData == null){
            return;
        }
        // the first selection after setting an adapter is programmatic and is skipped
        if(parent.equals(this.roundSpinner)) {
            if (!this.round_set) {
                this.round_set = true;
            } else {
                changeRound(((CompetitionFilterData.Week) this.currentData.weeks.get(position)).id);
            }
        } else if(parent.equals(this.yearSpinner)){
            if (!this.year_set) {
                this.year_set = true;
            } else {
                changeYear(((CompetitionFilterData.Year) this.currentData.years.get(position)).id);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Linear search by id that returns the first match, or 0 when no week has that id.
     */
    @SuppressWarnings("rawtypes")
    private int positionOfRound(CompetitionFilterData.WeekData data, String roundId){
        for(int i = 0; i < data.size(); i++){
            if(((CompetitionFilterData.Week)data.get(i)).id.equals(roundId)){
                return i;
            }
        }
        return 0;
    }

    /**
     * Same search over years, falling back to the first year when the id is absent.
     */
    @SuppressWarnings("rawtypes")
    private int positionOfYear(CompetitionFilterData.YearData data, String yearId){
        for(int i = 0; i < data.size(); i++){
            if(((CompetitionFilterData.Year)data.get(i)).id.equals(yearId)){
                return i;
            }
        }
        return 0;
    }
}
