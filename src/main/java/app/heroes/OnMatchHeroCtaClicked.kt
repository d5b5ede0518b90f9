/*
 * UI event carrying the Cta of a clicked match hero card.
 */
package app.heroes

import app.match.card.Cta

data class OnMatchHeroCtaClicked(
	val cta: Cta,
) : UiEvent()
