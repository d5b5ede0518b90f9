/*
 * Builds a user agent string by passing the context and the app_name string resource to
 * Util.getUserAgent.
 */
package com.bitmovin.player.core.offline

import android.content.Context

import com.bitmovin.player.core.R

import l4.Util

internal fun getUserAgent(context: Context): String {
    val applicationName = context.getString(R.string.app_name)
    return Util.getUserAgent(context, applicationName)
}
