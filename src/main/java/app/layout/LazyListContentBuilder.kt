/*
 * Turns list, grid and sheet requests into content, with kind choosing the branch in invoke(Any?).
 * Kind 1 returns a SheetStateHolder, kind 2 fills a GridScope with filter options, and kinds 3 to
 * 5 go to the LazyListScope overload. Any other kind evaluates a LazyTypeHolder and returns null.
 * The fields playerList, callback and onEvent have no fixed type; each branch casts them to what
 * it needs. A kind paired with values of the wrong types fails with a ClassCastException at the
 * first cast.
 */
package app.layout

import animation.MotionSpec
import app.filter.FilterKeys
import app.filter.FilterOptionsContent
import app.groups.GroupHeaderContent
import app.lazylist.EntryListFooter
import app.lazylist.GroupListFooter
import app.lazylist.ItemKeyFactories
import app.lazylist.LineupHeaders
import app.lazylist.MatchSummaryContent
import app.lazylist.SpacerContent
import app.lazylist.TeamExtrasContent
import app.lineup.LineupSections
import app.lists.IndexedItemContent
import app.lists.IndexedKeyLambda
import app.model.DetailedMatch
import app.model.GroupEntity
import app.model.LeaderboardFilterEntity
import app.model.PositionGroup
import app.state.EntryListState
import composition.ComposableLambdas
import kotlin.jvm.internal.Lambda
import lazy.grid.GridIntervalContent
import lazy.grid.GridScope
import lazy.items.LazyListIntervalContent
import lazy.items.LazyListScope
import refine.TypeRefiner
import rows.PlayerRowContent
import sheet.SheetPosition
import sheet.SheetStateHolder
import types.LazyTypeHolder
import unit.Distance
import unit.ScreenDensity

/**
 * Builds list, grid or sheet content; [kind] selects which one.
 */
class LazyListContentBuilder(
    private val kind: Int,
    private val playerList: Any?,
    private val callback: Any?,
    private val onEvent: Any?,
    private val isHome: Boolean,
): Lambda<Any?>(1), Function1<Any?, Any?>
{

    /**
     * Always sets kind 2, so objects built here take the filter-grid branch. The parameter order
     * differs from the primary constructor: onEvent comes last and isHome comes before it.
     */
    constructor(
        playerList: Set<*>,
        callback: LeaderboardFilterEntity,
        isHome: Boolean,
        onEvent: Function1<*, *>,
    ) : this(2, playerList, callback, onEvent, isHome)

    /**
     * Reached only through invoke(Any?) for kinds 3, 4 and 5. Kind 5, or any kind other than 3 or
     * 4, falls into the lineup branch.
     */
    fun invoke(p1: LazyListScope)
    {
        val lazyColumn = p1
        when (kind)
        {
            // Kind 3 emits, for each GroupEntity in playerList, a header item and then one keyed
            // item per entry. The group list footer and the match summary follow.
            3 ->
            {
                val onItem = callback as Function1<*, *>
                (playerList as List<*>).map { element ->
                    val group = element as GroupEntity
                    // Worked example: groups with 3 and 0 entries give header, 3 entries, header,
                    // an empty items interval, footer and summary, so 7 visible items.
                    val header = ComposableLambdas.create(-560892573, GroupHeaderContent(group, 1), true)
                    val intervals = lazyColumn as LazyListIntervalContent
                    intervals.item(null, null, header)
                    val entries = group.entries
                    val keys = ItemKeyFactories.groupEntryKey
                    intervals.items(
                        entries.size,
                        null,
                        IndexedKeyLambda(keys, entries, 28),
                        ComposableLambdas.create(-632812321, IndexedItemContent(entries, onItem, 5), true)
                    )
                }
                // The footer and summary come after every group, including when playerList is
                // empty. Here onEvent must be a DetailedMatch.
                LazyListScope.addItem(lazyColumn, GroupListFooter.content)
                val footer = ComposableLambdas.create(488648265, MatchSummaryContent(onEvent as DetailedMatch, isHome, 0), true)
                (lazyColumn as LazyListIntervalContent).item(null, null, footer)
            }
            // Kind 4 emits an optional header, then one item per entry of the EntryListState, then
            // the footer and the match summary.
            4 ->
            {
                val state = playerList as EntryListState
                val header = state.header
                // With a null header only the header is skipped. Empty entries still produce the
                // footer and the summary.
                if (header != null)
                {
                    val onHeader = callback as Function1<*, *>
                    LazyListScope.addHeader(lazyColumn, ComposableLambdas.create(1496546153, SectionContent(15, header, onHeader), true))
                }
                // The same callback drives both the header and every entry row.
                val onItem = callback as Function1<*, *>
                val keys = ItemKeyFactories.listEntryKey
                val entries = state.entries
                val size = entries.size
                val keyLambda = IndexedKeyLambda(keys, entries, 29)
                val content = ComposableLambdas.create(-632812321, androidx.navigation.compose.q_2(entries, 8, state, onItem), true)
                val intervals = lazyColumn as LazyListIntervalContent
                intervals.items(size, null, keyLambda, content)
                LazyListScope.addItem(lazyColumn, EntryListFooter.content)
                intervals.item(null, null, ComposableLambdas.create(-996829497, MatchSummaryContent(onEvent as DetailedMatch, isHome, 1), true))
            }
            else ->
            {
                // Lineup: the four position groups are added in this fixed order before any
                // extras.
                val backs = PositionGroup.BACKS
                val match = playerList as DetailedMatch
                val onItem = callback as Function1<*, *>
                LineupSections.addGroup(lazyColumn, backs, match, onItem)
                LineupSections.addGroup(lazyColumn, PositionGroup.FORWARDS, match, onItem)
                LineupSections.addGroup(lazyColumn, PositionGroup.INTERCHANGE, match, onItem)
                LineupSections.addGroup(lazyColumn, PositionGroup.RESERVES, match, onItem)
                // The team extras header and item are added when either team's player list has a
                // non-null first element.
                if (match.homeTeam.players.firstOrNull() != null || match.awayTeam.players.firstOrNull() != null)
                {
                    LazyListScope.addItem(lazyColumn, LineupHeaders.teamExtrasHeader)
                    val extras = ComposableLambdas.create(-1489227473, TeamExtrasContent(match, 0), true)
                    (lazyColumn as LazyListIntervalContent).item(null, null, extras)
                }
                // Adds a header, then one row item per listed player in the order listedPlayers
                // returns them. Nothing is added when that list is empty.
                if (!match.listedPlayers().isEmpty())
                {
                    LazyListScope.addItem(lazyColumn, LineupHeaders.playerListHeader)
                    match.listedPlayers().map { player ->
                        val row = ComposableLambdas.create(81134192, PlayerRowContent(player, 11), true)
                        (lazyColumn as LazyListIntervalContent).item(null, null, row)
                    }
                }
                // In this branch onEvent is an optional Distance. When it is null no spacer item
                // is added.
                val spacing = onEvent as Distance?
                if (spacing != null)
                {
                    val spacer = ComposableLambdas.create(-905836424, SpacerContent(spacing.value), true)
                    (lazyColumn as LazyListIntervalContent).item(null, null, spacer)
                }
                // The summary header and summary always close the lineup, whatever was added
                // above.
                LazyListScope.addItem(lazyColumn, LineupHeaders.summaryHeader)
                val summary = ComposableLambdas.create(813408404, MatchSummaryContent(match, isHome, 2), true)
                (lazyColumn as LazyListIntervalContent).item(null, null, summary)
            }
        }
    }

    /**
     * Dispatches on kind and returns a value for kind 1, Unit for kinds 2 to 5, and null
     * otherwise.
     */
    override fun invoke(p1: Any?): Any?
    {
        when (kind)
        {
            // Builds the sheet state from the incoming position. The density is assigned after
            // construction, not passed in.
            1 ->
            {
                val position = p1 as SheetPosition
                val density = playerList as ScreenDensity
                val spec = callback as MotionSpec
                val confirmChange = onEvent as Function1<*, *>
                val holder = SheetStateHolder(position, spec, isHome, confirmChange)
                holder.density = density
                return holder
            }
            2 ->
            {
                val grid = p1 as GridScope
                // Converts the set to a list so the key lambda, type lambda and content all index
                // the same order, which is the set's iteration order.
                val options = (playerList as Set<*>).toList()
                val keys = FilterKeys.optionKey
                val filter = callback as LeaderboardFilterEntity
                val onSelect = onEvent as Function1<*, *>
                val types = FilterKeys.optionType
                val size = options.size
                val keyLambda = IndexedKeyLambda(keys, options, 3)
                val typeLambda = IndexedKeyLambda(types, options, 4)
                val content = ComposableLambdas.create(699646206, FilterOptionsContent(options, filter, isHome, onSelect), true)
                (grid as GridIntervalContent).items(size, keyLambda, typeLambda, content)
                return Unit
            }
            // Delegates to the list overload and reports Unit.
            3, 4, 5 ->
            {
                invoke(p1 as LazyListScope)
                return Unit
            }
            else ->
            {
                // The cast only checks that p1 is a TypeRefiner. The holder's evaluate result is
                // discarded.
                p1 as TypeRefiner
                (playerList as LazyTypeHolder).evaluate()
                return null
            }
        }
    }
}
