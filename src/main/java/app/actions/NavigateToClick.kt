/*
 * UI event carrying one navigation entity, also typed as ActionWithTeam.
 */
package app.actions

import app.model.NavigationEntity
import paging.ActionWithTeam

data class NavigateToClick(val navigationEntity: NavigationEntity) : UiEvent(), ActionWithTeam
