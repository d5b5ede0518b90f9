/*
 * Bundles the data service and ladder mapper that LadderFetchLoader uses.
 */
package app.coroutine.calls

import service.DataService
import app.mapper.LadderMapper

class LadderRepository(val api: DataService, val ladderMapper: LadderMapper)
