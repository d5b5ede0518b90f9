/*
 * An Action subclass holding one Competition; equality follows that competition.
 */
package app.screens

import app.model.Competition

data class GoToCompetition(val competition: Competition) : Action()
