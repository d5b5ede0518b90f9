/*
 * Stats action choosing a competition; null is allowed.
 */
package app.stats.screens

import app.model.Competition

data class SelectCompetition(val competition: Competition?):StatsAction()
