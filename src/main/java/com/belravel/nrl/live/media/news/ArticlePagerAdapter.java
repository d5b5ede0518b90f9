/*
 * Pages through a list of media id strings. It keeps the caller's list by reference, so the page
 * count follows that list's current size and is zero when the list is null.
 */
package com.belravel.nrl.live.media.news;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class ArticlePagerAdapter extends FragmentStatePagerAdapter {


    ArrayList<String> mediaIdList;

    public ArticlePagerAdapter(FragmentManager fragmentManager, ArrayList<String> mediaIdList) {
        super(fragmentManager);
        this.mediaIdList = mediaIdList;

    }

    @Override
    public Fragment getItem(int position) {
        String id = mediaIdList.get(position);
        return null;
    }

    @Override
    public int getCount() {
        return mediaIdList == null ? 0 : mediaIdList.size();
    }
}
