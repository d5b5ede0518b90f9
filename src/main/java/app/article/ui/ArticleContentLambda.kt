/*
 * Renders many small Compose pieces of the article and stats screens through one three-argument
 * function object. It picks the piece by an integer kind and reads that piece's inputs from three
 * untyped fields. Callers build an instance with a kind and the fields that kind expects. The
 * runtime then calls invoke with a scope or applier, a Composer and change flags. Kind 0 moves a
 * prepared slot table into the composition. Other kinds forward to itemContent for list rows,
 * pagerContent for stats pagers or sheetContent for bottom sheets, or draw a navigation row, card
 * header, stats page or stats home column inline. Each kind casts its fields without checking, so
 * pairing a kind with the wrong field types throws ClassCastException when invoked.
 */
package app.article.ui

import analytics.compose.EventSender
import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.Anchor
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.SlotTable
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.common.CheckboxRow
import app.common.ErrorView
import app.common.ModularBlock
import app.common.PagerTabRow
import app.common.StatsPagerContent
import app.common.TimelineViewItem
import app.common.YearSheet
import app.common.subtitleStyle
import app.common.titleStyle
import app.common.uiText
import app.compose.rememberRetryAction
import app.compose.startLayoutContent
import app.errors.ErrorType
import app.features.PlayerFace
import app.features.SectionCard
import app.filters.FilterOption
import app.filters.FilterState
import app.ladder.LadderFilterState
import app.ladder.screen.BottomSheetActionLambda
import app.layout.endLayoutGroups
import app.layout.updateCompositeKeyHash
import app.logging.Logger
import app.peltavio.PeltaVioState
import app.peltavio.PreMatch
import app.model.ArticleMatch
import app.model.ArticleSummary
import app.model.CardInfo
import app.model.DetailedMatch
import app.model.MatchStatsHistoryEntity
import app.model.Person
import app.model.PlayerSummary
import app.navbar.NavItem
import app.article.screen.ArticleActionCallback
import app.navigation.TimelineCardHolder
import app.navigation2.ActionButtonBar
import app.screens2.BottomSheetScope
import app.selection.SelectLambda
import app.semantics.tagged
import app.shared.ClickLambda
import androidx.media3.exoplayer.hls.ObservableHolder
import app.shared.StatsPageState
import app.sheets.BottomSpacer
import app.sheets.CompetitionSheet
import app.sheets.GroupSheet
import app.sheets.SeasonSheet
import app.sheets.TeamSheet
import app.stats.filters.SeasonFilterHolder
import app.stats.filters.StatsHomeState
import app.stats.filters.TeamStatsFilterState
import app.stats.screens.StatsMatchUpsState
import app.stats.screens.StatsMatchUpsStateHolder
import app.stats.screens.StatsPlayersState
import app.stats.screens.StatsTeamsState
import app.testing.TestTags
import app.ui2.ScreenStateHandler
import app.util.CountsRow
import app.util.MatchHistory
import app.util.NamePair
import app.util.NavigationItem
import com.pl.nrl.article.ArticleActivity
import com.symetia.nrl.R
import java.util.Locale
import kotlin.jvm.internal.Lambda

/**
 * Holds one kind code and three captured values whose meaning differs per kind. The instance is
 * both a Kotlin Lambda of arity 3 and a Function3, so it can be passed wherever a three-argument
 * function is taken.
 */
class ArticleContentLambda(
    val first: Any?,
    val kind: Int,
    val second: Any?,
    val third: Any?,
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {

    /**
     * Builds the navigation-row variant, kind 4. It reorders the arguments so first holds
     * isSelected, second holds onClick and third holds the item list, which is the order invoke's
     * kind 4 branch reads them back in.
     */
    constructor(items: List<*>, isSelected: Function1<*, *>, onClick: Function1<*, *>) :
        this(isSelected, 4, onClick, items)

    /**
     * Draws one lazy-list row for kinds 1, 2, 6, 7 and 9; kind 9 has no branch of its own and
     * reaches the else branch. The scope is not read. Every branch first checks the change flags.
     * With changed = 16, 16 and 0x51 is 16, so a skipping composer jumps to the group end and
     * keeps the previous row. With changed = 17 the masked value is 17, not 16, so the row is
     * drawn again.
     */
    fun itemContent(scope: LazyItemScope, composer: Composer, changed: Int) {
        when (kind) {
            1 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Kind 1 reads the item creator from an ArticleActivity held in first. Second must
                // be an ArticleSummary that is also an ArticleMatch, since it is cast to both
                // types.
                val creator = (first as ArticleActivity).articleMatchItemCreator
                val article = second as ArticleSummary
                val onAction = third as (Any?) -> Unit
                val matchItem = creator.create(article as ArticleMatch, onAction)
                val colorScheme = LocalColorScheme
                // The block gets a 1 dp border coloured from the current colour scheme. Its
                // callback is an ArticleActionCallback tagged 2 that carries the article and
                // onAction.
                ModularBlock(
                    matchItem,
                    null,
                    false,
                    true,
                    BorderStroke(1.dp, composer.consume(colorScheme).m()),
                    ArticleActionCallback(2, article, onAction),
                    composer,
                    3080,
                    6,
                )
            }
            2 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Kind 2 takes the timeline item from a TimelineCardHolder. Its action callback
                // uses tag 3, so one ArticleActionCallback class serves kinds 1 and 2 with
                // different tags.
                val item = (first as TimelineCardHolder).item
                val onAction = second as (Any?) -> Unit
                val article = third as ArticleSummary
                TimelineViewItem(
                    null,
                    0.0f,
                    item,
                    false,
                    true,
                    ArticleActionCallback(3, article, onAction),
                    composer,
                    25088,
                    11,
                )
            }
            6 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Kind 6 expects first to be a Pair of two PlayerSummary values, which are shown
                // with the DetailedMatch from second. Third is the click handler and is passed
                // straight through.
                val players = first as Pair<*, *>
                PlayerFace(
                    Modifier,
                    players.first as PlayerSummary,
                    players.second as PlayerSummary,
                    second as DetailedMatch,
                    third as (Any?) -> Unit,
                    composer,
                    4678,
                    0,
                )
            }
            7 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Kind 7 shows match history coloured by the PeltaVioState's home and away
                // colours, with the since-label flag taken from the PreMatch in third.
                val history = first as MatchStatsHistoryEntity
                val state = second as PeltaVioState
                val homeColors = state.homeColors
                val awayColors = state.awayColors
                val match = state.match
                // A missing match or a missing team gives an empty name instead of null, so
                // MatchHistory always receives two strings.
                val homeTeam = match?.homeTeam?.name ?: ""
                val awayTeam = match?.awayTeam?.name ?: ""
                MatchHistory(
                    history,
                    homeColors,
                    awayColors,
                    homeTeam,
                    awayTeam,
                    (third as PreMatch).showSinceLabel,
                    false,
                    composer,
                    8,
                    64,
                )
            }
            else -> {
                // Kind 9 lands here and renders one checkbox row for the FilterOption in first.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The Context is read from LocalContext so the toggle handler can carry it. The
                // ScreenStateHandler with tag 5 holds onToggle, the context and the option.
                val context: Context = composer.consume(LocalContext)
                val option = first as FilterOption
                // The label is resolved from the option's string resource inside the current
                // composition, so it follows the active configuration.
                val label = stringResource(option.labelRes, composer)
                val filterState = second as FilterState
                // The checkbox is ticked when the option is in the filter state's selected set. An
                // empty set leaves every row unticked.
                val selected = filterState.selectedOptions.contains(option)
                val onToggle = third as (Any?) -> Unit
                CheckboxRow(
                    null,
                    label,
                    selected,
                    false,
                    false,
                    ScreenStateHandler(onToggle, 5, context, option),
                    composer,
                    0,
                    25,
                )
            }
        }
    }

    /**
     * Draws the stats pager body for kind 12, which uses StatsPlayersState, and kind 13, which
     * reaches the else branch and uses StatsTeamsState. Both show a HorizontalPager padded by the
     * given PaddingValues when errorType is null. Otherwise they show an ErrorView with a retry
     * action; the scope argument here is the padding.
     */
    fun pagerContent(padding: PaddingValues, composer: Composer, changed: Int) {
        when (kind) {
            12 -> {
                // When the caller has not settled the padding's flags (changed and 0xe is 0), the
                // composer compares the padding itself and adds 4 if it changed or 2 if not.
                // Example: changed = 16 with equal padding gives dirty = 18, and 18 and 0x5b is
                // 18, so a skipping composer skips. A changed padding gives dirty = 20, whose
                // masked value is 16, which forces a redraw.
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if (composer.changed(padding)) 4 else 2)
                } else {
                    changed
                }
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val state = first as StatsPlayersState
                val errorType = state.errorType
                // This group opens before the branch and is closed on both paths. The no-error
                // path closes it at once; the error path closes it after the error views. Either
                // way the start and end calls stay balanced.
                composer.startReplaceableGroup(-14063780)
                if (errorType == null) {
                    composer.endReplaceableGroup()
                    // Pages are drawn by a composable lambda with a fixed key, built from an
                    // ObservableHolder tagged 1 that holds the state and the third callback.
                    HorizontalPager(
                        second as PagerState,
                        Modifier.fillMaxWidth(1.0f).padding(padding),
                        null,
                        null,
                        0,
                        0.0f,
                        null,
                        null,
                        false,
                        false,
                        null,
                        null,
                        composableLambda(composer, 832670801, true, ObservableHolder(state, third as (Any?) -> Unit, 1)),
                        composer,
                        0,
                        384,
                        4092,
                    )
                } else {
                    // On the error path, third is used as the retry callback instead of being
                    // handed to the pages.
                    val onRetry = third as (Any?) -> Unit
                    when (state.errorType) {
                        // A no-internet error shows ErrorView without a custom message. Every
                        // other error type shows the stats error string.
                        ErrorType.NO_INTERNET -> {
                            composer.startReplaceableGroup(1149831496)
                            val type = state.errorType
                            composer.startReplaceableGroup(1149831521)
                            // The remembered retry is reused when onRetry is the same instance and
                            // a value already exists. Otherwise rememberRetryAction is called with
                            // tag 2 and onRetry.
                            val retryChanged = composer.changedInstance(onRetry)
                            val remembered = composer.rememberedValue()
                            val retry = (
                                if (retryChanged || remembered == Composer.Empty) {
                                    rememberRetryAction(2, onRetry, composer)
                                } else {
                                    remembered
                                }
                                ) as () -> Unit
                            composer.endReplaceableGroup()
                            ErrorView(type, null, 0L, null, retry, composer, 0, 14)
                            composer.endReplaceableGroup()
                        }
                        else -> {
                            composer.startReplaceableGroup(1149831584)
                            val type = state.errorType
                            // For any other error the message comes from uiText with the stats
                            // error string, and the retry goes through tag 3.
                            val message = uiText(R.string.error_stats)
                            composer.startReplaceableGroup(1149831657)
                            val retryChanged = composer.changedInstance(onRetry)
                            val remembered = composer.rememberedValue()
                            val retry = (
                                if (retryChanged || remembered == Composer.Empty) {
                                    rememberRetryAction(3, onRetry, composer)
                                } else {
                                    remembered
                                }
                                ) as () -> Unit
                            composer.endReplaceableGroup()
                            ErrorView(type, null, 0L, message, retry, composer, 0, 6)
                            composer.endReplaceableGroup()
                        }
                    }
                    composer.endReplaceableGroup()
                }
            }
            else -> {
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if (composer.changed(padding)) 4 else 2)
                } else {
                    changed
                }
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // This branch follows the same flow as the players branch, but for
                // StatsTeamsState. It uses its own group keys, its own pager lambda key,
                // ObservableHolder tag 2, and retry tags 10 and 11.
                val state = first as StatsTeamsState
                val errorType = state.errorType
                composer.startReplaceableGroup(-14064140)
                if (errorType == null) {
                    composer.endReplaceableGroup()
                    HorizontalPager(
                        second as PagerState,
                        Modifier.fillMaxWidth(1.0f).padding(padding),
                        null,
                        null,
                        0,
                        0.0f,
                        null,
                        null,
                        false,
                        false,
                        null,
                        null,
                        composableLambda(composer, 1846073233, true, ObservableHolder(state, third as (Any?) -> Unit, 2)),
                        composer,
                        0,
                        384,
                        4092,
                    )
                } else {
                    val onRetry = third as (Any?) -> Unit
                    when (state.errorType) {
                        ErrorType.NO_INTERNET -> {
                            composer.startReplaceableGroup(1149831136)
                            val type = state.errorType
                            composer.startReplaceableGroup(1149831161)
                            val retryChanged = composer.changedInstance(onRetry)
                            val remembered = composer.rememberedValue()
                            val retry = (
                                if (retryChanged || remembered == Composer.Empty) {
                                    rememberRetryAction(10, onRetry, composer)
                                } else {
                                    remembered
                                }
                                ) as () -> Unit
                            composer.endReplaceableGroup()
                            ErrorView(type, null, 0L, null, retry, composer, 0, 14)
                            composer.endReplaceableGroup()
                        }
                        else -> {
                            composer.startReplaceableGroup(1149831222)
                            val type = state.errorType
                            val message = uiText(R.string.error_stats)
                            composer.startReplaceableGroup(1149831295)
                            val retryChanged = composer.changedInstance(onRetry)
                            val remembered = composer.rememberedValue()
                            val retry = (
                                if (retryChanged || remembered == Composer.Empty) {
                                    rememberRetryAction(11, onRetry, composer)
                                } else {
                                    remembered
                                }
                                ) as () -> Unit
                            composer.endReplaceableGroup()
                            ErrorView(type, null, 0L, message, retry, composer, 0, 6)
                            composer.endReplaceableGroup()
                        }
                    }
                    composer.endReplaceableGroup()
                }
            }
        }
    }

    /**
     * Builds the bottom-sheet body for kinds 8, 10 and 11, and for any kind that has no branch of
     * its own in invoke. Unlike the other helpers it takes no change flags and does no skip check
     * of its own.
     */
    fun sheetContent(scope: BottomSheetScope, composer: Composer) {
        when (kind) {
            8 -> {
                // Kind 8 picks the sheet from the ordinal of the ActionButtonBar in first: 0 is
                // competition, 1 is season and 2 is team. Any other ordinal opens and closes an
                // empty group so the group structure stays consistent.
                when ((first as ActionButtonBar).ordinal) {
                    0 -> {
                        // Each sheet sits in a replaceable group with its own key. Switching the
                        // ordinal therefore replaces the previous sheet's content instead of
                        // reusing its slots.
                        composer.startReplaceableGroup(-1529281204)
                        val state = second as LadderFilterState
                        val competition = state.competition
                        // BottomSheetActionLambda tags 1 to 3 here, and 4 to 6 in the final
                        // branch, pair each sheet with the sheet scope and the third callback.
                        val onSelect = BottomSheetActionLambda(1, scope, third as (Any?) -> Unit)
                        CompetitionSheet(competition, state.competitions, onSelect, composer, 72)
                        composer.endReplaceableGroup()
                    }
                    1 -> {
                        composer.startReplaceableGroup(-1529280883)
                        val state = second as LadderFilterState
                        val season = state.season
                        val onSelect = BottomSheetActionLambda(2, scope, third as (Any?) -> Unit)
                        SeasonSheet(season, state.seasons, onSelect, composer, 72)
                        composer.endReplaceableGroup()
                    }
                    2 -> {
                        composer.startReplaceableGroup(-1529280593)
                        val state = second as LadderFilterState
                        val teamFilter = state.teamFilter
                        val selectedTeams = state.selectedTeams
                        // A null competition gives the team sheet an empty competition name.
                        val competitionName = state.competition?.name ?: ""
                        TeamSheet(
                            teamFilter,
                            selectedTeams,
                            competitionName,
                            BottomSheetActionLambda(3, scope, third as (Any?) -> Unit),
                            composer,
                            72,
                        )
                        composer.endReplaceableGroup()
                    }
                    else -> {
                        composer.startReplaceableGroup(-1529280251)
                        composer.endReplaceableGroup()
                    }
                }
            }
            10 -> {
                // Kind 10 shows the competition sheet for match-ups. Its handler is a
                // ScreenStateHandler tagged 7 that carries the second callback, the sheet scope
                // and the MutableState in third.
                val state = first as StatsMatchUpsStateHolder
                val competition = state.competition
                val onSelect = ScreenStateHandler(second as (Any?) -> Unit, 7, scope, third as MutableState<*>)
                CompetitionSheet(competition, state.competitions, onSelect, composer, 72)
            }
            11 -> {
                val logTree = Logger.tree
                val matchUpsState = first as StatsMatchUpsState
                val groupItems = matchUpsState.groups.flatMap { it.items }
                groupItems.size
                logTree.i(*arrayOfNulls<Any>(0))
                // Kind 11 shows the group sheet with the currently selected group. Its handler
                // uses tag 9 with the second callback, the scope and the EventSender in third.
                val onSelect = ScreenStateHandler(second as (Any?) -> Unit, 9, scope, third as EventSender)
                GroupSheet(matchUpsState.selectedGroup, matchUpsState.groups, onSelect, composer, 72)
            }
            else -> {
                // The remaining kinds read a SeasonFilterHolder ordinal and a
                // TeamStatsFilterState. This mirrors kind 8's layout, with a year sheet in place
                // of the season sheet.
                when ((first as SeasonFilterHolder).ordinal) {
                    0 -> {
                        composer.startReplaceableGroup(2082726835)
                        val state = second as TeamStatsFilterState
                        val competition = state.competition
                        val onSelect = BottomSheetActionLambda(4, scope, third as (Any?) -> Unit)
                        CompetitionSheet(competition, state.competitions, onSelect, composer, 72)
                        composer.endReplaceableGroup()
                    }
                    1 -> {
                        composer.startReplaceableGroup(2082727163)
                        val state = second as TeamStatsFilterState
                        // The year sheet works with season ids. The selected id is null when no
                        // season is set, and seasonIds keeps the order of state.seasons.
                        val selectedId = state.season?.id
                        val seasonIds = state.seasons.map { it.id }
                        YearSheet(
                            selectedId,
                            seasonIds,
                            BottomSheetActionLambda(5, scope, third as (Any?) -> Unit),
                            composer,
                            64,
                        )
                        composer.endReplaceableGroup()
                    }
                    2 -> {
                        composer.startReplaceableGroup(2082727483)
                        val state = second as TeamStatsFilterState
                        val teamFilter = state.teamFilter
                        val selectedTeams = state.selectedTeams
                        val competitionName = state.competition?.name ?: ""
                        TeamSheet(
                            teamFilter,
                            selectedTeams,
                            competitionName,
                            BottomSheetActionLambda(6, scope, third as (Any?) -> Unit),
                            composer,
                            72,
                        )
                        composer.endReplaceableGroup()
                    }
                    else -> {
                        composer.startReplaceableGroup(2082727828)
                        composer.endReplaceableGroup()
                    }
                }
            }
        }
    }

    /**
     * Dispatches on kind and casts p1, p2 and p3 to what that kind expects. In kind 0, p3 is the
     * RememberManager. In every other branch, p3 must be a Number holding the change flags.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 inserts prepared content. First is the SlotTable being inserted. Second
                // is the Anchor whose index in that table is where the move begins. Third is the
                // list of fixups, each itself a three-argument function.
                val applier = p1 as Applier<*>
                val slots = p2 as SlotWriter
                val rememberManager = p3 as RememberManager
                val insertTable = first as SlotTable
                val fixups = third as List<*>
                // Apply the pending fixups to the insert table before moving it into the slots.
                val writer = insertTable.openWriter()
                // The writer is closed in finally, so a throwing fixup still releases the insert
                // table before the error propagates.
                try {
                    // Fixups run in list order, each receiving the applier, the insert-table
                    // writer and the remember manager. An empty list goes straight to the move.
                    val size = fixups.size
                    for (index in 0 until size) {
                        (fixups[index] as Function3<Any?, Any?, Any?, *>).invoke(applier, writer, rememberManager)
                    }
                } finally {
                    writer.close()
                }
                // The move happens only after every fixup has run and the writer is closed. It is
                // bracketed by beginInsert and endInsert on the target writer.
                slots.beginInsert()
                val anchor = second as Anchor
                slots.moveFrom(insertTable, insertTable.anchorIndex(anchor))
                slots.endInsert()
            }
            // Kinds 1, 2, 6, 7 and 9 all delegate to itemContent, which chooses again by kind.
            1 -> itemContent(p1 as LazyItemScope, p2 as Composer, (p3 as Number).toInt())
            2 -> itemContent(p1 as LazyItemScope, p2 as Composer, (p3 as Number).toInt())
            3 -> {
                // Kind 3 only checks that its first argument is a Boolean; the value is not used.
                p1 as Boolean
                val composer = p2 as Composer
                if (((p3 as Number).toInt() and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Kind 3 draws one stats page from a StatsPageState. It passes the page's items,
                // header and selection, along with the PagerState in second and the callback in
                // third.
                val pageState = first as StatsPageState
                StatsPagerContent(
                    pageState.items,
                    pageState.header,
                    pageState.selection,
                    second as PagerState,
                    third as (Any?) -> Unit,
                    composer,
                    72,
                    0,
                )
            }
            4 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The row scope's flags are resolved the same way as the padding in pagerContent:
                // 4 when the scope changed, 2 when not. Those low bits are then passed to every
                // NavigationItem as dirty and 0xe.
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if (composer.changed(rowScope)) 4 else 2)
                } else {
                    changed
                }
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val items = third as List<NavItem>
                val isSelected = first as (Any?) -> Boolean
                val onClick = second as (Any?) -> Unit
                // One NavigationItem is drawn per NavItem, in list order, and an empty list draws
                // nothing. Each item's selected flag comes from isSelected applied to its
                // destination.
                for (item in items) {
                    val selected = isSelected(item.destination)
                    composer.startReplaceableGroup(-1069685232)
                    // The click lambda is rebuilt only when onClick is a new instance or the item
                    // compares unequal. Otherwise the remembered ClickLambda tagged 3 is reused.
                    val invalid = composer.changedInstance(onClick) or composer.changed(item)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered == Composer.Empty) {
                        remembered = ClickLambda(3, onClick, item)
                        composer.updateRememberedValue(remembered)
                    }
                    val onItemClick = remembered as () -> Unit
                    composer.endReplaceableGroup()
                    NavigationItem(rowScope, item, selected, null, onItemClick, composer, dirty and 0xe, 4)
                }
            }
            5 -> {
                val columnScope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Kind 5 draws a card header from CardInfo inside the column scope. From top to
                // bottom it shows the title, an optional subtitle, optional names and optional
                // counts.
                val info = first as CardInfo
                val title = info.title
                // Locale.ROOT makes uppercasing independent of the device language. For example,
                // "istanbul" becomes "ISTANBUL" even under a Turkish locale, where locale-aware
                // uppercasing would produce a dotted capital I.
                val locale = Locale.ROOT
                val upperTitle = title.uppercase(locale)
                // Only the title carries the TestTags.CARD_TITLE tag, applied through tagged.
                val titleModifier = tagged(Modifier, TestTags.CARD_TITLE)
                val typography = LocalTypography
                Text(
                    upperTitle, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 3, 0, null,
                    titleStyle(composer.consume(typography).o), composer, 0, 3120, 55292,
                )
                // The subtitle group is entered whether or not a subtitle exists, so a null
                // subtitle just leaves the group empty.
                composer.startReplaceableGroup(1588477972)
                val subtitle = info.subtitle
                if (subtitle != null) {
                    val upperSubtitle = subtitle.uppercase(locale)
                    Text(
                        upperSubtitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        subtitleStyle(composer.consume(typography).o), composer, 0, 0, 65534,
                    )
                }
                composer.endReplaceableGroup()
                // Which names appear depends on which persons are set. If both are set, a NamePair
                // of "first last" strings is drawn, padded 8 dp from the top. If only the first is
                // set, a single Text is drawn. If only the second is set, or neither, no name is
                // shown.
                val firstPerson = second as Person?
                val secondPerson = third as Person?
                if (firstPerson != null && secondPerson != null) {
                    composer.startReplaceableGroup(1588478219)
                    NamePair(
                        firstPerson.firstName + " " + firstPerson.lastName,
                        secondPerson.firstName + " " + secondPerson.lastName,
                        Modifier.padding(top = 8.dp),
                        composer,
                        384,
                        0,
                    )
                    composer.endReplaceableGroup()
                } else if (firstPerson != null) {
                    composer.startReplaceableGroup(1588478529)
                    Text(
                        firstPerson.firstName + " " + firstPerson.lastName, null, 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, subtitleStyle(composer.consume(typography).o), composer, 0, 0,
                        65534,
                    )
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(1588478757)
                    composer.endReplaceableGroup()
                }
                val rightCount = info.rightCount
                val leftCount = info.leftCount
                // The counts row appears when at least one count is set, and a missing side shows
                // 0. For example, leftCount 3 with rightCount null calls CountsRow with 3 and 0.
                if (leftCount != null || rightCount != null) {
                    CountsRow(leftCount ?: 0, composer, rightCount ?: 0, 0)
                }
            }
            6 -> itemContent(p1 as LazyItemScope, p2 as Composer, (p3 as Number).toInt())
            7 -> itemContent(p1 as LazyItemScope, p2 as Composer, (p3 as Number).toInt())
            // Kinds 8, 10 and 11 and the final else all forward to sheetContent. The change flags
            // are converted but not passed on.
            8 -> {
                val scope = p1 as BottomSheetScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                sheetContent(scope, composer)
            }
            9 -> itemContent(p1 as LazyItemScope, p2 as Composer, (p3 as Number).toInt())
            10 -> {
                val scope = p1 as BottomSheetScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                sheetContent(scope, composer)
            }
            11 -> {
                val scope = p1 as BottomSheetScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                sheetContent(scope, composer)
            }
            // Kinds 12 and 13 share pagerContent, which tells them apart by kind.
            12 -> pagerContent(p1 as PaddingValues, p2 as Composer, (p3 as Number).toInt())
            13 -> pagerContent(p1 as PaddingValues, p2 as Composer, (p3 as Number).toInt())
            // Kind 14 builds the stats home screen as a scrollable, full-width column laid out by
            // hand. It draws tabs and section cards from the StatsHomeState in first.
            14 -> {
                val boxScope = p1 as BoxScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // rememberScrollState keeps the scroll position in the composition, so it survives
                // recomposition of this column.
                val modifier = Modifier.verticalScroll(rememberScrollState(composer)).fillMaxWidth(1.0f)
                val state = first as StatsHomeState
                val pagerState = second as PagerState
                val onSelect = third as (Any?) -> Unit
                composer.startReplaceableGroup(-483455358)
                // Children stack from the top and align to the start edge.
                val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composer.compositeKeyHash
                val localMap = composer.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val skippableContent = modifierMaterializerOf(modifier)
                // The node steps below need the composer's applier to be an Applier. If it is not,
                // invalidApplier is called before any node is touched.
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                // On first insertion a new ComposeUiNode is created; on later passes the existing
                // node is reused. The updaters below set the measure policy and composition locals
                // on that node.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written when inserting, or when the remembered value differs
                // from the current hash. This keeps the node's stored hash equal to the composer's
                // current one.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                }
                startLayoutContent(0, skippableContent, SkippableUpdater(composer), composer, 2058660585)
                composer.startReplaceableGroup(-1872359626)
                // The tab row is drawn only when the state has at least one tab. Its selection
                // callback is a SelectLambda tagged 9, kept until onSelect becomes a new instance.
                if (!state.tabs.isEmpty()) {
                    val tabs = state.tabs
                    val selectedTab = state.selectedTab
                    composer.startReplaceableGroup(-1872359515)
                    val selectChanged = composer.changedInstance(onSelect)
                    var remembered = composer.rememberedValue()
                    if (selectChanged || remembered == Composer.Empty) {
                        remembered = SelectLambda(9, onSelect)
                        composer.updateRememberedValue(remembered)
                    }
                    val onTabSelected = remembered as (Any?) -> Unit
                    composer.endReplaceableGroup()
                    PagerTabRow(tabs, pagerState, selectedTab, false, onTabSelected, composer, 8, 8)
                }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(-1872359453)
                // Section cards are also gated on tabs being non-empty rather than on sections.
                // With no tabs, no sections are drawn even if some exist.
                if (!state.tabs.isEmpty()) {
                    state.sections.map { section ->
                        val sectionModifier = Modifier.padding(top = 22.dp)
                        val title = section.title
                        val items = section.items
                        // A section counts as linked only when its link URL contains
                        // non-whitespace text; an empty or blank URL gives false.
                        val hasLink = !section.link.url.isBlank()
                        // Each section's card click handler is a new ClickLambda tagged 17, built
                        // on every pass. Its item-selection handler is a remembered SelectLambda
                        // tagged 10.
                        val onClick = ClickLambda(17, onSelect, section)
                        composer.startReplaceableGroup(-239561384)
                        val selectChanged = composer.changedInstance(onSelect)
                        var remembered = composer.rememberedValue()
                        if (selectChanged || remembered == Composer.Empty) {
                            remembered = SelectLambda(10, onSelect)
                            composer.updateRememberedValue(remembered)
                        }
                        val onItemSelected = remembered as (Any?) -> Unit
                        composer.endReplaceableGroup()
                        // Each card is padded 22 dp from the top and receives the section's title,
                        // link flag, items and both handlers.
                        SectionCard(sectionModifier, title, hasLink, items, onClick, onItemSelected, composer, 4102, 0)
                    }
                }
                composer.endReplaceableGroup()
                // A bottom spacer always follows the content, whether or not any tabs exist.
                BottomSpacer(composer, 0)
                // The closing calls here run in reverse of the opening calls above. Changing their
                // order or count would unbalance the composer's groups.
                composer.endReplaceableGroup()
                endLayoutGroups(composer, true, false, false)
            }
            else -> {
                // Any kind without its own branch, such as 15 or higher or a negative value, lands
                // here. sheetContent handles it in its final SeasonFilterHolder branch.
                val scope = p1 as BottomSheetScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                sheetContent(scope, composer)
            }
        }
    }
}
