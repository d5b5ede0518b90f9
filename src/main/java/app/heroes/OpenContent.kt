/*
 * Intent that carries one ScheduledItem and also implements ActionWithTeam.
 */
package app.heroes

import app.model.ScheduledItem
import paging.ActionWithTeam

data class OpenContent(val content: ScheduledItem) : LatestIntent(), ActionWithTeam
