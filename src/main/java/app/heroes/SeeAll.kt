/*
 * UI event asking to open a full ContentSection; PromoActionLambda sends it.
 */
package app.heroes

import app.model.ContentSection
import paging.ActionWithTeam

data class SeeAll(
	val sectionEntity: ContentSection,
) : UiEvent(), ActionWithTeam
