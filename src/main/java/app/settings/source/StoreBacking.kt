package app.settings.source

import data.result.Result

/** The store behind a StoreHolder: where the teams that the sign-in session resolves its team claims against are loaded. */
fun interface StoreBacking {
    suspend fun fetchTeams(refresh: Boolean): Result
}
