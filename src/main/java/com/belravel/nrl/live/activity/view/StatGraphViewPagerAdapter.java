/*
 * Serves a list of prebuilt views to a ViewPager, and each view is its own page key. Views are
 * added with addView and are moved into the pager's container when a page is requested, rather
 * than being created for each page.
 */
package com.belravel.nrl.live.activity.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class StatGraphViewPagerAdapter extends PagerAdapter {

    public ArrayList<View> views;

    public StatGraphViewPagerAdapter() {
        super();
        views = new ArrayList<>();
    }

    public void addView(View v) {
        views.add(v);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = views.get(position);

        //We need this check because we are reusing the Views
        if(view.getParent() != null)
            ((ViewGroup)view.getParent()).removeView(view);
        // Android refuses to add a view that still has a parent, so the view is detached first.
        container.addView(view);

        return view;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View)view);
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        return v==o;
    }
}
