// Stand-in for the Velmenix player SDK com.velmenix.android.VelmenixPlayerLayout (SDK not served by any registry): the frame that holds the video.
package com.velmenix.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VelmenixPlayerLayout extends FrameLayout {
    public VelmenixPlayerLayout(Context context) {
        super(context);
    }

    public VelmenixPlayerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
