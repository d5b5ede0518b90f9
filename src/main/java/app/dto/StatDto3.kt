/*
 * Serializable stat entry with title, value text, sub-type and percentage flag, all nullable and
 * defaulting to null.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable data class StatDto3(
val title: String? = null,
val value: String? = null,
val subType: Int? = null,
val isPercentage: Boolean? = null
	) {
	override fun toString(): String =
		"StatDto(title=$title, value=$value, subType=$subType, isPercentage=$isPercentage)"
}
