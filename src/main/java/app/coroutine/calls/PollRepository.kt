/*
 * Bundles the data service and poll mapper that PollLoader uses.
 */
package app.coroutine.calls

import service.DataService
import app.mapper.PollMapper

class PollRepository(
    val api: DataService,
    val pollMapper: PollMapper
)
