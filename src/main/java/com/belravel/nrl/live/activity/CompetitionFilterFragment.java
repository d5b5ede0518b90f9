/*
 * Keeps the competition, round and year that a screen is filtered by, and drives the competition
 * list, the round spinner and the optional year spinner that change them. A subclass turns each
 * loaded Node into CompetitionFilterData through dataFromNode. loadWithNode copies the selected
 * ids from that data into the current ids, and populate then rebuilds the competition rows and
 * spinner adapters from it. Row taps, round arrows and spinner choices go through
 * changeCompetition, changeRound or changeYear, which update the ids and request a fresh load
 * unless one is already running. The changingRound and changingYear flags carry what changed into
 * the next populate, and round_set and year_set make each spinner ignore the selection that
 * follows a new adapter.
 */
package com.belravel.nrl.live.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.fragment.LoadingFragment;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.FontService;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.ThumbnailCache;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.draw.data.Competition;
import com.belravel.nrl.live.draw.data.CompetitionFilterData;

import java.util.ArrayList;

/**
 * a base fragment for handling competition, round and year selection
 */
public abstract class CompetitionFilterFragment extends LoadingFragment implements View.OnClickListener, ImageCache.ImageCacheListener, AdapterView.OnItemSelectedListener
{
    /**
     * Bundle keys under which the three current ids survive recreation; onSaveInstanceState writes
     * all three, and onCreate reads back any that are present.
     */
    public static final String SAVE_INSTANCE_CURRENT_COMP = "Filter Activity current comp id";
    public static final String SAVE_INSTANCE_CURRENT_ROUND = "Filter Activity current round id";
    public static final String SAVE_INSTANCE_CURRENT_YEAR = "Filter Activity current year id";

    protected ImageView caret;

    protected Spinner roundSpinner;
    protected Spinner yearSpinner;
    protected View spinnerGroup;
    protected View smokeScreen;

    private LinearLayout competitionFrame;
    private View roundPrevButton;
    private View roundNextButton;

    /**
     * False right after an adapter is set on the matching spinner; onItemSelected flips it on the
     * first callback instead of treating that callback as a user choice.
     */
    protected boolean round_set;
    protected boolean year_set;

    /**
     * Ids of the current filter; empty until restored or loaded, and the round id stays empty
     * after a competition change until the next load supplies one.
     */
    protected String currentCompId = "";
    protected String currentRoundId = "";
    protected String currentYearId = "";

    protected CompetitionFilterData currentData;

    /**
     * Set in onCreateView from enableRound or enableYear, but only when that spinner exists in the
     * layout; setState builds adapters only for spinners whose flag is true.
     */
    protected boolean hasRoundSpinner;
    /**
     * Set by changeRound or changeYear when a reload is requested, and cleared by the next
     * setState, which then skips rebuilding the spinner the user just changed.
     */
    private boolean changingRound;

    protected boolean hasYearSpinner;
    private boolean changingYear;


    /**
     * Captured in onActivityCreated; used as the context for spinner adapters and to reach
     * postShowSpinner when it is a YinzUniversalActivity.
     */
    private Activity activity;

    /**
     * Ids are restored before super.onCreate, so they are already set when the superclass's own
     * onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        if (null != savedInstanceState)
        {
            if (savedInstanceState.containsKey(SAVE_INSTANCE_CURRENT_COMP))
                this.currentCompId = savedInstanceState.getString(SAVE_INSTANCE_CURRENT_COMP);
            if (savedInstanceState.containsKey(SAVE_INSTANCE_CURRENT_ROUND))
                currentRoundId = savedInstanceState.getString(SAVE_INSTANCE_CURRENT_ROUND);
            if (savedInstanceState.containsKey(SAVE_INSTANCE_CURRENT_YEAR))
                currentYearId = savedInstanceState.getString(SAVE_INSTANCE_CURRENT_YEAR);
        }
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public void onSaveInstanceState(Bundle saveInstanceState)
    {
        saveInstanceState.putString(SAVE_INSTANCE_CURRENT_COMP, this.currentCompId);
        saveInstanceState.putString(SAVE_INSTANCE_CURRENT_ROUND, this.currentRoundId);
        saveInstanceState.putString(SAVE_INSTANCE_CURRENT_YEAR, this.currentYearId);
    }

    @Override
    public void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        activity = getActivity();
    }

    /**
     * Builds the filter as query parameters, inserting the ids as they are; with ids 7, 3 and 5 it
     * returns compId=7&round=3&year=5, and an empty round id leaves round= blank.
     */
    protected String currentFilterParamValues()
    {
        return "compId=" + currentCompId + "&round=" + currentRoundId + "&year=" + currentYearId;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState)
    {
        // Round arrows and spinners are wired only when the layout from getLayoutId contains them,
        // and a found spinner is shown or hidden according to enableRound or enableYear.
        View v = super.onCreateView(inflater, root, savedInstanceState);

        spinnerGroup = v.findViewById(R.id.spinner_group);
        roundSpinner = v.findViewById(R.id.round_spinner);
        smokeScreen = v.findViewById(R.id.smoke_screen);
        smokeScreen.setOnClickListener(this);
        caret = v.findViewById(R.id.down_caret);

        if (roundSpinner != null)
        {
            if (this.enableRound())
            {
                hasRoundSpinner = true;
                roundSpinner.setOnItemSelectedListener(this);
                roundSpinner.setVisibility(View.VISIBLE);
            }
            else
            {
                hasRoundSpinner = false;
                roundSpinner.setVisibility(View.GONE);
            }
        }

        roundPrevButton = v.findViewById(R.id.round_spinner_button_l);
        if (roundPrevButton != null)
            roundPrevButton.setOnClickListener(this);
        roundNextButton = v.findViewById(R.id.round_spinner_button_r);
        if (roundNextButton != null)
            roundNextButton.setOnClickListener(this);

        yearSpinner = v.findViewById(R.id.year_spinner);
        if (yearSpinner != null)
        {
            if (this.enableYear())
            {
                hasYearSpinner = true;
                yearSpinner.setOnItemSelectedListener(this);
                yearSpinner.setVisibility(View.VISIBLE);
            }
            else
            {
                hasYearSpinner = false;
                yearSpinner.setVisibility(View.GONE);
            }
        }

        competitionFrame = v.findViewById(R.id.competition_selector_frame);

        return v;
    }

    @Override
    protected void populateViews()
    {
        //blank
    }

    /**
     * Subclasses parse the loaded Node into filter data; the result must carry selected
     * competition, round and year objects, because loadWithNode reads their ids with no checks.
     */
    protected abstract CompetitionFilterData dataFromNode(int which, Node node);

    /**
     * Final, so that after each load the current ids follow the selected competition, round and
     * year in the data, replacing whatever the user picked; populate then draws from currentData.
     */
    @Override
    protected final void loadWithNode(int which, Node node)
    {
        CompetitionFilterData data = dataFromNode(which, node);

        this.currentCompId = data.selectedCompetition.id;
        this.currentRoundId = data.selectedRound.id;
        this.currentYearId = data.selectedYear.id;

        currentData = data;
    }

    @Override
    protected void populate(int which)
    {
        // Before any data has loaded, only the superclass runs; otherwise the competition list is
        // rebuilt and the spinners are updated before the superclass finishes populating.
        if (currentData == null)
        {
            super.populate(which);
            return;
        }

        setupCompetitionSelector(currentData.competitions, currentCompId);
        setState(currentData, currentCompId, currentRoundId);

        super.populate(which);
    }

    /**
     * Chooses which spinners to rebuild. After a round change none is rebuilt, since the round
     * spinner already shows the choice. After a first load or a competition change both are
     * rebuilt, each with its set flag cleared so the selection made by setSelection is not taken
     * as a new choice.
     */
    private void setState(CompetitionFilterData compData, String compId, String roundId)
    {
        if (compData == null)
            return;

        if (this.changingRound)
            this.changingRound = false;
        else if (this.changingYear)
        {
            this.changingYear = false;
            // Another year brings other rounds, so the round adapter is rebuilt to match.
            if (hasRoundSpinner)
            {
                this.round_set = false;
                setRoundAdapterArray(compData, currentRoundId);
            }
        }
        else
        {
            DLog.v("Setting adapter array");
            if (hasRoundSpinner)
            {
                this.round_set = false;
                setRoundAdapterArray(compData, currentRoundId);
            }

            if (hasYearSpinner)
            {
                DLog.v("Setting year adapter array for current year: " + currentYearId);
                this.year_set = false;
                setYearAdapterArray(compData, currentYearId);
            }
        }
    }

    protected void changeCompetition(Competition competition)
    {
        changeCompetition(competition, true, true);
    }

    /**
     * Ignored while a load is running. The round id is cleared so that the old competition's round
     * is not sent with the new one. With reload false, only the ids change and the list may close;
     * nothing is refreshed.
     */
    protected void changeCompetition(Competition compId, boolean closeMenu, boolean reload)
    {
        if (this.isLoading())
            return;

        currentCompId = compId.id;
        currentRoundId = "";

        if (reload)
        {
            // Moves the highlight to the tapped row at once, before the reload rebuilds the list.
            selectCompetitionItem(compId.id);

            if (this.activity instanceof YinzUniversalActivity)
                ((YinzUniversalActivity) this.activity).postShowSpinner();
        }

        if (closeMenu)
            hideCompetitionList();

        if (reload)
            dispatchLoadersRefresh(true);
    }

    protected void changeRound(String roundId)
    {
        changeRound(roundId, true);
    }

    /**
     * Ignored while loading. changingRound is set only when a reload follows, so the next setState
     * leaves the round spinner as the user set it.
     */
    protected void changeRound(String roundId, boolean reload)
    {
        if (this.isLoading())
            return;

        currentRoundId = roundId;

        if (reload)
        {
            this.changingRound = true;

            if (this.activity instanceof YinzUniversalActivity)
                ((YinzUniversalActivity) this.activity).postShowSpinner();

            dispatchLoadersRefresh(true);
        }
    }

    protected void changeYear(String yearId)
    {
        changeYear(yearId, true);
    }

    /**
     * Works like changeRound but for the year, except that changingYear makes the next setState
     * rebuild the round spinner for the new year.
     */
    protected void changeYear(String yearId, boolean reload)
    {
        if (this.isLoading())
            return;

        currentYearId = yearId;

        if (reload)
        {
            this.changingYear = true;

            dispatchLoadersRefresh(true);

            if (this.activity instanceof YinzUniversalActivity)
                ((YinzUniversalActivity) this.activity).postShowSpinner();
        }
    }

    /**
     * Rebuilds one row per competition, each tagged with its Competition so that clicks and later
     * logo downloads can find it. A cached thumbnail is shown at once. Otherwise the download is
     * requested with the competition as its tag, and onImageRetreived fills the row later. Returns
     * early when the fragment is detached or the layout has no frame.
     */
    protected void setupCompetitionSelector(ArrayList<Competition> competitions, String currentCompetitionId)
    {
        if (!isAdded() || (getActivity() == null))
            return;

        if (this.competitionFrame == null)
            return;

        competitionFrame.removeAllViews();

        for (Competition competition : competitions)
        {
            View competitionRow = inflate.inflate(R.layout.competition_selector_item_row, null);

            format.formatTextView(competitionRow, R.id.competition_name, competition.name.toUpperCase());

            TextView tv = (TextView) competitionRow.findViewById(R.id.competition_name);
            tv.setTypeface(FontService.RL2Regular(getActivity()));

            competitionRow.setTag(competition);

            competitionRow.setOnClickListener(this);

            if (ThumbnailCache.containsImageForUrl(competition.logoUrl))
            {
                Bitmap b = ThumbnailCache.cachedImageForUrl(competition.logoUrl);
                format.formatImageView(competitionRow, R.id.competition_icon, b);
            } else
            {
                format.setViewVisibility(competitionRow, R.id.competition_icon, View.VISIBLE);
                ThumbnailCache.retreiveImage(handler, competition.logoUrl, this, competition);
            }

            ImageView live = competitionRow.findViewById(R.id.live_logo);
            if (competition.hasLive)
                live.setVisibility(View.VISIBLE);
            else
                live.setVisibility(View.INVISIBLE);

            competitionFrame.addView(competitionRow);
        }

        selectCompetitionItem(currentCompetitionId);
    }

    /**
     * Clears the background of rows that don't match, then swaps in the selected layout at the
     * matching index. If several rows match, the last one wins; if none matches, as with an empty
     * id, the first row is chosen.
     */
    protected void selectCompetitionItem(String currentCompetitionId)
    {
        int selectedOne = 0;
        for (int i = 0; i < competitionFrame.getChildCount(); i++)
        {
            View row = competitionFrame.getChildAt(i);

            if (currentCompetitionId.equals(((Competition) row.getTag()).id))
                selectedOne = i;
            else
                row.setBackgroundResource(0);
        }

        selectCompetitionAtIndex(selectedOne);
    }

    /**
     * Replaces the row at index with one inflated from the selected layout, copying the name, logo
     * and live badge and keeping the same tag and click listener, so it still acts as that
     * competition. An out-of-range index, such as 0 with an empty list, does nothing.
     */
    private void selectCompetitionAtIndex(int index)
    {
        if (competitionFrame == null || index < 0 || index >= competitionFrame.getChildCount())
            return;

        Competition competition = (Competition) competitionFrame.getChildAt(index).getTag();

        View competitionRow = inflate.inflate(R.layout.competition_selector_item_row_selected, competitionFrame, false);

        format.formatTextView(competitionRow, R.id.competition_name, competition.name.toUpperCase());

        // The selected row loads its logo through Picasso rather than the thumbnail cache, so it
        // does not wait on onImageRetreived.
        Picasso.get().load(competition.logoUrl).into((ImageView) competitionRow.findViewById(R.id.competition_icon));

        TextView tv = competitionRow.findViewById(R.id.competition_name);
        tv.setTypeface(FontService.RL2Regular(competitionFrame.getContext()));

        ImageView live = competitionRow.findViewById(R.id.live_logo);
        if (competition.hasLive)
            live.setVisibility(View.VISIBLE);
        else
            live.setVisibility(View.INVISIBLE);

        competitionRow.setOnClickListener(this);

        competitionRow.setTag(competition);

        competitionFrame.removeViewAt(index);
        competitionFrame.addView(competitionRow, index);
    }

    public boolean spinnerFrameIsVisible()
    {
        return spinnerGroup.isShown();
    }

    public void toggleSpinnerFrame()
    {
        if (spinnerGroup.isShown())
            hideSpinnerFrame();
        else
            showSpinnerFrame();
    }

    public void showSpinnerFrame()
    {
        spinnerGroup.setVisibility(View.VISIBLE);
    }

    public void hideSpinnerFrame()
    {
        spinnerGroup.setVisibility(View.GONE);
    }

    public void toggleCompetitionList()
    {
        if (competitionFrame.isShown())
            hideCompetitionList();
        else
            showCompetitionList();
    }

    /**
     * The smoke screen is shown with the list so that a tap outside the list closes it through
     * onClick; the caret turns 180 degrees to point the other way.
     */
    protected void showCompetitionList()
    {
        competitionFrame.setVisibility(View.VISIBLE);
        this.smokeScreen.setVisibility(View.VISIBLE);
        caret.setRotation(180);
    }

    protected void hideCompetitionList()
    {
        competitionFrame.setVisibility(View.GONE);
        this.smokeScreen.setVisibility(View.GONE);
        caret.setRotation(0);
    }

    /**
     * Defaults for subclasses to override: the round spinner is on and the year spinner is off.
     */
    protected boolean enableRound()
    {
        return true;
    }

    protected boolean enableYear()
    {
        return false;
    }

    /**
     * Row taps change the competition. The arrows only move the round spinner by one, within 0 to
     * weeks.size() - 1, and the actual change comes from onItemSelected once round_set is true.
     * For example, at position 2 of 5 the right arrow selects 3, and at position 4 nothing
     * happens.
     */
    public void onClick(View v)
    {
        if (v.getTag() instanceof Competition)
        {
            v.setSelected(true);
            Competition competition = (Competition) v.getTag();
            changeCompetition(competition);
        } else if (v.equals(this.smokeScreen))
        {
            hideCompetitionList();
        } else if (this.roundNextButton != null && v.equals(this.roundNextButton))
        {
            if (roundSpinner == null || currentData == null || currentData.weeks.isEmpty())
                return;

            int curRound = roundSpinner.getSelectedItemPosition();
            curRound++;
            if (curRound < currentData.weeks.size())
                roundSpinner.setSelection(curRound);
        } else if (this.roundPrevButton != null && v.equals(this.roundPrevButton))
        {
            if (roundSpinner == null || currentData == null || currentData.weeks.isEmpty())
                return;

            int curRound = roundSpinner.getSelectedItemPosition();
            curRound--;
            if (curRound >= 0)
                roundSpinner.setSelection(curRound);
        }
    }

    /**
     * Called when a logo download ends. The row is looked up by its Competition tag because
     * setupCompetitionSelector may have replaced the rows meanwhile, and a missing row or bitmap
     * is ignored.
     */
    public void onImageRetreived(String url, Bitmap b, Object tag)
    {
        if (tag instanceof Competition)
        {
            Competition competition = (Competition) tag;
            View row = (View) competitionFrame.findViewWithTag(competition);
            if ((row != null) && (b != null))
            {
                DLog.v("Setting competition logo");
                format.formatImageView(row, R.id.competition_icon, b);
                format.setViewVisibility(row, R.id.competition_icon, View.VISIBLE);
            }
        }
    }

    /**
     * A spinner is worth showing only with at least two choices; a single week or year gives
     * false, as does missing data.
     */
    protected boolean hasRounds(CompetitionFilterData compData)
    {
        if (compData == null)
            return false;

        return compData.weeks.size() > 1;
    }

    protected boolean hasYears(CompetitionFilterData compData)
    {
        if (compData == null)
            return false;

        return compData.years.size() > 1;
    }

    protected void setRoundAdapterArray(CompetitionFilterData compData, String roundId)
    {
        // The adapter is set even when there are too few rounds, so the spinner's contents always
        // match the data. The stored round is selected by id, or the first round if that id is
        // absent.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(activity, getSpinnerLayoutId(), R.id.spinner_item_text, compData.weeks.weekArray);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        roundSpinner.setAdapter(spinnerArrayAdapter);

        if (!hasRounds(compData))
        {
            DLog.v("Found no rounds and hiding spinner");
            roundSpinner.setVisibility(View.GONE);
        } else
        {
            roundSpinner.setSelection(positionOfRound(compData.weeks, roundId));
            roundSpinner.setVisibility(View.VISIBLE);
        }
    }

    protected void setYearAdapterArray(CompetitionFilterData compData, final String yearId)
    {
        // Mirrors setRoundAdapterArray for years, selecting yearId or falling back to position 0.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(activity, getSpinnerLayoutId(), R.id.spinner_item_text, compData.years.yearArray);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);


        yearSpinner.setAdapter(spinnerArrayAdapter);


        if (!hasYears(compData))
            yearSpinner.setVisibility(View.GONE);
        else
        {
            int current = positionOfYear(compData.years, yearId);
            yearSpinner.setSelection(current);
            yearSpinner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        DLog.v("Calling onItemSelected for item at pos: " + position);
        if (currentData == null)
            return;

        // the first selection after setting an adapter is programmatic and only marks the spinner as set
        if (parent.equals(roundSpinner))
        {
            if (!round_set)
                round_set = true;
            else
                changeRound(((CompetitionFilterData.Week) currentData.weeks.get(position)).id);
        } else if (parent.equals(yearSpinner))
        {
            if (!year_set)
                year_set = true;
            else
                changeYear(((CompetitionFilterData.Year) currentData.years.get(position)).id);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
        //nothing needed
    }

    /**
     * Linear search by id; an unknown or empty id gives 0, so the spinner falls back to its first
     * entry.
     */
    private int positionOfRound(CompetitionFilterData.WeekData weeks, String initialId)
    {
        for (int i = 0; i < weeks.size(); i++)
            if (((CompetitionFilterData.Week) weeks.get(i)).id.equals(initialId))
                return i;

        return 0;
    }

    private int positionOfYear(CompetitionFilterData.YearData years, String initialYear)
    {
        for (int i = 0; i < years.size(); i++)
            if (((CompetitionFilterData.Year) years.get(i)).id.equals(initialYear))
                return i;

        return 0;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.comp_list_fragment;
    }

    /**
     * Item layout for both spinners; subclasses may override it, and it must contain
     * spinner_item_text.
     */
    protected int getSpinnerLayoutId()
    {
        return R.layout.spinner_bg_view;
    }
}
