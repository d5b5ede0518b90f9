/*
 * Bundles many unrelated one-argument callbacks into one class. The constructor fixes an integer
 * kind and up to three captured values. Each invoke switches on kind, casts the captures and the
 * argument to the types that branch expects, and runs it. The branches cover: back-callback
 * hookup, layer updates from observed values, scroll and placement steps, and filter list
 * building. They also cover image-state mapping, navigation, lifecycle observer hookup, article
 * and game-day state copies, and playback progress. Nothing is kept between calls beyond the
 * captures, and a kind paired with the wrong values throws at the first failing cast.
 */
package app.callbacks

import android.view.ViewTreeObserver
import androidx.compose.material3.k1_2
import androidx.lifecycle.d1_2
import articlestate.AffiliateLinkUiState
import articlestate.ArticleScreenState
import articlestate.ListItemLambda
import b0.b1_2
import b0.e1_2
import b0.g1_2
import b0.h1_2
import b0.i1_2
import b0.x0_2
import b0.y0_2
import b2.u_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import coil.request.NullRequestDataException
import com.bitmovin.player.PlayerView
import com.pl.nrl.article.ArticleViewModel
import com.pl.nrl.game_day.GameDayViewModel
import domain.AffiliateLink
import app.model.Article
import app.model.Competition
import domain.EighthTabUpdate
import domain.FilterOption
import domain.FirstTabUpdate
import domain.FourthTabUpdate
import domain.GameDay
import domain.GridSection
import domain.LineupPlayer
import domain.ListingOption
import domain.Player
import domain.SecondTabUpdate
import domain.SeventhTabUpdate
import domain.SixthTabUpdate
import domain.TeamLineups
import e0.p0_2
import filters.FilterLambdas
import filters.GridItemContent
import g6.d0_2
import g6.l0_2
import g6.p_2
import gamedaydata.GameDayDetails
import gamedaystate.GameDayScreenState
import gamedaystate.PlaybackProgress
import gamedaytabs.GameDayTab
import j1.n0
import j1.w0_2
import kotlin.jvm.internal.Lambda
import lh.b0_2
import lh.t_2
import lifecycleeffects.LifecycleObserverDisposable
import media.MediaItem
import mediatasks.ToggleMediaTask
import nk.e0_2
import app.animation.s0_2
import androidx.compose.runtime.MutableState
import app.article.ui.q3_2
import theming.DefaultThemeProvider
import theming.ThemeArea
import w1.i0_2
import w1.m0_2
import y.f1_2

/**
 * Single-argument function object whose behaviour is chosen by [kind];
 * [captureI], [captureJ] and [captureK] are the values it closes over.
 */
@Suppress("UNCHECKED_CAST")
class ScreenLambda(
    val captureI: Any?,
    val kind: Int,
    val captureJ: Any?,
    val captureK: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Each branch reads the three slots by position, so one slot holds a different type from one
     * kind to the next. Branches run only for side effects return Unit. Others return what the
     * caller consumes: a new state, true, a list entry, a mapped state, or null from kind 13.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Kind 0 ignores p1. It passes owner and callback to the dispatcher's a and returns a
            // DisposableCallback built from that same callback and the literal 1.
            0 -> {
                val dispatcher = captureI as androidx.activity.y_2
                val owner = captureJ as androidx.lifecycle.w_2
                val callback = captureK as BackCallback
                dispatcher.a(owner, callback)
                DisposableCallback(callback, 1)
            }
            // Kind 1 ignores p1 and passes its captures to s.g_2 with 0 as the second argument,
            // leaving captureJ uncast. Whatever s.g_2 returns becomes the result.
            1 -> {
                val target = captureI as c1.u_2
                val transition = captureK as s.x_2
                s.g_2(target, 0, captureJ, transition)
            }
            2 -> {
                // This value is read and dropped, which still makes sure its holder is initialized
                // before any cast or layer write below.
                s0_2.a_3
                val alpha = ((captureI as q3_2<*>).value as Number).toFloat()
                val layer = p1 as n0
                layer.j = alpha
                // A single observed value is written to both h and i, so the two always receive
                // the same number. j comes from captureI and t from captureK's a_3.
                val scaleState = captureJ as q3_2<*>
                layer.h = (scaleState.value as Number).toFloat()
                layer.i = (scaleState.value as Number).toFloat()
                layer.t = ((captureK as q3_2<*>).value as w0_2).a_3
                Unit
            }
            // Kind 3 flips the sign of the delta when captureI's f is false and passes it to
            // captureJ's a. It then flips the returned amount back, so consumed has the same sign
            // as delta. Example: delta 10 with f false sends -10, and a return of -4 gives
            // consumed 4.
            3 -> {
                val delta = (p1 as Number).toFloat()
                val direction = if ((captureI as y.f_2).f) 1.0f else -1.0f
                val scaled = direction * delta
                val consumed = (captureJ as f1_2).a(scaled) * direction
                // Only a shortfall in magnitude is reported, by passing an exception built from
                // the message to captureK's a. Consumed 4 against delta 10 reports, while 10 or
                // more does nothing.
                if (Math.abs(consumed) < Math.abs(delta)) {
                    (captureK as nk.h1_2<*>).a(
                        pm.f_2.b("Scroll animation cancelled because scroll was not consumed ($consumed < $delta)", null),
                    )
                }
                Unit
            }
            // Kind 4 places captureJ at offsets node.u and node.v, each passed through density.I.
            // node.w picks w1.w0_2.d, which also takes the scope, or w1.w0_2.b, which takes a
            // trailing 0f instead.
            4 -> {
                val scope = p1 as w1.w0_2
                val node = captureI as x0_2
                if (node.w) {
                    val placeable = captureJ as w1.x0_2
                    val density = captureK as m0_2
                    w1.w0_2.d(scope, placeable, density.I(node.u), density.I(node.v))
                } else {
                    val placeable = captureJ as w1.x0_2
                    val density = captureK as m0_2
                    w1.w0_2.b(placeable, density.I(node.u), density.I(node.v), 0f)
                }
                Unit
            }
            5 -> {
                val scope = p1 as w1.w0_2
                val node = captureI as y0_2
                // Calling node.u with captureJ yields a packed Long. The high 32 bits become the
                // first coordinate and the low 32 bits the second. Example: (3 shl 32) or 7 gives
                // 3 and 7.
                val offset: Long = (node.u.invoke(captureJ as m0_2) as p2.g_2).a
                // node.v picks w1.w0_2.e. Otherwise w1.w0_2.g is called with extra null and 12
                // arguments that the e call does not take.
                if (node.v) {
                    w1.w0_2.e(scope, captureK as w1.x0_2, (offset shr 32).toInt(), (offset and 0xFFFFFFFFL).toInt())
                } else {
                    w1.w0_2.g(scope, captureK as w1.x0_2, (offset shr 32).toInt(), (offset and 0xFFFFFFFFL).toInt(), null, 12)
                }
                Unit
            }
            // Kind 6 repeats kind 4's placement for a different node type, taking the flag from y
            // instead of w. A change to one of the two branches does not carry over to the other.
            6 -> {
                val scope = p1 as w1.w0_2
                val node = captureI as b1_2
                if (node.y) {
                    val placeable = captureJ as w1.x0_2
                    val density = captureK as m0_2
                    w1.w0_2.d(scope, placeable, density.I(node.u), density.I(node.v))
                } else {
                    val placeable = captureJ as w1.x0_2
                    val density = captureK as m0_2
                    w1.w0_2.b(placeable, density.I(node.u), density.I(node.v), 0f)
                }
                Unit
            }
            // Kind 7 computes the first offset from node.u with the measure scope's layout
            // direction and the second from node.u.c, both passed through I. The first coordinate
            // can therefore differ between layout directions.
            7 -> {
                val placeable = captureI as w1.x0_2
                val measureScope = captureJ as m0_2
                val node = captureK as e1_2
                w1.w0_2.b(
                    placeable,
                    measureScope.I(node.u.b(measureScope.layoutDirection)),
                    measureScope.I(node.u.c()),
                    0f,
                )
                Unit
            }
            // Kind 8 walks child indices from measureResult.b up to, but not including,
            // measureResult.c. helper.f and helper.e are indexed by absolute child index, while
            // mainAxisPositions is indexed from the range start, hence index minus b.
            8 -> {
                val helper = captureI as h1_2
                val measureResult = captureJ as g1_2
                val layoutDirection = (captureK as m0_2).layoutDirection
                var index = measureResult.b
                val end = measureResult.c
                while (index < end) {
                    // The !! throws if any index in the range has no entry in helper.f, so every
                    // slot in that range must be filled before this runs.
                    val placeable = helper.f[index]!!
                    val mainAxisPositions = measureResult.d as IntArray
                    val data = (helper.e[index] as i0_2).a() as? i1_2
                    // A child whose data is an i1_2 with a non-null c uses that alignment. Every
                    // other child falls back to helper.d.
                    val alignment = data?.c ?: helper.d
                    // The space handed to the alignment is measureResult.a minus helper.a for this
                    // child. Example: 100 with a child reporting 40 leaves 60.
                    val crossAxisSpace = measureResult.a - helper.a(placeable)
                    val orientation = helper.a_3
                    // With orientation 1 the alignment always receives Ltr instead of the real
                    // layout direction.
                    val position = alignment.X2(
                        crossAxisSpace,
                        if (orientation == 1) p2.j_2.Ltr else layoutDirection,
                        placeable,
                    )
                    // Orientation 1 passes the main-axis position first and the aligned position
                    // second. Any other value swaps the two.
                    if (orientation == 1) {
                        w1.w0_2.b(placeable, mainAxisPositions[index - measureResult.b], position, 0f)
                    } else {
                        w1.w0_2.b(placeable, position, mainAxisPositions[index - measureResult.b], 0f)
                    }
                    index += 1
                }
                Unit
            }
            // Kind 9 rejects an index outside [0, count) with IllegalArgumentException. Example:
            // with 5 items, 5 throws and 4 passes. A passing index goes into a p0_2 handed to
            // di.i0_2.S1 with scope captureJ, and true is returned whatever that call does.
            9 -> {
                val intValue = (p1 as Number).toInt()
                val layoutInfo = (captureI as Function0<*>).invoke() as e0.x_2
                require(intValue >= 0 && intValue < layoutInfo.b()) {
                    "Can't scroll to index $intValue, it is out of bounds [0, ${layoutInfo.b()})"
                }
                di.i0_2.S1(captureJ as e0_2, null, 0, p0_2(captureK as e0.m0_2, intValue, null), 3)
                true
            }
            // Kind 10 writes the same layer members as kind 2 but from rearranged slots. captureJ
            // feeds h and i, captureK feeds j, and captureI, read as a MutableState, supplies t.
            10 -> {
                val scaleState = captureJ as q3_2<*>
                // As in kind 2, this member is read and dropped so it is accessed before the layer
                // is written.
                k1_2.a_3
                val scale = (scaleState.value as Number).toFloat()
                val layer = p1 as n0
                layer.h = scale
                layer.i = (scaleState.value as Number).toFloat()
                layer.j = ((captureK as q3_2<*>).value as Number).toFloat()
                layer.t = ((captureI as MutableState<*>).value as w0_2).a_3
                Unit
            }
            11 -> {
                val holder = captureI as b1.g_2
                // Kind 11 moves key captureJ from holder.a into holder.b, mapped to captureK. A
                // key already present in b fails the require with IllegalArgumentException, so the
                // same key cannot be registered twice at once.
                require(!holder.b.containsKey(captureJ)) { "Key $captureJ was used multiple times " }
                (holder.a as MutableMap<Any?, Any?>).remove(captureJ)
                val entries = holder.b as MutableMap<Any?, Any?>
                val entry = captureK as b1.f_2
                entries.put(captureJ, entry)
                // The value of s.g_2 for the entry, holder and key is what this branch returns.
                s.g_2(entry, holder, captureJ)
            }
            12 -> {
                // Kind 12 calls captureI with the nullable cause first, then passes the cause to s
                // on holder.j, and only then starts draining.
                val cause = p1 as Throwable?
                (captureI as (Throwable?) -> Unit).invoke(cause)
                val holder = captureJ as n7.h_2
                (holder.j as pk.k_2<*>).s(cause)
                // Hand every element still buffered in the channel to the undelivered-element handler.
                do {
                    // Draining stops at the first null from pk.o_2.b. Each non-null element goes
                    // to captureK together with the same cause.
                    val element = pk.o_2.b((holder.j as pk.k_2<*>).o())
                    if (element != null) {
                        (captureK as (Any?, Throwable?) -> Unit).invoke(element, cause)
                    }
                } while (element != null)
                Unit
            }
            13 -> {
                // Kind 13 returns null when the entry's i is not a d0_2, and also when the
                // navigator's navigate returns null.
                val entry = p1 as g6.m_2
                val destination = entry.i as? d0_2
                if (destination == null) {
                    null
                } else {
                    val navigator = captureI as g6.x0_2<d0_2>
                    val arguments = entry.a()
                    val navOptions = captureJ as l0_2?
                    ah.e_2.t(captureK)
                    val navigated = navigator.navigate(destination, arguments, navOptions, null)
                    if (navigated == null) {
                        null
                    } else if (navigated == destination) {
                        entry
                    } else {
                        val state = navigator.state
                        val bundle = navigated.addInDefaultArgs(entry.a())
                        val navigatorState = state as p_2
                        // This member is read and dropped before the new entry is built.
                        g6.m_2.t
                        val stateHolder = navigatorState.h
                        d1_2.j(stateHolder.a_3, navigated, bundle, stateHolder.i(), stateHolder.q)
                    }
                }
            }
            // Kind 14 forwards p1 to at most one optional handler, chosen by subtype: i_2 to
            // captureI, j_2 to captureJ, and h_2 to captureK. g_2, or a null handler, does
            // nothing.
            14 -> {
                val state = p1 as w7.k_2
                when (state) {
                    is w7.i_2 -> (captureI as ((w7.k_2) -> Unit)?)?.invoke(state)
                    is w7.j_2 -> (captureJ as ((w7.k_2) -> Unit)?)?.invoke(state)
                    is w7.h_2 -> (captureK as ((w7.k_2) -> Unit)?)?.invoke(state)
                    is w7.g_2 -> Unit
                }
                Unit
            }
            // Kind 15 returns p1 unchanged unless a replacement is captured for its case. i_2
            // takes captureI. h_2 whose request data was null, signalled by Coil's
            // NullRequestDataException, takes captureJ. Any other h_2 takes captureK. A null
            // capture keeps the incoming state.
            15 -> {
                var state = p1 as w7.k_2
                if (state is w7.i_2) {
                    val placeholder = captureI as m1.c_2?
                    if (placeholder != null) {
                        state = w7.i_2(placeholder)
                    }
                } else if (state is w7.h_2) {
                    val result = state.b
                    if (result.c is NullRequestDataException) {
                        val fallback = captureJ as m1.c_2?
                        if (fallback != null) {
                            state = w7.h_2(fallback, result)
                        }
                    } else {
                        val error = captureK as m1.c_2?
                        if (error != null) {
                            state = w7.h_2(error, result)
                        }
                    }
                }
                state
            }
            // Kind 16 removes captureK as a pre-draw listener. A ViewTreeObserver that is no
            // longer alive throws IllegalStateException when used, so in that case removal goes
            // through the current observer of sizeResolver.c instead.
            16 -> {
                val sizeResolver = captureI as h8.e_2
                val observer = captureJ as ViewTreeObserver
                val listener = captureK as h8.h_2
                if (observer.isAlive) {
                    observer.removeOnPreDrawListener(listener)
                } else {
                    sizeResolver.c.viewTreeObserver.removeOnPreDrawListener(listener)
                }
                Unit
            }
            17 -> {
                // Kind 17 ignores p1 and builds from the view model's current state, not from an
                // argument. The literal 8 is passed through to copy.
                val current = (captureI as ArticleViewModel).currentState() as ArticleScreenState
                val article = captureJ as Article
                // Affiliate-link blocks keep their article order, and each one's fourth field is
                // the negation of isDisabled. An article without such blocks yields an empty list.
                val linkStates = article.blocks.filterIsInstance<AffiliateLink>().map { link ->
                    AffiliateLinkUiState(link, null, false, !link.isDisabled)
                }
                ArticleScreenState.copy(current, article, false, linkStates, null, null, captureK as Map<*, *>, 8)
            }
            18 -> {
                // Kind 18 turns the captured reference into an observer with g6.o_2 and passes it
                // to the lifecycle of the owner held in ownerState at this moment. Later changes
                // to ownerState are not seen here.
                val observerRef = captureI as kotlin.jvm.internal.d0_2
                val observer = g6.o_2(observerRef, 2)
                val ownerState = captureJ as q3_2<*>
                (ownerState.value as androidx.lifecycle.w_2).lifecycle.a(observer)
                val onEvent = captureK as (Any?) -> Unit
                LifecycleObserverDisposable(observerRef, onEvent, observer, ownerState)
            }
            // Kind 19 adds one list item per element of the captured set, in the order t_2.p3
            // yields them. Key and content type are ListItemLambda wrappers around shared
            // FilterLambdas factories, told apart by their tags 1 and 2.
            19 -> {
                val scope = p1 as d0.e0_2
                val items = t_2.p3(captureI as Set<*>)
                val keyFactory = FilterLambdas.competitionKey
                val selected = captureJ as Competition
                val onSelect = captureK as (Any?) -> Unit
                val contentTypeFactory = FilterLambdas.competitionContentType
                val size = items.size
                val key = ListItemLambda(keyFactory, items, 1)
                val contentType = ListItemLambda(contentTypeFactory, items, 2)
                // Kinds 19 to 24 all pass this same id to di.i0_2.O0. They differ only in the
                // content object, here q_2 with tag 1 and the current selection.
                val content = di.i0_2.O0(699646206, androidx.navigation.compose.q_2(items, 1, selected, onSelect), true)
                (scope as d0.m_2).i1(size, key, contentType, content)
                Unit
            }
            // Kind 20 first adds a single leading item built from x.k1_2 with tag 8. It then adds
            // one item per entry derived from the map. These entries get no key, only a content
            // type.
            20 -> {
                val scope = p1 as d0.e0_2
                val selected = captureJ as kh.i_2<*, *>
                val onSelect = captureK as (Any?) -> Unit
                d0.e0_2.b(scope, 1, di.i0_2.O0(1627322444, x.k1_2(8, selected, onSelect), true), 6)
                val entries = b0_2.i3(captureI as Map<*, *>)
                val contentTypeFactory = FilterLambdas.entryContentType
                val size = entries.size
                val contentType = ListItemLambda(contentTypeFactory, entries, 5)
                val content = di.i0_2.O0(699646206, androidx.navigation.compose.q_2(entries, 2, selected, onSelect), true)
                (scope as d0.m_2).i1(size, null, contentType, content)
                Unit
            }
            // Kind 21 follows kind 19's layout for filter options, with key and content-type tags
            // 6 and 7 and q_2 tag 3.
            21 -> {
                val scope = p1 as d0.e0_2
                val items = t_2.p3(captureI as Set<*>)
                val keyFactory = FilterLambdas.optionKey
                val selected = captureJ as FilterOption
                val onSelect = captureK as (Any?) -> Unit
                val contentTypeFactory = FilterLambdas.optionContentType
                val size = items.size
                val key = ListItemLambda(keyFactory, items, 6)
                val contentType = ListItemLambda(contentTypeFactory, items, 7)
                val content = di.i0_2.O0(699646206, androidx.navigation.compose.q_2(items, 3, selected, onSelect), true)
                (scope as d0.m_2).i1(size, key, contentType, content)
                Unit
            }
            // Kind 22 uses the captured list without conversion and a nullable Long selection. The
            // selection reaches the item content unchanged, including null.
            22 -> {
                val scope = p1 as d0.e0_2
                val items = captureI as List<*>
                val keyFactory = FilterLambdas.idKey
                val selected = captureJ as Long?
                val onSelect = captureK as (Any?) -> Unit
                val contentTypeFactory = FilterLambdas.idContentType
                val size = items.size
                val key = ListItemLambda(keyFactory, items, 8)
                val contentType = ListItemLambda(contentTypeFactory, items, 9)
                val content = di.i0_2.O0(699646206, androidx.navigation.compose.q_2(items, 4, selected, onSelect), true)
                (scope as d0.m_2).i1(size, key, contentType, content)
                Unit
            }
            23 -> {
                val scope = p1 as d0.e0_2
                // Kind 23 derives its items from the grid section's entries through t_2.l3 with
                // v.c_2(12) and supplies no key. GridItemContent receives captureJ in the place
                // other kinds use for the selection.
                val items = t_2.l3((captureI as GridSection).entries, v.c_2(12))
                val target = captureJ as c1.u_2
                val onSelect = captureK as (Any?) -> Unit
                val contentTypeFactory = FilterLambdas.gridContentType
                val size = items.size
                val contentType = ListItemLambda(contentTypeFactory, items, 10)
                val content = di.i0_2.O0(699646206, GridItemContent(items, target, onSelect, 0), true)
                (scope as d0.m_2).i1(size, null, contentType, content)
                Unit
            }
            // Kind 24 combines kind 20's leading item, here with tag 9, with a keyed list like
            // kind 21's. The items come from the captured set through t_2.l3 with v.c_2(13).
            24 -> {
                val scope = p1 as d0.e0_2
                val selected = captureJ as ListingOption
                val onSelect = captureK as (Any?) -> Unit
                d0.e0_2.b(scope, 1, di.i0_2.O0(2102945395, x.k1_2(9, selected, onSelect), true), 6)
                val items = t_2.l3(captureI as Set<*>, v.c_2(13))
                val keyFactory = FilterLambdas.optionListKey
                val contentTypeFactory = FilterLambdas.optionListContentType
                val size = items.size
                val key = ListItemLambda(keyFactory, items, 11)
                val contentType = ListItemLambda(contentTypeFactory, items, 12)
                val content = di.i0_2.O0(699646206, androidx.navigation.compose.q_2(items, 5, selected, onSelect), true)
                (scope as d0.m_2).i1(size, key, contentType, content)
                Unit
            }
            25 -> {
                // Accessibility description for a pair of players, one from each team.
                val semantics = p1 as SemanticsPropertyReceiver
                // Each present side contributes team nickname, display name, an optional captain
                // word and jersey number, ending with a space. Both players are read as
                // LineupPlayer. An absent player contributes an empty string.
                val homePlayer = captureI as Player?
                val homeDescription = if (homePlayer != null) {
                    val lineups = captureK as TeamLineups?
                    val teamName = lineups?.homeTeam?.nickname
                    val playerName = homePlayer.displayName()
                    val team = lineups?.homeTeam
                    // The captain word appears only when the lineup's team exists and its
                    // captainId equals the player's id.
                    val captain = if (team != null && team.captainId == (homePlayer as LineupPlayer).id) "captain" else ""
                    "$teamName $playerName $captain number ${(homePlayer as LineupPlayer).jerseyNumber} "
                } else {
                    ""
                }
                val awayPlayer = captureJ as Player?
                val awayDescription = if (awayPlayer != null) {
                    val lineups = captureK as TeamLineups?
                    val teamName = lineups?.awayTeam?.nickname
                    val playerName = awayPlayer.displayName()
                    val team = lineups?.awayTeam
                    val captain = if (team != null && team.captainId == (awayPlayer as LineupPlayer).id) "captain" else ""
                    "$teamName $playerName $captain number ${(awayPlayer as LineupPlayer).jerseyNumber} "
                } else {
                    ""
                }
                // The position comes from the home player when present, otherwise from the away
                // player. It is appended after both descriptions.
                val position = (homePlayer as LineupPlayer?)?.position ?: (awayPlayer as LineupPlayer?)?.position
                u_2.c(semantics, homeDescription + awayDescription + position)
                Unit
            }
            26 -> {
                // Kind 26 does nothing while the captured state holds no media item. Otherwise it
                // passes a ToggleMediaTask built from the action, the item and the boolean to
                // di.i0_2.S1 with scope captureJ.
                val booleanValue = p1 as Boolean
                val item = (captureI as MutableState<*>).value as MediaItem?
                if (item != null) {
                    val scope = captureJ as e0_2
                    val action = captureK as Function3<*, *, *, *>
                    di.i0_2.S1(scope, null, 0, ToggleMediaTask(action, item, booleanValue, null), 3)
                }
                Unit
            }
            27 -> {
                // Kind 27 rebuilds from the state passed as p1, unlike kinds 17 and 28, which
                // start from the view model's current state.
                val state = p1 as GameDayScreenState
                val details = captureI as GameDayDetails?
                val hasDetails = details != null
                val selectedOption = details?.selectedOption
                val detailItems = if (details != null) details.items() else emptyList()
                val gameDay = captureJ as GameDay
                val tabs = GameDayScreenState.tabsFor(hasDetails, selectedOption, detailItems, gameDay)
                val model = captureK as GameDayViewModel
                val selectedIndex = model.tabPager.state.page
                // The selected tab is the one at the pager's current page. A page outside the tab
                // list, for example 4 with three tabs, falls back to MatchSummary.
                val selectedTab = tabs.getOrElse(selectedIndex) { GameDayTab.MatchSummary } as GameDayTab
                // Latest update per tab in milliseconds, -1 when the tab has none.
                val lastUpdates = GameDayTab.values().associateWith { tab ->
                    var updatedAt = -1L
                    // Static tabs keep -1. Ordinals 2, 4 and those above 7 have no update type and
                    // also keep -1. Others take updatedAt from the element t_2.N2 picks among feed
                    // items of their type, times 1000. Example: 90 becomes 90000.
                    if (!tab.isStatic) {
                        val feed = gameDay.items
                        val seconds: Long? = when (tab.ordinal) {
                            0 -> (t_2.N2(feed.filterIsInstance<FirstTabUpdate>()) as FirstTabUpdate?)?.updatedAt
                            1 -> (t_2.N2(feed.filterIsInstance<SecondTabUpdate>()) as SecondTabUpdate?)?.updatedAt
                            3 -> (t_2.N2(feed.filterIsInstance<FourthTabUpdate>()) as FourthTabUpdate?)?.updatedAt
                            5 -> (t_2.N2(feed.filterIsInstance<SixthTabUpdate>()) as SixthTabUpdate?)?.updatedAt
                            6 -> (t_2.N2(feed.filterIsInstance<SeventhTabUpdate>()) as SeventhTabUpdate?)?.updatedAt
                            7 -> (t_2.N2(feed.filterIsInstance<EighthTabUpdate>()) as EighthTabUpdate?)?.updatedAt
                            else -> null
                        }
                        if (seconds != null) {
                            updatedAt = seconds * 1000
                        }
                    }
                    updatedAt
                }
                // Home and away colours differ only in the third teamColor flag, true for home and
                // false for away. A missing team sends a null id.
                val homeTeamId: Long? = gameDay.match.homeTeam?.teamId
                val themeProvider = model.themeProvider
                val homeColor = androidx.compose.ui.graphics.a.b(
                    (themeProvider as DefaultThemeProvider).teamColor(homeTeamId, true, true),
                )
                val awayTeamId: Long? = gameDay.match.awayTeam?.teamId
                val awayColor = androidx.compose.ui.graphics.a.b(
                    (themeProvider as DefaultThemeProvider).teamColor(awayTeamId, true, false),
                )
                val optionItems = if (details != null) details.items() else emptyList()
                val option = details?.selectedOption
                val flagEnabled = model.featureFlags.isEnabled()
                // The theme key's second argument is false only for the competition whose id is
                // 161.
                val themeKey = (themeProvider as DefaultThemeProvider).themeKey(
                    ThemeArea.GameDay,
                    gameDay.competition.id != 161L,
                )
                GameDayScreenState.copy(
                    state, hasDetails, null, selectedTab, null, 0L, lastUpdates, gameDay, false,
                    j1.q_2(homeColor), j1.q_2(awayColor), optionItems, option, flagEnabled, themeKey, 308,
                )
            }
            // Kind 28 builds a new GameDay that keeps every field of the captured one except its
            // items, which become captureK. It then copies the view model's current state with it.
            // The literal 32639 is passed through to copy.
            28 -> {
                val current = (captureI as GameDayViewModel).currentState() as GameDayScreenState
                val gameDay = captureJ as GameDay
                val items = captureK as List<*>
                GameDayScreenState.copy(
                    current, false, null, null, null, 0L, null,
                    GameDay(gameDay.competition, gameDay.match, gameDay.sponsor, gameDay.name, gameDay.text, items),
                    false, null, null, null, null, false, null, 32639,
                )
            }
            else -> {
                // Any kind outside 0 to 28 lands here. Nothing is reported until the state holds a
                // PlayerView that has a player.
                val playerView = (captureI as MutableState<*>).value as PlayerView?
                if (playerView != null) {
                    val player = playerView.player
                    if (player != null) {
                        val onProgress = captureJ as (Any?) -> Unit
                        val tab = captureK as GameDayTab
                        // A duration of zero or less skips the report. Otherwise the current time
                        // and the duration are each multiplied by 1000 and truncated to Long.
                        // Example: 12.5 and 60.0 send 12500 and 60000 with the captured tab.
                        if (player.duration > 0.0) {
                            val duration = player.duration
                            val millis = 1000.0
                            val position = (player.currentTime * millis).toLong()
                            onProgress.invoke(PlaybackProgress(tab, position, (duration * millis).toLong()))
                        }
                    }
                }
                Unit
            }
        }
    }
}
