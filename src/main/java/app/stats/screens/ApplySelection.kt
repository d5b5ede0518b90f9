/*
 * Filter action carrying the two players chosen for a comparison.
 */
package app.stats.screens

import app.wellelix.WelleLixDto

data class ApplySelection(
  val player1: WelleLixDto,
  val player2: WelleLixDto
): FilterAction()
