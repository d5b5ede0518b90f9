/*
 * Base screen hosting a ViewPager with a TabLayout bound to it; a subclass supplies the pages
 * through getFragmentPagerAdapter() and populateViews() does the wiring.
 */
package com.belravel.nrl.live.util;

import android.os.Bundle;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.symetia.nrl.R;
import com.belravel.nrl.live.activity.YinzUniversalActivity;

public abstract class PagingTabActivity extends YinzUniversalActivity {

    protected ViewPager viewPager;
    protected TabLayout tabLayout;
    protected int currentPosition = 0;

    protected FragmentStatePagerAdapter adapter;

    protected int getLayoutId() {
        return R.layout.paging_tab_activity;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void populateViews()
    {
        super.populateViews();

        // The layout must be set before the lookups below and must contain tab_segmented_viewpager
        // and tab_segmented_tabs, or findViewById returns null.
        setContentView(getLayoutId());

        viewPager = (ViewPager) findViewById(R.id.tab_segmented_viewpager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Starts at 0 and changes only when a page is selected.
                currentPosition = position;
            }
        });
        tabLayout = (TabLayout) findViewById(R.id.tab_segmented_tabs);

        // The adapter is requested from the subclass only while none exists, so later passes keep
        // the same instance.
        if(adapter == null){
            adapter = getFragmentPagerAdapter();
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    protected void populate()
    {
    }

    protected abstract FragmentStatePagerAdapter getFragmentPagerAdapter();

}
