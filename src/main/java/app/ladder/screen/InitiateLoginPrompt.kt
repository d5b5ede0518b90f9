package app.ladder.screen

import app.login.ComposeSections

/**
 * Opens the login prompt of the given type.
 */
data class InitiateLoginPrompt(
  val promptType: ComposeSections,
  val liveLadderToggled: Boolean,
) : LadderAction()
