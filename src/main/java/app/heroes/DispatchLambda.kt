/*
 * A zero-argument function object whose index chooses one of many behaviours, each reading its
 * inputs from the two untyped captured slots by casting them to the type that branch expects. The
 * dispatch group of indices hands an event or value to a captured callback and yields Unit,
 * indices 24 and 27 go through resolveType, and the remaining indices build and return a value
 * inside invoke. Nothing checks that the index and the captured values agree, so a mismatched pair
 * fails with ClassCastException when invoked.
 */
package app.heroes

import app.actions.HideScoresDuration
import app.actions.OnDurationChange
import app.analytics.events.EmptyEvent
import app.analytics.events.MoreNotificationsOptionTapEvent
import app.compose.ComposeSections
import app.peltavio.OnTeamProfile
import app.peltavio.OpenMatch
import app.peltavio.TeamProfileUrl
import app.model.DetailedMatch
import app.model.FeaturedItem
import app.model.FeedEntry
import app.model.MarkerBase
import app.model.Match
import app.model.NavigationEntity
import app.model.PlayerMapper
import app.model.PlayerSummary
import app.model.TvSectionEntity
import app.wellelix.WelleLixDto
import app.navigation2.ButtonItem
import app.notifications.OpenCompetition
import app.notifications.OpenNotifications
import app.notifications.ToggleMarker
import paging.BaseViewModel
import app.reentry.ReEntry
import app.stats.screens.ApplySelection
import app.stats.screens.FilterAction
import app.stats.screens.MatchUpsPlayersState
import app.stats.screens.SelectPlayer
import app.stats.ui.MatchUpsAction
import app.stats.ui.MatchUpsEvent
import app.topiclist.ContentItem
import app.topiclist.ItemPressed
import app.videos.featured.OnSectionClicked
import com.pl.nrl.match_center.PeltaVioViewModel
import com.pl.nrl.more.screens.notifications.NotificationsViewModel
import com.pl.nrl.stats.screens.MatchUpsPlayersViewModel
import kotlin.jvm.internal.Lambda

/** Shared no-argument lambda; [index] selects which captured behaviour runs. */
class DispatchLambda(
    val index: Int,
    val captured0: Any?,
    val captured1: Any?
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Index 26 and any index outside 0 to 28 fall to the last branch, which expects a context and
     * an annotations object. Index 17 is listed in the first branch and is served by the final
     * branch of dispatch.
     */
    override fun invoke(): Any? {
        return when (index) {
            // These indices act only through the callback called in dispatch; returning Unit keeps
            // the () -> Any? result defined.
            0, 2, 3, 5, 6, 7, 8, 9, 10, 11, 12, 14, 16, 17 -> {
                dispatch()
                Unit
            }
            1 -> {
                // Case 1 opens a topic list only when the destination key exists and the action's
                // content params hold a value for it. A missing key and a missing value both fall
                // back to opening the action URL.
                val item = captured0 as FeaturedItem
                val action = item.action
                val key = item.destination?.key
                if (key != null) {
                    val value = action.params.content?.get(key)
                    if (value != null) {
                        // The value's text is passed through W2 with a double quote and an empty
                        // string before it becomes the entity, and the key is kept as the source.
                        GoToTopicList(lk.m_2.W2(value.toString(), "\"", ""), item.title, key)
                    } else {
                        OnOpenUrl(action.url)
                    }
                } else {
                    OnOpenUrl(action.url)
                }
            }
            4 -> {
                val apiProvider = (captured0 as PeltaVioViewModel).apiProvider
                val carrier = captured1 as OnTeamProfile
                // The players URL is built from the team id and competition id carried by the
                // OnTeamProfile, and it is returned wrapped rather than opened here.
                val url = apiProvider.playersUrl(carrier.team.id, carrier.compId)
                TeamProfileUrl(url)
            }
            13 -> {
                val vm = captured0 as NotificationsViewModel
                val widget = captured1 as OpenNotifications
                // Analytics is sent before the competition event is returned, with the logged-in
                // flag read at the moment of the tap and the widget text.
                vm.analyticsProvider.track(
                    MoreNotificationsOptionTapEvent(
                        vm.userProvider.isLoggedIn(),
                        widget.text
                    ),
                    EmptyEvent
                )
                OpenCompetition(widget.competition)
            }
            15 -> {
                val aaa = captured0 as MatchUpsPlayersViewModel
                // Precondition: the state must already hold a selected player; a null one throws
                // NullPointerException here.
                val selected = (aaa.state as MatchUpsPlayersState).selectedPlayer!!
                // The tapped player is mapped using the competition value current at invocation
                // time, then paired with the previously selected player.
                ApplySelection(selected, PlayerMapper.map((captured1 as SelectPlayer).player, aaa.competition.value))
            }
            // Case 18 requires a CoroutineContext in the first slot and a ug.f_2 in the second. It
            // returns the i property of the built object, not the object itself.
            18 -> ComposeSections.X5(nk.a1_2.h, captured0 as kotlin.coroutines.CoroutineContext, false, ig.j_2(captured1 as ug.f_2, null)).i
            // Case 19 looks up the one member of the function's container whose computed signature
            // string equals the function's stored signature, and throws unless exactly one
            // candidate matches.
            19 -> {
                val function = captured0 as gi.k0_2
                val container = function.n
                val name = captured1 as String
                val signature = function.o
                val members: Collection<*>
                val matching: List<Any?>
                // Constructors are searched among everything container.k() returns. Any other name
                // is looked up through container.l, with the name converted by kj.f_2.e.
                if (name == "<init>") {
                    members = (container.k() as Iterable<*>).toList()
                    matching = members.filter { member ->
                        val descriptor = member as mi.k_2
                        // For descriptors where P() holds and whose owner passes nj.i_2.c, the
                        // signature string must pass both checks against "constructor-impl" and
                        // ")V", otherwise IllegalArgumentException is thrown. The string is then
                        // combined through S2 with "V" and followed by text built from the owner's
                        // class id.
                        val descriptorSignature = if (descriptor.P()) {
                            val owner = descriptor.f()
                            if (nj.i_2.c(owner)) {
                                val desc = gi.z1_2.c(descriptor).s()
                                if (!lk.m_2.c3(desc, "constructor-impl", false) || !lk.m_2.z2(desc, ")V", false)) {
                                    throw IllegalArgumentException("Invalid signature of $descriptor: $desc")
                                }
                                val prefix = lk.m_2.S2("V", desc)
                                // The class id must be non-null for such owners; a null one throws
                                // NullPointerException.
                                val classId = rj.d_2.f(descriptor.f())!!
                                prefix + jj.b_2.b(classId.c())
                            } else {
                                gi.z1_2.c(descriptor).s()
                            }
                        } else {
                            gi.z1_2.c(descriptor).s()
                        }
                        descriptorSignature == signature
                    }
                } else {
                    members = container.l(kj.f_2.e(name))
                    matching = members.filter { gi.z1_2.c(it as mi.w_2).s() == signature }
                }
                // Zero matches and duplicate matches both fail. For example, two overloads sharing
                // the signature give size 2, and the error lists every candidate, one per line.
                if (matching.size != 1) {
                    // When the joined candidate text is empty, as with no candidates, the message
                    // ends with "no members found" instead of a list.
                    val joined = members.joinToString("\n", transform = gi.b_2.p)
                    throw kh.h_2(
                        "Function '$name' (JVM signature: $signature) not resolved in $container:" +
                            (if (joined.isEmpty()) " no members found" else "\n$joined"),
                        2
                    )
                }
                matching.single() as mi.w_2
            }
            20 -> {
                // Case 20 turns each argument of the wrapped type into a projection object,
                // keeping their order. It returns lh.v_2.h when there are no arguments.
                val kType = captured0 as gi.s1_2
                val arguments = kType.h.t0()
                if (arguments.isEmpty()) {
                    lh.v_2.h
                } else {
                    // One lazy value is shared by every argument, so it is computed when first
                    // needed and reused for later positions. PUBLICATION mode lets concurrent
                    // first reads run the initializer more than once but keeps a single result.
                    val parameterizedTypeArguments = lazy(LazyThreadSafetyMode.PUBLICATION, gi.r1_2(kType, 0))
                    val computeJavaType = captured1 as (() -> Any?)?
                    (arguments as Iterable<*>).mapIndexed { position, argument ->
                        val projection = argument as bk.a1_2
                        // When b() holds, the argument maps straight to di.a0_2.c and no type is
                        // built.
                        if (projection.b()) {
                            di.a0_2.c
                        } else {
                            val argumentType = gi.s1_2(
                                projection.getType(),
                                if (computeJavaType == null) null else gi.q1_2(kType, position, parameterizedTypeArguments)
                            )
                            // The projection kind is chosen by ordinal: 0 uses kh.u_2.b, 1 uses IN
                            // and 2 uses OUT. For example, an argument at position 1 with ordinal
                            // 2 becomes an OUT projection whose supplier reads position 1. Any
                            // other ordinal throws.
                            when (projection.c().ordinal) {
                                0 -> kh.u_2.b(argumentType)
                                1 -> di.a0_2(di.b0_2.IN, argumentType)
                                2 -> di.a0_2(di.b0_2.OUT, argumentType)
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                    }
                }
            }
            21 -> {
                val annotationClass = captured0 as Class<*>
                val values = captured1 as Map<*, *>
                // Case 21 renders the annotation as text: an empty map gives "@", the canonical
                // name and "()", and entries are joined with ", " using hi.e_2.i. A class with no
                // canonical name appends "null".
                val builder = StringBuilder()
                builder.append('@')
                builder.append(annotationClass.canonicalName)
                values.entries.joinTo(builder, ", ", "(", ")", transform = hi.e_2.i)
                builder.toString()
            }
            22 -> {
                val settings = captured0 as li.g_2
                val module = settings.a
                val owner = settings.b.invoke(module) as mi.l_2
                val storageManager = captured1 as ak.v_2
                // Case 22 builds an abstract interface descriptor owned by what settings.b returns
                // for the module, with a single supertype taken from module.e().e().
                val descriptor = pi.n_2(
                    owner,
                    li.g_2.g,
                    mi.a0_2.ABSTRACT,
                    mi.g_2.INTERFACE,
                    listOf(module.e().e()) as Collection<*>,
                    storageManager
                )
                // t0 is called on the descriptor before it is returned, so callers receive it with
                // that setup already done.
                descriptor.t0(li.a(storageManager, descriptor), lh.x_2.h, null)
                descriptor
            }
            23 -> {
                val builtIns = captured0 as li.j_2
                val builtInsModule = builtIns.k()
                val storageManager = captured1 as ak.v_2
                li.q_2(builtInsModule, storageManager, nf.e_2(builtIns, 25))
            }
            24, 27 -> resolveType()
            25 -> {
                val scope = captured0 as yi.j_2
                val classDescriptor = captured1 as mi.f_2
                val context = scope.r
                val components = context.a as xi.a
                // A new components object is built from the existing one's values, so the new
                // context gets its own xi.a instance. Its b and c, and every copied value, stay
                // the same references.
                val copiedComponents = xi.a(
                    components.a, components.b, components.c, components.d, components.e, components.f,
                    components.h, components.i, components.j, components.k, components.l, components.m,
                    components.n, components.o, components.p, components.q, components.r, components.s,
                    components.t, components.u, components.v, components.w
                )
                val copiedContext = h1.c_2(copiedComponents, context.b as xi.i_2, context.c as Lazy<*>)
                val owner = scope.f_5()
                // The new scope keeps the original owner and p value but is bound to the captured
                // class descriptor.
                yi.j_2(copiedContext, owner, scope.p, classDescriptor)
            }
            // Case 28 and the fallback make the same call and differ only in where the annotations
            // come from: 28 reads them from a captured mi.h_2, and the fallback takes the captured
            // value itself. Both force the lazy held in context.d.
            28 -> {
                val context = captured0 as h1.c_2
                val annotations = (captured1 as mi.h_2).annotations
                (context.a as xi.a).q.b((context.d as Lazy<*>).value as ui.z_2, annotations)
            }
            else -> {
                val context = captured0 as h1.c_2
                val annotations = captured1 as ni.i_2
                (context.a as xi.a).q.b((context.d as Lazy<*>).value as ui.z_2, annotations)
            }
        }
    }

    /**
     * Each branch casts the first slot to a one-argument callback and calls it once. It passes
     * either an event wrapping the second slot or the second slot (or its action) unchanged.
     * Reached from invoke, the final branch serves index 17; a direct call with any unlisted index
     * also lands there.
     */
    fun dispatch() {
        when (index) {
            2 -> {
                val block = captured0 as (Any?) -> Unit
                val item = captured1 as ContentItem
                block(ItemPressed(item.content))
            }
            5 -> {
                val block = captured0 as (Any?) -> Unit
                val match = captured1 as DetailedMatch
                block(OpenMatch(match))
            }
            0 -> {
                val blockWithThree = captured0 as (Any?) -> Unit
                val listItem = captured1 as FeedEntry
                // The feed entry's deep link and URL are both passed unchanged in the Open event.
                val event = Open(listItem.deepLink, listItem.url)
                blockWithThree(event)
            }
            16 -> {
                val block = captured0 as (Any?) -> Unit
                val dto = captured1 as WelleLixDto
                block(FilterAction(dto))
            }
            14 -> {
                val block = captured0 as (Any?) -> Unit
                val player = captured1 as PlayerSummary
                block(player)
            }
            10 -> {
                val block = captured0 as (Any?) -> Unit
                val duration = captured1 as HideScoresDuration
                block(OnDurationChange(duration))
            }
            11 -> {
                val fn = captured0 as (Any?) -> Unit
                val navEntity = captured1 as NavigationEntity
                fn(navEntity)
            }
            7 -> {
                val fn = captured0 as (Any?) -> Unit
                val match = captured1 as Match
                fn.invoke(match)
            }
            12 -> {
                val widget = captured0 as (Any?) -> Unit
                // Only the entry's key is used, and it must be a MarkerBase; the value is ignored.
                val markers = captured1 as Map.Entry<*, *>
                widget(ToggleMarker(markers.key as MarkerBase))
            }
            3 -> {
                val block = captured0 as (Any?) -> Unit
                val item = captured1 as ButtonItem
                // The button's own action is forwarded as is, not wrapped in an event.
                block(item.action)
            }
            9 -> {
                val m = captured0 as (Any?) -> Unit
                val event = captured1 as MatchUpsAction
                m(MatchUpsEvent(event.selection))
            }
            8 -> {
                val a = captured0 as (Any?) -> Unit
                val b = captured1 as ReEntry
                a.invoke(b)
            }
            6 -> {
                val lambda = captured0 as (Any?) -> Unit
                val baseViewModel = captured1 as BaseViewModel
                lambda.invoke(baseViewModel)
            }
            else -> {
                val block = captured0 as (Any?) -> Unit
                val section = captured1 as TvSectionEntity
                // The section and its id are both passed to the event.
                block(OnSectionClicked(section, section.id))
            }
        }
    }

    /**
     * Index 24 builds from the provider's module and the captured storage manager. Every other
     * index, 27 when reached from invoke, reads the captured context and the a field of the
     * captured vi.b_2. Both return the i() of the built object.
     */
    fun resolveType(): bk.d0_2 {
        return when (index) {
            24 -> {
                val provider = captured0 as li.q_2
                val module = provider.g().a
                kotlin.jvm.internal.m_2.H(module, li.g_2.h, n7.h_2(captured1 as ak.v_2, provider.g().a)).i()
            }
            else -> (captured0 as h1.c_2).e().e().i((captured1 as vi.b_2).a).i()
        }
    }
}
