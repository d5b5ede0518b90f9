/*
 * Builds the lazy-list contents for three screens in one function object whose mode is set by the
 * constructor used. Each public constructor stores its arguments in untyped fields, and invoke
 * casts them back by mode before adding items to the LazyListScope. Mode 0 adds summary sections,
 * mode 1 adds grouped stat rows or match details depending on the TabContent subtype, and mode 2
 * lists match-up rows. Most sections are added only while loading or when their data is present.
 */
package app.lazylist

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cards.GroupCard
import common.ErrorItem
import app.model.StatsPlayerEntity
import matchinfo.MatchInfoItem
import matchstate.GroupsContent
import app.peltavio.PeltaVioState
import matchstate.MatchContent
import app.peltavio.SummaryTab
import matchups.MatchUpKeys
import matchups.MatchUpsItems
import app.stats.screens.StatsMatchUpsState
import sections.SectionItem
import statgroups.GroupCardItem
import statgroups.GroupHeaderItem
import statgroups.GroupItems
import statgroups.StatRowItem
import statgroups.StatRowKeys
import tabs.TabContent
import widgets.historySection

/**
 * The primary constructor is private, so each mode value can only be paired with the argument
 * types its public constructor accepts, which is what keeps the unchecked casts in invoke valid.
 */
class ListContent private constructor(
    val mode: Int,
    val data: Any,
    val item: Any?,
    val onClick: Any?,
    val color1: Long,
    val color2: Long,
) : kotlin.jvm.internal.Lambda<Unit>(1), Function1<LazyListScope, Unit> {

    constructor(data: PeltaVioState, color1: Long, color2: Long, item: SummaryTab?, onClick: (Any?) -> Unit) :
        this(0, data, item, onClick, color1, color2)

    constructor(item: TabContent, color1: Long, color2: Long, data: PeltaVioState, onClick: (Any?) -> Unit) :
        this(1, data, item, onClick, color1, color2)

    /**
     * Mode 2 stores the second player in the onClick field, so in this mode that field holds a
     * StatsPlayerEntity, not a callback.
     */
    constructor(data: StatsMatchUpsState, item: StatsPlayerEntity?, onClick: StatsPlayerEntity?, color1: Long, color2: Long) :
        this(2, data, item, onClick, color1, color2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        when (mode) {
            0 -> {
                val state = data as PeltaVioState
                val onClick = onClick as (Any?) -> Unit
                // The error item takes the place of the groups section
                val showError = state.hasError && !state.hasData
                val isLoading = state.isLoading
                if (!showError) {
                    val summaryTab = state.summaryTab
                    // The groups section appears while loading or when at least one group exists.
                    // For example, when not loading and the group list is empty or null, the list
                    // skips straight to the groups bottom item.
                    if (isLoading || !summaryTab?.groups.isNullOrEmpty()) {
                        scope.item(content = SummaryTabItems.groupsTopItem)
                        scope.item { StateItem(state, 0).renderItem(this) }
                        var groups = summaryTab?.groups ?: emptyList()
                        val match = state.match
                        // A missing match or team yields an empty name rather than skipping the
                        // cards.
                        val homeName = match?.homeTeam?.name ?: ""
                        val awayName = match?.awayTeam?.name ?: ""
                        val modifier = Modifier.padding(horizontal = 16.dp)
                        // Placeholder cards while loading
                        if (isLoading) {
                            groups = List(3) { GroupCard() }
                        }
                        // A fixed reference gives the item count and the item content the same
                        // list, whether it holds placeholders or real groups.
                        val cards = groups
                        scope.items(cards.size) { index ->
                            GroupCardItem(cards, color1, color2, homeName, awayName, modifier, isLoading).renderItem(this, index)
                        }
                    }
                }
                // Added whether or not the groups section or the error item is shown.
                scope.item(content = SummaryTabItems.groupsBottomItem)
                if (showError) {
                    scope.item { ErrorItem(3, onClick).renderItem(this) }
                }
                scope.item { SectionItem(16, state, onClick).renderItem(this) }
                // The later sections read the SummaryTab passed to the constructor, not the
                // state.summaryTab used for the groups above.
                val summary = item as SummaryTab?
                if (isLoading || summary?.prediction != null) {
                    scope.item { SectionItem(17, summary, state).renderItem(this) }
                    scope.item(content = SummaryTabItems.predictionBottomItem)
                }
                if (isLoading || !summary?.history.isNullOrEmpty()) {
                    scope.historySection(summary?.history, summary?.homeTeam, summary?.awayTeam, state.isLoading, onClick)
                    scope.item(content = SummaryTabItems.historyBottomItem)
                }
                if (summary != null) {
                    scope.item { SummaryContentItem(summary, color1, color2, state).renderItem(this) }
                    scope.item(content = SummaryTabItems.summaryBottomItem)
                }
                // takeUnless turns an empty list into null, so one check covers both an absent and
                // an empty list.
                val missingPlayers = summary?.missingPlayers?.takeUnless { it.isEmpty() }
                if (missingPlayers != null) {
                    scope.item { SectionItem(18, missingPlayers, summary).renderItem(this) }
                    scope.item(content = SummaryTabItems.missingPlayersBottomItem)
                }
                // These are always the last two items of this mode, whatever sections came before.
                scope.item { StateItem(state, 1).renderItem(this) }
                scope.item(content = SummaryTabItems.footerItem)
            }
            1 -> {
                val state = data as PeltaVioState
                val onClick = onClick as (Any?) -> Unit
                // The top item, the content bottom item and StateItem with 2 frame every mode 1
                // list; a TabContent that is neither subtype adds nothing between them.
                scope.item(content = GroupsTabItems.topItem)
                val content = item as TabContent
                if (content is GroupsContent) {
                    val groups = content.groups
                    val match = state.match
                    val homeName = match?.homeTeam?.name ?: ""
                    val awayName = match?.awayTeam?.name ?: ""
                    for (group in groups) {
                        scope.item { GroupHeaderItem(group, 0).renderItem(this) }
                        val stats = group.stats
                        // Keys from StatRowKeys must be unique across all groups, since Compose
                        // lazy lists reject duplicate keys; contentType lets rows of the same type
                        // reuse compositions.
                        scope.items(
                            stats.size,
                            key = { index -> StatRowKeys.key(stats[index]) },
                            contentType = { index -> StatRowKeys.contentType(stats[index]) },
                        ) { index ->
                            StatRowItem(stats, color1, color2, homeName, awayName).renderItem(this, index)
                        }
                        scope.item(content = GroupItems.bottomItem)
                    }
                } else if (content is MatchContent) {
                    val info = content.info
                    if (info != null) {
                        scope.item { MatchInfoItem(info, 7, state, content).renderItem(this) }
                        scope.item(content = GroupsTabItems.infoBottomItem)
                    }
                    if (content.history.isNotEmpty()) {
                        // History here is never drawn in its loading form.
                        scope.historySection(content.history, content.homeTeam, content.awayTeam, false, onClick)
                        scope.item(content = GroupsTabItems.historyBottomItem)
                    }
                    val secondGroup = content.secondGroup
                    val firstGroup = content.firstGroup
                    if (firstGroup != null || secondGroup != null) {
                        // The order is first group then second, dropping whichever is null; with
                        // only secondGroup set, the loop runs once.
                        val groups = listOfNotNull(firstGroup, secondGroup)
                        val homeName = content.homeTeam?.name ?: ""
                        val awayName = content.awayTeam?.name ?: ""
                        for (group in groups) {
                            scope.item { GroupHeaderItem(group, 2).renderItem(this) }
                            for (stat in group.stats) {
                                // Unlike the GroupsContent branch, each stat becomes its own
                                // unkeyed item.
                                scope.item { EntryRow(stat, color1, color2, homeName, awayName).renderItem(this) }
                            }
                            scope.item(content = GroupsTabItems.groupBottomItem)
                        }
                    }
                }
                scope.item(content = GroupsTabItems.contentBottomItem)
                scope.item { StateItem(state, 2).renderItem(this) }
            }
            else -> {
                val statsState = data as StatsMatchUpsState
                val rows = statsState.rows
                val homePlayer = item as StatsPlayerEntity?
                val awayPlayer = onClick as StatsPlayerEntity?
                scope.items(
                    rows.size,
                    contentType = { index -> MatchUpKeys.contentType(rows[index]) },
                ) { index ->
                    StatRowItem(rows, homePlayer, awayPlayer, color1, color2, statsState).renderItem(this, index)
                }
                scope.item(content = MatchUpsItems.bottomItem)
            }
        }
    }
}
