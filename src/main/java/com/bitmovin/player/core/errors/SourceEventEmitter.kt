/*
 * Declares how source errors and warnings are emitted: by code with replacement strings, or as a
 * prebuilt SourceEvent.Warning, and errors may also carry data.
 */
package com.bitmovin.player.core.errors

import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent

internal interface SourceEventEmitter {
    fun emitError(errorCode: SourceErrorCode, data: Any?, vararg replacements: String)
    fun emitWarning(warningCode: SourceWarningCode, vararg replacements: String)
    fun emit(warning: SourceEvent.Warning)
}
