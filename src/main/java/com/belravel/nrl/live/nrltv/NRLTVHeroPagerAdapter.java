/*
 * Supplies the fragments for the hero pager at the top of the TV screen from one of two sources
 * chosen at construction: a list of media items for NORMAL tabs, or a Shows object otherwise. The
 * type passed in decides which field getItem and getCount read, so it must match the constructor
 * used, since the other source field stays null.
 */
package com.belravel.nrl.live.nrltv;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belravel.nrl.live.home.HomeHeroArticleFragment;
import com.belravel.nrl.live.media.data.MediaItem;
import com.belravel.nrl.live.media.news.NextArticleItem;
import com.belravel.nrl.live.nrltv.data.Shows;
import com.belravel.nrl.live.nrltv.shows.ShowHeroFragment;

import java.util.ArrayList;
import java.util.List;

public class NRLTVHeroPagerAdapter extends FragmentStatePagerAdapter {
    private List<MediaItem> items;
    private Shows shows;
    private TabType type;

    public NRLTVHeroPagerAdapter(FragmentManager fm, List<MediaItem> items, TabType dataProvider) {
        super(fm);
        this.items = items;
        this.type = dataProvider;
    }

    public NRLTVHeroPagerAdapter(FragmentManager fm, Shows shows, TabType dataProvider) {
        super(fm);
        this.shows = shows;
        this.type = dataProvider;
    }

    @Override
    public Fragment getItem(int position) {

        if(type == TabType.NORMAL) {
            MediaItem item = items.get(position);
            // Each NORMAL page is a hero article fragment for the item's id as a single item; the
            // provider returns null for both lists, so no follow-on articles or videos are
            // supplied.
            return HomeHeroArticleFragment.newInstance(new HomeHeroArticleFragment.HomeHeroArticleDataProvider() {
                @Override
                public ArrayList<NextArticleItem> getArticleList() {
                    return null;
                }

                @Override
                public ArrayList<NextArticleItem> getVideoList() {
                    return null;
                }
            }, item.id, HomeHeroArticleFragment.MediaItemType.SINGLE);
        } else {
            return ShowHeroFragment.newInstance(shows.getShows().get(position), false);
        }
    }

    @Override
    public int getCount() {
        if (type == TabType.NORMAL) {
            // A null source counts as zero pages, so the pager stays empty.
            return items != null ? items.size() : 0;
        } else {
            return shows != null ? shows.getShows().size() : 0;
        }
    }
}
