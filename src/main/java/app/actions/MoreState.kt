/*
 * Immutable screen state in which every field except isLoading and environment may be null.
 */
package app.actions

import app.settings.Environment
import app.entity.UserEntity
import data.result.StatsError
import app.model.Config
import paging.ScreenState

data class MoreState(
    val isLoading: Boolean,
    val error: StatsError?,
    val environment: Environment,
    val user: UserEntity?,
    val userSettingsUrl: String?,
    val config: Config?,
    val userFavourites : List<MainDetailSlug>?
) : ScreenState
