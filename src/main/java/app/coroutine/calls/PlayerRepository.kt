/*
 * Bundles the data service and profile mapper that PlayerListLoader uses.
 */
package app.coroutine.calls

import service.DataService
import app.mapper.PlayerProfileMapper

class PlayerRepository(
    val api: DataService,
    val playerEntityMapper: PlayerProfileMapper
)
