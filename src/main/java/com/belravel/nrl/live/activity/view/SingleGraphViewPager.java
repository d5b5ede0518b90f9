/*
 * Combines a ViewPager of added views with a PageControl indicator, both inflated from one layout
 * into this LinearLayout. populateViews runs from every constructor and wires the pager to a
 * StatGraphViewPagerAdapter and to the indicator. addItem can then append pages, resize the
 * indicator and show it only when there is more than one page.
 */
package com.belravel.nrl.live.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.symetia.nrl.R;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;

public class SingleGraphViewPager extends LinearLayout {
	
	private StatGraphViewPagerAdapter pagerAdapter;
	private ViewPager pager;
	private PageControl pageIndicator;
	
	public SingleGraphViewPager(Context context, AttributeSet attrs, int i) {
		super(context, attrs, i);
		
		populateViews();
	}

	public SingleGraphViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		populateViews();
	}

	public SingleGraphViewPager(Context context) {
		super(context);
		populateViews(); 
	}
	
	public void addItem(View item) {
		if (pagerAdapter != null && pageIndicator != null) {
			pagerAdapter.addView(item);
			pagerAdapter.notifyDataSetChanged();
			
			pageIndicator.setNumberOfDots(pagerAdapter.getCount());
			// getNumberOfDots reflects the new count at once, because setNumberOfDots stores it
			// synchronously and only defers the relayout. A single page hides the indicator but
			// keeps its space.
			if(pageIndicator.getNumberOfDots() > 1) pageIndicator.setVisibility(View.VISIBLE);
			else pageIndicator.setVisibility(View.INVISIBLE);
		}
	}
	
	private void populateViews() {
		ViewGroup root = (ViewGroup) LayoutInflater.from(this.getContext()).inflate(R.layout.stat_graph_view_pager, this);
		
		this.pager = (ViewPager) root.findViewById(R.id.stat_graph_view_pager);
		this.pagerAdapter = new StatGraphViewPagerAdapter();
		pager.setAdapter(pagerAdapter);
		pager.setVisibility(View.VISIBLE);
		
		this.pageIndicator = ((PageControl) root.findViewById(R.id.stat_graph_view_page_indicator));
		// The selected image comes first: car_selected marks the current page and car_selector the
		// others.
		pageIndicator.setDotBitmapResources(getContext(), R.drawable.car_selected, R.drawable.car_selector);
		pageIndicator.setNumberOfDots(pagerAdapter.getCount());
		pageIndicator.setVisibility(View.INVISIBLE);

		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Stops the direct parent from intercepting touches while a swipe is under way, so
				// the parent does not take over the gesture mid-page.
				pager.getParent().requestDisallowInterceptTouchEvent(true);
			}

			@Override
			public void onPageSelected(int page) {
					// Only reaching the second page is reported to analytics; every selection also
					// moves the indicator.
					if (page == 1) {
						TMAnalyticsManager.reportClickTracking("MC:Keystats: HeadtoHead");
					}
					pageIndicator.setSelected(page);
			}
			
		});
	}

	/**
	 * Extra listeners run alongside the built-in one, which keeps the indicator in step with the
	 * pager.
	 */
	public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		if (pager != null) {
			pager.addOnPageChangeListener(listener);
		}
	}
	
	public int getPageCount() {
		if (pagerAdapter != null) {
			return pagerAdapter.getCount();
		} 
		return 0;
	}

    public void setCurrentItem(int item) {
        if (pager != null) {
            pager.setCurrentItem(item);
        }
    }
}
