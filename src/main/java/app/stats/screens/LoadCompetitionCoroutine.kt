/*
 * Suspends until the state holder has loaded the given competition.
 */
package app.stats.screens

import app.state.StateHolder

suspend private fun loadCompetitionCoroutine(
  currentCompetition: Int,
  repository: StateHolder,
) {
  repository.loadCompetition(currentCompetition)
}
