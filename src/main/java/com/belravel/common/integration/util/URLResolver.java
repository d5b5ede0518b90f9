package com.belravel.common.integration.util;

import android.content.Context;
import android.content.Intent;

/**
 * Turns the app's links into the intents of the screens they name.
 */
public interface URLResolver
{
    /**
     * What to do with the resolved intent: start it on top (PUSH_TOP), only return it (DO_NOT_LAUNCH),
     * or make it the second screen of the stack, at once or after a short delay.
     */
    enum LaunchType
    {
        PUSH_TOP,
        DO_NOT_LAUNCH,
        SET_SECOND,
        SET_SECOND_DELAYED
    }

    Intent intentForUrl(String url, Context context, LaunchType launchType);

    String parameterFromUrl(String url, String parameter);
}
