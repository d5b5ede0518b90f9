package app.ladder.screen


/**
 * Opens the login prompt of the given type.
 */
data class InitiateLoginPrompt(
  val promptType: ComposeSections,
  val liveLadderToggled: Boolean,
) : LadderAction() {
  val liveLadderEnabled: Boolean get() = liveLadderToggled
}
