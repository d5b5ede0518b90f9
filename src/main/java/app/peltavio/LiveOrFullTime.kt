/*
 * A list of GroupEntity that extends CoroutineUtils, so it can fill PeltaVioState.teamStatsTab.
 */
package app.peltavio

import app.common.CoroutineUtils
import app.model.GroupEntity

internal data class LiveOrFullTime(val groups: List<GroupEntity>) : CoroutineUtils()
