/*
 * Pages a list of photos for the full-screen gallery, with null entries standing for ad pages.
 * enableAdsFrom inserts a null after every 15 photos and returns where the start photo ended up.
 * getItem builds an ad fragment for nulls and a photo fragment for photos, with a counter that
 * skips ads. The photos list alone drives count, positions and ad detection.
 */
package com.belravel.nrl.live.media.gallery;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.util.DLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FullScreenPhotoAdapter extends FragmentStatePagerAdapter {

    /**
     * Every 16th slot is an ad, at final-list indices 15, 31, 47 and so on.
     */
    private static final int AD_FREQUENCY = 16;

    private List<Photo> photos = new ArrayList<>();
    /**
     * Final-list ad positions in ascending order; an ad's rank here is the number given to its
     * fragment.
     */
    private List<Integer> adIndices = new ArrayList<>();

    /**
     * Hashmap of ad metadata
     */
    public HashMap<String, HashMap<String, String>> metaData = new HashMap<>();

    ViewPager viewPager;


    public FullScreenPhotoAdapter(FragmentManager fm, ViewPager viewPager) {
        super(fm);
        this.viewPager = viewPager;
    }

    public FullScreenPhotoAdapter(FragmentManager fragmentManager, List<Photo> photos) {
        super(fragmentManager);
        this.photos.addAll(photos);
    }


    public void setMetaData(HashMap<String, HashMap<String, String>> metaData) {
        this.metaData = metaData;
    }

    /**
     * Appends rather than replaces, and inserts no ads among the added photos.
     */
    public void setData(List<Photo> photos) {
        if (photos != null) {
            this.photos.addAll(photos);
            notifyDataSetChanged();
        }
    }

    @Override
    public Fragment getItem(int position) {

        // e.g. the ad at 15 gets adIndices.indexOf(15) + 1 = 1, the first ad.
        if (photos.get(position) == null) {
            if (metaData == null || metaData.isEmpty()) {
                return FullScreenAdFragment.newInstance(adIndices.indexOf(position) + 1);
            } else {
                return FullScreenAdFragment.newInstance(adIndices.indexOf(position) + 1, metaData);
            }
        }

        Photo photo = photos.get(position);
        // The counter subtracts earlier ads: position 17 gives 17 - 1 + 1 = 17, and with 21
        // entries and one ad the total is 20.
        return FullScreenPhotoFragment.newInstance(photo.getImageUrl(), photo.getTitle(), photo.getDescription(), position - position / AD_FREQUENCY + 1, photos.size() - adIndices.size());
    }

    public Photo getPhotoAt(int position) {
        if (position < photos.size())
            return photos.get(position);
        return null;
    }

    @Override
    public int getCount() {
        if (photos == null) {
            return 0;
        }
        return photos.size();
    }

    public int enableAdsFrom(int startIndex) {
        DLog.v("ZZ enable ads from" + startIndex);
        // The start photo is captured before insertion so indexOf finds its new slot; startIndex
        // must lie within the list.
        Photo startPhoto = photos.get(startIndex);
        int size = photos.size();

        // e.g. 30 photos give floor(30 / 15) = 2 ads, at 15 and 31. Ascending inserts shift later
        // entries, ending with 32 entries and an ad last.
        int adsCount = (int) Math.floor((size * 1f / (AD_FREQUENCY - 1)));

        for (int i = 1; i <= adsCount; i++) {
            adIndices.add(i * AD_FREQUENCY - 1);
        }

        for (int index : adIndices) {
            DLog.v("ZZ Insert ad at:" + index);
            photos.add(index, null);
        }

        notifyDataSetChanged();
        return photos.indexOf(startPhoto);
    }

    public boolean isAdPosition(int index) {
        return photos != null && index < photos.size() && photos.get(index) == null;
    }
}
