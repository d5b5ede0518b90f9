/*
 * UI event that opens a TimedItem; toString prints it under the OpenContent name.
 */
package app.heroes

import app.model.TimedItem
import paging.ActionWithTeam

data class OpenContent2(
	val content: TimedItem,
) : UiEvent(), ActionWithTeam {
	override fun toString(): String = "OpenContent(content=$content)"
}
