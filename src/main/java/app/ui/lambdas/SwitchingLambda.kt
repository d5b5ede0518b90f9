/*
 * Packs many small callbacks into one class. The case number picks a branch of invoke, and that
 * branch casts the two captured values, typed only as Any?, to whatever it needs. Branches that
 * compute something return it directly: keyframe path interpolation, scroll and pager key maps, a
 * bounds lookup, a datastore file, a config client and link objects. Effect-only branches call
 * runEffect, which switches on the same case number, and return the shared unit value. A caller
 * must pair each case number with values of the types its branch casts to, because a mismatch
 * fails with a ClassCastException only when the lambda runs.
 */
package app.ui.lambdas

import android.content.Context

import androidx.compose.material3.n2_2
import androidx.compose.material3.s2_2
import androidx.compose.material3.z0_2

import com.pl.nrl.article.ArticleViewModel
import com.pl.nrl.ladder.screens.LadderViewModel

import app.article.ArticleLink
import app.article.ArticleLoaded
import app.client.ConfigClient
import app.config.ConfigHolder
import app.ladder.screen.GoToUrl
import app.ladder.screen.OnTeamProfile
import app.links.ContentType
import app.links.DefaultLinkBuilder
import app.model.LadderTeam
import app.model.Links
import app.model.PollAnswerHolder
import app.model.StatsMetaEntity
import app.model.SubTypeFilter
import app.stats.display.StatType
import app.screens2.BottomSheetScope
import app.screens2.SheetExpandSuspend
import app.gameday.state.OpenUrl

import app.ui.n0

import e0.m0_2
import e0.v0_2

import f0.i0_2

import g6.x0_2

import java.io.File

import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.d0_2

import app.ui.util.d2_2

import nk.e0_2

import app.article.ui.a2_2
import app.article.ui.b2_2
import app.article.ui.c2_2
import app.article.ui.p0_2
import app.article.ui.q3_2

import app.ui.lambdas.a0_2
import app.ui.lambdas.j_2
import app.ui.lambdas.n_2
import app.ui.lambdas.p_2
import app.ui.lambdas.x_2

import app.layout.u0_2

import y.p1_2

import app.callbacks2.c1_2
import app.callbacks2.o0
import app.callbacks2.r0_2
import app.callbacks2.s1_2
import app.callbacks2.w0_2

/**
 * caseId is fixed at construction and decides which branch of both invoke and runEffect runs.
 * first and second are the inputs for that branch; they are vals and are never reassigned after
 * construction.
 */
class SwitchingLambda(
    @JvmField val caseId: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : kotlin.jvm.internal.o_2(0), wh.a<Any?> {

    /**
     * Takes its arguments in a different order: holder is stored as first and state as second, so
     * the branch that runs reads the holder through first.
     */
    constructor(state: p0_2, holder: p1_2, caseId: Int) : this(caseId, holder, state)

    /**
     * Numbers 0, 2, 3, 4, 5, 14, 16 and 17 compute and return a value here. The effect numbers (1,
     * 6 to 8, 10 to 13, 15 and 18 to 28) delegate to runEffect and return unit. Case 9 and any
     * number outside 0 to 28 reach the ladder branch at the end.
     */
    override fun invoke(): Any? {
        // Shared result for every branch that only runs an effect.
        val unit = kh.x_2.a
        return when (caseId) {
            0 -> {
                // Interpolates the path nodes of the active keyframe segment at the current play time
                val animator: p_2 = first as n_2
                val playTime = ((second as q3_2).value as Number).toFloat()
                val segments = animator.a
                // Scans from the end, so the last segment in list order whose start a is at or
                // before the play time wins. With starts 0, 500 and 1200 and a play time of 700,
                // the scan skips 1200 and stops at 500.
                val segmentIterator = segments.listIterator(segments.size)
                var found: Any? = null
                while (segmentIterator.hasPrevious()) {
                    val candidate = segmentIterator.previous()
                    if ((candidate as a0_2).a <= playTime) {
                        found = candidate
                        break
                    }
                }
                // When every segment starts after the play time, found stays null and a separate
                // helper takes a segment from the list instead.
                var segment = found as a0_2?
                if (segment == null) {
                    segment = lh.t_2.L2(segments) as a0_2
                }
                // Converts elapsed time into a fraction of the segment's b. With start 500, b of
                // 400 and play time 700, this gives 200 / 400 = 0.5. b must not be zero.
                var fraction = (playTime - segment.a) / segment.b
                // When c is nonzero, the segment repeats: whole cycles are stripped while the
                // fraction exceeds 1, so 2.3 becomes 0.3 after 2 repeats, while exactly 1.0 is
                // left as it is. When d is 2, odd repeat counts run backwards, so 1.3 becomes 0.3
                // after one repeat and then 0.7.
                if (segment.c != 0) {
                    var repeats = 0
                    while (fraction > 1.0f) {
                        fraction -= 1.0f
                        repeats++
                    }
                    if (segment.d == 2 && repeats % 2 != 0) {
                        fraction = 1.0f - fraction
                    }
                }
                val keyframeList = (segment.e as x_2).b
                val keyframeIterator = keyframeList.iterator()
                // Finds the index of the first keyframe whose position a is at or past the
                // fraction, or -1 when the fraction lies beyond every keyframe.
                var upperSearch = 0
                while (true) {
                    if (!keyframeIterator.hasNext()) {
                        upperSearch = -1
                        break
                    }
                    if ((keyframeIterator.next() as j_2).a >= fraction) {
                        break
                    }
                    upperSearch++
                }
                // The bracketing pair is the keyframe before that match and the match itself, with
                // the lower index clamped to at least 0. Positions 0, 0.4 and 1.0 with fraction
                // 0.5 give match 2 and the pair 1 and 2, while a match at 0 and a miss of -1 both
                // give the pair 0 and 1. The list therefore needs at least two keyframes.
                var lowerIndex = 0
                val previousIndex = upperSearch - 1
                if (previousIndex >= 0) {
                    lowerIndex = previousIndex
                }
                val upperIndex = lowerIndex + 1
                // Maps the fraction into the pair's own span and clamps it to 0..1 before handing
                // it to the upper keyframe's c. For the pair at 0.4 and 1.0, a fraction of 0.5
                // gives 0.1 / 0.6, about 0.167.
                val progress = (keyframeList[upperIndex] as j_2).c
                    .a(
                        gm.b_2.a1(
                            (fraction - (keyframeList[lowerIndex] as j_2).a) /
                                ((keyframeList[upperIndex] as j_2).a - (keyframeList[lowerIndex] as j_2).a),
                            0.0f,
                            1.0f
                        )
                    )
                // Each keyframe's b is a node list, and the result blends the lower keyframe's
                // nodes toward the upper keyframe's nodes by progress.
                val fromNodes = (keyframeList[lowerIndex] as j_2).b as List<*>
                val toNodes = (keyframeList[upperIndex] as j_2).b as List<*>
                val fromIterator = fromNodes.iterator()
                val toIterator = toNodes.iterator()
                // Pre-sizes the result from both lists. The loop below pairs nodes by position and
                // stops at the end of the shorter list, so extra nodes in the longer list are
                // dropped.
                val capacity = Math.min(lh.q_2.r2(fromNodes, 10), lh.q_2.r2(toNodes, 10))
                val result = ArrayList<Any?>(capacity)
                while (fromIterator.hasNext() && toIterator.hasNext()) {
                    val fromItem = fromIterator.next()
                    val toNode = toIterator.next() as n1.b0_2
                    val fromNode = fromItem as n1.b0_2
                    // Each node kind needs a node of the same kind at the same position in the
                    // other list, or require throws IllegalArgumentException. Its numeric fields
                    // are blended pairwise at progress into a new node of that kind.
                    val interpolated: n1.b0_2 = when (fromNode) {
                        is n1.v_2 -> {
                            require(toNode is n1.v_2)
                            n1.v_2(
                                e2.m_2.Y(fromNode.c, toNode.c, progress),
                                e2.m_2.Y(fromNode.d, toNode.d, progress)
                            )
                        }
                        is n1.n_2 -> {
                            require(toNode is n1.n_2)
                            n1.n_2(
                                e2.m_2.Y(fromNode.c, toNode.c, progress),
                                e2.m_2.Y(fromNode.d, toNode.d, progress)
                            )
                        }
                        is n1.u_2 -> {
                            require(toNode is n1.u_2)
                            n1.u_2(
                                e2.m_2.Y(fromNode.c, toNode.c, progress),
                                e2.m_2.Y(fromNode.d, toNode.d, progress)
                            )
                        }
                        is n1.m_2 -> {
                            require(toNode is n1.m_2)
                            n1.m_2(
                                e2.m_2.Y(fromNode.c, toNode.c, progress),
                                e2.m_2.Y(fromNode.d, toNode.d, progress)
                            )
                        }
                        is n1.t_2 -> {
                            require(toNode is n1.t_2)
                            n1.t_2(e2.m_2.Y(fromNode.c, toNode.c, progress))
                        }
                        is n1.l_2 -> {
                            require(toNode is n1.l_2)
                            n1.l_2(e2.m_2.Y(fromNode.c, toNode.c, progress))
                        }
                        is n1.z_2 -> {
                            require(toNode is n1.z_2)
                            n1.z_2(e2.m_2.Y(fromNode.c, toNode.c, progress))
                        }
                        is n1.a0_2 -> {
                            require(toNode is n1.a0_2)
                            n1.a0_2(e2.m_2.Y(fromNode.c, toNode.c, progress))
                        }
                        is n1.s_2 -> {
                            require(toNode is n1.s_2)
                            n1.s_2(
                                e2.m_2.Y(fromNode.c, toNode.c, progress),
                                e2.m_2.Y(fromNode.d, toNode.d, progress),
                                e2.m_2.Y(fromNode.e, toNode.e, progress),
                                e2.m_2.Y(fromNode.f, toNode.f, progress),
                                e2.m_2.Y(fromNode.g, toNode.g, progress),
                                e2.m_2.Y(fromNode.h, toNode.h, progress)
                            )
                        }
                        is n1.k_2 -> {
                            require(toNode is n1.k_2)
                            n1.k_2(
                                e2.m_2.Y(fromNode.c, toNode.c, progress),
                                e2.m_2.Y(fromNode.d, toNode.d, progress),
                                e2.m_2.Y(fromNode.e, toNode.e, progress),
                                e2.m_2.Y(fromNode.f, toNode.f, progress),
                                e2.m_2.Y(fromNode.g, toNode.g, progress),
                                e2.m_2.Y(fromNode.h, toNode.h, progress)
                            )
                        }
                        is n1.x_2 -> {
                            require(toNode is n1.x_2)
                            n1.x_2(
                                e2.m_2.Y(fromNode.c, toNode.c, progress),
                                e2.m_2.Y(fromNode.d, toNode.d, progress),
                                e2.m_2.Y(fromNode.e, toNode.e, progress),
                                e2.m_2.Y(fromNode.f, toNode.f, progress)
                            )
                        }
                        is n1.p_2 -> {
                            require(toNode is n1.p_2)
                            n1.p_2(
                                e2.m_2.Y(fromNode.c, toNode.c, progress),
                                e2.m_2.Y(fromNode.d, toNode.d, progress),
                                e2.m_2.Y(fromNode.e, toNode.e, progress),
                                e2.m_2.Y(fromNode.f, toNode.f, progress)
                            )
                        }
                        is n1.w_2 -> {
                            require(toNode is n1.w_2)
                            n1.w_2(
                                e2.m_2.Y(fromNode.c, toNode.c, progress),
                                e2.m_2.Y(fromNode.d, toNode.d, progress),
                                e2.m_2.Y(fromNode.e, toNode.e, progress),
                                e2.m_2.Y(fromNode.f, toNode.f, progress)
                            )
                        }
                        is n1.o_2 -> {
                            require(toNode is n1.o_2)
                            n1.o_2(
                                e2.m_2.Y(fromNode.c, toNode.c, progress),
                                e2.m_2.Y(fromNode.d, toNode.d, progress),
                                e2.m_2.Y(fromNode.e, toNode.e, progress),
                                e2.m_2.Y(fromNode.f, toNode.f, progress)
                            )
                        }
                        is n1.y_2 -> {
                            require(toNode is n1.y_2)
                            n1.y_2(
                                e2.m_2.Y(fromNode.c, toNode.c, progress),
                                e2.m_2.Y(fromNode.d, toNode.d, progress)
                            )
                        }
                        is n1.q_2 -> {
                            require(toNode is n1.q_2)
                            n1.q_2(
                                e2.m_2.Y(fromNode.c, toNode.c, progress),
                                e2.m_2.Y(fromNode.d, toNode.d, progress)
                            )
                        }
                        is n1.r_2 -> {
                            require(toNode is n1.r_2)
                            // Here and in the next kind, f and g are copied from the lower node
                            // without blending, while the other five fields are interpolated.
                            n1.r_2(
                                e2.m_2.Y(fromNode.c, toNode.c, progress),
                                e2.m_2.Y(fromNode.d, toNode.d, progress),
                                e2.m_2.Y(fromNode.e, toNode.e, progress),
                                fromNode.f,
                                fromNode.g,
                                e2.m_2.Y(fromNode.h, toNode.h, progress),
                                e2.m_2.Y(fromNode.i, toNode.i, progress)
                            )
                        }
                        is n1.i_2 -> {
                            require(toNode is n1.i_2)
                            n1.i_2(
                                e2.m_2.Y(fromNode.c, toNode.c, progress),
                                e2.m_2.Y(fromNode.d, toNode.d, progress),
                                e2.m_2.Y(fromNode.e, toNode.e, progress),
                                fromNode.f,
                                fromNode.g,
                                e2.m_2.Y(fromNode.h, toNode.h, progress),
                                e2.m_2.Y(fromNode.i, toNode.i, progress)
                            )
                        }
                        else -> {
                            // A node of no listed kind must equal the object held by n1.j_2.c,
                            // which is copied through unchanged; anything else throws
                            // NoWhenBranchMatchedException.
                            val close = n1.j_2.c
                            if (fromNode != close) {
                                throw NoWhenBranchMatchedException()
                            }
                            close
                        }
                    }
                    result.add(interpolated)
                }
                // The interpolated node list is this branch's result.
                result
            }

            1 -> {
                runEffect()
                unit
            }

            2 -> {
                // second holds the item provider and first the lazy list state; the current range
                // comes from the state's scroll position.
                val itemProvider = (second as q3_2).value as d0.m_2
                val lazyState = first as n0
                val scrollPosition = lazyState.a_3
                scrollPosition.a
                val range = scrollPosition.f.value as ci.g_2
                // A key-to-index map built from that range and provider is passed, together with
                // the state and provider, to d0.p_2, whose result is returned.
                val keyIndexMap = v0_2(range, itemProvider)
                d0.p_2(lazyState, itemProvider, keyIndexMap)
            }

            3 -> {
                val layoutInfo = (first as wh.a<Any?>).invoke() as e0.x_2
                val scrollPosition = second as m0_2
                // While the list can still scroll forward, the result is one more than
                // layoutInfo.b(); otherwise it is the current position as a Float.
                if (scrollPosition.canScrollForward) layoutInfo.b() + 1.0f else scrollPosition.currentPosition.toFloat()
            }

            4 -> {
                // Same shape as case 2 but for a pager: the range comes from pagerState.d and the
                // provider from second.
                val itemProvider = (second as q3_2).value as f0.s_2
                val pagerState = first as i0_2
                val range = pagerState.d.f.value as ci.g_2
                val keyIndexMap = v0_2(range, itemProvider)
                f0.t_2(pagerState, itemProvider, keyIndexMap)
            }

            5 -> {
                // Uses the given bounds, or falls back to the bounds of the attached layout coordinates
                val bounds = first as i1.d_2?
                var result: Any? = null
                // Non-null bounds in first win. Otherwise second's y0() supplies coordinates, and
                // when those are null the result is null too.
                if (bounds == null) {
                    val coordinates = (second as g0.g_2).y0()
                    if (coordinates != null) {
                        result = x7.n_2.k2(e2.m_2.n0(coordinates.f()))
                    }
                } else {
                    result = bounds
                }
                result
            }

            6 -> {
                runEffect()
                unit
            }

            7 -> {
                runEffect()
                unit
            }

            8 -> {
                runEffect()
                unit
            }

            10 -> {
                runEffect()
                unit
            }

            11 -> {
                runEffect()
                unit
            }

            12 -> {
                runEffect()
                unit
            }

            13 -> {
                runEffect()
                unit
            }

            14 -> {
                // Builds a File under the application context's files directory. The relative path
                // is assembled from the name held in second, the fixed suffix and the folder
                // string.
                val context = first as Context
                val name = (second as u3.b_2).h
                val fileName = kotlin.jvm.internal.m_2.c0(".preferences_pb", name)
                val filesDir = context.applicationContext.filesDir
                val relativePath = kotlin.jvm.internal.m_2.c0(fileName, "datastore/")
                File(filesDir, relativePath)
            }

            15 -> {
                runEffect()
                unit
            }

            16 -> {
                // Each invocation constructs a new ConfigClient from the holder's config and the
                // context; the trailing null and 12 are passed as they stand.
                val config = (first as ConfigHolder).config
                val context = second as Context
                ConfigClient(config, context, null, 12)
            }

            17 -> {
                val linkBuilder = (first as ArticleViewModel).linkBuilder
                val contentType = ContentType.Article
                // The builder gets true for any article whose typeId is not 161, and false for
                // type 161.
                val isOtherType = (second as ArticleLoaded).article.typeId != 161L
                // linkBuilder must be a DefaultLinkBuilder, or the cast throws ClassCastException.
                val url = (linkBuilder as DefaultLinkBuilder).build(contentType, isOtherType)
                ArticleLink(url)
            }

            18 -> {
                runEffect()
                unit
            }

            19 -> {
                runEffect()
                unit
            }

            20 -> {
                runEffect()
                unit
            }

            21 -> {
                runEffect()
                unit
            }

            22 -> {
                runEffect()
                unit
            }

            23 -> {
                runEffect()
                unit
            }

            24 -> {
                runEffect()
                unit
            }

            25 -> {
                runEffect()
                unit
            }

            26 -> {
                runEffect()
                unit
            }

            27 -> {
                runEffect()
                unit
            }

            28 -> {
                runEffect()
                unit
            }

            else -> {
                // Reached for case 9 and any unlisted number. The team profile URL is built from
                // the team id in second and the view model's selected id, which must hold a Number
                // and is converted to Long.
                val model = first as LadderViewModel
                val url = model.links.teamProfileUrl(
                    (second as OnTeamProfile).team.teamId(),
                    (model.selectedId.value as Number).toLong()
                )
                GoToUrl(url)
            }
        }
    }

    /**
     * Runs the side effect of a case, and invoke calls it for the effect numbers. Any number not
     * listed here, including the value-producing ones, falls to the last branch, which expects a
     * callback and a LadderTeam.
     */
    fun runEffect() {
        when (caseId) {
            // Stores the computed value into first's h, overwriting what was there.
            1 -> {
                (first as d0_2).h = y1.i_2.p(second as u0_2, w1.u0_2.a)
            }

            6 -> {
                // Acts only when the value in first differs from the holder's a. It then passes a
                // wrapped value to holder.b. If the holder has a pending job whose continuation b
                // is set, it calls that continuation with the job and null. A pending value that
                // is not a b2_2 makes the cast throw.
                val sheetValue = first as s2_2
                val holder = second as z0_2
                if (sheetValue != holder.a) {
                    lh.s_2.B2(holder.b, n2_2(sheetValue, 1))
                    val pending: a2_2? = holder.c
                    if (pending != null) {
                        val job = pending as b2_2
                        val continuation: c2_2? = job.b
                        if (continuation != null) {
                            continuation.a(job, null)
                        }
                    }
                }
            }

            // Calls first's w with second as its argument.
            7 -> {
                (first as g1.c_2).w.invoke(second as g1.d_2)
            }

            // Replaces first's h with the result of second's y0().
            8 -> {
                (first as d0_2).h = (second as h1.q_2).y0()
            }

            10 -> {
                // Walks the semantics modifier nodes and merges them into one configuration
                val nodes: w0_2 = (first as androidx.compose.ui.node.a).D
                val configRef = second as d0_2
                // Nodes whose flags lack bit 8 are skipped. When the aggregate k on nodes.e lacks
                // that bit, nothing is walked at all.
                if ((nodes.e.k and 8) != 0) {
                    var node: e1.o_2? = nodes.d
                    // Walks the chain from nodes.d through each node's l until it ends.
                    while (node != null) {
                        if ((node.j and 8) != 0) {
                            var current: e1.o_2? = node
                            var stack: u0.h_2? = null
                            // Depth-first walk below this node: matching nodes of type s1_2 are
                            // applied, y1.q_2 nodes are opened up, and the next node comes from
                            // the stack.
                            while (current != null) {
                                if (current is s1_2) {
                                    val semanticsNode = current
                                    // A node whose u() is true starts a fresh configuration with j
                                    // set and puts it in configRef, so later nodes add to that
                                    // one. l0() sets i on the current configuration, and y then
                                    // receives it. configRef.h must already hold a configuration
                                    // before the first node whose u() is false, or the cast fails.
                                    if (semanticsNode.u()) {
                                        val config = b2.k_2()
                                        configRef.h = config
                                        config.j = true
                                    }
                                    if (semanticsNode.l0()) {
                                        (configRef.h as b2.k_2).i = true
                                    }
                                    semanticsNode.y(configRef.h as b2.k_2)
                                } else if ((current.j and 8) != 0 && current is y1.q_2) {
                                    var child: e1.o_2? = current.v
                                    // Children with bit 8 are counted. The first one replaces
                                    // current; from the second one on, the held current and each
                                    // further child go onto a stack that is created lazily with
                                    // room for 16.
                                    var matches = 0
                                    while (child != null) {
                                        if ((child.j and 8) != 0) {
                                            if (++matches == 1) {
                                                current = child
                                            } else {
                                                if (stack == null) {
                                                    val items = arrayOfNulls<e1.o_2>(16)
                                                    stack = u0.h_2()
                                                    stack.h = items
                                                    stack.j = 0
                                                }
                                                if (current != null) {
                                                    stack.b(current)
                                                    current = null
                                                }
                                                stack.b(child)
                                            }
                                        }
                                        child = child.m
                                    }
                                    // With exactly one matching child, the walk continues into it
                                    // without touching the stack; otherwise the next node comes
                                    // from the stack.
                                    if (matches == 1) {
                                        continue
                                    }
                                }
                                // The helper supplies the next node from the stack, and the inner
                                // loop ends once it yields null.
                                current = y1.i_2.f(stack)
                            }
                        }
                        node = node.l
                    }
                }
            }

            11 -> {
                // Before the pass, each child's n takes its o, o is set to the Int.MAX_VALUE
                // sentinel, and a p of 2 becomes 3. A child whose o was 3 ends up with n 3 and o
                // at the sentinel.
                var index = 0
                val lookaheadDelegate = first as y1.m0_2
                val layoutDelegate = lookaheadDelegate.B
                // Resets i on the layout delegate to 0 before the pass.
                layoutDelegate.i = 0
                val children = layoutDelegate.a_3.v()
                val childCount = children.j
                if (childCount > 0) {
                    val content = children.h
                    var childIndex = 0
                    do {
                        val child = (content[childIndex] as androidx.compose.ui.node.a).E.o!!
                        child.n = child.o
                        child.o = Int.MAX_VALUE
                        if (child.p == 2) {
                            child.p = 3
                        }
                    } while (++childIndex < childCount)
                }
                // The pass is bracketed by u with two marker values, and second's r0().e() runs
                // between them. The reset above must come before it, and the check below after it.
                lookaheadDelegate.u(y1.h_2.j)
                (second as r0_2).r0().e()
                val updatedChildren = lookaheadDelegate.B.a_3.v()
                val updatedCount = updatedChildren.j
                if (updatedCount > 0) {
                    val content = updatedChildren.h
                    do {
                        // The !! requires every child to have o on its E; a null throws
                        // NullPointerException.
                        val child = (content[index] as androidx.compose.ui.node.a).E.o!!
                        val previousPlace = child.n
                        val currentPlace = child.o
                        // A child whose o still holds the sentinel after the pass, but whose saved
                        // n differs, gets n0(). In the example, o left at the sentinel with n 3
                        // triggers n0(), while o set to 1 does nothing.
                        if (previousPlace != currentPlace && currentPlace == Int.MAX_VALUE) {
                            child.n0()
                        }
                    } while (++index < updatedCount)
                }
                lookaheadDelegate.u(y1.h_2.k)
            }

            12 -> {
                // Same bracketing as case 11, but it reads E.n instead of E.o, r instead of p, and
                // the markers m and n.
                var index = 0
                val measureDelegate = first as o0
                val layoutDelegate = measureDelegate.E
                layoutDelegate.j = 0
                val children = layoutDelegate.a_3.v()
                val childCount = children.j
                if (childCount > 0) {
                    val content = children.h
                    var childIndex = 0
                    do {
                        val child = (content[childIndex] as androidx.compose.ui.node.a).E.n
                        child.n = child.o
                        child.o = Int.MAX_VALUE
                        if (child.r == 2) {
                            child.r = 3
                        }
                    } while (++childIndex < childCount)
                }
                measureDelegate.u(y1.h_2.m)
                (second as androidx.compose.ui.node.a).D.b.r0().e()
                val owner = measureDelegate.E.a_3
                val updatedChildren = owner.v()
                val updatedCount = updatedChildren.j
                if (updatedCount > 0) {
                    val content = updatedChildren.h
                    do {
                        val child = content[index] as androidx.compose.ui.node.a
                        // Compares each child's saved n with its current t(). Every difference
                        // calls owner.I() and owner.y(), so these run once per differing child,
                        // and n0() runs only when t() equals the Int.MAX_VALUE sentinel.
                        if (child.E.n.n != child.t()) {
                            owner.I()
                            owner.y()
                            if (child.t() == Int.MAX_VALUE) {
                                child.E.n.n0()
                            }
                        }
                    } while (++index < updatedCount)
                }
                measureDelegate.u(y1.h_2.n)
            }

            13 -> {
                val coordinator = first as c1_2
                val canvas = second as j1.o_2
                // Reads the static G on c1_2 before the coordinator's C0 is called with the
                // canvas.
                c1_2.G
                coordinator.C0(canvas)
            }

            15 -> {
                val navigator: x0_2 = first as androidx.navigation.compose.m_2
                val entry = second as g6.m_2
                // Passes the entry and false to the navigator state's c.
                navigator.state.c(entry, false)
            }

            // Forwards the poll answer held in second to the callback in first.
            18 -> {
                (first as wh.k_2<Any?, Any?>).invoke((second as PollAnswerHolder).pollAnswer)
            }

            19 -> {
                val scope = first as e0_2
                val sheetState = second as d2_2
                // Launches SheetExpandSuspend for the sheet state in the given scope through a
                // helper; the null, 0 and 3 arguments are passed as they stand.
                di.i0_2.S1(scope, null, 0, SheetExpandSuspend(sheetState, null), 3)
            }

            // Here and in cases 21, 22 and 27, second is cast to the expected nullable type and
            // handed to the callback, so a null second reaches the callback as null.
            20 -> {
                (first as wh.k_2<Any?, Any?>).invoke(second as Long?)
            }

            21 -> {
                (first as wh.k_2<Any?, Any?>).invoke(second as StatsMetaEntity?)
            }

            22 -> {
                (first as wh.k_2<Any?, Any?>).invoke(second as List<*>?)
            }

            // Hands the c of second's i() to the callback.
            23 -> {
                (first as wh.k_2<Any?, Any?>).invoke((second as c1.u_2).i().c)
            }

            // Hands the filter's value, not the filter itself, to the callback.
            24 -> {
                (first as wh.k_2<Any?, Any?>).invoke((second as SubTypeFilter).value)
            }

            25 -> {
                val callback = first as wh.k_2<Any?, Any?>
                val url = (second as Links).url
                // Wraps the link's url in OpenUrl before the callback sees it.
                callback.invoke(OpenUrl(url))
            }

            // Runs the callback before closing the sheet, so if the callback throws, close is not
            // reached.
            26 -> {
                (first as wh.a<Any?>).invoke()
                (second as BottomSheetScope).close()
            }

            27 -> {
                (first as wh.k_2<Any?, Any?>).invoke(second as StatType?)
            }

            else -> {
                // Wraps the team in OnTeamProfile, the same event type that invoke's ladder branch
                // reads a team from.
                val callback = first as wh.k_2<Any?, Any?>
                val team = second as LadderTeam
                callback.invoke(OnTeamProfile(team))
            }
        }
    }
}
