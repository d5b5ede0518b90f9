package com.bitmovin.player.core.errors

import com.bitmovin.player.api.deficiency.OfflineWarningCode
import com.bitmovin.player.api.deficiency.SourceWarningCode

/**
 * Maps source warning codes to offline warning codes.
 * Every source warning is mapped to [OfflineWarningCode.General].
 */
internal fun SourceWarningCode.toOfflineWarningCode() = OfflineWarningCode.General
