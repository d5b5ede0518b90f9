/*
 * Shared constant lambdas: list key and content-type providers, and reducers that each flip one
 * LadderState flag by copying the receiver.
 */
package app.ladder.screen

import app.model.LadderTeam

/**
 * Returns null for any item.
 */
internal val emptyItemKey: (Any?) -> Any? = { null }

/**
 * Rows are keyed by team id.
 */
internal val ladderTeamKey: (LadderTeam) -> Any? = { item -> item.id }

internal val emptyContentType: (Any?) -> Any? = { null }

internal val livePeekStarted: LadderState.() -> LadderState = {
  copy(livePeek = true)
}

internal val liveLadderSeen: LadderState.() -> LadderState = {
  copy(seesLiveLadderForFirstTime = false)
}

internal val loginPromptHidden: LadderState.() -> LadderState = {
  copy(showLoginPrompt = false)
}

internal val livePeekEnded: LadderState.() -> LadderState = {
  copy(livePeek = false)
}
