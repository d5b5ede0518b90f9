// Stand-in for Google Mobile Ads' LoadAdError (why an ad request failed).
package com.google.android.gms.ads;

public final class LoadAdError {
    public LoadAdError(int code, String message) {
    }
}
