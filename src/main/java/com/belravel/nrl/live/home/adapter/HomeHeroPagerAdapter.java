/*
 * Supplies the home screen's hero pager with one page per headline item held in the HomeData,
 * choosing the page type from each item's type. Media headlines become article fragments that are
 * handed the adapter's article and video lists through a provider, while box-score headlines
 * become game fragments keyed by the item id. The page count comes from the headline list, which
 * HomeData leaves null when the XML had no headline section.
 */
package com.belravel.nrl.live.home.adapter;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belravel.nrl.live.home.HomeHeroArticleFragment;
import com.belravel.nrl.live.home.HomeHeroGameFragment;
import com.belravel.nrl.live.home.data.HeadlineItem;
import com.belravel.nrl.live.home.data.HomeData;
import com.belravel.nrl.live.media.news.NextArticleItem;

import java.util.ArrayList;

public class HomeHeroPagerAdapter extends FragmentStatePagerAdapter {

    private HomeData homeData;
    private ArrayList<NextArticleItem> articleList;
    private ArrayList<NextArticleItem> videoList;

    public HomeHeroPagerAdapter(FragmentManager fm, HomeData homeData, ArrayList<NextArticleItem> articleList, ArrayList<NextArticleItem> videoList) {
        super(fm);
        this.homeData = homeData;
        this.articleList = articleList;
        this.videoList = videoList;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions below getCount, so this index stays within the
        // headline list.
        HeadlineItem headlineItem = homeData.headlineItems.get(position);
        // The enum is turned back into its upper-case name for the switch; getString maps every
        // value other than BOXSCORE, null included, to "MEDIA".
        switch (HeadlineItem.ItemType.getString(headlineItem.itemType)) {
            case "MEDIA": {
                return HomeHeroArticleFragment.newInstance(new HomeHeroArticleFragment.HomeHeroArticleDataProvider() {
                    @Override
                    public ArrayList<NextArticleItem> getArticleList() {
                        // The provider hands back the adapter's own list references, so every
                        // article page shares the same two lists.
                        return articleList;
                    }

                    @Override
                    public ArrayList<NextArticleItem> getVideoList() {
                        return videoList;
                    }
                }, headlineItem.id, HomeHeroArticleFragment.MediaItemType.DUAL_SECONDARY);
            }
            case "BOXSCORE": {
                Log.d("HeadlineItem", "getItem() called with: position = [" + position + "], game id = [" + headlineItem.id + "]");
                return HomeHeroGameFragment.newInstance(headlineItem.id);
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public int getCount() {
        // Zero pages when HomeData was built without a HeadlineItems node.
        return homeData.headlineItems!=null ? homeData.headlineItems.size() : 0;
    }
}
