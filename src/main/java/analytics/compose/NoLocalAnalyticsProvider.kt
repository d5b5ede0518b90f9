/*
 * Composition local for Analytics with no default, so reading it unprovided throws.
 */
package analytics.compose

import androidx.compose.runtime.compositionLocalOf

internal val LocalAnalytics = compositionLocalOf<Analytics> {
    error("No LocalAnalytics provided")
}
