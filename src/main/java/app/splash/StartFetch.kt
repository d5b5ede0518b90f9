package app.splash

import app.coroutine.calls.StartLoader
import app.coroutine.calls.StartRepository
import app.request.safeRequest
import store.StoreHolder

/** The start payload from the start repository that this holder holds: a Success of it, or a Failure. */
internal suspend fun StoreHolder.fetch(refresh: Boolean) = safeRequest { StartLoader(store as StartRepository, refresh)() }
