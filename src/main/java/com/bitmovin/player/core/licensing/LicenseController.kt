/*
 * A disposable licensing contract that exposes a refresh action and the current PermissionState.
 */
package com.bitmovin.player.core.licensing

import com.bitmovin.player.base.internal.Disposable

internal interface LicenseController : Disposable {

    fun refresh()

    val status: PermissionState
}
