package app.peltavio

import app.model.ScheduledItem
import paging.ActionWithTeam

/**
 * User tapped a video item.
 */
internal data class OnVideoClick(
    val content: ScheduledItem,
) : MainContent(), ActionWithTeam
