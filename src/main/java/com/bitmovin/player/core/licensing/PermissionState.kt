/*
 * Lists the three permission states reported by LicenseController.status.
 */
package com.bitmovin.player.core.licensing

internal enum class PermissionState {
    Pending,
    Granted,
    Denied
}
