package app.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Card
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.text.style.TextOverflow
import app.model.TitledItem
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.pl.nrl.latest.screens.openEvent
import app.data.model.ResourceText
import app.data.model.TextSpec
import app.model.LeaderboardFilterEntity
import t0.compose
import t0.l_2
import kotlinx.coroutines.CoroutineScope

/**
 * Text specs for the screens' UI models and composables: a string resource (with its format arguments) or a
 * literal text, resolved when shown (ResourceText.resolve).
 */
object ComposeSections {
    /** The string resource [resId], formatted with [args] when there are any (a null argument shows as ""). */
    @JvmStatic
    fun resourceText(resId: Int, vararg args: Any?): TextSpec = ResourceText(null, resId, args.map { it ?: "" })

    /**
     * A bottom sheet's choice of filter: [title], then one row per item of [items], [selected] marked; a tap hands the
     * item to [onSelect]. [kind] (0 competitions, 2 seasons) and [flag] are passed by the callers but tell nothing more.
     */
    @JvmStatic
    fun SelectionSheet(
        selected: LeaderboardFilterEntity?, items: List<LeaderboardFilterEntity>, title: TextSpec, kind: Int, flag: Boolean,
        onSelect: (LeaderboardFilterEntity?) -> Any?, composer: Any, changed: Int, defaults: Int,
    ) = l_2.any(composer).compose {
        Column(Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
            Text((title as ResourceText).resolve(), Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
            for (item in items) {
                Row(
                    Modifier.fillMaxWidth().selectable(item == selected, role = Role.RadioButton) { onSelect(item) }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(selected = item == selected, onClick = null)
                    Text(item.name, Modifier.padding(start = 12.dp))
                }
            }
        }
    }

    /** A feed item as a card with its title (and subtitle); a tap hands the item to [onClick]. */
    @Composable
    @JvmStatic
    fun ItemCard(item: Any, onClick: (Any) -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) {
        Card(modifier.clickable(enabled) { onClick(item) }) {
            Column(Modifier.padding(12.dp)) {
                Text((item as? TitledItem)?.title.orEmpty(), maxLines = 2, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleSmall)
                (item as? TitledItem)?.subtitle?.takeIf { it.isNotEmpty() }?.let { Text(it, maxLines = 1, style = MaterialTheme.typography.bodySmall) }
            }
        }
    }

    /** The items one under another. */
    @Composable
    @JvmStatic
    fun ItemList(items: List<Any>, onClick: (Any) -> Unit) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            for (item in items) ItemCard(item, onClick, Modifier.fillMaxWidth())
        }
    }

    /** The items two a row. */
    @Composable
    @JvmStatic
    fun ItemGrid(items: List<Any>, onClick: (Any) -> Unit) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            for (pair in items.chunked(2)) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    for (item in pair) ItemCard(item, onClick, Modifier.weight(1f))
                    if (pair.size == 1) Column(Modifier.weight(1f)) {}
                }
            }
        }
    }

    /** The items side by side, scrolled sideways. */
    @Composable
    @JvmStatic
    fun ItemRow(items: List<Any>, onClick: (Any) -> Unit) {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp), contentPadding = androidx.compose.foundation.layout.PaddingValues(16.dp)) {
            items(items) { ItemCard(it, onClick, Modifier.width(240.dp)) }
        }
    }

    /** The items one a page, swiped sideways. */
    @Composable
    @JvmStatic
    fun ItemCarousel(items: List<Any>, onClick: (Any) -> Unit) {
        HorizontalPager(rememberPagerState { items.size }, Modifier.fillMaxWidth()) { page ->
            ItemCard(items[page], onClick, Modifier.fillMaxWidth().padding(16.dp))
        }
    }

    /** ItemList as the restart lambdas call it: the cards take taps only while [enabled]; no [onClick], no taps. */
    @JvmStatic
    fun ItemList(items: List<Any?>, enabled: Boolean, onClick: ((Any) -> Any?)?, composer: Any, changed: Int) = l_2.any(composer).compose {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            for (item in items.filterNotNull()) ItemCard(item, { onClick?.invoke(it) }, Modifier.fillMaxWidth(), enabled && onClick != null)
        }
    }

    /** ItemRow as the restart lambdas call it (see ItemList). */
    @JvmStatic
    fun ItemRow(items: List<Any?>, enabled: Boolean, onClick: ((Any) -> Any?)?, composer: Any, changed: Int) = l_2.any(composer).compose {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp), contentPadding = androidx.compose.foundation.layout.PaddingValues(16.dp)) {
            items(items.filterNotNull()) { ItemCard(it, { item -> onClick?.invoke(item) }, Modifier.width(240.dp), enabled && onClick != null) }
        }
    }

    /** A group of the latest feed: its title over its items (see ItemList); nothing while there is no group. */
    @JvmStatic
    fun GroupSection(group: app.model.GroupEntity?, onClick: ((Any) -> Any?)?, composer: Any, changed: Int) = l_2.any(composer).compose {
        if (group != null) {
            Column {
                Text(group.title, Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.titleMedium)
                ItemList(group.items.filterNotNull(), true, onClick, currentComposer, 0)
            }
        }
    }

    /**
     * A leaderboard of the stats pages: the group's header (app.ui3.SectionHeader), then one row per leader: the
     * player's name over the team's, the leader's value at the end.
     */
    @JvmStatic
    fun StatLeaderGroupSection(group: app.model.StatLeaderGroupEntity, composer: Any, changed: Int) = l_2.any(composer).compose {
        Column {
            app.ui3.SectionHeader(group)
            for (leader in group.leaders.filterIsInstance<app.model.StatLeaderEntity>()) {
                Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text("${leader.firstName} ${leader.lastName}", maxLines = 1, style = MaterialTheme.typography.bodyMedium)
                        Text(leader.teamNickName, maxLines = 1, style = MaterialTheme.typography.labelSmall)
                    }
                    Text(leader.value, style = MaterialTheme.typography.headlineSmall)
                }
            }
        }
    }

    /**
     * The latest tab's heroes, as app.heroes.ComposableScreenLambda draws them: each hero's summary, a page each of
     * [pager]. The pager goes to the state's selected hero (app.heroes.pageLoad); the page it settles on goes to
     * [onEvent] as the hero picked (app.heroes.LatestSuccessCollector), auto-scrolling while the pager isn't dragged; a tapped hero goes to [onEvent] to be opened.
     */
    @JvmStatic
    fun FeaturedScreen(state: app.heroes.LatestFeaturedState?, pager: f0.i0_2?, onEvent: ((Any) -> Any?)?, composer: Any, changed: Int) =
        l_2.any(composer).compose {
            if (state != null && pager != null && onEvent != null) {
                LaunchedEffect(state.selectedHeroIndex) { app.heroes.pageLoad(pager, state) }
                val dragged by pager.real.interactionSource.collectIsDraggedAsState()
                @Suppress("UNCHECKED_CAST")
                LaunchedEffect(pager.real.settledPage, dragged, state.heroList) {
                    (app.heroes.LatestSuccessCollector(onEvent, state, pager, dragged, null) as suspend CoroutineScope.() -> Unit).invoke(this)
                }
                HorizontalPager(pager.real, Modifier.fillMaxWidth()) { page ->
                    val hero = state.heroList.getOrNull(page)
                    Text(hero?.summary.orEmpty(), Modifier.clickable { hero?.let { onEvent(app.heroes.OpenContent2(it)) } }.padding(16.dp))
                }
            }
        }

    /**
     * A match card's body, as MatchCardRenderer calls it: the round and date, the teams row (scores unless
     * [hideScores]), the venue, the odds when there are any and the buttons (each runs its own click).
     */
    @JvmStatic
    fun MatchCardBody(matchCard: app.match.card.MatchCardData, enabled: Boolean, hideScores: Boolean, composer: Any, changed: Int, default: Int) =
        l_2.any(composer).compose {
            Column(Modifier.fillMaxWidth().padding(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                matchCard.startTimeAndRoundText?.let { Text(it, style = MaterialTheme.typography.labelMedium) }
                app.match.card.MatchCard(
                    matchCard.homeTeam, matchCard.awayTeam, matchCard.matchMode, matchCard.homeTeamScore, matchCard.awayTeamScore, hideScores,
                )
                matchCard.location?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                matchCard.bet?.let { bet ->
                    Row(Modifier.clickable(enabled) { bet.onBetClick() }, horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                        Text(bet.home)
                        Text(bet.away)
                    }
                }
                for (cta in listOfNotNull(matchCard.primaryCta, matchCard.secondaryCta)) {
                    androidx.compose.material3.TextButton(cta.onClick, enabled = enabled) { Text(cta.cta.title.orEmpty()) }
                }
            }
        }

    /** The match card in a card [cardHeight] dp high; a tap runs [onClick] while [enabled]. */
    @JvmStatic
    fun SizedMatchCard(
        modifier: Modifier, cardHeight: Float, matchCard: app.match.card.MatchCardData, enabled: Boolean, hideScores: Boolean,
        onClick: () -> Unit, composer: Any, changed: Int, default: Int,
    ) = l_2.any(composer).compose {
        Card(onClick, modifier.height(cardHeight.dp), enabled) { MatchCardBody(matchCard, enabled, hideScores, currentComposer, 0, 0) }
    }

    // The latest tab's featured sections, as app.heroes.ToolbarActionLambda draws them from the featured state. A tap
    // hands onAction the tapped item's event (openEvent: the latest tab's onAction takes actions only), which the view
    // model passes on to app.heroes.EffectHandler2.

    /** The start page's current matches: each one's name over its round. */
    @JvmStatic
    fun MatchesSection(matches: List<app.model.Summary2>, onAction: (Any?) -> Unit, composer: Any, changed: Int) = l_2.any(composer).compose {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            for (match in matches) Column(Modifier.clickable { openEvent(match)?.let(onAction) }) { Text(match.name, style = MaterialTheme.typography.titleSmall); Text(match.roundTitle, style = MaterialTheme.typography.bodySmall) }
        }
    }

    /** The start page's video carousel (see GroupSection). */
    @JvmStatic
    fun VideoSection(group: app.model.GroupEntity?, onAction: (Any?) -> Unit, composer: Any, changed: Int) = GroupSection(group, { openEvent(it)?.let(onAction) }, composer, changed)

    /** The start page's feature carousel: each promo's text, side by side. */
    @JvmStatic
    fun CarouselSection(promos: List<app.model.PromoEntity>, onAction: (Any?) -> Unit, composer: Any, changed: Int) = l_2.any(composer).compose {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp), contentPadding = androidx.compose.foundation.layout.PaddingValues(16.dp)) {
            items(promos) { Card(Modifier.width(240.dp).clickable { openEvent(it)?.let(onAction) }) { Text(it.text, Modifier.padding(12.dp), maxLines = 2) } }
        }
    }

    /** The start page's headlines: each one's title (its summary), one under another. */
    @JvmStatic
    fun HeadlinesSection(headlines: List<app.model.ScheduledItem>, onAction: (Any?) -> Unit, composer: Any, changed: Int) = l_2.any(composer).compose {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            for (headline in headlines) Text(headline.summary, Modifier.clickable { openEvent(headline)?.let(onAction) }, style = MaterialTheme.typography.titleSmall)
        }
    }

    /** The start page's sections (see ItemList); the ad that [showAd] asks for needs the ad library, which is out. */
    @JvmStatic
    fun HeroSection(startSections: List<app.model.MarkerBase>, showAd: Boolean, onAction: (Any?) -> Unit, composer: Any, changed: Int) =
        ItemList(startSections, true, { openEvent(it)?.let(onAction) }, composer, changed)
}
