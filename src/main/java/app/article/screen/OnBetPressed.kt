/*
 * Screen action carrying a Summary2, also marked as ActionWithTeam.
 */
package app.article.screen

import app.model.Summary2
import paging.ActionWithTeam

data class OnBetPressed(val matchSummary: Summary2) : ScreenAction(), ActionWithTeam
