/*
 * Abstract fragment that builds a panel of labelled spinners from a FilterData, one spinner per
 * filter whose query param has not been excluded, and writes each choice back into that data.
 * Subclasses supply the list layout, the collapsible frame that holds it, the submit button and
 * the data itself. The panel is rebuilt on resume, when the options menu is created, and after
 * each populate call. The filter menu item toggles the frame and is hidden when there are no
 * filters. A choice is stored at once and reloads straight away only for reloadOnSelect filters,
 * while the submit button reloads and collapses the frame.
 */
package com.belravel.nrl.live.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.symetia.nrl.R;
import com.belravel.common.android.fragment.LoadingFragment;
import com.belravel.common.android.util.DLog;
import com.belravel.nrl.live.util.data.FilterData;
import com.belravel.nrl.live.util.data.FilterData.Filter;

import java.util.ArrayList;
import java.util.List;

public abstract class FilterFragment extends LoadingFragment implements OnItemSelectedListener, OnClickListener {

	protected abstract ViewGroup getFilterListLayout();
	protected abstract ViewGroup getFilterFrame();
	protected abstract View getFilterGroupSubmitButton();
	protected abstract FilterData getFilterData();
	
	/**
	 * Created in onCreate, so addFilterParamToExcludeFromView must be called after onCreate, and
	 * an exclusion only shows on the next rebuild.
	 */
	private List<String> filterParamsToExclude;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		filterParamsToExclude = new ArrayList<String>();
	}
	
	public void addFilterParamToExcludeFromView(String p){
		filterParamsToExclude.add(p);
	}
	
	@Override
	protected void populateViews() {
		super.populateViews();
		// The frame starts collapsed and is opened through the filter menu item.
		getFilterFrame().setVisibility(View.GONE);
		getFilterGroupSubmitButton().setOnClickListener(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		updateFilters();
	}
	
	
	
	private void populateFilters(FilterData filterData){
		final FragmentActivity activity = getActivity();
		
		if (activity == null) {
			return;
		}
		
		// The menu item is still null until the menu has been created; onCreateOptionsMenu calls
		// updateFilters again, so its visibility is set then.
		if (filterMenuItem != null) {
			filterMenuItem.setVisible(!filterData.filters.isEmpty());
		}
		
		final ViewGroup filtersViewGroup = getFilterListLayout(); 
	    
		if (filtersViewGroup == null){
			DLog.v("Filter", "skipping populate filters because filter list viewgroup is null");
			return;
		}
		
		// Clearing first keeps repeated rebuilds from stacking duplicate rows.
		filtersViewGroup.removeAllViews();
		
	    for(Filter filter : filterData.filters)
	    {
	    	// Excluded filters keep their stored selections and are only left out of the panel.
	    	if (filterParamsToExclude.contains(filter.queryParam)){
	    		DLog.v("Excluding filter with query param "+filter.queryParam+" from display");
	    		continue;
	    	}
	    	final View filterViewGroup = LayoutInflater.from(activity).inflate(R.layout.filter_item_spinner, null);
		    
			TextView labelTextView = (TextView) filterViewGroup.findViewById(R.id.spinner_label);
		    labelTextView.setText(filter.name);
			
			Spinner spinner = (Spinner) filterViewGroup.findViewById(R.id.spinner);
			String currentSelection = filterData.getCurrentSelection(filter);
			setFilterAdapterArray( spinner , filter, currentSelection);
	        // The tag is how onItemSelected and onNothingSelected get the Filter back from the
	        // AdapterView.
	        spinner.setTag(filter);
	        
	        filtersViewGroup.addView(filterViewGroup);
	    }
	}
	
	//for setting up spinner options from the filter's item array
	private void setFilterAdapterArray(Spinner spinner, Filter filter, String currentSelection){
		Context context = spinner.getContext();
		if (context != null){
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_media_bg_view, R.id.spinner_item_text, filter.filterItemsArray);
	        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
	        spinner.setAdapter(adapter);
		}
		
		// The stored selection is applied before the listener is attached, so restoring state does
		// not count as a user choice.
		spinner.setSelection(filter.positionOfItem(currentSelection));
        spinner.setVisibility(View.VISIBLE);
        spinner.setOnItemSelectedListener(this);
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View v, int pos, long id) {
			
		DLog.v("Filter", "Calling onItemSelected for item at pos: "+pos);
    	Filter matchingFilter = (Filter) adapterView.getTag();
    	
    	DLog.v("Filter", "Found AdapterView For: "+matchingFilter.name);
    	
    	// Spinners also report their initial position. For example, if currentSelectionId sits at
    	// position 2 and the callback reports 2, nothing is stored or reloaded.
    	if (pos == matchingFilter.positionOfItem(matchingFilter.currentSelectionId)){
    		DLog.v("Filter", "Found No Change For: "+matchingFilter.name);
    		return;
    	}
    	
    	// pos indexes filterItems directly, so this relies on filterItems being in the same order
    	// as the filterItemsArray shown by the adapter.
    	FilterData.FilterItem item = matchingFilter.filterItems.get(pos);
    	DLog.v("Filter", "Setting filter '"+matchingFilter.name+"' with value: "+item.id);
    	setFilterSelection(matchingFilter, item.id);
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
		
		Filter matchingFilter = (Filter) adapterView.getTag();
		DLog.v("Filter", "Calling onNothingSelected for AdapterView: "+matchingFilter.name);
	}
	
	public void setFilterSelection(Filter filter, String selection){
		setFilterSelection(filter, selection, true);
	}
	
	/**
	 * With update false the selection is only stored. With update true a reload happens only for
	 * reloadOnSelect filters, and other changes wait for the submit button.
	 */
	public void setFilterSelection(Filter filter, String selection, boolean update){
		
		FilterData filterData = getFilterData();
		
		if (filterData == null){
			return;
		}
		
		filterData.setFilterSelection(filter, selection);
		if (update && filter.reloadOnSelect){
			dispatchLoadersRefresh(false);
		}
	}
	
	private MenuItem filterMenuItem;
		
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		final FragmentActivity a = getActivity();
		// The menu item is captured here as well as in onCreateOptionsMenu, so populateFilters
		// uses the item from the menu being prepared.
		this.filterMenuItem = menu.findItem(R.id.action_filter);
		if (filterMenuItem != null && a != null) {
			YinzUniversalActivity.tintMenuIcon(a, filterMenuItem);
		}
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		DLog.v("Filter", "Calling onCreateOptionsMenu");
		final FragmentActivity a = getActivity();
		this.filterMenuItem = menu.findItem(R.id.action_filter);
		if (filterMenuItem != null && a != null) {
			YinzUniversalActivity.tintMenuIcon(a, filterMenuItem);
		}
        // Filters may have been built before the menu existed, so they are rebuilt now that
        // filterMenuItem can have its visibility set.
        updateFilters();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		
		int itemId = item.getItemId();
	    switch (itemId) {
	    case R.id.action_filter:
	    	toggleFilterFrame();
	        return true;
	    default:
	    	return super.onOptionsItemSelected(item);
	    }
	}
	
	private void updateFilters() {
		DLog.v("Filters", "Updating filters");
		final FilterData filterData = getFilterData();
		if (filterData != null){
			populateFilters(filterData);
		}
	}
	
	public boolean filterFrameIsVisible(){
		// isShown is false whenever the frame or any of its ancestors is hidden, not only when the
		// frame itself is GONE.
		return (getFilterFrame() != null && getFilterFrame().isShown());
	}
	
	public void toggleFilterFrame(){
		final ViewGroup filterFrame = getFilterFrame();
		if (filterFrame == null){
			return;
		}
		
        // Because isShown also checks ancestors, a frame inside a hidden parent counts as hidden,
        // so this branch shows it.
        if (filterFrame.isShown()){
        	hideFilterFrame(filterFrame);
        } else {
        	showFilterFrame(filterFrame);
        }
	}
	
	public void showFilterFrame(View filterFrame){
		filterFrame.setVisibility(View.VISIBLE);
	}
	
	public void hideFilterFrame(View filterFrame){
		filterFrame.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		
		final View filterSubmitButton = getFilterGroupSubmitButton();
		// Only the subclass's submit button is handled; clicks on any other view are ignored.
		if (filterSubmitButton != null && v.equals(filterSubmitButton)){
			DLog.v("Stats", "Refreshing with new filter selections");
			this.dispatchLoadersRefresh(true);
			final ViewGroup filterFrame = getFilterFrame();
			if (filterFrame != null){
				hideFilterFrame(filterFrame);
			}
		}
	}
	
	@Override
	protected void populate(int id){
		super.populate(id);
		final FilterData filterData = getFilterData();
		// isAdded keeps the panel from being rebuilt once the fragment is detached;
		// populateFilters also returns early when there is no activity.
		if (filterData != null && isAdded()) {
			populateFilters(filterData);
		}
	}
}
