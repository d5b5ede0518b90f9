/*
 * Shares one logger for impression code and builds the platform tag sent in impression requests.
 */
package com.bitmovin.player.core.impression

import com.bitmovin.player.core.playback.ConfigService

import nm.LoggerFactory

private val logger = LoggerFactory.getLogger(DefaultImpressionService::class.java)

internal fun impressionLogger() = logger

internal fun platformAndLanguage(config: ConfigService): String {
    return platformTypeAndIntegrationLanguage(config)
}

private fun platformTypeAndIntegrationLanguage(config: ConfigService): String {
    // A null language adds nothing, so type "android" with language "kotlin" gives
    // "android:kotlin", and without a language just "android".
    val enrichedLanguage = config.integrationLanguage?.let { ":$it" } ?: ""
    return "${config.platformType}$enrichedLanguage"
}
