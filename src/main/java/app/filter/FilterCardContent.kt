/*
 * Draws the content of a filter card for a competition, a leaderboard entry or a team, or a
 * focus-wired ladder element, chosen by the logos field. For logos 0, 1 and 2, invoke hands off to
 * renderFilterCard, which may draw a logo image and then draws a label text and a drop-down icon
 * with a kind-specific content description. Any other logos value, which the secondary constructor
 * sets to 3, reads name and label as h1.l_2 values and builds a focus modifier chain around them.
 * Because name and label are untyped, each branch casts them to the type it needs.
 */
package app.filter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.c1_2
import androidx.compose.material3.p4_2
import androidx.compose.material3.w4_2
import androidx.compose.material3.x4_2
import androidx.compose.ui.Modifier
import app.model.CacheableRequest
import app.model.Competition
import app.model.LeaderboardFilterEntity
import com.symetia.nrl.R
import jb.ComposeSections
import pm.CoroutineUtils

/**
 * logos is a branch selector rather than data: 0 treats name as Competition, 1 as
 * LeaderboardFilterEntity, 2 as CacheableRequest, and anything else takes the focus path in
 * invoke.
 */
class FilterCardContent(
    val showLabel: Boolean,
    val name: Any?,
    val label: Any?,
    val logos: Int
) : Function3<Any, t0.l_2, Int, Unit> {
    /**
     * Always yields logos 3, so invoke takes its focus branch with both h1.l_2 values.
     */
    constructor(name: h1.l_2, label: h1.l_2, showLabel: Boolean) : this(showLabel, name, label, 3)

    fun renderFilterCard(scope: RowScope, composer: t0.l_2, changed: Int) {
        val composerImpl = composer as t0.z_2
        // If bits 0xe of changed are clear, this ORs in 4 when f(scope) returns true and 2
        // otherwise; e.g. changed 0 with f true gives dirty 4, while changed 6 is kept as is.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composerImpl.f(scope)) 4 else 2) else changed
        // 0x5b masks bits 0, 1, 3, 4 and 6, and the early return needs exactly bits 1 and 4 there
        // plus C() true; e.g. dirty 18 or 146 qualifies, dirty 20 does not.
        if ((dirty and 0x5b) == 18 && composerImpl.C()) {
            composerImpl.V()
            return
        }
        when (logos) {
            0 -> {
                // Each b0 key opened in this branch is closed by a matching u(false) further down,
                // including the nested pair around the logo URL; keep the pairs balanced when
                // editing.
                composerImpl.b0(59735728)
                if (showLabel) {
                    val c = name as Competition?
                    composerImpl.b0(59735803)
                    // The URL is built only for a non-null competition; a null one still reaches
                    // the image call, with an empty URL.
                    val url = c?.let { gm.b_2.C1(it.logos, androidx.compose.foundation.a.m(composerImpl)) }
                    composerImpl.u(false)
                    w7.t_2.a(
                        url ?: "", null, androidx.compose.foundation.layout.e_2.i(e1.m_2.c, 24f), null, null,
                        null, null, 0.0f, null, 0, composerImpl, 432, 1016
                    )
                }
                composerImpl.u(false)
                val c = name as Competition?
                val txt = c?.name ?: ""
                // The text falls back to an empty string for a null competition, and a null label
                // modifier is replaced by one derived from the row scope, which requires scope to
                // be a b0.l1_2.
                p4_2.b(
                    txt, (label as Modifier?) ?: (scope as b0.l1_2).c(e1.m_2.c, 1f, true), 0L, 0L, null, null, null,
                    0L, null, null, 0L, 2, false, 1, 0, null,
                    ComposeSections.adaptiveTextStyle(
                        ComposeSections.filterLabelStyle((composerImpl.l(x4_2.a) as w4_2).k), composerImpl
                    ),
                    composerImpl, 0, 3120, 55292
                )
                // The leaderboard branch below mirrors this one except for its cast and this
                // content-description resource.
                c1_2.b(
                    CoroutineUtils.dropDownIcon(),
                    di.i0_2.N2(R.string.cd_competition_filter, composerImpl),
                    androidx.compose.foundation.layout.e_2.i(e1.m_2.c, 24f), 0L, composerImpl, 384, 8
                )
            }
            1 -> {
                composerImpl.b0(-120535350)
                if (showLabel) {
                    val l = name as LeaderboardFilterEntity?
                    composerImpl.b0(-120535280)
                    val url = l?.let { gm.b_2.C1(it.logos, androidx.compose.foundation.a.m(composerImpl)) }
                    composerImpl.u(false)
                    w7.t_2.a(
                        url ?: "", null, androidx.compose.foundation.layout.e_2.i(e1.m_2.c, 24f), null, null,
                        null, null, 0.0f, null, 0, composerImpl, 432, 1016
                    )
                }
                composerImpl.u(false)
                val l = name as LeaderboardFilterEntity?
                val txt = l?.name ?: ""
                p4_2.b(
                    txt, (label as Modifier?) ?: (scope as b0.l1_2).c(e1.m_2.c, 1f, true), 0L, 0L, null, null, null,
                    0L, null, null, 0L, 2, false, 1, 0, null,
                    ComposeSections.adaptiveTextStyle(
                        ComposeSections.filterLabelStyle((composerImpl.l(x4_2.a) as w4_2).k), composerImpl
                    ),
                    composerImpl, 0, 3120, 55292
                )
                c1_2.b(
                    CoroutineUtils.dropDownIcon(),
                    di.i0_2.N2(R.string.cd_leaderboard_filter, composerImpl),
                    androidx.compose.foundation.layout.e_2.i(e1.m_2.c, 24f), 0L, composerImpl, 384, 8
                )
            }
            else -> {
                // Covers 2 and any other value that reaches renderFilterCard directly; unlike the
                // two branches above, no image call happens at all when name is null.
                composerImpl.b0(-1934299575)
                if (showLabel) {
                    val t = name as CacheableRequest?
                    if (t != null) {
                        // buildUrl can yield null, in which case the image gets an empty URL.
                        val url = t.buildUrl(androidx.compose.foundation.a.m(composerImpl))
                        w7.t_2.a(
                            url ?: "", null, androidx.compose.foundation.layout.e_2.i(e1.m_2.c, 24f), null, null,
                            null, null, 0.0f, null, 0, composerImpl, 432, 1016
                        )
                    }
                }
                composerImpl.u(false)
                val t2 = name as CacheableRequest?
                val teamName = t2?.getName()
                composerImpl.b0(-1934299298)
                // A null team or a null getName() result shows the all-teams string instead of an
                // empty label.
                val txt = teamName ?: di.i0_2.N2(R.string.matches_all_teams, composerImpl)
                composerImpl.u(false)
                p4_2.b(
                    txt, (label as Modifier?) ?: (scope as b0.l1_2).c(e1.m_2.c, 1f, true), 0L, 0L, null, null, null,
                    0L, null, null, 0L, 2, false, 1, 0, null,
                    ComposeSections.adaptiveTextStyle(
                        ComposeSections.filterLabelStyle((composerImpl.l(x4_2.a) as w4_2).k), composerImpl
                    ),
                    composerImpl, 0, 3120, 55292
                )
                c1_2.b(
                    CoroutineUtils.dropDownIcon(),
                    di.i0_2.N2(R.string.cd_team_filter, composerImpl),
                    androidx.compose.foundation.layout.e_2.i(e1.m_2.c, 24f), 0L, composerImpl, 384, 8
                )
            }
        }
    }

    /**
     * scope is cast to RowScope only on the card path, so the focus path accepts any scope object.
     */
    override operator fun invoke(scope: Any, composer: t0.l_2, changed: Int) {
        when (this.logos) {
            0, 1, 2 -> renderFilterCard(scope as RowScope, composer, changed)
            else -> {
                val composerImpl = composer as t0.z_2
                // This path uses a different mask: 0x51 covers bits 0, 4 and 6 and must read
                // exactly 16 before C() is checked; e.g. changed 16 qualifies, 17 does not.
                if ((changed and 0x51) == 16 && composerImpl.C()) {
                    composerImpl.V()
                    return
                }
                // name is applied to the sized base modifier first; label is applied afterwards
                // through the focus-properties setter.
                val focusModifier = androidx.compose.ui.focus.a.k(
                    androidx.compose.foundation.layout.a.q(e1.m_2.c, 20f),
                    this.name as h1.l_2
                )
                composerImpl.b0(254418621)
                val requester = this.label as h1.l_2
                // The setter from F() is reused unless f(requester) returns true or F() returns
                // the t0.k_2.h marker; only then is a new FocusPropertiesSetter created and stored
                // with n0.
                val requesterChanged = composerImpl.f(requester)
                var setter = composerImpl.F()
                if (requesterChanged || setter === t0.k_2.h) {
                    setter = FocusPropertiesSetter(requester, 5)
                    composerImpl.n0(setter)
                }
                composerImpl.u(false)
                val propertiesModifier = androidx.compose.ui.focus.a.i(focusModifier, setter as (h1.g_2) -> Unit)
                val focusableModifier = androidx.compose.foundation.b_2.a(propertiesModifier, true)
                // Here showLabel is forwarded as a flag to the ladder element instead of deciding
                // whether a logo is drawn.
                x7.n_2.b(
                    "ladder", 2, focusableModifier, null, null, null, null, showLabel, null, null,
                    composerImpl, 54, 888
                )
            }
        }
    }
}
