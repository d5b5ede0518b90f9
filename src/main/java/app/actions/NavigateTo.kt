/*
 * Navigation action carrying the entity whose URL and deep link the effect handler opens.
 */
package app.actions

import app.model.NavigationEntity

data class NavigateTo(val navigationEntity: NavigationEntity) : NavigationAction()
