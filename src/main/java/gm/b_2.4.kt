/*
 * Holds a set of unrelated helpers in the companion of an abstract class: composable functions for
 * a title bar, a two-button toggle row, an onboarding age screen and a colored box; numeric
 * clamps; a suspend wrapper that turns request failures into result values; a binder call that
 * delivers an event bundle to a remote service; a trimmer for EditorInfo surrounding text; and a
 * size limiter. The composables all cast their composer to z_2 and pack one 3-bit slot per
 * parameter into an int of flags. None of the helpers shares state with another; the only mutable
 * field is the static instance.
 */
package gm

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import androidx.compose.foundation.layout.e_2
import androidx.compose.material3.b0_2
import androidx.compose.material3.d0_2
import androidx.compose.material3.d4_2
import androidx.compose.material3.q4_2
import androidx.compose.runtime.Applier
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import b0.j1_2
import b0.l1_2
import com.pl.nrl.onboarding.screens.OnboardingAgeViewModel
import di.i0_2
import e1.m_2
import androidx.compose.ui.Modifier
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import j1.q_2
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import n1.f_2
import app.article.ui.b3_2
import app.article.ui.h1_2
import app.article.ui.k_2
import app.article.ui.l_2
import app.article.ui.s2_2
import app.article.ui.z_2
import data.result.ErrorType
import data.result.Failure
import data.result.Success

/**
 * Declares no members of its own beyond the companion, so every helper below is reached statically
 * through b_2.
 */
abstract class b_2 : dl.d_2, dl.b_2, hd.a {

    companion object {
        @JvmField
        var instance: f_2? = null

        fun DefaultTitleBar(
            title: qd.x_2,
            subtitle: String?,
            colors: q4_2,
            onClick: () -> Unit,
            composer: l_2,
            changed: Int,
            defaults: Int
        ) {
            // The cast throws ClassCastException for any composer that is not a z_2, which is a
            // precondition of every composable in this companion.
            val composerImpl = composer as z_2
            composerImpl.c0(-1243739828)
            var flags: Int
            // Slot 0 (bits 1 to 3) describes title. A defaults bit forces the value 6, otherwise
            // the slot gets 4 or 2 from composerImpl.f, unless the caller already filled it in
            // changed.
            if (defaults and 1 != 0) {
                flags = changed or 6
            } else if (changed and 14 == 0) {
                flags = (if (composerImpl.f(title)) 4 else 2) or changed
            } else {
                flags = changed
            }
            val subtitleDefault = defaults and 2
            var subtitleValue = subtitle
            if (subtitleDefault != 0) {
                flags = flags or 48
            } else if (changed and 112 == 0) {
                flags = flags or if (composerImpl.f(subtitle)) 32 else 16
            }
            var colorsValue = colors
            // The colors slot never gets 384, even when defaults bit 4 is set: it becomes 128
            // there, or 256 only when no default applies and composerImpl.f(colors) is true.
            if (changed and 896 == 0) {
                flags = flags or if (defaults and 4 == 0 && composerImpl.f(colors)) 256 else 128
            }
            val onClickDefault = defaults and 8
            var onClickValue = onClick
            if (onClickDefault != 0) {
                flags = flags or 3072
            } else if (changed and 7168 == 0) {
                flags = flags or if (composerImpl.h(onClick)) 2048 else 1024
            }
            // Mask 5851 selects bit 0 plus the lowest and highest bit of each of the four slots;
            // 1170 is the lowest bit of each. The check therefore holds only when every slot is 2
            // or 6 and bit 0 is clear, e.g. all four defaults give 6, 48, 3072 and 128, which
            // passes.
            if (flags and 5851 == 1170 && composerImpl.C()) {
                composerImpl.V()
            } else {
                composerImpl.X()
                // Bit 0 of changed together with a false composerImpl.B() takes this path, which
                // keeps the arguments as passed and applies none of the defaults.
                if (changed and 1 != 0 && !composerImpl.B()) {
                    composerImpl.V()
                    if (defaults and 4 != 0) {
                        // 896.inv() clears bits 7 to 9, so the colors slot is forwarded as zero
                        // whenever the colors default was requested.
                        flags = flags and 896.inv()
                    }
                } else {
                    if (subtitleDefault != 0) {
                        subtitleValue = null
                    }
                    if (defaults and 4 != 0) {
                        // Builds the default colors from q_2.g, with 15 as the last argument.
                        colorsValue = d4_2.b(0L, q_2.g, composerImpl, 15)
                        flags = flags and 896.inv()
                    }
                    if (onClickDefault != 0) {
                        onClickValue = kd.v_2.h
                    }
                }
                composerImpl.v()
                // content is fixed here and inserted as TitleBar's third argument, which is why
                // the later slots are shifted.
                val content = kd.e_2.j
                // Shifting left by 3 moves each slot up by one. colors (bits 7 to 9) lands in 7168
                // (bits 10 to 12) and onClick (bits 10 to 12) lands in 57344 (bits 13 to 15). The
                // fixed 384 fills slot 2 for content, while title and subtitle keep their own bits
                // through masks 14 and 112.
                val shifted = flags shl 3
                TitleBar(
                    title,
                    subtitleValue,
                    content,
                    colorsValue,
                    onClickValue,
                    composerImpl,
                    flags and 14 or 384 or (flags and 112) or (shifted and 7168) or (shifted and 57344),
                    0
                )
            }
            val scope = composerImpl.w()
            if (scope != null) {
                // The stored object captures the resolved subtitle, colors and onClick together
                // with the original changed and defaults, not the merged flags.
                scope.d = e0.b0_2(title, subtitleValue, colorsValue, onClickValue, changed, defaults)
            }
        }

        /**
         * Throws before comparing when the range is inverted, even if value lies between the
         * bounds. A NaN value fails both comparisons and comes back unchanged. Example: (12.5, 0,
         * 10) gives 10.
         */
        fun clampFloat(value: Float, minimum: Float, maximum: Float): Float {
            if (minimum > maximum) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum.")
            }
            if (value < minimum) {
                return minimum
            }
            if (value > maximum) {
                return maximum
            }
            return value
        }

        /**
         * Runs the request and wraps its value, or maps the failure to an error kind after logging it.
         */
        suspend fun runRequest(block: suspend () -> Any?): Any {
            // The return inside try leaves on success, so the code after this assignment runs only
            // when block threw; any Throwable is caught, including ones not related to the
            // network.
            val error = try {
                return Success(block())
            } catch (e: Throwable) {
                e
            }
            val logger = u7.c_2.b
            // Logging depends on how the result of t.j_2.a(1, 5) compares with 0. The failure
            // mapping below runs either way.
            if (t.j_2.a(1, 5) <= 0) {
                logger.b("HttpClient Error", error)
            }
            // Only these exact exception types are singled out: UnknownHostException gives
            // Offline, the two timeout types give Timeout, and every other throwable gives
            // Unknown.
            return if (error is UnknownHostException) {
                Failure(ErrorType.Offline)
            } else if (error is HttpRequestTimeoutException || error is SocketTimeoutException) {
                Failure(ErrorType.Timeout)
            } else {
                Failure(ErrorType.Unknown)
            }
        }

        fun ToggleButtonRow(
            modifier: Modifier,
            startButtonText: String,
            endButtonText: String,
            startButtonSubtitle: String?,
            endButtonSubtitle: String?,
            startButtonClick: () -> Unit,
            endButtonClick: () -> Unit,
            composer: l_2,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer as z_2
            composerImpl.c0(185756396)
            // Seven slots in the same 3-bit layout: modifier, start text, end text, start
            // subtitle, end subtitle, start click and end click, at bits 1-3, 4-6 and so on up to
            // 19-21.
            val modifierDefault = defaults and 1
            var flags: Int
            var modifierValue = modifier
            if (modifierDefault != 0) {
                flags = changed or 6
            } else if (changed and 14 == 0) {
                flags = (if (composerImpl.f(modifier)) 4 else 2) or changed
            } else {
                flags = changed
            }
            if (defaults and 2 != 0) {
                flags = flags or 48
            } else if (changed and 112 == 0) {
                flags = flags or if (composerImpl.f(startButtonText)) 32 else 16
            }
            if (defaults and 4 != 0) {
                flags = flags or 384
            } else if (changed and 896 == 0) {
                flags = flags or if (composerImpl.f(endButtonText)) 256 else 128
            }
            val startSubtitleDefault = defaults and 8
            var startSubtitle = startButtonSubtitle
            if (startSubtitleDefault != 0) {
                flags = flags or 3072
            } else if (changed and 7168 == 0) {
                flags = flags or if (composerImpl.f(startButtonSubtitle)) 2048 else 1024
            }
            val endSubtitleDefault = defaults and 16
            var endSubtitle = endButtonSubtitle
            if (endSubtitleDefault != 0) {
                flags = flags or 24576
            } else if (changed and 57344 == 0) {
                flags = flags or if (composerImpl.f(endButtonSubtitle)) 16384 else 8192
            }
            if (defaults and 32 != 0) {
                flags = flags or 196608
            } else if (changed and 458752 == 0) {
                flags = flags or if (composerImpl.h(startButtonClick)) 131072 else 65536
            }
            if (defaults and 64 != 0) {
                flags = flags or 1572864
            } else if (changed and 3670016 == 0) {
                flags = flags or if (composerImpl.h(endButtonClick)) 1048576 else 524288
            }
            // 2995931 is bit 0 plus the lowest and highest bit of each of the seven slots, and
            // 599186 is their lowest bits (2 + 16 + 128 + 1024 + 8192 + 65536 + 524288). As in the
            // title bar, the check holds only when every slot is 2 or 6.
            if (flags and 2995931 == 599186 && composerImpl.C()) {
                composerImpl.V()
            } else {
                if (modifierDefault != 0) {
                    modifierValue = m_2.c
                }
                if (startSubtitleDefault != 0) {
                    startSubtitle = null
                }
                if (endSubtitleDefault != 0) {
                    endSubtitle = null
                }
                composerImpl.b0(487879263)
                // The stored value is compared with k_2.h; on a match, a new i0_2.i2(1) is created
                // and stored through composerImpl.n0. Otherwise the earlier one is reused, so the
                // selection survives repeated calls at this position.
                var selectionState: Any? = composerImpl.F()
                val empty = k_2.h
                if (selectionState == empty) {
                    selectionState = i0_2.i2(1)
                    composerImpl.n0(selectionState)
                }
                val selection = selectionState as h1_2
                composerImpl.u(false)
                // Passes 1.0f to e_2.d together with the caller's modifier before the row's
                // measure policy is built.
                val rowModifier = e_2.d(modifierValue, 1.0f)
                composerImpl.b0(693286680)
                val measurePolicy = j1_2.a(b0.m_2.a, e1.a.q, composerImpl)
                composerImpl.b0(-1323940314)
                val compoundHash = composerImpl.N
                val localMap = composerImpl.o()
                val nodeFactory = y1.m_2.b
                val skippableContent = androidx.compose.ui.layout.a.l(rowModifier)
                // When composerImpl.a_3 is not an Applier, i0_2.H1() runs and a
                // NullPointerException is thrown, so nothing below is emitted.
                if (composerImpl.a_3 !is Applier<*>) {
                    i0_2.H1()
                    throw NullPointerException()
                }
                composerImpl.e0()
                if (composerImpl.M) {
                    composerImpl.n(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                i0_2.I2(composerImpl, measurePolicy, y1.m_2.f)
                i0_2.I2(composerImpl, localMap, y1.m_2.e)
                val setHash = y1.m_2.i
                // The hash is written again only when composerImpl.M is set or the stored value
                // differs from compoundHash.
                if (composerImpl.M || composerImpl.F() != compoundHash) {
                    pa.l_2.p(compoundHash, composerImpl, compoundHash, setHash)
                }
                wi.f_2.q(0, skippableContent, s2_2(composerImpl), composerImpl, 2058660585)
                val rowScope = l1_2.a
                val state = selection as b3_2
                // The start button counts as selected only when state.d() returns exactly 1, and
                // the end button only for 2. Any other value leaves both unselected.
                val startSelected = state.d() == 1
                composerImpl.b0(347268612)
                // Mask 458752 covers bits 16 to 18, the start-click slot, and 131072 is the value
                // set when composerImpl.h(startButtonClick) was true. The remembered wrapper is
                // rebuilt in that case or when nothing is stored yet; otherwise the earlier
                // wrapper, which holds the older lambda, is kept.
                val startClickChanged = flags and 458752 == 131072
                var startRemembered: Any? = composerImpl.F()
                if (startClickChanged || startRemembered == empty) {
                    // Wraps state, the caller's click and index 0 in one object; the end button
                    // below uses index 1.
                    startRemembered = zc.x_2(state, startButtonClick, 0)
                    composerImpl.n0(startRemembered)
                }
                @Suppress("UNCHECKED_CAST")
                val onStartClick = startRemembered as () -> Unit
                composerImpl.u(false)
                val shiftedBy3 = flags shr 3
                // The leading 6 fills slot 0 for rowScope. flags and 112 keeps the start text in
                // slot 1, and shiftedBy3 and 896 moves the start subtitle from bits 10-12 down to
                // bits 7-9.
                ToggleButton(
                    rowScope, startButtonText, startSubtitle, startSelected, onStartClick, composerImpl,
                    6 or (flags and 112) or (shiftedBy3 and 896), 0
                )
                val endSelected = state.d() == 2
                composerImpl.b0(347268878)
                // The same rule as for the start click, using the end-click slot: mask bits 19 to
                // 21 and value 1048576.
                val endClickChanged = flags and 3670016 == 1048576
                var endRemembered: Any? = composerImpl.F()
                if (endClickChanged || endRemembered == empty) {
                    endRemembered = zc.x_2(state, endButtonClick, 1)
                    composerImpl.n0(endRemembered)
                }
                @Suppress("UNCHECKED_CAST")
                val onEndClick = endRemembered as () -> Unit
                composerImpl.u(false)
                // The end text moves from bits 7-9 to 4-6 through shiftedBy3 and 112, and the end
                // subtitle moves from bits 13-15 to 7-9 through a shift by 6.
                ToggleButton(
                    rowScope, endButtonText, endSubtitle, endSelected, onEndClick, composerImpl,
                    6 or (shiftedBy3 and 112) or ((flags shr 6) and 896), 0
                )
                pa.l_2.u(composerImpl, false, true, false, false)
            }
            val scope = composerImpl.w()
            if (scope != null) {
                scope.d = androidx.compose.material3.c_2(
                    modifierValue, startButtonText, endButtonText, startSubtitle, endSubtitle,
                    startButtonClick, endButtonClick, changed, defaults
                )
            }
        }

        /**
         * Same contract as clampFloat: an inverted range throws even for an in-range value.
         * Example: (-3, 0, 10) gives 0.
         */
        fun clampInt(value: Int, minimum: Int, maximum: Int): Int {
            if (minimum > maximum) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum.")
            }
            if (value < minimum) {
                return minimum
            }
            if (value > maximum) {
                return maximum
            }
            return value
        }

        /**
         * Binds the remote receiver service, hands it the event bundle and unbinds again.
         */
        fun sendEventsToService(eventKind: tb.c_2, appId: String, events: List<String>): tb.e_2 {
            // SERVICE_NOT_AVAILABLE stays the result when no intent is found, or when the wait
            // ends with connection.i still null.
            var result = tb.e_2.SERVICE_NOT_AVAILABLE
            val context: Context = ib.s_2.a()
            val intent: Intent? = serviceIntent(context)
            if (intent != null) {
                val connection = tb.d_2()
                // Flag 1 is BIND_AUTO_CREATE. If bindService returns false, the method returns
                // SERVICE_ERROR without calling unbindService.
                val bound = context.bindService(intent, connection, 1)
                val errorResult = tb.e_2.SERVICE_ERROR
                if (bound) {
                    val failed = try {
                        try {
                            // Waits at most 5 seconds on connection.h. When the wait runs out, the
                            // code still goes on and reads connection.i.
                            connection.h.await(5L, TimeUnit.SECONDS)
                            val binder: IBinder? = connection.i
                            if (binder != null) {
                                val service = hc.b_2.b(binder)
                                val bundle: Bundle? = fc.a.J1(eventKind, appId, events)
                                if (bundle != null) {
                                    val proxy = service as hc.a
                                    val data = Parcel.obtain()
                                    val reply = Parcel.obtain()
                                    try {
                                        // Writes the interface token, then 1 to mark that a
                                        // parcelable follows, then the bundle. It sends
                                        // transaction code 1 with flags 0, so the call waits for
                                        // the reply. readException rethrows a remote failure, and
                                        // the int that follows is read and discarded.
                                        data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService")
                                        data.writeInt(1)
                                        bundle.writeToParcel(data, 0)
                                        proxy.h.transact(1, data, reply, 0)
                                        reply.readException()
                                        reply.readInt()
                                    } finally {
                                        // Both parcels are recycled even when transact or
                                        // readException throws.
                                        reply.recycle()
                                        data.recycle()
                                    }
                                    "Successfully sent events to the remote service: $bundle"
                                }
                                result = tb.e_2.OPERATION_SUCCESS
                            }
                            false
                        } catch (e: InterruptedException) {
                            ib.s_2.a_3
                            true
                        } catch (e: RemoteException) {
                            ib.s_2.a_3
                            true
                        }
                    } catch (e: Throwable) {
                        // Any other throwable unbinds first and is then rethrown, so the
                        // connection does not stay bound when an exception leaves the method.
                        context.unbindService(connection)
                        ib.s_2.a_3
                        throw e
                    }
                    context.unbindService(connection)
                    if (!failed) {
                        return result
                    }
                }
                result = errorResult
            }
            return result
        }

        fun OnboardingAgeScreen(model: OnboardingAgeViewModel?, composer: l_2, changed: Int, defaults: Int) {
            val composerImpl = composer as z_2
            composerImpl.c0(82248863)
            val modelDefault = defaults and 1
            var viewModel = model
            // Skipping needs the default model and, with bit 1 forced on, bits 0 and 3 of changed
            // both clear (for example, changed 0 gives 2 and 11 = 2), plus a true
            // composerImpl.C().
            if (modelDefault == 1 && ((if (modelDefault != 0) changed or 2 else changed) and 11) == 2 && composerImpl.C()) {
                composerImpl.V()
            } else {
                composerImpl.X()
                if (changed and 1 != 0 && !composerImpl.B()) {
                    composerImpl.V()
                } else if (modelDefault != 0) {
                    composerImpl.b0(-783853915)
                    // With no owner the call throws, so the default model can only be built where
                    // e4.b_2.a returns an owner.
                    val owner = e4.b_2.a(composerImpl)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val scope = i0_2.a1(owner, composerImpl)
                    composerImpl.b0(1729797275)
                    // Owners that provide default creation extras pass them to the factory; all
                    // others fall back to d4.a.b.
                    val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else d4.a.b
                    val created = resolveViewModel(OnboardingAgeViewModel::class.java, owner, scope, extras, composerImpl)
                    composerImpl.u(false)
                    composerImpl.u(false)
                    viewModel = created as OnboardingAgeViewModel
                }
                composerImpl.v()
                val handler = composerImpl.l(cd.c_2.c) as hd.d_2
                // The !! throws when no default was requested and the caller passed null, so model
                // must be non-null whenever defaults bit 0 is clear.
                i0_2.w(viewModel!!.events, null, lf.f_2(handler, 0), composerImpl, 8, 2)
                jb.g_2.d1(null, androidx.lifecycle.t0_2(viewModel, 25), composerImpl, 0, 1)
                val color = (composerImpl.l(d0_2.a_3) as b0_2).a()
                // The system bar color comes from the value that a() returns on the b0_2 read from
                // composerImpl.l(d0_2.a_3).
                SystemBarColor(q_2(color), composerImpl, 0, 0)
                OnboardingAgeContent(lf.g_2(viewModel, 0), composerImpl, 0)
            }
            val scope = composerImpl.w()
            if (scope != null) {
                scope.d = zc.s_2(changed, viewModel, defaults, 14)
            }
        }

        fun clampToRange(value: Int, range: ci.g_2): Int {
            val rangeAsAny: Any = range
            // A ci.d_2 range goes to clampComparable and its result is converted back to Int.
            // Every other range is checked for emptiness and bounded by range.h and range.i.
            // Example: 15 in a range with h = 1 and i = 10 gives 10.
            if (rangeAsAny is ci.d_2) {
                return (clampComparable(value, rangeAsAny) as Number).toInt()
            }
            if (range.isEmpty()) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
            }
            var result = value
            val first = range.h
            if (result < first) {
                result = first
            } else {
                val last = range.i
                if (result > last) {
                    result = last
                }
            }
            return result
        }

        /**
         * Sets the text around the initial selection, trimmed to at most 2048 characters.
         */
        fun setInitialText(info: EditorInfo, text: CharSequence) {
            val sdk = Build.VERSION.SDK_INT
            // From API 30 on, the whole job is passed to n3.a.a and no trimming happens here.
            if (sdk >= 30) {
                n3.a.a(info, text)
                return
            }
            if (sdk >= 30) {
                n3.a.a(info, text)
                return
            }
            val initialSelStart = info.initialSelStart
            val initialSelEnd = info.initialSelEnd
            // Swapping makes selStart the smaller offset, so a reversed selection (start 8, end 3)
            // becomes 3 to 8.
            val selStart = if (initialSelStart > initialSelEnd) initialSelEnd else initialSelStart
            val selEnd = if (initialSelStart > initialSelEnd) initialSelStart else initialSelEnd
            val length = text.length
            // An offset that lies outside the text clears the surrounding text instead of failing
            // later in subSequence.
            if (selStart < 0 || selEnd > length) {
                setSurroundingText(info, null, 0, 0)
                return
            }
            // Password input types get no surrounding text.
            val variation = info.inputType and 4095
            if (variation == 129 || variation == 225 || variation == 18) {
                setSurroundingText(info, null, 0, 0)
                return
            }
            if (length <= 2048) {
                setSurroundingText(info, text, selStart, selEnd)
                return
            }
            val selectionLength = selEnd - selStart
            // A selection longer than 1024 characters is dropped from the output, which leaves the
            // full 2048 budget for context on both sides.
            val keptSelection = if (selectionLength > 1024) 0 else selectionLength
            val textAfter = text.length - selEnd
            val budget = 2048 - keptSelection
            // At most 80% of the budget goes before the selection and the rest after it. Example:
            // 5000 chars with the cursor at 3000 gives afterCount = min(2000, 2048 - 1638) = 410
            // and beforeCount = 1638, so begin = 1362.
            var afterCount = minOf(textAfter, budget - minOf(selStart, (budget * 0.8).toInt()))
            var beforeCount = minOf(selStart, budget - afterCount)
            var begin = selStart - beforeCount
            // Moving begin forward by one avoids starting the kept text on the second half of a
            // surrogate pair.
            if (Character.isLowSurrogate(text[begin])) {
                begin++
                beforeCount--
            }
            // Dropping a trailing high surrogate avoids ending the kept text on the first half of
            // a pair.
            if (Character.isHighSurrogate(text[selEnd + afterCount - 1])) {
                afterCount--
            }
            val newSelStart = beforeCount + keptSelection
            val newSelEnd = newSelStart + afterCount
            // The last two arguments are the selection bounds inside the trimmed text. In the
            // cursor example the text is 1362 to 3410 and both bounds are 1638. When the selection
            // was dropped, the text before and after it is joined and both bounds equal
            // beforeCount.
            setSurroundingText(
                info,
                if (keptSelection != selectionLength) TextUtils.concat(
                    text.subSequence(begin, begin + beforeCount),
                    text.subSequence(selEnd, afterCount + selEnd)
                ) else text.subSequence(begin, newSelEnd + begin),
                beforeCount,
                newSelStart
            )
        }

        fun ColoredBox(changed: Int, defaults: Int, color: Long, composer: l_2, modifier: Modifier) {
            val composerImpl = composer as z_2
            composerImpl.c0(-1191453852)
            var flags: Int
            // Slot 0 is color, checked with composerImpl.e; slot 1 is modifier. Mask 91 with value
            // 18 checks both slots in the same way as the other composables.
            if (defaults and 1 != 0) {
                flags = changed or 6
            } else if (changed and 14 == 0) {
                flags = changed or if (composerImpl.e(color)) 4 else 2
            } else {
                flags = changed
            }
            val modifierDefault = defaults and 2
            var modifierValue = modifier
            if (modifierDefault != 0) {
                flags = flags or 48
            } else if (changed and 112 == 0) {
                flags = flags or if (composerImpl.f(modifier)) 32 else 16
            }
            if (flags and 91 == 18 && composerImpl.C()) {
                composerImpl.V()
            } else {
                if (modifierDefault != 0) {
                    // An omitted modifier becomes m_2.c before it is passed to i0_2.K2 with the
                    // color.
                    modifierValue = m_2.c
                }
                jb.i_2.A(
                    i0_2.K2(modifierValue, true, color, null, composerImpl, 4),
                    null, 0L, 0L, null, 0.0f, nd.h_2.b, composerImpl, 1572864, 62
                )
            }
            val scope = composerImpl.w()
            if (scope != null) {
                scope.d = ad.a(modifierValue, changed, defaults, color, 1)
            }
        }

        /**
         * Same contract as the other clamps, for Long values. Example: (5_000_000_000, 0,
         * 4_000_000_000) gives 4_000_000_000.
         */
        fun clampLong(value: Long, minimum: Long, maximum: Long): Long {
            if (minimum > maximum) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum.")
            }
            if (value < minimum) {
                return minimum
            }
            if (value > maximum) {
                return maximum
            }
            return value
        }

        /**
         * Limits both sides to 2000, keeping the aspect ratio.
         */
        fun scaledSize(widthIn: Int, heightIn: Int): h8.f_2 {
            // Values below 1 become 1, so a zero or negative side never causes a division by zero
            // in the ratio.
            val width = if (widthIn < 1) 1 else widthIn
            val height = if (heightIn < 1) 1 else heightIn
            if (width <= 2000 && height <= 2000) {
                return i0_2.W(width, height)
            }
            // The longer side becomes 2000 and the other side is scaled and rounded. Example:
            // 4000x3000 has ratio 1.333 and gives 2000x1500; 1000x5000 has ratio 0.2 and gives
            // 400x2000. Equal sides give 2000x2000.
            val ratio = width.toFloat() / height
            if (ratio > 1.0f) {
                val scaled = 2000 / ratio
                return i0_2.W(2000, if (scaled.isNaN()) 2000 else scaled.roundToInt())
            } else if (ratio < 1.0f) {
                val scaled = 2000 * ratio
                return i0_2.W(if (scaled.isNaN()) 2000 else scaled.roundToInt(), 2000)
            } else {
                return i0_2.W(2000, 2000)
            }
        }
    }
}
