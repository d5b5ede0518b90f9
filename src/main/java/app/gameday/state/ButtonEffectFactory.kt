/*
 * Builds a navigation effect for a URL: kind 0 or 1 yields an in-app GoToUrl with a fixed button
 * label, and any other kind a GoToExternalUrl.
 */
package app.gameday.state

import app.ladder.screen.GoToExternalUrl

internal class ButtonEffectFactory(private val url: String, private val kind: Int) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> GoToUrl(url = url, text = "Go to Tipping")
        1 -> GoToUrl(url = url, text = "Go to Fantasy")
        else -> GoToExternalUrl(url = url)
    }
}
