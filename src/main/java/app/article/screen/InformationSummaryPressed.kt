/*
 * Screen action holding a URL, which StateFactory kind 2 turns into an auth-intent continuation.
 */
package app.article.screen

import paging.ActionWithTeam

data class InformationSummaryPressed(val url: String) : ScreenAction(), ActionWithTeam
