/*
 * An Action subclass holding one team CacheableRequest; equality follows that value.
 */
package app.screens

import app.model.CacheableRequest

data class GoToTeam(val team: CacheableRequest) : Action()
