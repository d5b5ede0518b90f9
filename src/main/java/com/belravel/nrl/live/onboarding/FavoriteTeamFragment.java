/*
 * Builds a YinzFragment whose only customisation is the layout id it returns,
 * R.layout.permision_fragment; all other behaviour comes from the base class.
 */
package com.belravel.nrl.live.onboarding;

import androidx.fragment.app.Fragment;

import com.symetia.nrl.R;
import com.belravel.common.android.fragment.YinzFragment;

public class FavoriteTeamFragment extends YinzFragment {

    public FavoriteTeamFragment() {
        // Required empty public constructor
    }


    public static Fragment newInstance() {
        FavoriteTeamFragment fragment = new FavoriteTeamFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.permision_fragment;
    }
}
