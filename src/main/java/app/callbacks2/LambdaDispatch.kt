/*
 * Bundles many unrelated one-argument callbacks into one class: kind picks the branch, target
 * holds the captured object and p1 is the call argument, each cast to the type that branch
 * expects. Some kinds go through helper methods that switch on kind again: 9 and 12 use
 * invoke(Throwable?), 10 and any unlisted kind use test, and 5, 20 and 27 use applySemantics. The
 * casts are unchecked, so a target or argument of another type throws ClassCastException. The
 * result depends on the branch: Unit, a Boolean, a rebuilt object, a controller or an encoded
 * string.
 */
package app.callbacks2

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.navigation.NavBackStackEntryState
import com.bitmovin.analytics.features.httprequesttracking.HttpRequest
import com.google.gson.Gson
import com.pl.nrl.latest.screens.topiclist.BrowseTopicsViewModel
import feed.Card
import feed.Item
import app.gameday.state.GameDayState
import gameday.TimeUpdateEvent
import routing.PopUpToConfig
import routing.Router
import topics.TopicItem
import java.net.URLEncoder
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

@Suppress(
    "UNCHECKED_CAST",
    "NAME_SHADOWING",
    "UNUSED_ANONYMOUS_PARAMETER",
    "UNUSED_ALTERED_EXPRESSION",
    "UNUSED_CHANGED_VALUE",
    "PARAMETER_NAME_CHANGED_ON_OVERRIDE"
)
/**
 * Both fields are fixed at construction, so one instance always runs the same branch for every
 * call.
 */
class LambdaDispatch(
    val target: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (kind) {

            // Runs only when tree.j() is true. It adds each (line, count) pair from tree.b().i to
            // the target lines at tree.z(), then climbs the q chain, copying each ancestor's
            // stored lines and counts until it reaches lines.a.z().
            0 -> {
                val tree = p1 as y1.c_2
                if (tree.j()) {
                    if (tree.b().b) {
                        tree.i()
                    }
                    val lines = target as y1.b_2
                    for ((line, count) in tree.b().i) {
                        y1.b_2.a(lines, line as w1.a, (count as Number).toInt(), tree.z())
                    }
                    // Each q on the way must be non-null, or the !! throws NullPointerException
                    // before lines.a.z() is reached.
                    var s = tree.z().q!!
                    while (s != lines.a.z()) {
                        for (line in lines.b(s).keys) {
                            y1.b_2.a(lines, line, lines.c(s, line), s)
                        }
                        s = s.q!!
                    }
                }
                Unit
            }

            1 -> {
                (target as u0.h_2).b(p1 as e1.n_2)
                true
            }

            2 -> {
                val scope = p1 as androidx.compose.ui.platform.h2_2
                val host = target as androidx.compose.ui.platform.j0_2
                // The observer call runs only when scope.i holds the scope itself, and it gets a
                // new v_2 of kind 1 that captures both scope and host.
                if (scope.i.contains(scope)) {
                    val snapshotObserver = host.a_3.snapshotObserver
                    snapshotObserver.a(scope, host.G, androidx.compose.ui.platform.v_2(1, scope, host))
                }
                Unit
            }

            3 -> {
                e.c_2(target as androidx.compose.ui.platform.k1_2, 7)
            }

            4 -> {
                (target as pk.k_2).l(Unit)
                Unit
            }

            5 -> {
                applySemantics(p1 as SemanticsPropertyReceiver)
                Unit
            }

            6 -> {
                val request = p1 as i2.o0
                val resolver = target as i2.t_2
                // The request is rebuilt with its first field set to null and fields b through e
                // kept, and the resolved value is returned.
                resolver.a(i2.o0(null, request.b, request.c, request.d, request.e)).value
            }

            // Kinds 7, 14 and 15 pass the argument to ah.e_2.t and then always throw
            // NullPointerException, so they never return normally.
            7 -> {
                ah.e_2.t(p1)
                throw NullPointerException()
            }

            8 -> {
                (target as androidx.compose.ui.node.a).U(p1 as p2.b_2)
                Unit
            }

            9 -> {
                invoke(p1 as Throwable?)
                Unit
            }

            10 -> {
                test(p1 as String)
            }

            // Restores navigation state from the saved Bundle into the controller obtained for the
            // context and returns that controller. With a null Bundle the controller is returned
            // unchanged.
            11 -> {
                val savedInstanceState = p1 as Bundle?
                val controller = di.i0_2.i0(target as Context)
                if (savedInstanceState != null) {
                    // The class loader is set before any read so the parcelables in the bundle are
                    // unmarshalled with the controller's loader.
                    savedInstanceState.classLoader = controller.a_3.classLoader
                    controller.d =
                        savedInstanceState.getBundle("android-support-nav:controller:navigatorState")
                    controller.e =
                        savedInstanceState.getParcelableArray("android-support-nav:controller:backStack")
                    val backStackStates = controller.o
                    // Saved back stacks are cleared first, so ids that are not in this bundle do
                    // not remain.
                    backStackStates.clear()
                    val backStackDestIds =
                        savedInstanceState.getIntArray("android-support-nav:controller:backStackDestIds")
                    val backStackIds =
                        savedInstanceState.getStringArrayList("android-support-nav:controller:backStackIds")
                    // The two arrays are read in parallel: destination ids [5, 9] with ids ["a",
                    // "b"] map 5 to "a" and 9 to "b". An id list shorter than the destination ids
                    // throws IndexOutOfBoundsException.
                    if (backStackDestIds != null && backStackIds != null) {
                        backStackDestIds.forEachIndexed { idx, destId ->
                            controller.n[destId] = backStackIds[idx]
                        }
                    }
                    val backStackStateIds = savedInstanceState.getStringArrayList(
                        "android-support-nav:controller:backStackStates"
                    )
                    // Each listed id is read under the key prefix plus that id, and ids with no
                    // stored array are skipped.
                    backStackStateIds?.forEach { id ->
                        val backStackState = savedInstanceState.getParcelableArray(
                            "android-support-nav:controller:backStackStates:" + id
                        )
                        if (backStackState != null) {
                            val deque = ArrayDeque<NavBackStackEntryState>(
                                backStackState.size
                            )
                            // addLast keeps the saved order, so the first array element ends up at
                            // the head of the deque.
                            backStackState.forEach {
                                deque.addLast(it as NavBackStackEntryState)
                            }
                            backStackStates[id] = deque
                        }
                    }
                    controller.f =
                        savedInstanceState.getBoolean("android-support-nav:controller:deepLinkHandled")
                }
                controller
            }

            12 -> {
                invoke(p1 as Throwable?)
                Unit
            }

            13 -> {
                (target as y7.h_2).r = true
                Unit
            }

            14 -> {
                ah.e_2.t(p1)
                throw NullPointerException()
            }

            15 -> {
                ah.e_2.t(p1)
                throw NullPointerException()
            }

            // Logs the request as JSON, then appends it to tracker.b and polls from the head until
            // the size is at most tracker.d, all under the lock tracker.c. With d = 3 and three
            // queued, adding a fourth drops the oldest. Exceptions are logged and not rethrown.
            16 -> {
                val listener = p1 as e9.b_2
                val httpRequest = target as HttpRequest
                val tracker = listener as e9.a
                Log.d("HttpRequestTracking", "onDownloadFinished: " + Gson().toJson(httpRequest))
                try {
                    synchronized(tracker.c) {
                        tracker.b.offer(httpRequest)
                        val queue = tracker.b
                        val maxSize = tracker.d
                        while (queue.size > maxSize) {
                            queue.poll()
                        }
                    }
                } catch (ex: Exception) {
                    Log.d("HttpRequestTracking", "Exception happened while adding http request: " + ex.message)
                }
                Unit
            }

            17 -> {
                // fails when the request carries no encoder
                (target as com.android.volley.toolbox.b_2).j as tl.i_2
                // Returns the argument form-encoded as UTF-8, so "a b&c" becomes "a+b%26c".
                URLEncoder.encode(p1 as String, "UTF-8")
            }

            // Resumes with the string form of the "html" value in response.d. When the JSON or
            // that field is missing, it resumes with an empty string, so the caller always gets a
            // non-null String.
            18 -> {
                val response = p1 as ib.d0_2
                val continuation = target as Continuation<String>
                var html: String? = null
                val json = response.d
                if (json != null) {
                    val value = json.get("html")
                    if (value != null) {
                        html = value.toString()
                    }
                }
                continuation.resume(html ?: "")
                Unit
            }

            19 -> {
                (target as t0.b3_2).f((p1 as d2.z_2).b.f)
                Unit
            }

            20 -> {
                applySemantics(p1 as SemanticsPropertyReceiver)
                Unit
            }

            21 -> {
                val builder = p1 as g6.m0_2
                // When there is no current entry or no route, the builder is left as it is.
                val entry = (target as Router).navController.g.j() as g6.m_2?
                val route = entry?.i?.route
                if (route != null) {
                    // A blank route such as "  " throws IllegalArgumentException.
                    require(route.isNotBlank()) { "Cannot pop up to an empty route" }
                    builder.e = route
                    // The builder is reset first. Then PopUpToConfig fills a fresh g6.a1_2, and
                    // its a and b are copied into the builder's f and g.
                    builder.d = -1
                    builder.f = false
                    val popUpTo = g6.a1_2()
                    PopUpToConfig.INSTANCE.invoke(popUpTo)
                    builder.f = popUpTo.a
                    builder.g = popUpTo.b
                }
                Unit
            }

            22 -> {
                val argument = p1 as g6.i_2
                val entry = target as Map.Entry<*, *>
                // The entry's value yields the NavType and also becomes the default on both the
                // argument and its builder. This throws IllegalStateException when d1_2.p gives
                // null.
                val navType = androidx.lifecycle.d1_2.p(entry.value)
                argument.b = navType
                val builder = argument.a
                builder.d = navType
                val defaultValue = entry.value
                argument.c = defaultValue
                builder.e = defaultValue
                builder.c = true
                val type = argument.b ?: throw IllegalStateException("NavType has not been set on this builder.")
                builder.b = type.a_3
                Unit
            }

            23 -> {
                val delta = (p1 as Number).toFloat()
                val state = target as androidx.compose.material3.t0_2
                // Adds the delta to the current value, so 10.0 with a delta of -2.5 becomes 7.5.
                state.b.e(state.b.b() + delta)
                Unit
            }

            24 -> {
                (target as androidx.compose.material3.v4_2).e(((p1 as t.l_2).e.value as Number).toFloat())
                Unit
            }

            25 -> {
                val state = p1 as GameDayState
                val event = target as TimeUpdateEvent
                // The time changes only when the event's item is the selected one. The event value
                // is always written into a copy of the map, and a new state is returned. With item
                // 7 selected, an event for item 3 keeps the old time but replaces values[3].
                val time = if (event.itemId == state.selectedItemId) event.time else state.time
                val values = state.values.toMutableMap()
                values[event.itemId] = event.value
                state.copy(time = time, values = values)
            }

            26 -> {
                p2.g_2(e2.m_2.g(kotlin.jvm.internal.m_2.Z(((target as t.d_2).c() as Number).toFloat()), 0))
            }

            27 -> {
                applySemantics(p1 as SemanticsPropertyReceiver)
                Unit
            }

            28 -> {
                (target as BrowseTopicsViewModel).onTopicClicked(p1 as TopicItem)
                Unit
            }

            else -> test(p1 as String)
        }

    /**
     * Kind 9 cleans up a store, and kind 12 and every other kind complete the work's future.
     */
    fun invoke(throwable: Throwable?) {
        when (kind) {

            9 -> {
                // An error is reported through the store's g only when there is one. The path is
                // removed from the shared map j under lock k in both cases.
                if (throwable != null) {
                    (target as s3.g0_2).g.j(s3.i_2(throwable))
                }
                val lock = s3.g0_2.k
                val store = target as s3.g0_2
                synchronized(lock) {
                    s3.g0_2.j.remove(store.c().absolutePath)
                }
            }

            else -> {
                val work = target as androidx.work.m_2
                // A null throwable requires the future to be done already, or
                // IllegalArgumentException is thrown. A CancellationException cancels it with
                // interruption allowed. Any other failure is passed on as its cause when it has
                // one, so a wrapper whose cause is an IOException passes the IOException.
                if (throwable == null) {
                    require(work.h.isDone)
                } else if (throwable is CancellationException) {
                    work.h.cancel(true)
                } else {
                    work.h.j(throwable.cause ?: throwable)
                }
            }
        }
    }

    fun test(value: String): Boolean {
        when (kind) {

            10 -> {
                // Returns true only when the value is absent from graph.k, from graph.d and from
                // every b list among graph.h's values, so a name already used gives false.
                val graph = target as g6.x_2
                val used = ArrayList<Any?>()
                for (entry in (graph.h.value as Map<*, *>).values) {
                    used.addAll((entry as g6.u_2).b)
                }
                val all = used + graph.d
                return !((graph.k.value as List<*>) + all).contains(value)
            }

            else -> {
                val destination = target as g6.d0_2?
                return if (destination != null) {
                    g6.b0_2.c(destination).any { (it as g6.d0_2).route == value }
                } else {
                    value == "latest_root"
                }
            }
        }
    }

    fun applySemantics(receiver: SemanticsPropertyReceiver) {
        when (kind) {

            5 -> {
                b2.u_2.e(receiver, (target as b2.h_2).a)
            }

            20 -> {
                val item = target as Item
                val duration = item.duration
                // For an integer duration of 125, minutes is 2 and seconds is 5, giving "2 minutes
                // 5 seconds" in the text, which ends with a space.
                val minutes = duration / 60
                val seconds = duration % 60
                val posted = "posted " + item.posted
                b2.u_2.c(
                    receiver,
                    item.title + ", " + item.category + ", " + minutes + " minutes " + seconds + " seconds, " + posted + " "
                )
            }

            else -> {
                // Kind 27 and any other kind without its own branch use the card's description.
                b2.u_2.c(receiver, (target as Card).description)
            }
        }
    }
}
