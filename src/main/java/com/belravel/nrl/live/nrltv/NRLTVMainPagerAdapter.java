/*
 * Builds the page fragments for the three-tab TV list pager from index-aligned lists of URLs and
 * titles supplied by the host, which also reports each position's tab type.
 */
package com.belravel.nrl.live.nrltv;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belravel.nrl.live.nrltv.shows.ShowFragment;

import java.util.List;

public class NRLTVMainPagerAdapter extends FragmentStatePagerAdapter {

    private FragmentParentInterface parentInterface;
    private List<String> tabTitles;
    private List<String> tabLoadingUrls;

    NRLTVMainPagerAdapter(FragmentManager fm, FragmentParentInterface parentInterface, List<String> tabLoadingUrls, List<String> tabTitles) {
        super(fm);

        this.tabLoadingUrls = tabLoadingUrls;
        this.tabTitles = tabTitles;
        this.parentInterface = parentInterface;
    }

    @Override
    public Fragment getItem(int position) {

        // NORMAL tabs get a paged list fragment with the URL at the same index; any other type
        // gets a ShowFragment given only its position, so that tab's URL entry is not passed on.
        if(parentInterface.getTabTypeForPosition(position) == TabType.NORMAL) {
            return NRLTVLatestFragment.newInstance(tabLoadingUrls.get(position), position);
        } else {
            return ShowFragment.newInstance(position);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows the titles list alone.
        return tabTitles == null ? 0 : tabTitles.size();
    }
}
