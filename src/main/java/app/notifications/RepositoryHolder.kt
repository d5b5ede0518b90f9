/*
 * Wraps one GameDayRepository, exposed as a read-only property.
 */
package app.notifications

import app.coroutine.calls.GameDayRepository

class RepositoryHolder(
    val repository: GameDayRepository
)
