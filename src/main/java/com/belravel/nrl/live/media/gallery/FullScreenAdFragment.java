/*
 * Shows one medium-rectangle ad inside its own layout. The ad position number and an optional map
 * of targeting key/value groups arrive through the fragment arguments and are read in onCreate.
 * They are added to the ad request built when the view is created. The host must implement
 * FullScreenPhotoListener, and the ad view is destroyed together with the fragment's view.
 */
package com.belravel.nrl.live.media.gallery;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.symetia.nrl.R;
import com.belravel.nrl.live.analytics.CustomAdRequestDecorator;

import java.util.HashMap;
import java.util.Map;

public class FullScreenAdFragment extends Fragment {
    /**
     * Keys in the arguments bundle; both factory methods put the ad number, and only the second
     * puts the metadata.
     */
    public final static String EXTRA_AD_NUM = "exra ad no";
    public final static String EXTRA_AD_KVP_METADATA = "exra ad no kvp metadata";
    /**
     * Stays -1 only if the fragment is created without arguments; otherwise it holds the number
     * given to newInstance.
     */
    private int adNum = -1;
    private static final  String TAG = FullScreenAdFragment.class.getSimpleName();

    private FullScreenPhotoListener listener;

    private AdView adView;
    public HashMap<String, HashMap<String, String>> metaData = new HashMap<>();

    public static FullScreenAdFragment newInstance(int adNumber) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_AD_NUM, adNumber);
        FullScreenAdFragment fragment = new FullScreenAdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static FullScreenAdFragment newInstance(int adNumber, HashMap<String, HashMap<String, String>> metaData) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_AD_NUM, adNumber);
        args.putSerializable(EXTRA_AD_KVP_METADATA, metaData);
        FullScreenAdFragment fragment = new FullScreenAdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            adNum = getArguments().getInt(EXTRA_AD_NUM);
            // Without the metadata key, the field keeps its initial empty map.
            if (getArguments().containsKey(EXTRA_AD_KVP_METADATA))
                metaData = (HashMap<String, HashMap<String, String>>) getArguments().getSerializable(EXTRA_AD_KVP_METADATA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_full_screen_ad, container, false);
        loadAds((ViewGroup) v);
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener fails at once with a
        // RuntimeException.
        if (context instanceof FullScreenPhotoListener) {
            listener = (FullScreenPhotoListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement FullScreenPhotoListener");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Releases the ad before the view goes away and clears the field, so no destroyed ad is
        // kept once the view is gone.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        super.onDestroyView();
    }

    private void loadAds(ViewGroup v) {
        if(v == null) {
            Log.w("ads", getClass().getSimpleName() + "null");
            return;
        }

        // Clears whatever the inflated layout holds, so the ad becomes its only child.
        v.removeAllViews();

        adView = new AdView(v.getContext());
        adView.setAdUnitId(v.getContext().getString(R.string.ads_gallery));
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);

        // The pos key carries the ad number, and the builder passes through
        // CustomAdRequestDecorator; the builder it returns is used from here on.
        AdManagerAdRequest.Builder adBuilder = CustomAdRequestDecorator.addProfileRelatedKVP(new AdManagerAdRequest.Builder()
                .addCustomTargeting("pos", String.valueOf(adNum)));
        // Only the DOUBLECLICK group of the metadata is used; each of its keys and values becomes
        // custom targeting, and other groups are ignored.
        if (metaData!= null && metaData.containsKey("DOUBLECLICK")) {

            for (Map.Entry<String,String> entry : metaData.get("DOUBLECLICK").entrySet()) {
                adBuilder.addCustomTargeting(entry.getKey(), entry.getValue());
            }

        }
        AdManagerAdRequest adRequest = adBuilder.build();
        adView.loadAd(adRequest);
        // The ad is added at full width with its own height, centred in the container.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        v.addView(adView,params);

    }

}
