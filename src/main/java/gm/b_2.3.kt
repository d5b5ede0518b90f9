/*
 * Collects static helpers: Compose functions for a competition top bar, a loading indicator, a
 * delayed loading indicator and player and team statistics screens, plus precondition checks, a
 * 30-slot float feature builder over a view tree and form texts, a navigation registration helper,
 * a UTC clock read and a quiet close. Each Compose function takes a composer and per-parameter
 * change flags, folds them into a dirty value, and ends by attaching a callback that holds its
 * arguments to the scope from w(). DelayedLoadingView owns a visibility flag and passes it to
 * LoadingView as isLoading. getDenseFeatures needs collectTexts to fill its buffers before any
 * keyword or pattern test.
 */
package gm

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.runtime.Applier
import androidx.compose.runtime.MutableState
import com.symetia.nrl.R
import androidx.compose.ui.Modifier
import app.model.Competition
import app.model.FeedEntry
import app.model.MatchPhase
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.stats.screens.PlayerStatsCoroutine
import app.stats.screens.StatsPlayersState
import app.stats.screens.StatsRefreshLambda
import app.stats.screens.StatsTeamsState
import app.article.ui.l_2
import app.article.ui.z_2
import java.io.IOException
import java.time.Clock

abstract class b_2 : dl.d_2, dl.b_2, hd.a {
    companion object {

        @JvmStatic
        fun isPreFilled(feedEntry: FeedEntry): Boolean {
            // extractLabel is applied to b() and a(), and the result is true only when the phase
            // is Pre and both labels are non-null and non-empty; a Pre entry with a missing away
            // label returns false, and so does any other phase even when both labels are present.
            val homeName: CharSequence? = extractLabel(feedEntry.b())
            val awayName: CharSequence? = extractLabel(feedEntry.a())
            return feedEntry.c() == MatchPhase.Pre &&
                    !homeName.isNullOrEmpty() &&
                    !awayName.isNullOrEmpty()
        }

        @JvmStatic
        fun showCompetitionTopBar(
            competition: Competition?,
            onCompetitionClick: wh.a,
            onLadderFiltersClick: wh.a,
            scrollBehavior: androidx.compose.material3.t4_2,
            first: h1.l_2,
            second: h1.l_2,
            third: h1.l_2,
            composer: l_2,
            changed: Int
        ) {
            // The composer is cast to z_2 without a check, so another composer implementation
            // throws ClassCastException here; every Compose function below starts with the same
            // cast.
            val composerImpl = composer as z_2
            composerImpl.c0(1115657254)
            val focusModifier = androidx.compose.ui.focus.a.k(e1.m_2.c, first)
            composerImpl.b0(-1883657364)
            // Recreate the focus callback only when the second focus requester changed
            val invalid = ((changed and 0x70000) xor 0x30000) > 131072 && composerImpl.f(second) ||
                    (changed and 0x30000) == 131072
            var focusCallback = composerImpl.F()
            // t0.k_2.h is the sentinel that every cached value in this class is compared against
            // before a value is first stored with n0, so the first pass always builds the
            // callback.
            if (invalid || focusCallback === t0.k_2.h) {
                focusCallback = fd.f_2(second, 0)
                composerImpl.n0(focusCallback)
            }
            val onFocusChanged = focusCallback as wh.k_2
            composerImpl.u(false)
            val focusableModifier = androidx.compose.foundation.b_2.a(
                androidx.compose.ui.focus.a.i(focusModifier, onFocusChanged), true
            )
            kd.l_2.a(
                di.i0_2.N0(
                    composerImpl, 2034359377,
                    w.d_2(competition, onCompetitionClick, second, third, onLadderFiltersClick, 1)
                ),
                72, focusableModifier, null, null, null, null, scrollBehavior, composerImpl,
                ((changed shl 12) and 0x1c00000) or 0x36, 120
            )
            // When w() returns null, nothing is attached; otherwise its d field receives a
            // callback that captures all the arguments together with the original changed value.
            val scope = composerImpl.w()
            if (scope != null) {
                scope.d = fd.h_2(
                    competition, onCompetitionClick, onLadderFiltersClick, scrollBehavior,
                    first, second, third, changed
                )
            }
        }

        @JvmStatic
        fun checkNotNullFromProvides(value: Any?) {
            // Any non-null value returns with no effect; null throws with the fixed message.
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        // True when any of the texts contains any of the keywords
        @JvmStatic
        fun containsAny(keywords: Array<String>, texts: Array<String>): Boolean {
            // Keywords form the outer loop, so the first keyword found in any text ends the
            // search. Matching is case-sensitive, so "Buy" does not match the text "buy now", and
            // empty arrays give false.
            for (keyword in keywords) {
                for (text in texts) {
                    if (text.contains(keyword, false)) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun LoadingView(
            modifier: Modifier,
            isLoading: Boolean,
            contentColor: Long,
            backgroundColor: Long,
            showBackground: Boolean,
            composer: l_2,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer as z_2
            composerImpl.c0(623927178)
            // Each bit of defaults marks a parameter that was not passed by the caller
            val modifierDefault = defaults and 1
            var resolvedModifier: Modifier
            // dirty starts from changed and, for each parameter whose slot came in as zero, gains
            // one of two values: the larger when f, g or e returns true, otherwise the smaller
            // (modifier 4 or 2, isLoading 32 or 16, contentColor 256 or 128, backgroundColor 2048
            // or 1024, showBackground 16384 or 8192).
            var dirty: Int
            if (modifierDefault != 0) {
                // An omitted parameter sets the two low bits of its slot (6 here, 0x30 for
                // isLoading, 0x6000 for showBackground), a value neither comparison above can
                // produce.
                dirty = changed or 6
                resolvedModifier = modifier
            } else if ((changed and 0xe) == 0) {
                resolvedModifier = modifier
                dirty = (if (composerImpl.f(modifier)) 4 else 2) or changed
            } else {
                resolvedModifier = modifier
                dirty = changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.g(isLoading)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                // An omitted color always gets 128 or 1024 without calling e, because its real
                // value is only known after the lookup further down.
                dirty = dirty or (if ((defaults and 4) == 0 && composerImpl.e(contentColor)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if ((defaults and 8) == 0 && composerImpl.e(backgroundColor)) 2048 else 1024)
            }
            val showBackgroundDefault = defaults and 0x10
            if (showBackgroundDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.g(showBackground)) 16384 else 8192)
            }
            var resolvedContentColor = contentColor
            var resolvedBackgroundColor = backgroundColor
            var resolvedShowBackground = showBackground
            // 0xb6db keeps bit 0 plus the low and high bit of each 3-bit slot and ignores the
            // middle bit. The test therefore passes only when bit 0 is clear and every slot is 2
            // (unchanged) or 6 (omitted); 9362 is 2+16+128+1024+8192. When C() also returns true,
            // V() replaces the whole body.
            if ((0xb6db and dirty) == 9362 && composerImpl.C()) {
                composerImpl.V()
            } else {
                composerImpl.X()
                val emptyModifier: Modifier = e1.m_2.c
                // With bit 0 of changed set and B() false, the passed values are used as they are
                // and only the slots of omitted colors are cleared. Otherwise omitted parameters
                // are filled: the empty modifier, the colors from i() and a() of the looked-up
                // b0_2, and showBackground set to true.
                if ((changed and 1) != 0 && !composerImpl.B()) {
                    composerImpl.V()
                    if ((defaults and 4) != 0) {
                        dirty = dirty and 0x380.inv()
                    }
                    if ((defaults and 8) != 0) {
                        dirty = dirty and 0x1c00.inv()
                    }
                } else {
                    if (modifierDefault != 0) {
                        resolvedModifier = emptyModifier
                    }
                    if ((defaults and 4) != 0) {
                        resolvedContentColor = (composerImpl.l(androidx.compose.material3.d0_2.a_3)
                                as androidx.compose.material3.b0_2).i()
                        // The slot is cleared because its flags described the passed placeholder,
                        // not the color now in use.
                        dirty = dirty and 0x380.inv()
                    }
                    if ((defaults and 8) != 0) {
                        resolvedBackgroundColor = (composerImpl.l(androidx.compose.material3.d0_2.a_3)
                                as androidx.compose.material3.b0_2).a()
                        dirty = dirty and 0x1c00.inv()
                    }
                    if (showBackgroundDefault != 0) {
                        resolvedShowBackground = true
                    }
                }
                composerImpl.v()
                val fillModifier = androidx.compose.foundation.layout.e_2.c(resolvedModifier, 1.0f)
                val boxModifier = di.i0_2.n0(
                    jb.i_2.X0(fillModifier, nd.m_2.h),
                    resolvedShowBackground,
                    ad.e_2(resolvedBackgroundColor)
                )
                val centerAlignment: e1.g_2 = e1.a.l
                composerImpl.b0(733328855)
                val boxMeasurePolicy = b0.v_2.c(centerAlignment, false, composerImpl)
                composerImpl.b0(-1323940314)
                val boxHash = composerImpl.N
                val boxLocals = composerImpl.o()
                val nodeConstructor = y1.m_2.b
                val boxContent = androidx.compose.ui.layout.a.l(boxModifier)
                val hasApplier = composerImpl.a_3 is Applier<*>
                // hasApplier is computed once and reused for the column below. When it is false,
                // H1() is called and a NullPointerException is thrown before any node is emitted.
                if (!hasApplier) {
                    di.i0_2.H1()
                    throw NullPointerException()
                }
                composerImpl.e0()
                // M chooses between n(nodeConstructor) and p0(). The I2 calls that follow then
                // write the measure policy and the locals through y1.m_2.f and y1.m_2.e.
                if (composerImpl.M) {
                    composerImpl.n(nodeConstructor)
                } else {
                    composerImpl.p0()
                }
                val setMeasurePolicy = y1.m_2.f
                di.i0_2.I2(composerImpl, boxMeasurePolicy, setMeasurePolicy)
                val setLocals = y1.m_2.e
                di.i0_2.I2(composerImpl, boxLocals, setLocals)
                val setHash = y1.m_2.i
                // The hash setter runs when M is true or when the value from F() differs from
                // boxHash.
                if (composerImpl.M || composerImpl.F() != boxHash) {
                    pa.l_2.p(boxHash, composerImpl, boxHash, setHash)
                }
                wi.f_2.q(0, boxContent, t0.s2_2(composerImpl), composerImpl, 2058660585)
                composerImpl.b0(185626965)
                // With isLoading false, only the outer box and its optional background are
                // emitted; the column exists only while loading.
                if (isLoading) {
                    composerImpl.b0(-483455358)
                    val columnMeasurePolicy = b0.b0_2.a(b0.m_2.c, e1.a.t, composerImpl)
                    composerImpl.b0(-1323940314)
                    val columnHash = composerImpl.N
                    val columnLocals = composerImpl.o()
                    val columnContent = androidx.compose.ui.layout.a.l(emptyModifier)
                    if (!hasApplier) {
                        di.i0_2.H1()
                        throw NullPointerException()
                    }
                    composerImpl.e0()
                    if (composerImpl.M) {
                        composerImpl.n(nodeConstructor)
                    } else {
                        composerImpl.p0()
                    }
                    di.i0_2.I2(composerImpl, columnMeasurePolicy, setMeasurePolicy)
                    di.i0_2.I2(composerImpl, columnLocals, setLocals)
                    if (composerImpl.M || composerImpl.F() != columnHash) {
                        pa.l_2.p(columnHash, composerImpl, columnHash, setHash)
                    }
                    wi.f_2.q(0, columnContent, t0.s2_2(composerImpl), composerImpl, 2058660585)
                    val centerHorizontally: e1.e_2 = e1.a.u
                    // resolvedModifier is applied a second time here, so a caller's modifier
                    // affects both the outer box and the label.
                    val textModifier = resolvedModifier.l(HorizontalAlignElement(centerHorizontally))
                    val loadingText = di.i0_2.N2(R.string.loading, composerImpl)
                    val fontWeight = i2.d0_2.w
                    val fontSize = e2.m_2.R(18)
                    val lineHeight = e2.m_2.R(22)
                    // The label color comes from i() of the looked-up b0_2, not from
                    // resolvedContentColor, which reaches only b2_2.c below.
                    androidx.compose.material3.p4_2.b(
                        loadingText, textModifier,
                        (composerImpl.l(androidx.compose.material3.d0_2.a_3) as androidx.compose.material3.b0_2).i(),
                        fontSize, null, fontWeight, null, 0L, null, null, lineHeight, 0, false, 0, 0,
                        null, null, composerImpl, 199680, 6, 130000
                    )
                    androidx.compose.foundation.layout.a.d(
                        androidx.compose.foundation.layout.e_2.e(emptyModifier, 16), composerImpl, 6
                    )
                    // (dirty shr 3) and 0x70 moves contentColor's slot from bits 7 to 9 down to
                    // bits 4 to 6, the slot of the second argument of b2_2.c.
                    androidx.compose.material3.b2_2.c(
                        null, resolvedContentColor, 0L, 0, composerImpl, (dirty shr 3) and 0x70, 13
                    )
                    pa.l_2.u(composerImpl, false, true, false, false)
                }
                pa.l_2.u(composerImpl, false, false, true, false)
                composerImpl.u(false)
            }
            // The callback captures the resolved values but the original defaults mask, so a later
            // call receives the filled-in defaults and still treats those parameters as omitted.
            val scope = composerImpl.w()
            if (scope != null) {
                scope.d = ad.f_2(
                    resolvedModifier, isLoading, resolvedContentColor, resolvedBackgroundColor,
                    resolvedShowBackground, changed, defaults
                )
            }
        }

        @JvmStatic
        fun checkState(condition: Boolean) {
            if (!condition) {
                throw IllegalStateException()
            }
        }

        // Builds a 30-slot feature vector from a view tree, its siblings and the screen's texts
        @JvmStatic
        fun getDenseFeatures(
            viewTree: JSONObject,
            siblings: JSONArray,
            screenName: String,
            formText: String,
            pageName: String
        ): FloatArray {
            // Slots never written below stay at 0.0: 0 to 2, 4 to 8, 10 to 12, 23 and 26.
            val features = FloatArray(30) { 0.0f }
            val siblingCount = siblings.length()
            // Slot 3 is the sibling count minus one: 4 siblings give 3.0, while 1 or 0 give 0.0.
            features[3] = if (siblingCount > 1) siblingCount - 1.0f else 0.0f
            try {
                val count = siblings.length()
                // The loop reads the length a second time; slot 3 uses only the first read.
                for (i in 0 until count) {
                    val sibling = siblings.getJSONObject(i)
                    // This is (mask and 32) > 0.
                    // It is true only when bit 5 is set: a mask of 33 gives 32 and is counted,
                    // while 1 gives 0. A missing key reads as 0 and is not counted.
                    if ((sibling.optInt("classtypebitmask") and (1 shl 5)) > 0) {
                        features[9] += 1.0f
                    }
                }
            } catch (e: JSONException) {
                // siblings that cannot be read are not counted
            }
            // Slots 13 and 14 are set to -1.0 whatever the input.
            features[13] = -1.0f
            features[14] = -1.0f
            // Screen and page names are joined with a pipe, for example "Login|Main", and the
            // keyword and pattern checks test this joined string.
            val pageTitle = "$screenName|$pageName"
            val hintBuilder = StringBuilder()
            val textBuilder = StringBuilder()
            // collectTexts must run before the checks: texts feed the button-text tests and slot
            // 25, hints feed the button-id test in slot 17.
            collectTexts(viewTree, textBuilder, hintBuilder)
            val hints = hintBuilder.toString()
            val texts = textBuilder.toString()
            features[15] = if (matchesKeywords("COMPLETE_REGISTRATION", "BUTTON_TEXT", texts)) 1.0f else 0.0f
            features[16] = if (matchesKeywords("COMPLETE_REGISTRATION", "PAGE_TITLE", pageTitle)) 1.0f else 0.0f
            features[17] = if (matchesKeywords("COMPLETE_REGISTRATION", "BUTTON_ID", hints)) 1.0f else 0.0f
            // Slot 18 is a case-sensitive substring test, so "Password" alone gives 0.0, while the
            // regex tests below use (?i) and ignore case.
            features[18] = if (formText.contains("password", false)) 1.0f else 0.0f
            // The last alternative is the bare word confirmation, so a formText of just
            // confirmation sets slot 19 with no password present.
            features[19] = if (matchesPattern("(?i)(confirm.*password)|(password.*(confirmation|confirm)|confirmation)", formText)) 1.0f else 0.0f
            features[20] = if (matchesPattern("(?i)(sign in)|login|signIn", formText)) 1.0f else 0.0f
            features[21] = if (matchesPattern(
                    "(?i)(sign.*(up|now)|registration|register|(create|apply).*(profile|account)|open.*account|account.*(open|creation|application)|enroll|join.*now)",
                    formText
                )
            ) 1.0f else 0.0f
            // Slots 22 and 24 use the PURCHASE keywords. Slots 25 and 27 share the add to, update
            // and cart alternatives, and only the page-title test in slot 27 adds shop and buy.
            features[22] = if (matchesKeywords("PURCHASE", "BUTTON_TEXT", texts)) 1.0f else 0.0f
            features[24] = if (matchesKeywords("PURCHASE", "PAGE_TITLE", pageTitle)) 1.0f else 0.0f
            features[25] = if (matchesPattern("(?i)add to(\\s|\\Z)|update(\\s|\\Z)|cart", texts)) 1.0f else 0.0f
            features[27] = if (matchesPattern("(?i)add to(\\s|\\Z)|update(\\s|\\Z)|cart|shop|buy", pageTitle)) 1.0f else 0.0f
            features[28] = if (matchesKeywords("LEAD", "BUTTON_TEXT", texts)) 1.0f else 0.0f
            features[29] = if (matchesKeywords("LEAD", "PAGE_TITLE", pageTitle)) 1.0f else 0.0f
            return features
        }

        @JvmStatic
        fun DelayedLoadingView(
            modifier: Modifier,
            delayMillis: Long,
            contentColor: Long,
            backgroundColor: Long,
            showBackground: Boolean,
            composer: l_2,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer as z_2
            composerImpl.c0(-1352884096)
            // Each bit of defaults marks a parameter that was not passed by the caller
            val modifierDefault = defaults and 1
            var resolvedModifier: Modifier
            var dirty: Int
            if (modifierDefault != 0) {
                dirty = changed or 6
                resolvedModifier = modifier
            } else if ((changed and 0xe) == 0) {
                resolvedModifier = modifier
                dirty = (if (composerImpl.f(modifier)) 4 else 2) or changed
            } else {
                resolvedModifier = modifier
                dirty = changed
            }
            // The delay occupies bits 4 to 6 and is compared with e, which takes a Long, unlike
            // the Boolean comparison g used for isLoading in the same slot of LoadingView.
            val delayDefault = defaults and 2
            if (delayDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.e(delayMillis)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if ((defaults and 4) == 0 && composerImpl.e(contentColor)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if ((defaults and 8) == 0 && composerImpl.e(backgroundColor)) 2048 else 1024)
            }
            val showBackgroundDefault = defaults and 0x10
            if (showBackgroundDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (composerImpl.g(showBackground)) 16384 else 8192)
            }
            var resolvedDelayMillis = delayMillis
            var resolvedContentColor = contentColor
            var resolvedBackgroundColor = backgroundColor
            var resolvedShowBackground = showBackground
            if ((dirty and 0xb6db) == 9362 && composerImpl.C()) {
                composerImpl.V()
            } else {
                composerImpl.X()
                if ((changed and 1) != 0 && !composerImpl.B()) {
                    composerImpl.V()
                    if ((defaults and 4) != 0) {
                        dirty = dirty and 0x380.inv()
                    }
                    if ((defaults and 8) != 0) {
                        dirty = dirty and 0x1c00.inv()
                    }
                } else {
                    if (modifierDefault != 0) {
                        resolvedModifier = e1.m_2.c
                    }
                    if (delayDefault != 0) {
                        // An omitted delay becomes 1000 ms, so by default the indicator starts
                        // hidden; only an explicit 0 starts it visible.
                        resolvedDelayMillis = 1000L
                    }
                    if ((defaults and 4) != 0) {
                        resolvedContentColor = (composerImpl.l(androidx.compose.material3.d0_2.a_3)
                                as androidx.compose.material3.b0_2).i()
                        dirty = dirty and 0x380.inv()
                    }
                    if ((defaults and 8) != 0) {
                        resolvedBackgroundColor = (composerImpl.l(androidx.compose.material3.d0_2.a_3)
                                as androidx.compose.material3.b0_2).a()
                        dirty = dirty and 0x1c00.inv()
                    }
                    if (showBackgroundDefault != 0) {
                        resolvedShowBackground = true
                    }
                }
                composerImpl.v()
                composerImpl.b0(1517001515)
                // The visibility state is built by jb.i_2.U0 only when F() gives the sentinel,
                // then stored with n0, and later passes reuse the same object, so a later change
                // of delay does not reset its value.
                var visibleState = composerImpl.F()
                val empty = t0.k_2.h
                if (visibleState === empty) {
                    // Visible at once when there is no delay
                    visibleState = jb.i_2.U0(resolvedDelayMillis == 0L, t0.t3.a)
                    composerImpl.n0(visibleState)
                }
                val isVisible = visibleState as MutableState
                composerImpl.u(false)
                composerImpl.b0(1517001604)
                // The delay callback is rebuilt only when the delay slot equals 32, meaning
                // e(delayMillis) returned true above; a slot of 16, or 48 for an omitted delay,
                // reuses the stored callback.
                val delayChanged = (dirty and 0x70) == 32
                var delayCallback = composerImpl.F()
                if (delayChanged || delayCallback === empty) {
                    delayCallback = ad.h_2(resolvedDelayMillis, isVisible, null)
                    composerImpl.n0(delayCallback)
                }
                val delayEffect = delayCallback as wh.n_2
                composerImpl.u(false)
                t0.a0_2.e(resolvedDelayMillis, delayEffect, composerImpl)
                // The delay slot (0x70) is masked out, so the isLoading slot of LoadingView
                // arrives as zero and is compared there with g. defaults is 0 because every value
                // has already been resolved here.
                LoadingView(
                    resolvedModifier, isVisible.value as Boolean, resolvedContentColor, resolvedBackgroundColor,
                    resolvedShowBackground, composerImpl,
                    (dirty and 0xe) or (dirty and 0x380) or (dirty and 0x1c00) or (dirty and 0xe000), 0
                )
            }
            val scope = composerImpl.w()
            if (scope != null) {
                scope.d = ad.i_2(
                    resolvedModifier, resolvedDelayMillis, resolvedContentColor, resolvedBackgroundColor,
                    resolvedShowBackground, changed, defaults
                )
            }
        }

        @JvmStatic
        fun checkStateNotNull(value: Any?) {
            if (value == null) {
                throw IllegalStateException()
            }
        }

        @JvmStatic
        fun zk.w_2.currentLocalDateTime(): zk.x_2 {
            // The system UTC clock is read on each call; nothing is cached.
            val instant = Clock.systemUTC().instant()
            val now = zk.s_2(instant)
            return qk.j1_2.V(now, zk.a0_2.a())
        }

        @JvmStatic
        fun PlayerStatsScreen(state: StatsPlayersState, onEvent: wh.k_2, composer: l_2, changed: Int) {
            val composerImpl = composer as z_2
            composerImpl.c0(-411807683)
            val topBarScrollBehavior = androidx.compose.material3.d4_2.c(composerImpl)
            // The pager is built from state.e with an nf.e_2 callback that captures state.
            val pagerState = f0.o0.a(state.e, nf.e_2(state, 5), composerImpl, 2)
            // The holder is created with wi.f_2.n only when the cached value is the sentinel; its
            // h field is the coroutine scope handed to the top bar.
            val cachedScope = t.j_2.b(composerImpl, 773894976, -492369756)
            val empty = t0.k_2.h
            val scopeHolder = if (cachedScope === empty) {
                wi.f_2.n(t0.a0_2.i(composerImpl), composerImpl)
            } else {
                cachedScope
            }
            composerImpl.u(false)
            val coroutineScope = (scopeHolder as t0.k0_2).h
            composerImpl.u(false)
            val currentPage = pagerState.d()
            composerImpl.b0(496310947)
            // onEvent occupies bits 4 to 6. The Boolean or is not short-circuit, so f(pagerState)
            // is called on every pass, and a true result also rebuilds the callback even when
            // onEvent is unchanged.
            val invalid = (((changed and 0x70) xor 0x30) > 32 && composerImpl.h(onEvent) ||
                    (changed and 0x30) == 32) or composerImpl.f(pagerState)
            var pageCallback = composerImpl.F()
            if (invalid || pageCallback === empty) {
                pageCallback = StatsRefreshLambda(pagerState, null, onEvent)
                composerImpl.n0(pageCallback)
            }
            val pageEffect = pageCallback as wh.n_2
            composerImpl.u(false)
            // The first t0.a0_2.e call pairs the current page with the cached StatsRefreshLambda;
            // the second pairs state.e with a PlayerStatsCoroutine that is built anew on every
            // pass.
            t0.a0_2.e(currentPage, pageEffect, composerImpl)
            t0.a0_2.e(state.e, PlayerStatsCoroutine(pagerState, state, null), composerImpl)
            val scaffoldModifier = androidx.compose.ui.input.nestedscroll.a.a(
                androidx.compose.foundation.layout.e_2.c(e1.m_2.c, 1.0f), topBarScrollBehavior.a(), null
            )
            val topBar = di.i0_2.N0(
                composerImpl, -1980463879,
                w.d_2(state, onEvent, topBarScrollBehavior, pagerState, coroutineScope, 3)
            )
            val content = di.i0_2.N0(composerImpl, -234634674, t0.x_2(state, 12, pagerState, onEvent))
            androidx.compose.material3.f2.a(
                scaffoldModifier, topBar, null, null, null, 0, 0L, 0L, null, content,
                composerImpl, 805306416, 508
            )
            val scope = composerImpl.w()
            if (scope != null) {
                // The trailing 20 passed to he.i_2 differs from the 22 used by TeamStatsScreen for
                // the same argument shape.
                scope.d = he.i_2(state, onEvent, changed, 20)
            }
        }

        @JvmStatic
        fun requireStateNotNull(value: Any?, message: String?) {
            if (value == null) {
                // message.toString() turns a null message into the text "null" instead of an empty
                // message.
                throw IllegalStateException(message.toString())
            }
        }

        @JvmStatic
        fun g6.g0_2.composableDestination(destination: hd.a, content: a1.b_2) {
            // The four transitions are wrapped by xc.v_2 with indices 6 to 9 just before
            // registration.
            val enterTransition = hd.b_2.j
            val exitTransition = hd.b_2.k
            val popEnterTransition = hd.b_2.l
            val popExitTransition = hd.b_2.m
            val route = destination.o()
            val arguments: Map<*, *> = destination.i()
            val namedArguments = ArrayList<Any?>(arguments.size)
            // namedArguments is sized to arguments.size. For each entry, the builder is filled by
            // y1.a(entry, 22), then the type, nullability, default value and default flag are read
            // back from its a field.
            for (entry in arguments.entries) {
                val name = entry.key as String
                val argumentSetup = y1.a(entry, 22)
                val argumentBuilder = g6.i_2()
                argumentSetup.invoke(argumentBuilder)
                val argumentValues = argumentBuilder.a
                var type = argumentValues.d as g6.t0_2?
                if (type == null) {
                    // No explicit type: infer it from the default value
                    type = androidx.lifecycle.d1_2.p(argumentValues.e)
                }
                val isNullable = argumentValues.b
                val defaultValue = argumentValues.e
                val hasDefaultValue = argumentValues.c
                val argument = g6.h_2(type, isNullable, defaultValue, hasDefaultValue)
                namedArguments.add(g6.f_2(name, argument))
            }
            // destination.j() is appended after the links from f(); a null f() is replaced by
            // lh.v_2.h, so the j() link is still included.
            val extraLinks = listOf(destination.j()) as Collection<*>
            val links = destination.f()
            val allLinks = lh.t_2.c3((links ?: lh.v_2.h) as Iterable<*>, extraLinks)
            val linkCount = lh.q_2.r2(allLinks, 10)
            val deepLinks = ArrayList<Any?>(linkCount)
            for (link in allLinks) {
                val uri = link as String
                val deepLinkSetup = x.h1_2(uri, 8)
                val deepLinkBuilder = g6.z_2()
                deepLinkSetup.invoke(deepLinkBuilder)
                val uriPattern = deepLinkBuilder.b
                // A link whose builder yields no uriPattern throws here and stops registration of
                // the whole destination, including links already built.
                if (uriPattern == null) {
                    throw IllegalStateException("The NavDeepLink must have an uri, action, and/or mimeType.")
                }
                val linkValues = deepLinkBuilder.a
                linkValues.a_3 = uriPattern
                deepLinks.add(g6.x_2(linkValues.a_3, null, null))
            }
            // The receiver, route, arguments, deep links, wrapped transitions and content all go
            // to fc.a.O1 in one call.
            fc.a.O1(
                this, route, namedArguments, deepLinks,
                xc.v_2(6, enterTransition), xc.v_2(7, exitTransition),
                xc.v_2(8, popEnterTransition), xc.v_2(9, popExitTransition),
                content
            )
        }

        @JvmStatic
        fun TeamStatsScreen(state: StatsTeamsState, onEvent: wh.k_2, composer: l_2, changed: Int) {
            val composerImpl = composer as z_2
            composerImpl.c0(1212734236)
            // Unlike PlayerStatsScreen there is no pager, cached scope or effect; both the top bar
            // and the content are built from state and onEvent alone.
            androidx.compose.material3.f2.a(
                androidx.compose.foundation.layout.e_2.c(e1.m_2.c, 1.0f),
                di.i0_2.N0(composerImpl, 848837600, y.x_2(22, state, onEvent)),
                null, null, null, 0, 0L, 0L, null,
                di.i0_2.N0(composerImpl, 613616555, qf.i4_2(state, onEvent, 1)),
                composerImpl, 805306422, 508
            )
            val scope = composerImpl.w()
            if (scope != null) {
                scope.d = he.i_2(state, onEvent, changed, 22)
            }
        }

        @JvmStatic
        fun closeQuietly(dataSource: androidx.media3.datasource.g_2?) {
            if (dataSource != null) {
                // Null is a no-op, and only IOException from close() is swallowed; any other
                // exception propagates to the caller.
                try {
                    dataSource.close()
                } catch (e: IOException) {
                    // closing errors are ignored
                }
            }
        }
    }
}
