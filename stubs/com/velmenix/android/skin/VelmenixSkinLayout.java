// Stand-in for the Velmenix player SDK com.velmenix.android.skin.VelmenixSkinLayout (SDK not served by any registry): a frame around the
// player layout that the skin controller draws its controls on.
package com.velmenix.android.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.velmenix.android.VelmenixPlayerLayout;

public class VelmenixSkinLayout extends FrameLayout {
    private final VelmenixPlayerLayout playerLayout;

    public VelmenixSkinLayout(Context context) {
        this(context, null);
    }

    public VelmenixSkinLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerLayout = new VelmenixPlayerLayout(context);
        addView(playerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public VelmenixPlayerLayout getPlayerLayout() {
        return playerLayout;
    }
}
