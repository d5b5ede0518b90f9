/*
 * Bundles the data service and page payload mapper that StartLoader uses.
 */
package app.coroutine.calls

import service.DataService
import app.mapper.PagePayloadMapper

class StartRepository(
    val api: DataService,
    val startMapper: PagePayloadMapper
)
