package com.belravel.nrl.live.subscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.symetia.nrl.R;
import com.belravel.common.android.fragment.YinzFragment;

/**
 * Shown in the subscription flow while an NRL login or sign-up runs in the browser. The host
 * starts the sign-in itself when it enters one of those states; this page only holds the loading
 * view until the host moves on.
 */
public class NrlLoginLoadingFragment extends YinzFragment {

    public NrlLoginLoadingFragment() { }

    public static NrlLoginLoadingFragment newInstance() {
        return new NrlLoginLoadingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nrl_loading_page, container, false);
    }
}
