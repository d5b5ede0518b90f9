package com.belravel.nrl.live.analytics;

import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.belravel.nrl.live.account.BelravelAccountManager;

/**
 * Adds the signed-in user's profile to an ad request as custom targeting key-values: favourite club,
 * state and national team, and whether the user holds a live pass. Keys without a value are left out.
 */
public class CustomAdRequestDecorator
{
    public static final String KEY_FAV_TEAM = "favteam";
    public static final String KEY_STATE_FAV = "statefav";
    public static final String KEY_NATIONAL_FAV = "nationalfav";
    public static final String KEY_SUBSCRIBER = "subscriber";

    public static <T extends AdRequest.Builder> T addProfileRelatedKVP(T builder)
    {
        addIfSet(builder, KEY_FAV_TEAM, BelravelAccountManager.getFavoriteTeam());
        addIfSet(builder, KEY_STATE_FAV, BelravelAccountManager.getStatefav());
        addIfSet(builder, KEY_NATIONAL_FAV, BelravelAccountManager.getNationalfav());
        builder.addCustomTargeting(KEY_SUBSCRIBER, BelravelAccountManager.isLivePassSubscriber() ? "true" : "false");
        return builder;
    }

    private static void addIfSet(AdRequest.Builder builder, String key, String value)
    {
        if (!TextUtils.isEmpty(value))
            builder.addCustomTargeting(key, value);
    }
}
