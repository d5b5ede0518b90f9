// Stand-in for the Brightcove Player SDK's com.brightcove.player.appcompat.BrightcovePlayerFragment (SDK not served by any
// registry): a fragment around a BaseVideoView that the subclass assigns before calling onCreateView.
package com.brightcove.player.appcompat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brightcove.player.view.BaseVideoView;

public class BrightcovePlayerFragment extends Fragment {
    protected BaseVideoView baseVideoView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (baseVideoView == null) {
            throw new IllegalStateException("baseVideoView must be set before onCreateView");
        }
        return baseVideoView;
    }

    @Override
    public void onDestroyView() {
        if (baseVideoView != null) {
            baseVideoView.stopPlayback();
        }
        super.onDestroyView();
    }
}
