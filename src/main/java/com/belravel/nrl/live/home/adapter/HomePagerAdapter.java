/*
 * Builds the home screen's tab pages from a list of tab names, where each name picks the fragment
 * and also serves as the page title.
 */
package com.belravel.nrl.live.home.adapter;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belravel.nrl.live.home.HomeLatestFragment;

import java.util.List;

public class HomePagerAdapter extends FragmentStatePagerAdapter {
    Context context;
    private List<String> tabs;

    public HomePagerAdapter(FragmentManager fm, List<String> tabNameList, Context context) {
        super(fm);
        this.context = context;
        this.tabs = tabNameList;
    }

    @Override
    public Fragment getItem(int position) {
        String tabName = tabs.get(position);

        // Both known tabs use the same fragment class, with the flag set to true only for the
        // video tab; any other name yields no fragment.
        switch (tabName) {
            case "LATEST":{
                return HomeLatestFragment.newInstance(false);
            }
            case "VIDEO":{
                Log.d("VIDEOLIST", "getItem() called with: position = [" + position + "]");
                return HomeLatestFragment.newInstance(true);
            }

            default: {
                return null;
            }
        }
    }

    @Override
    public int getCount() {
        // A null tab list gives an empty pager instead of failing.
        return tabs != null ? tabs.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position);
    }
}
