/*
 * Contract for translating a scheduled ad item's break, with disposal of whatever translation
 * holds.
 */
package com.bitmovin.player.core.ima

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.advertising.ScheduledAdItem

internal interface ImaAdBreakTranslator: Disposable {
    fun translateAdBreak(scheduledAdItem: ScheduledAdItem)
}
