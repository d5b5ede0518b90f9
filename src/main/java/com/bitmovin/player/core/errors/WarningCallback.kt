/*
 * Callback that receives a source warning code together with its message text.
 */
package com.bitmovin.player.core.errors

import com.bitmovin.player.api.deficiency.SourceWarningCode

internal interface WarningCallback {
    fun onWarning(warningCode: SourceWarningCode, message: String)
}
