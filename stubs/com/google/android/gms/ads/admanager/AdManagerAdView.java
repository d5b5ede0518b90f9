// Stand-in for Google Ad Manager's AdManagerAdView (a banner that loads Ad Manager requests): like the AdView
// stand-in, there is no ad server here, so every request ends with "no fill".
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.ads.AdView;

public final class AdManagerAdView extends AdView {
    public AdManagerAdView(Context context) {
        super(context);
    }

    public AdManagerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
