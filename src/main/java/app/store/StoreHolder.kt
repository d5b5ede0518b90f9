package app.store

import app.settings.source.StoreBacking
import data.result.Result

/** Holds a backing store and loads the teams from it (a Success of the teams, or the store's Failure). */
class StoreHolder(val backing: StoreBacking) {
    suspend fun fetchTeams(refresh: Boolean): Result = backing.fetchTeams(refresh)
}
