/*
 * A UI event that requests a switch to the given environment.
 */
package app.actions

import app.settings.Environment
import paging.ActionWithTeam

data class UpdateEnvironment(val environment: Environment) : UiEvent(), ActionWithTeam
