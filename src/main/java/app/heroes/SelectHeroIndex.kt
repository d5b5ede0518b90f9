/*
 * UiEvent holding an optional hero item and an autoScroll flag.
 */
package app.heroes

import app.model.ScheduledItem

data class SelectHeroIndex(val hero: ScheduledItem?, val autoScroll: Boolean) : UiEvent()
