/*
 * Bundles several unrelated callbacks into one two-argument function object whose kind field,
 * fixed at construction, picks the body. Kind 0 reads keyframe elements from an XML animator
 * resource. Kind 2 reacts to sign-up effects. Kind 4 routes players stats events, and every kind
 * outside 0 to 5 routes teams stats events. Kinds 1, 3 and 5 forward to the composable overload,
 * which draws either the competition selector row or a players or teams top bar. The five captured
 * slots are untyped and each branch casts them to the types it needs, so a slot holds different
 * objects per kind and a mismatch only surfaces as a ClassCastException when invoke runs.
 */
package stats.ui

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.activity.ComponentActivity
import androidx.compose.material3.b0_2
import androidx.compose.material3.d0_2
import androidx.compose.material3.k2_2
import androidx.compose.material3.l2_2
import androidx.compose.material3.t4_2
import androidx.compose.runtime.Applier
import app.auth.AuthSessionManager
import b0.j1_2
import androidx.compose.foundation.layout.RowScope
import b0.l1_2
import b0.v_2
import com.pl.nrl.stats.screens.StatsPlayersViewModel
import com.pl.nrl.stats.screens.StatsTeamsViewModel
import com.symetia.nrl.R
import components.ComposeSections
import destinations.AuthDestination
import di.i0_2
import app.filter.EmptySemanticsSetter
import app.filter.FocusPropertiesSetter
import j1.l0_2
import kotlin.jvm.internal.Lambda
import app.ui.util.z0_2
import model.Competition
import app.navigation.NavRouter
import app.navigation.UrlLauncher
import nk.e0_2
import nk.f0_2
import org.xmlpull.v1.XmlPullParser
import players.StatsPlayersSections
import routes.PlayerStatDestination
import routes.TeamStatDestination
import signup.SignUpAction
import signup.SignUpEffect
import app.stats.screens.GoToCompetitionFilter
import app.stats.screens.GoToCompetitionFilterTab
import app.stats.screens.GoToSeasonFilter
import app.stats.screens.GoToSeasonFilterTab
import app.stats.screens.MatchUpsEvent
import app.stats.screens.OpenStat
import app.stats.screens.OpenStat4
import stats.OpenUrlTab
import stats.StatsMultiLambdaInner
import app.stats.screens.StatsPlayersState
import stats.StatsTeamsEvent
import app.stats.screens.StatsTeamsState
import stats.TeamsSheetLambda
import app.article.compose.a0_2
import app.article.ui.l_2
import app.article.ui.q3_2
import app.article.ui.s2_2
import app.article.ui.z_2
import theme.AppColors
import app.ui.lambdas.j_2
import stats.ui.a
import stats.ui.b_2

/**
 * Several lambda bodies sharing one class; [kind] selects which one runs.
 */
class StatsMultiLambda(
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?,
    @JvmField val captured4: Any?,
    @JvmField val captured5: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Dispatches on kind. Every branch except kind 0 returns Unit, while kind 0 returns the value
     * type it settled on for the parsed keyframes. Kinds 2 and 4 and the teams branch ignore p1
     * and read only the event in p2.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.kind) {
            0 -> {
                // p1 is an optional value type supplied by the caller; when it is non-null it
                // replaces the type that would otherwise be read from each keyframe.
                var typedValue = p1 as b_2?
                val keyframes = p2 as MutableList<Any?>
                val parser = this.captured1 as XmlPullParser
                val res = this.captured2 as Resources
                val theme = this.captured3 as Resources.Theme?
                val attrs = this.captured4 as AttributeSet
                val target = this.captured5 as a0_2
                // The parser is expected to sit on the enclosing element, so this step moves to
                // its first child before the loop starts.
                parser.next()
                // Float is used when neither the caller nor any keyframe settles the type.
                val fallbackType = b_2.Float
                var firstType: b_2? = null
                // Collect keyframes until the end of the enclosing propertyValuesHolder element
                while (!f0_2.j(parser) && (parser.eventType != 3 || parser.name != "propertyValuesHolder")) {
                    // Event type 2 is XmlPullParser.START_TAG and the 3 in the loop condition is
                    // END_TAG. Text and any child other than keyframe are passed over by the
                    // parser.next() at the bottom of the loop.
                    if (parser.eventType == 2 && parser.name == "keyframe") {
                        val styledAttributes: TypedArray =
                            theme?.obtainStyledAttributes(attrs, a.f, 0, 0) ?: res.obtainAttributes(attrs, a.f)
                        val frameType: b_2
                        val keyframe: j_2
                        try {
                            frameType = if (typedValue == null) {
                                // The per-keyframe type comes from a.d, given the int at index 2
                                // (default 4) and the raw value type at index 0; a null result
                                // falls back to Float. When the caller supplied typedValue, this
                                // lookup is skipped for every keyframe.
                                a.d(styledAttributes.getInt(2, 4), styledAttributes.peekValue(0).type) ?: fallbackType
                            } else {
                                typedValue
                            }
                            // a.b combines the float at index 3 (default 0), the value a.a
                            // resolves from index 1 against target, and the chosen type.
                            keyframe = a.b(styledAttributes, styledAttributes.getFloat(3, 0.0f), a.a(styledAttributes, res, theme, 1, target), frameType, 0)
                        } finally {
                            styledAttributes.recycle()
                        }
                        // Only the first keyframe's type is remembered. Later keyframes of another
                        // type are still added to the list but do not change the returned type.
                        if (firstType == null) {
                            firstType = frameType
                        }
                        keyframes.add(keyframe)
                    }
                    parser.next()
                }
                // Example: with no caller type, keyframes resolving to T and then Float return T.
                // With no caller type and no keyframes, the result is Float. A caller-supplied
                // type is returned unchanged in all cases, since every frameType then equals it.
                if (firstType == null) {
                    if (typedValue == null) {
                        typedValue = fallbackType
                    }
                } else {
                    typedValue = firstType
                }
                return typedValue
            }

            1 -> {
                // For the composable kinds, p1 is the composer and p2 the changed flags, both
                // forwarded to the overload below, where kind 5 lands in its else branch.
                invoke(p1 as l_2, (p2 as Number).toInt())
                return Unit
            }

            2 -> {
                val signUpIntentEvent = p2 as SignUpEffect
                // The effect is compared by equality against the SignUpAction constants. Any other
                // value falls through and nothing happens.
                if (signUpIntentEvent == SignUpAction.NAVIGATE) {
                    NavRouter.navigate(this.captured1 as NavRouter, AuthDestination.START)
                } else if (signUpIntentEvent == SignUpAction.LOGIN) {
                    // Login and sign-up both go through i0_2.T1 with captured3 as the Context, but
                    // pass different first arguments: captured2 with the login status, or
                    // captured5 with the sign-up intent.
                    i0_2.T1(this.captured2 as e.m_2, this.captured3 as Context, (this.captured4 as AuthSessionManager).getLoginStatus())
                } else if (signUpIntentEvent == SignUpAction.SIGN_UP) {
                    i0_2.T1(this.captured5 as e.m_2, this.captured3 as Context, (this.captured4 as AuthSessionManager).getSignupIntent())
                }
                return Unit
            }

            3 -> {
                invoke(p1 as l_2, (p2 as Number).toInt())
                return Unit
            }

            4 -> {
                val model = p2 as MatchUpsEvent
                if (model == GoToCompetitionFilter) {
                    // The competition and season filters each open a bottom sheet titled by a
                    // string resource. Its content is a StatsMultiLambdaInner over the same q3_2
                    // and players view model, variant 0 for competition and 1 for season.
                    ComposeSections.showBottomSheet(this.captured1 as ComponentActivity, null, R.string.matches_select_competition, i0_2.O0(-1573562196, StatsMultiLambdaInner(this.captured4 as q3_2, this.captured5 as StatsPlayersViewModel, 0), true), 3)
                } else if (model == GoToSeasonFilter) {
                    ComposeSections.showBottomSheet(this.captured1 as ComponentActivity, null, R.string.matches_select_season, i0_2.O0(989836181, StatsMultiLambdaInner(this.captured4 as q3_2, this.captured5 as StatsPlayersViewModel, 1), true), 3)
                } else if (model is OpenStat4) {
                    // OpenStat4 carries its competition, season and stat ids straight into
                    // PlayerStatDestination, navigated through captured2. Url events hand their
                    // URL to the captured3 launcher, and any other MatchUpsEvent is ignored.
                    NavRouter.navigate(this.captured2 as NavRouter, PlayerStatDestination(model.competitionId, model.seasonId, model.statId))
                } else if (model is MatchUpsEvent.Url) {
                    UrlLauncher.openInBrowser(this.captured3 as UrlLauncher, model.url)
                }
                return Unit
            }

            5 -> {
                invoke(p1 as l_2, (p2 as Number).toInt())
                return Unit
            }

            else -> {
                // This branch handles every kind not matched above. It mirrors kind 4 for the
                // teams screen, using TeamsSheetLambda for the sheets and TeamStatDestination for
                // stats.
                val model2 = p2 as StatsTeamsEvent
                if (model2 == GoToCompetitionFilterTab) {
                    ComposeSections.showBottomSheet(this.captured1 as ComponentActivity, null, R.string.matches_select_competition, i0_2.O0(1785609836, TeamsSheetLambda(this.captured4 as q3_2, this.captured5 as StatsTeamsViewModel, 0), true), 3)
                } else if (model2 == GoToSeasonFilterTab) {
                    ComposeSections.showBottomSheet(this.captured1 as ComponentActivity, null, R.string.matches_select_season, i0_2.O0(-1527606699, TeamsSheetLambda(this.captured4 as q3_2, this.captured5 as StatsTeamsViewModel, 1), true), 3)
                } else if (model2 is OpenStat) {
                    NavRouter.navigate(this.captured2 as NavRouter, TeamStatDestination(model2.competitionId, model2.seasonId, model2.statId))
                } else if (model2 is OpenUrlTab) {
                    UrlLauncher.openInBrowser(this.captured3 as UrlLauncher, model2.url)
                }
                return Unit
            }
        }
    }

    /**
     * Kind 1 draws the competition row, kind 3 the players top bar and any other kind the teams
     * top bar. Each branch first checks whether changed masked with 0xb equals 2 and
     * composerImpl.C() is true; if so, it calls composerImpl.V() and returns without emitting
     * anything.
     */
    fun invoke(composer: l_2, changed: Int) {
        when (this.kind) {
            1 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                // Competition selector row followed by the filters button
                val modifier = e1.m_2.c
                val fullWidth = androidx.compose.foundation.layout.e_2.d(modifier, 1.0f)
                val colorSchemeLocal = d0_2.a_3
                val composerImpl = composer as z_2
                // The full-width modifier is given the color scheme's k() color with l0_2.a. The
                // 16 spacing is then applied through foundation.layout.a.q and reused later for
                // the icon modifier.
                val rowBackground = androidx.compose.foundation.a.e(fullWidth, (composerImpl.l(colorSchemeLocal) as b0_2).k(), l0_2.a)
                val spacing = 16f
                val rowModifier = androidx.compose.foundation.layout.a.q(rowBackground, spacing)
                // For kind 1 the slots hold, in order: the competition shown in the selector, its
                // click callback, two focus requesters and the filters click callback.
                val competition = this.captured1 as Competition
                val onCompetitionClick = this.captured2 as () -> Unit
                val focusRequester = this.captured3 as h1.l_2
                val propertiesFocusRequester = this.captured4 as h1.l_2
                val onFiltersClick = this.captured5 as () -> Unit
                composerImpl.b0(693286680)
                val rowPolicy = j1_2.a(b0.m_2.a, e1.a.q, composer)
                composerImpl.b0(-1323940314)
                val rowKeyHash = composerImpl.N
                val rowLocals = composerImpl.o()
                val nodeFactory = y1.m_2.b
                val rowContent = androidx.compose.ui.layout.a.l(rowModifier)
                // hasApplier is computed once and checked again before the nested box, so both
                // node setups call i0_2.H1 under the same condition.
                val hasApplier = composerImpl.a_3 is Applier<*>
                if (!hasApplier) {
                    i0_2.H1()
                }
                composerImpl.e0()
                if (composerImpl.M) {
                    composerImpl.n(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                // These three setters are shared with the box below, which writes measure policy,
                // locals and key hash in the same order as the row.
                val setMeasurePolicy = y1.m_2.f
                i0_2.I2(composer, rowPolicy, setMeasurePolicy)
                val setLocals = y1.m_2.e
                i0_2.I2(composer, rowLocals, setLocals)
                val setKeyHash = y1.m_2.i
                if (composerImpl.M || composerImpl.F() != rowKeyHash) {
                    pa.l_2.p(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                }
                rowContent.invoke(s2_2(composer), composer, 0)
                composerImpl.b0(2058660585)
                val rowScope = l1_2.a
                // The 0.85 passed here and the 0.15 given to the filters button below sum to 1
                // across the row.
                val selectorModifier = rowScope.c(modifier, 0.85f, true)
                composerImpl.b0(21659147)
                val competitionClickChanged = composerImpl.h(onCompetitionClick)
                val rememberedCompetitionClick = composerImpl.F()
                val empty = t0.k_2.h
                // The callback is rebuilt by pa.l_2.g only when composerImpl.h reports a change to
                // onCompetitionClick or the stored value is the t0.k_2.h sentinel; otherwise the
                // stored wrapper is reused. The filters click below follows the same pattern with
                // 2 instead of 1.
                val competitionClick = (if (competitionClickChanged || rememberedCompetitionClick === empty) pa.l_2.g(onCompetitionClick, 1, composerImpl) else rememberedCompetitionClick) as () -> Unit
                composerImpl.u(false)
                ComposeSections.CompetitionSelector(selectorModifier, competition, false, null, false, 0L, competitionClick, composer, 64, 60)
                // The semantics are merged with an empty setter and focusRequester is attached;
                // the properties built from the second requester are layered on afterwards.
                val focusModifier = androidx.compose.ui.focus.a.k(b2.m_2.b(modifier, true, EmptySemanticsSetter.INSTANCE), focusRequester)
                composerImpl.b0(21659404)
                val requesterChanged = composerImpl.f(propertiesFocusRequester)
                var rememberedProperties = composerImpl.F()
                // A new FocusPropertiesSetter is stored through n0 only when the requester changed
                // or nothing has been stored yet. This check uses f, whereas the click callbacks
                // use h.
                if (requesterChanged || rememberedProperties === empty) {
                    rememberedProperties = FocusPropertiesSetter(propertiesFocusRequester, 1)
                    composerImpl.n0(rememberedProperties)
                }
                val focusProperties = rememberedProperties as (Any) -> Unit
                composerImpl.u(false)
                // This layers the focus properties, the rowScope placement with e1.a.r and the
                // 0.15 share, a fixed 44, and 12 as the first of four padding values with the rest
                // left at zero.
                val buttonModifier = androidx.compose.foundation.layout.a.u(androidx.compose.foundation.layout.e_2.i(RowScope.a(rowScope,
                        rowScope.b(androidx.compose.foundation.b_2.a(androidx.compose.ui.focus.a.i(focusModifier, focusProperties), true),
                        e1.a.r), 0.15f), 44f), 12f, 0.0f, 0.0f, 0.0f, 14)
                val buttonColor = (composerImpl.l(colorSchemeLocal) as b0_2).m()
                val shapesLocal = l2_2.a_3
                val filledButton = androidx.compose.foundation.a.e(buttonModifier, buttonColor, (composerImpl.l(shapesLocal) as k2_2).c)
                composerImpl.b0(21659855)
                val filtersClickChanged = composerImpl.h(onFiltersClick)
                val rememberedFiltersClick = composerImpl.F()
                val filtersClick = (if (filtersClickChanged || rememberedFiltersClick === empty) pa.l_2.g(onFiltersClick, 2, composerImpl) else rememberedFiltersClick) as () -> Unit
                composerImpl.u(false)
                // The button receives filtersClick as its click handler and a 1-unit
                // AppColors.border outline drawn with the same shape as its fill.
                val boxModifier = androidx.compose.foundation.a.f(androidx.compose.foundation.a.k(filledButton, false, null, filtersClick, 7),
                        androidx.compose.foundation.a.a(1f, AppColors.border), (composerImpl.l(shapesLocal) as k2_2).c)
                composerImpl.b0(733328855)
                // The box reuses nodeFactory and the three setters from the row, but reads its own
                // key hash and locals.
                val boxPolicy = v_2.c(e1.a.h, false, composer)
                composerImpl.b0(-1323940314)
                val boxKeyHash = composerImpl.N
                val boxLocals = composerImpl.o()
                val boxContent = androidx.compose.ui.layout.a.l(boxModifier)
                if (!hasApplier) {
                    i0_2.H1()
                }
                composerImpl.e0()
                if (composerImpl.M) {
                    composerImpl.n(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                i0_2.I2(composer, boxPolicy, setMeasurePolicy)
                i0_2.I2(composer, boxLocals, setLocals)
                if (composerImpl.M || composerImpl.F() != boxKeyHash) {
                    pa.l_2.p(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                }
                boxContent.invoke(s2_2(composer), composer, 0)
                composerImpl.b0(2058660585)
                val iconModifier = androidx.compose.foundation.layout.b_2.a_3.a(androidx.compose.foundation.layout.e_2.i(modifier,
                        spacing), e1.a.l)
                // The adjustments drawable is tinted with the scheme's g() color and labelled with
                // the cd_ladder_filters string.
                val icon = jb.i_2.V0(R.drawable.ic_adjustments, composer)
                val iconTint = (composerImpl.l(colorSchemeLocal) as b0_2).g()
                z0_2.a(icon, i0_2.N2(R.string.cd_ladder_filters, composer), iconModifier, iconTint, composer, 8, 0)
                // These two identical calls match the two nodes this branch opens, the box and the
                // row, so any change to the nesting has to keep them paired.
                pa.l_2.u(composerImpl, false, true, false, false)
                pa.l_2.u(composerImpl, false, true, false, false)
                return
            }

            3 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                // Kind 3 expects the players state, an event callback, a t4_2, an f0.i0_2 and an
                // e0_2 in slots one to five, in that order.
                StatsPlayersSections.showTopBarSection(this.captured1 as StatsPlayersState, this.captured2 as (Any) -> Unit, this.captured3 as t4_2, this.captured4 as f0.i0_2, this.captured5 as e0_2, composer, 32776)
                return
            }

            else -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as z_2
                    if (composerImpl.C()) {
                        composerImpl.V()
                        return
                    }
                }
                // This uses the same slot layout as kind 3, but with StatsTeamsState and the teams
                // top bar section.
                ComposeSections.showTeamsTopBarSection(this.captured1 as StatsTeamsState, this.captured2 as (Any) -> Unit, this.captured3 as t4_2, this.captured4 as f0.i0_2, this.captured5 as e0_2, composer, 32776)
                return
            }
        }
    }
}
