package com.belravel.common.android.ads;

/**
 * Told when an ad starts or stops being shown (for timing its page view).
 */
public interface AdVisibilityListener
{
    void onAdShown(AdsData.Ad ad);

    void onAdGone(AdsData.Ad ad);
}
