/*
 * Turns a license call reply into a granted flag.
 */
package com.bitmovin.player.core.licensing

internal fun LicenseCallResponse.isGranted(): Boolean {
    // The check is case-sensitive, so a null status or any other value gives false.
    return "granted" == status
}
