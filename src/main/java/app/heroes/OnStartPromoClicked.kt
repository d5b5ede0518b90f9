/*
 * UI event wrapping the Promo chosen in PromoActionLambda mode 0.
 */
package app.heroes

import app.model.Promo
import paging.ActionWithTeam

data class OnStartPromoClicked(
	val promo: Promo,
) : UiEvent(), ActionWithTeam
