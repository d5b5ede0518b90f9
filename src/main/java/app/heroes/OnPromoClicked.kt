/*
 * Clicked-promo UI event carrying title and url, also an ActionWithTeam.
 */
package app.heroes

import paging.ActionWithTeam

data class OnPromoClicked(
	val title: String,
	val url: String,
) : UiEvent(), ActionWithTeam
