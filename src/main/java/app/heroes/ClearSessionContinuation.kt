package app.heroes

/** The effect that takes the user back to the main screen (EffectHandler2's mode 0 answers it with returnToMain). */
object ClearSessionContinuation : RouteEvent()
