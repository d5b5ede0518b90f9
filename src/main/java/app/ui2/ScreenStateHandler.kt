/*
 * Bundles many unrelated callbacks into one function class, and the variant chosen at construction
 * decides how the untyped fields are cast and used when the single-argument invoke runs. That
 * invoke routes to semantics setup, lazy list and grid building, state-copy reducers for the More,
 * videos and profile screens, sheet selection handlers, notification checks, a socket read, an
 * HTTP header lookup, or undelivered-element handling. The overloads for LazyListScope and
 * Throwable, applySemantics and onNotificationPermissionChecked switch on the same variant again.
 * For that reason, each of them is meant to be reached through the matching branch of invoke. All
 * fields are read-only, so calls never change the instance.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.app.NotificationManagerCompat
import app.actions.ActionsItemContent
import app.alerts.AlertPreferences
import app.alerts.AlertSettings
import app.common.GridItemContent
import app.common.SheetController
import app.model.Competition
import app.model.LadderTeam
import app.model.PlayerProfile
import app.model.PlayerSummary
import app.model.Profile
import app.model.StatItem
import app.more.MoreAccount
import app.more.MoreProfile
import app.notifications.NotificationsEnabledChanged
import app.notifications.NotificationsPermissionChecked
import app.profile.ProfileState
import app.rows.CallbackItemContent
import app.actions.MoreState
import app.sections.ComposeSections
import app.stats.screens.SelectCompetition
import app.stats.screens.SelectStats
import app.stats.screens.StatsListItems
import app.stats.screens.StatsPlayersState
import app.tracking.EventTracker
import app.videos.VideosMatchesState
import com.pl.nrl.more.screens.MoreViewModel
import com.pl.nrl.videos.screens.VideosMatchesViewModel
import io.ktor.http.content.OutgoingContent
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.internal.UndeliveredElementException

// One callback per variant; payload, handler and target are interpreted by the variant.
@Suppress("UNCHECKED_CAST")
class ScreenStateHandler(
    private val payload: Any?,
    private val variant: Int,
    private val handler: Any?,
    private val target: Any?
) : (Any?) -> Any? {

    /**
     * Variant 0: payload is the label, handler is the live-match suffix and target is the team
     * that applySemantics describes.
     */
    constructor(label: String, team: LadderTeam, liveLabel: String) : this(label, 0, liveLabel, team)

    /**
     * Variant 1: payload is the text used when the toggle position is 1, handler is the text for
     * any other position, and target is the toggle state that applySemantics reads.
     */
    constructor(toggleState: m0.h3_2, onLabel: String, offLabel: String) : this(onLabel, 1, offLabel, toggleState)

    /**
     * Builds lazy-list content for variant 2. Every other variant goes to the stats list branch,
     * and from invoke that is variant 8.
     */
    fun invoke(scope: LazyListScope) {
        when (variant) {
            2 -> {
                // Variant 2 lays out a callback row, the shared separator, then an actions row
                // that takes handler and target as its two actions.
                scope.item(content = CallbackItemContent(1, payload as (Any?) -> Unit))
                scope.item(content = ListItems.separator)
                scope.item(content = ActionsItemContent(handler as () -> Unit, target as () -> Unit, 1))
            }
            else -> {
                // Rows are appended in a fixed order: loading, no results, header, players,
                // footer. The footer is added in every state, including while loading.
                val state = payload as StatsPlayersState
                if (state.isLoading) {
                    scope.item(content = StatsListItems.loading)
                }
                val searchResults = state.searchResults
                val isSearching = state.isSearching
                // The no-results row appears only once loading has finished, a search is active
                // and the search found nothing.
                if (!state.isLoading && isSearching && searchResults.isEmpty()) {
                    scope.item(content = StatsListItems.noResults)
                }
                // The header belongs to the full player list and is left out while a search is
                // active.
                if (!isSearching) {
                    scope.item(content = StatsListItems.header)
                }
                // Every element of the source must be a PlayerSummary or the cast below throws.
                // Example: a search that returns three players, one of them the selected player,
                // yields two rows.
                val source: Iterable<*> = if (!isSearching) state.players else searchResults
                val players = ArrayList<Any?>()
                for (player in source) {
                    val summary = player as PlayerSummary
                    val selected = state.selectedPlayer
                    // The currently selected player is not listed again
                    if (selected != null && summary.id == selected.playerId) {
                        continue
                    }
                    players.add(player)
                }
                val onSelect = handler as (Any?) -> Unit
                val icon = target as h1.d_2
                // With key = null, lazy rows are identified by position, so filtering out or
                // reordering players moves remembered row state along with the index.
                scope.items(
                    count = players.size,
                    key = null,
                    contentType = { null },
                    itemContent = androidx.navigation.compose.q_2(players, 10, onSelect, icon)
                )
                scope.item(content = StatsListItems.footer)
            }
        }
    }

    /**
     * Both branches pass an element and its undelivered-element callback to sk.a.f. Any exception
     * it returns is sent, together with a coroutine context, to pm.f_2.I0.
     */
    fun invoke(cause: Throwable) {
        when (variant) {
            14 -> {
                // Variant 14 does nothing when payload is the same instance as pk.i_2.l (a
                // reference comparison). Otherwise the callback comes from the handler's i field
                // and the context from the target's h field.
                if (payload !== pk.i_2.l) {
                    val onUndeliveredElement = (handler as pk.g_2).i
                    val context: CoroutineContext = (target as vk.f_2).h
                    val exception: UndeliveredElementException? = sk.a.f(onUndeliveredElement, payload, null)
                    if (exception != null) {
                        pm.f_2.I0(context, exception)
                    }
                }
            }
            else -> {
                // Fallback layout: payload is the callback, handler is the element and target is
                // the coroutine context.
                val onUndeliveredElement = payload as (Any?) -> Unit
                val context = target as CoroutineContext
                val exception: UndeliveredElementException? = sk.a.f(onUndeliveredElement, handler, null)
                if (exception != null) {
                    pm.f_2.I0(context, exception)
                }
            }
        }
    }

    /**
     * Branches that build UI or send events return Unit. Variants 4, 10 and 11 return a copied
     * state, and 13 returns a header string.
     */
    override fun invoke(p0: Any?): Any? {
        return when (variant) {
            0, 1 -> {
                applySemantics(p0 as SemanticsPropertyReceiver)
                Unit
            }
            2 -> {
                invoke(p0 as LazyListScope)
                Unit
            }
            3 -> {
                val grid = p0 as LazyGridScope
                // The set is copied to a list so grid rows can be addressed by index, and row
                // order follows the set's iteration order.
                val list = (payload as Set<*>).toList()
                val itemState = handler as c1.u_2
                val onSelect = target as (Any?) -> Unit
                grid.items(
                    count = list.size,
                    key = null,
                    contentType = { null },
                    itemContent = GridItemContent(list, itemState, onSelect, 2)
                )
                Unit
            }
            4 -> {
                val state = p0 as MoreState
                val profile = payload as MoreProfile
                val account = handler as MoreAccount?
                var accountSettingsUrl: String? = null
                // The settings URL is built only when there is an account: the environment's
                // baseUrl() followed by /account/settings. Without an account it stays null.
                if (account != null) {
                    accountSettingsUrl = (target as MoreViewModel).environment.baseUrl() + "/account/settings"
                }
                state.copy(
                    isLoading = false,
                    profile = profile,
                    account = account,
                    accountSettingsUrl = accountSettingsUrl
                )
            }
            5, 6 -> {
                onNotificationPermissionChecked(p0 as Boolean)
                Unit
            }
            // Sends the competition selection, closes the sheet, then resets the search field to
            // an empty TextFieldValue.
            7 -> {
                val competition = p0 as Competition
                (payload as (Any?) -> Unit).invoke(SelectCompetition(competition))
                (handler as SheetController).close()
                (target as MutableState<TextFieldValue>).value = TextFieldValue("")
                Unit
            }
            8 -> {
                invoke(p0 as LazyListScope)
                Unit
            }
            9 -> {
                val stats = p0 as List<StatItem>
                (payload as (Any?) -> Unit).invoke(SelectStats(stats))
                (handler as SheetController).close()
                // Each stat is paired with its zero-based position for tracking. Example: [goals,
                // tackles] becomes [(0, goals), (1, tackles)].
                val indexedStats = stats.mapIndexed { index, stat -> Pair(index, stat) }
                ComposeSections.trackStats(indexedStats, target as EventTracker)
                Unit
            }
            10 -> {
                val state = p0 as VideosMatchesState
                val competition = payload as Competition?
                val current = (handler as VideosMatchesViewModel).currentState() as VideosMatchesState
                // Ids are compared with the view model's current state. A null selection gives a
                // null id, which counts as changed unless the current id is also null.
                state.copy(
                    isCompetitionChanged = competition?.id != current.competition.id,
                    selectedCompetition = competition,
                    competitions = (target as List<*>).toMutableList()
                )
            }
            11 -> {
                val state = p0 as ProfileState
                val profile = payload as Profile
                val title = profile.title()
                val subtitle = profile.subtitle()
                // The title and subtitle are read from any Profile, but this cast throws
                // ClassCastException unless the profile is a PlayerProfile.
                val player = profile as PlayerProfile
                // The copy clears any earlier error and takes the primary and secondary sources
                // from handler and target.
                state.copy(
                    error = null,
                    title = title,
                    subtitle = subtitle,
                    player = player,
                    details = profile.details(),
                    extras = player.extras,
                    primarySource = handler as zk.x_2,
                    secondarySource = target as zk.x_2
                )
            }
            12 -> {
                val buffer = p0 as ByteBuffer
                val bytesRead = payload as Ref.IntRef
                val read = try {
                    (handler as am.l_2).read(buffer)
                } catch (e: Throwable) {
                    // A SocketTimeoutException is converted through jg.q0_2.a with the target
                    // before it is thrown. Any other throwable is rethrown unchanged, and
                    // bytesRead keeps its old value.
                    throw if (e is SocketTimeoutException) jg.q0_2.a(target as qg.e_2, e) else e
                }
                // The byte count reaches the caller through the shared IntRef, because this branch
                // itself returns Unit.
                bytesRead.element = read
                Unit
            }
            13 -> {
                val header = p0 as String
                // Header names match exactly and case-sensitively, so content-length falls to the
                // generic branch. A null Content-Length or Content-Type becomes an empty string.
                // User-Agent falls back to the handler lookup and then to the literal Ktor client.
                val content = payload as OutgoingContent
                when (header) {
                    "Content-Length" -> content.contentLength?.toString() ?: ""
                    "Content-Type" -> content.contentType?.toString() ?: ""
                    "User-Agent" -> content.headers["User-Agent"]
                        ?: (handler as (String) -> String?).invoke("User-Agent")
                        ?: "Ktor client"
                    else -> {
                        // Other headers prefer the content's own values, then the target lookup,
                        // then an empty list.
                        val values = content.headers.getAll(header)
                            ?: (target as (String) -> List<String>?).invoke(header)
                            ?: emptyList()
                        // Example: the values [a, b] give a;b, and no values give an empty string.
                        values.joinToString(";")
                    }
                }
            }
            else -> {
                // Every variant not listed above, including 14, treats the argument as a
                // Throwable.
                invoke(p0 as Throwable)
                Unit
            }
        }
    }

    /**
     * Variant 0 describes a team row, and every other variant describes a two-state switch.
     */
    fun applySemantics(receiver: SemanticsPropertyReceiver) {
        when (variant) {
            0 -> {
                // Example: label Position 3 and nickname Storm, not live, give Position 3 Storm
                // with a trailing space. A null label prints as null.
                val label = payload as String?
                val team = target as LadderTeam
                receiver.contentDescription = "$label ${team.nickName} ${if (team.isPlayingLiveMatch) handler as String? else ""}"
            }
            else -> {
                // The toggle's c.value is read as a Number and truncated, so 1.0 or 1.7 select the
                // payload text, while 0 or 2 select the handler text.
                val position = ((target as m0.h3_2).c.value as Number).toInt()
                receiver.contentDescription = if (position == 1) payload as String else handler as String
                receiver.role = Role.Switch
            }
        }
    }

    /**
     * Both branches read the current system setting through NotificationManagerCompat for the
     * handler Context and send an event to payload. Variant 5 sends NotificationsEnabledChanged
     * with AlertSettings; any other variant sends NotificationsPermissionChecked with
     * AlertPreferences.
     */
    fun onNotificationPermissionChecked(enabled: Boolean) {
        when (variant) {
            5 -> {
                (payload as (Any?) -> Unit).invoke(
                    NotificationsEnabledChanged(
                        NotificationManagerCompat.from(handler as Context).areNotificationsEnabled(),
                        target as AlertSettings
                    )
                )
            }
            else -> {
                (payload as (Any?) -> Unit).invoke(
                    NotificationsPermissionChecked(
                        NotificationManagerCompat.from(handler as Context).areNotificationsEnabled(),
                        target as AlertPreferences
                    )
                )
            }
        }
    }
}
