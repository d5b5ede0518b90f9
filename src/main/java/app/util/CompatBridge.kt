/*
 * Collects many unrelated helpers in one class that implements a long list of interfaces, so one
 * object can be passed wherever any of those interfaces is expected. Many of the interface methods
 * do nothing, return a fixed value or throw. The working code sits mostly in the companion object
 * and covers several areas: media load-error retry rules, packing layout size limits into one
 * Long, copying player ad data into records, lifecycle and saved-state helpers, emoji-aware
 * deletion around the cursor, reading class metadata annotations, and case-insensitive enum
 * parsing. A few helpers call each other: packConstraints uses sizeToBits, the exact and fixed
 * size builders go through packConstraints, toAdBreakRecord fills each ad through fillAdInfo, and
 * hasConflictingParameterTypes maps every parameter pair through getErasedReturnType.
 */
package app.util

import android.app.Activity
import android.app.FragmentManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Bitmap
import android.media.MediaDrmException
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.Spannable
import android.text.method.KeyListener
import android.text.method.TransformationMethod
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.emoji2.text.EmojiSpan
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.c1_2
import androidx.lifecycle.n0
import androidx.lifecycle.o0
import androidx.lifecycle.z0_2
import androidx.media3.common.ParserException
import androidx.media3.datasource.DataSourceException
import androidx.media3.datasource.HttpDataSource.CleartextNotPermittedException
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException
import androidx.media3.exoplayer.source.e1_2
import androidx.media3.exoplayer.upstream.Loader.UnexpectedLoaderException
import bk.j1_2
import bk.m1_2
import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.advertising.AdTagType
import com.bitmovin.player.api.advertising.LinearAd
import com.bitmovin.player.api.advertising.ima.ImaAdBreak
import com.bitmovin.player.api.advertising.ima.ImaAdData
import com.bitmovin.player.api.advertising.vast.VastAdData
import com.facebook.FacebookException
import app.model.GeographicAccess
import app.model.ArticleLabel
import app.model.PlatformAccess
import app.model.MatchPhase
import app.model.MatchStatus
import app.model.MatchTab
import app.model.StatusKind
import app.model.ViewMode
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.security.MessageDigest
import java.text.BreakIterator
import java.util.LinkedList
import java.util.Locale
import java.util.regex.Pattern
import mi.a1_2
import mi.g1_2
import mi.u0_2
import org.json.JSONObject
import org.mockito.exceptions.base.MockitoException
import org.slf4j.ILoggerFactory
import pi.b1_2

/**
 * One class stands in for many interfaces. Calling an override that throws IllegalStateException
 * (for example c, e, i, k, q, u, v, x) is a hard failure, so a caller must only reach this object
 * through members that return normally.
 */
class CompatBridge : ILoggerFactory, c1_2, androidx.media3.exoplayer.video.z_2, q4.o_2,
    androidx.media3.exoplayer.source.j_2, androidx.media3.exoplayer.upstream.r_2, e8.m_2, f8.f_2, oh.j_2, xb.i0_2,
    mi.v0_2, vi.j_2, vi.n_2, k9.c_2, ma.g_2, ng.f_2, androidx.customview.widget.c_2, androidx.customview.widget.d_2,
    s4.b0_2, s3.a {

    constructor()

    constructor(mode: Int)

    constructor(context: Context)

    /**
     * The word BreakIterator is built and given text, but no field keeps it, so this constructor
     * only validates its input and creates nothing that outlives the call.
     */
    constructor(sequence: CharSequence, end: Int, locale: Locale) {
        if (sequence.length < 0) {
            throw IllegalArgumentException("input start index is outside the CharSequence")
        }
        // The end index may equal sequence.length. For a 10-character sequence, end 10 is accepted
        // and end 11 throws.
        if (end < 0 || end > sequence.length) {
            throw IllegalArgumentException("input end index is outside the CharSequence")
        }
        val wordInstance = BreakIterator.getWordInstance(locale)
        Math.max(0, -50)
        Math.min(sequence.length, end + 50)
        wordInstance.setText(e2.c_2(sequence, end))
    }

    fun clearState() {}

    fun setLevel(i: Int) {}

    /**
     * This method, applyInputFilters, applyKeyListener and wrapInputConnection hand back the exact
     * object they receive, with nothing wrapped or altered.
     */
    fun wrapTransformation(transformationMethod: TransformationMethod): TransformationMethod = transformationMethod

    override fun a(errorCode: Int) {}

    /**
     * Chooses a fallback for a failed load only when the error is an HTTP response-code failure
     * with one of a fixed set of status codes. All other errors give null, which leaves the
     * decision to the caller.
     */
    fun getLoadErrorAction(
        policy: androidx.media3.exoplayer.upstream.o_2,
        loadErrorInfo: androidx.media3.exoplayer.upstream.q_2
    ): androidx.media3.exoplayer.upstream.p_2? {
        // Only the top-level error is checked here. An InvalidResponseCodeException that is only
        // the cause of another error does not qualify.
        if (loadErrorInfo.a !is InvalidResponseCodeException) {
            return null
        }
        val responseCode = (loadErrorInfo.a as InvalidResponseCodeException).responseCode
        return when (responseCode) {
            // A status such as 401 or 502 is not in this list and falls through to null, just as
            // non-HTTP errors do.
            403, 404, 410, 416, 500, 503 -> {
                // The order matters: type 1 is tried first with 300000 ms (five minutes), and type
                // 2 with 60000 ms is used only when policy.a does not accept type 1. If policy.a
                // accepts neither, the result is null.
                if (policy.a(1)) {
                    androidx.media3.exoplayer.upstream.p_2(1, 300000L, 0)
                } else if (policy.a(2)) {
                    androidx.media3.exoplayer.upstream.p_2(2, 60000L, 0)
                } else {
                    null
                }
            }
            else -> null
        }
    }

    fun applyInputFilters(filters: Array<InputFilter>): Array<InputFilter> = filters

    fun applyKeyListener(keyListener: KeyListener): KeyListener = keyListener

    override fun b(key: e8.c_2): e8.d_2? = null

    /**
     * Maps exactly one input value, 7, to 6. Every other value, including negative ones, maps to
     * 3.
     */
    fun mapRawType(i: Int): Int = if (i == 7) 6 else 3

    override fun c(data: ByteArray): Map<*, *> = throw IllegalStateException()

    /**
     * Wraps all the given loaders in a single androidx.media3.exoplayer.source.i_2. An empty
     * vararg still produces a wrapper around an empty array.
     */
    override fun createCompositeSequenceableLoader(vararg loaders: e1_2): e1_2 =
        androidx.media3.exoplayer.source.i_2(loaders)

    override fun d(secret: ByteArray, data: Any?, digest: MessageDigest) {}

    // Returns -9223372036854775807L (no retry) for errors that retrying cannot fix.
    fun getRetryDelayMillis(loadErrorInfo: androidx.media3.exoplayer.upstream.q_2): Long {
        var error: Throwable? = loadErrorInfo.a
        // These four error types skip the cause walk and go straight to the no-retry return below.
        // Only the outermost error is tested against them.
        if (error !is ParserException &&
            error !is FileNotFoundException &&
            error !is CleartextNotPermittedException &&
            error !is UnexpectedLoaderException
        ) {
            // Walks the cause chain from the outer error inward. A DataSourceException with reason
            // 2008 anywhere in the chain stops the walk and also ends in no retry.
            while (true) {
                if (error == null) {
                    // Reaching the end of the chain means the error is retryable, and the delay
                    // grows with loadErrorInfo.b: a value of 3 gives (3 - 1) * 1000 = 2000 ms,
                    // while 10 gives 9000, which is capped to 5000. A value of 1 gives 0 ms.
                    return Math.min((loadErrorInfo.b - 1) * 1000, 5000).toLong()
                }
                if (error is DataSourceException && error.reason == 2008) {
                    break
                }
                error = error.cause
            }
        }
        return -9223372036854775807L
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSigningSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? {
        val packageInfo = packageManager.getPackageInfo(packageName, 64)
        return packageInfo.signatures
    }

    fun getDefaultCount(): Int = 0

    override fun e(): s4.a0_2 = throw IllegalStateException()

    override fun f(listener: s4.g_2?) {}

    fun isDisabled(): Boolean = false

    /**
     * Opening a session always fails with MediaDrmException, so no DRM session can be obtained
     * through this object. The related key and session calls (i, k, q, u, x) throw
     * IllegalStateException.
     */
    @Throws(MediaDrmException::class)
    override fun g(): ByteArray =
        throw MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.")

    fun isSuppressed(): Boolean = false

    /**
     * The logger name is ignored. Every call returns the same pm.b_2.h value.
     */
    override fun h(name: String): nm.a = pm.b_2.h

    override fun p(): Boolean = true

    fun isLocked(): Boolean = false

    override fun i(sessionId: ByteArray, keySetId: ByteArray) {
        throw IllegalStateException()
    }

    fun handleSpannable(spannable: Spannable): Boolean = false

    override fun k(sessionId: ByteArray) {
        throw IllegalStateException()
    }

    override fun l(): Int = 1

    override fun q(data: ByteArray): p4.b_2 = throw IllegalStateException()

    override fun m(key: e8.c_2, bitmap: Bitmap, map: Map<*, *>, size: Int) {}

    @Suppress("UNCHECKED_CAST")
    override fun <T : z0_2> n(modelClass: Class<T>): T = androidx.fragment.app.u0_2(true) as T

    /**
     * Builds a profile from a JSON object and passes it on. A null object or a missing "id" only
     * logs a warning and changes nothing.
     */
    override fun o(jsonObject: JSONObject?) {
        val id = if (jsonObject == null) null else jsonObject.optString("id", null)
        if (jsonObject == null || id == null) {
            Log.w(ib.g0_2.o, "No user ID returned on Me request")
            return
        }
        // link and profile_picture use a null default so that an absent field leaves its Uri null.
        // The name fields at the call below use plain optString, so an absent name arrives as an
        // empty string rather than null.
        val link = jsonObject.optString("link", null)
        val picture = jsonObject.optString("profile_picture", null)
        val profile = ib.g0_2(
            id,
            jsonObject.optString("first_name"),
            jsonObject.optString("middle_name"),
            jsonObject.optString("last_name"),
            jsonObject.optString("name"),
            if (link != null) Uri.parse(link) else null,
            if (picture != null) Uri.parse(picture) else null
        )
        // The freshly built profile is passed on together with the flag true. Nothing in this
        // method checks whether that call succeeds.
        ib.i0_2.d.r().a(profile, true)
    }

    override fun r(content: String) {
        // Writes straight to standard output with a fixed "HttpClient: " prefix, bypassing
        // android.util.Log.
        println("HttpClient: $content")
    }

    override fun release() {}

    override fun s(state: ByteArray) {}

    fun wrapInputConnection(inputConnection: InputConnection, editorInfo: EditorInfo): InputConnection =
        inputConnection

    override fun shutdown() {}

    override fun t(error: FacebookException?) {
        Log.e(ib.g0_2.o, "Got unexpected exception: $error")
    }

    override fun u(message: ByteArray, wrappedKey: ByteArray): ByteArray = throw IllegalStateException()

    override fun x(keyId: String, message: ByteArray): Boolean =
        throw IllegalStateException()

    override fun v(data: ByteArray, items: List<*>, type: Int, parameters: HashMap<*, *>): s4.y_2 =
        throw IllegalStateException()

    fun layoutComposeView(view: View, widthIn: Int, heightIn: Int) {}

    fun setMaxLines(maxLines: Int) { }

    fun setEnabledFlag(isEnabled: Boolean) { }

    fun setVisibleFlag(isVisible: Boolean) { }

    fun setActiveFlag(isActive: Boolean) { }

    fun setCompactFlag(useCompactFormat: Boolean) { }

    fun setCount(count: Int) { }

    fun reset() { }

    fun createMemberInfo(className: String, fieldName: String, fieldDesc: String, methodName: String): ui.l0_2 {
        // Only fieldName goes through kj.f_2.e. The class name, field descriptor and method name
        // are passed through unchanged.
        return ui.l0_2(className, kj.f_2.e(fieldName), fieldDesc, methodName)
    }

    // Runs every collected clean-up; the first failure is thrown with the later ones suppressed.
    suspend fun collectAllSuspending(list: List<*>, api: s3.y_2) {
        val cleanUps = ArrayList<suspend () -> Unit>()
        // cleanUps starts empty and is given to s3.f_2 before api.a runs; the loop below runs
        // whatever the list holds once api.a returns. If api.a itself throws, no clean-up in the
        // list runs.
        api.a(s3.f_2(list, cleanUps, null))
        var failure: Throwable? = null
        // Clean-ups run in list order, and a failure in one does not stop the ones after it.
        for (cleanUp in cleanUps) {
            try {
                cleanUp()
            } catch (t: Throwable) {
                if (failure == null) {
                    failure = t
                } else {
                    failure.addSuppressed(t)
                }
            }
        }
        failure?.let { throw it }
    }

    companion object {
        /**
         * Holds a single shared instance for callers that use it. Nothing in this class assigns
         * it, so it stays null until code elsewhere sets it.
         */
        @JvmField
        var instance: CompatBridge? = null

        /**
         * Returns true when the name derived from clsFile.h does not end in ".class" (ignoring
         * case), and false when it does.
         */
        fun shouldSkipMethodsForGisserver(clsFile: am.a0_2): Boolean {
            var filename = clsFile.h
            // Looks for the bm.c_2.a_3 separator first and falls back to bm.c_2.b only when the
            // first is absent, so the first separator takes priority when both occur.
            val indexOfWithSlash = am.m_2.k(filename, bm.c_2.a_3).takeIf { it != -1 }
                        ?: am.m_2.k(filename, bm.c_2.b)
            // When a separator is found, the name is cut to start just after it. With no
            // separator, the name stays as it is unless clsFile.g() is non-null and filename.d()
            // equals 2, in which case it is replaced by am.m_2.k.
            filename = when {
                indexOfWithSlash != -1 -> {
                    val lastIndexOfSlash = indexOfWithSlash + 1
                    am.m_2.o(filename, lastIndexOfSlash, 0, 2)
                }
                clsFile.g() == null || filename.d() != 2 -> filename
                else -> am.m_2.k
            }
            return !filename.q().endsWith(".class", ignoreCase = true)
        }

        fun updatePopupLayout(windowManager: WindowManager, popupView: View, params: WindowManager.LayoutParams) {
            windowManager.updateViewLayout(popupView, params)
        }

        /**
         * Expects at least six floats, read as three points (x1, y1), (x2, y2), (x3, y3), and
         * applies the shoelace formula. For (0,0), (4,0), (0,3) the sum is 4*3 = 12, and half of
         * it gives an area of 6.
         */
        fun triangleArea(matrixEntries: FloatArray): Float {
            val x1 = matrixEntries[0]
            val y1 = matrixEntries[1]
            val x2 = matrixEntries[2]
            val y2 = matrixEntries[3]
            val x3 = matrixEntries[4]
            val y3 = matrixEntries[5]
            val area = (x2 * y3 + (y1 * x3 + x1 * y2) - y2 * x3 - y1 * x2 - x1 * y3) * 0.5f
            // The signed area is negative when the points run clockwise, so the absolute value is
            // returned and the point order does not matter.
            return if (area < 0.0f) -area else area
        }

        fun createScrollState(composed: List<*>): j1.b0_2 {
            return j1.b0_2(composed, null, x7.n_2.E(0.0f, 0.0f), x7.n_2.E(0.0f, Float.POSITIVE_INFINITY), 0)
        }

        /**
         * Picks how many bits a size needs, using strict less-than against one below a power of
         * two. For example, 5000 needs 13 bits, while 8191 itself needs 15 bits; 262143 and above
         * cannot be stored and throw.
         */
        fun sizeToBits(dimension: Int): Int {
            return when {
                dimension < 8191 -> 13
                dimension < 32767 -> 15
                dimension < 65535 -> 16
                dimension < 262143 -> 18
                else -> throw IllegalArgumentException("Can't represent a size of $dimension in Constraints")
            }
        }

        /**
         * Checks the flags in a fixed priority order. If isSealed and isAbstract are both true the
         * result is SEALED, and FINAL is returned only when all three flags are false.
         */
        fun modalityOf(isSealed: Boolean, isAbstract: Boolean, isOpen: Boolean): mi.a0_2 = when {
            isSealed -> mi.a0_2.SEALED
            isAbstract -> mi.a0_2.ABSTRACT
            isOpen -> mi.a0_2.OPEN
            else -> mi.a0_2.FINAL
        }

        /**
         * Builds an abstract function descriptor whose value parameters come from the class's type
         * parameters. The return type comes from the last declared type parameter, so
         * functionClassDescriptor.r must not be empty or last() throws.
         */
        fun createFunctionInterface(functionClassDescriptor: ki.c_2, isSuspend: Boolean): ki.f_2 {
            val functionDescriptor = ki.f_2(functionClassDescriptor, null, 1, isSuspend)
            val declarationDescriptor = functionClassDescriptor.s0()
            val emptyList = emptyList<Nothing>()
            val declaredTypeParameters = functionClassDescriptor.r
            // takeWhile stops at the first type parameter whose variance differs from IN_VARIANCE,
            // so later type parameters are skipped even if they also match. Indices count from 0
            // in order.
            val valueParameters =
                declaredTypeParameters.takeWhile { it.s() == m1_2.IN_VARIANCE }
                    .withIndex()
                    .map { (index, typeParameter) ->
                        val typeParameterName = typeParameter.name.b()
                        // Renames two names: "T" becomes "instance" and "E" becomes "receiver".
                        // Any other name is lowercased, so "Key" becomes "key".
                        val kotlinTypeParameterName =
                            if (typeParameterName == "T") {
                                "instance"
                            } else if (typeParameterName == "E") {
                                "receiver"
                            } else {
                                typeParameterName.lowercase()
                            }
                        pi.a1_2(
                            functionDescriptor,
                            null,
                            index,
                            ni.h_2.a,
                            kj.f_2.e(kotlinTypeParameterName),
                            typeParameter.i(),
                            false,
                            false,
                            false,
                            null,
                            u0_2.a_3
                        )
                    }
            functionDescriptor.F0(
                null,
                declarationDescriptor,
                emptyList,
                emptyList,
                valueParameters,
                (declaredTypeParameters.last() as a1_2).i(),
                mi.a0_2.ABSTRACT,
                mi.r_2.e
            )
            // The flag E is set only after F0 has finished filling in the descriptor.
            functionDescriptor.E = true
            return functionDescriptor
        }

        /**
         * Scans a class's own declared annotations into a metadata visitor and builds a header
         * from them. Returns null when no kind or no version array was collected, or when the
         * header is skipped further down.
         */
        fun readClassMetadata(jClass: Class<*>): ri.c_2? {
            val jvmMetadataVisitor = ej.g_2()
            // Every visitor field is cleared before scanning, so the result depends only on this
            // class's annotations.
            jvmMetadataVisitor.a_3 = null
            jvmMetadataVisitor.b = null
            jvmMetadataVisitor.c = 0
            jvmMetadataVisitor.d = null
            jvmMetadataVisitor.e = null
            jvmMetadataVisitor.f = null
            jvmMetadataVisitor.g = null
            jvmMetadataVisitor.h = null
            for (annotation in jClass.declaredAnnotations) {
                val annotationClass = annotation.annotationClass.java
                val classId = si.e_2.a(annotationClass)
                val fqName = classId.b()
                // Annotations matching ui.c0_2.a or ui.c0_2.o get argument visitors in modes 0 and
                // 1. Any other annotation is looked up in ej.g_2.j, but only while ej.g_2.i is
                // false and no kind has been set, so the first match fixes the kind and later
                // matches are ignored.
                val argumentVisitor = when {
                    fqName == ui.c0_2.a -> ej.e_2(jvmMetadataVisitor, 0, 0)
                    fqName == ui.c0_2.o -> ej.e_2(jvmMetadataVisitor, 1, 0)
                    !ej.g_2.i && jvmMetadataVisitor.g == null -> {
                        val headerKind = ej.g_2.j.get(classId) as ej.a?
                        if (headerKind != null) {
                            jvmMetadataVisitor.g = headerKind
                            ej.e_2(jvmMetadataVisitor, 2, 0)
                        } else {
                            null
                        }
                    }
                    else -> null
                }
                if (argumentVisitor != null) {
                    // An argumentVisitor exists only for the matched annotations; others are
                    // passed over without being read.
                    fc.a.C2(argumentVisitor, annotation, annotationClass)
                }
            }
            var kotlinClassHeader: ej.b_2? = null
            val kind = jvmMetadataVisitor.g
            val versionArray = jvmMetadataVisitor.a_3
            if (kind != null && versionArray != null) {
                // Bit 8 of the collected flag word c is passed to the version object along with
                // the version numbers.
                val metadataVersion = jj.g_2(versionArray, (jvmMetadataVisitor.c and 8) != 0)
                var skipHeader = false
                // If the version does not satisfy jj.g_2.g, the data in d is moved into f and d is
                // cleared before the header is built. If the version does satisfy it, a CLASS,
                // FILE_FACADE or MULTIFILE_CLASS_PART kind with no d produces no header at all.
                if (!metadataVersion.b(jj.g_2.g)) {
                    jvmMetadataVisitor.f = jvmMetadataVisitor.d
                    jvmMetadataVisitor.d = null
                } else if ((kind == ej.a.CLASS || kind == ej.a.FILE_FACADE || kind == ej.a.MULTIFILE_CLASS_PART) &&
                    jvmMetadataVisitor.d == null
                ) {
                    skipHeader = true
                }
                // The string table h is handed to jj.a.b only when present, and this happens
                // before the header is constructed.
                if (!skipHeader) {
                    val strings = jvmMetadataVisitor.h
                    if (strings != null) {
                        jj.a.b(strings)
                    }
                    kotlinClassHeader = ej.b_2(
                        kind,
                        metadataVersion,
                        jvmMetadataVisitor.d,
                        jvmMetadataVisitor.f,
                        jvmMetadataVisitor.e,
                        jvmMetadataVisitor.b,
                        jvmMetadataVisitor.c
                    )
                }
            }
            return if (kotlinClassHeader != null) {
                ri.c_2(
                    jClass,
                    kotlinClassHeader
                )
            } else
                null
        }

        // Packs min/max width and height into one Long; the bit split depends on how large the width is.
        fun packConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
            // An unbounded maximum (Int.MAX_VALUE) is sized by its minimum instead, so only finite
            // values decide the bit budget.
            val finalMaxHeight = if (maxHeight == Int.MAX_VALUE) minHeight else maxHeight
            val heightBits = sizeToBits(finalMaxHeight)
            val finalMaxWidth = if (maxWidth == Int.MAX_VALUE) minWidth else maxWidth
            val widthBits = sizeToBits(finalMaxWidth)
            // Width and height must fit together in 31 bits. For example, width 10000 (15 bits)
            // with height 70000 (18 bits) needs 33 bits and throws, as does a pair of 16-bit sizes
            // (32 bits).
            if (heightBits + widthBits > 31) {
                throw IllegalArgumentException(
                    "Can't represent a width of $finalMaxWidth and height of $finalMaxHeight in Constraints"
                )
            }
            // The low two bits record which split is in use, so decoding can tell from them how
            // wide each field is.
            val widthMask = when (widthBits) {
                13 -> 3L
                15 -> 2L
                16 -> 0L
                18 -> 1L
                else -> throw IllegalStateException("Should only have the provided constants.")
            }
            // Finite maxima are stored plus one so that 0 is left free to mean unbounded. A
            // maximum of 0 is stored as 1.
            val maxWidthValue = if (maxWidth == Int.MAX_VALUE) 0 else maxWidth + 1
            val maxHeightValue = if (maxHeight == Int.MAX_VALUE) 0 else maxHeight + 1
            val minHeightOffset = p2.a.b[widthMask.toInt()]
            // Worked through for exactSize(100, 200): both sizes need 13 bits (26 in total), the
            // mask is 3, the min-width part is 3 or (100 shl 2) = 403, 101 is shifted up by 33,
            // and 200 and 201 are placed at the offset from p2.a.b[3] and that offset plus 31.
            return (maxWidthValue.toLong() shl 33) or
                    (widthMask or (minWidth.toLong() shl 2)) or
                    (minHeight.toLong() shl minHeightOffset) or
                    (maxHeightValue.toLong() shl (minHeightOffset + 31))
        }

        /**
         * With no saved state, the handle is seeded from defaultValue, or left empty when that is
         * also null. With saved state, defaultValue is ignored.
         */
        fun restoreSavedState(savedState: Bundle?, defaultValue: Bundle?): SavedStateHandle {
            return if (savedState == null) {
                if (defaultValue == null) {
                    SavedStateHandle()
                } else {
                    val map: MutableMap<String, Any?> = HashMap()
                    for (key in defaultValue.keySet()) {
                        map.put(key, defaultValue.get(key))
                    }
                    SavedStateHandle(map)
                }
            } else {
                val keys: ArrayList<*>? =
                    savedState.getParcelableArrayList<Parcelable>("keys")
                val values: ArrayList<*>? =
                    savedState.getParcelableArrayList<Parcelable>("values")
                // Keys and values are stored as two parallel lists, so both must be present and
                // the same length. Otherwise the bundle is rejected.
                if (keys == null || values == null ||
                    keys.size != values.size
                ) {
                    throw IllegalStateException("Invalid bundle passed as restored state")
                }
                // Entries are paired by index and keep their saved order. keys ["a", "b"] with
                // values [1, 2] gives {a=1, b=2}, and a repeated key keeps its later value. Each
                // key must actually be a String or the cast fails.
                val map: MutableMap<String, Any?> = LinkedHashMap()
                for (i in keys.indices) {
                    map.put(keys[i] as String, values[i])
                }
                SavedStateHandle(map)
            }
        }

        /**
         * Determinant of the matrix [[a, b], [c, d]]. For a=1, b=2, c=3, d=4 it is 4 - 6 = -2.
         */
        fun determinant2x2(a: Float, b: Float, c: Float, d: Float): Float = a * d - b * c

        /**
         * Forwards the event only when the activity's lifecycle is a LifecycleRegistry. For any
         * other activity the call does nothing.
         */
        fun dispatchLifecycleEvent(activity: Activity, event: Lifecycle.Event) {
            if (activity is LifecycleOwner) {
                val lifecycle = activity.lifecycle
                if (lifecycle is LifecycleRegistry) {
                    lifecycle.handleLifecycleEvent(event)
                }
            }
        }

        /**
         * Only a wi.g_2 sub-descriptor paired with an mi.w_2 super-descriptor is compared; every
         * other pairing returns false.
         */
        fun hasConflictingParameterTypes(superDescriptor: mi.b_2, subDescriptor: mi.b_2): Boolean {
            if (subDescriptor is wi.g_2 && superDescriptor is mi.w_2) {
                subDescriptor.y().size
                superDescriptor.y().size
                val subParameters = subDescriptor.a_4().y()
                val superParameters = superDescriptor.a_4().y()
                // zip stops at the shorter of the two parameter lists, so extra parameters on
                // either side are never compared.
                for ((paramFromSubDescriptor, paramFromSuperDescriptor) in subParameters.zip(superParameters)) {
                    val paramFromSubClass = getErasedReturnType(
                        subDescriptor as mi.w_2,
                        paramFromSubDescriptor
                    )
                    val paramFromSuperClass = getErasedReturnType(
                        superDescriptor,
                        paramFromSuperDescriptor
                    )
                    // A conflict means one side maps to a dj.v_2 and the other does not. The first
                    // such pair returns true without checking the rest.
                    if ((paramFromSubClass is dj.v_2) != (paramFromSuperClass is dj.v_2)) {
                        return true
                    }
                }
            }
            return false
        }

    /**
     * Both minimum and maximum are set to the given sizes. Negative sizes are rejected here,
     * before any bit packing is tried.
     */
    fun exactSize(width: Int, height: Int): Long {
        if (width < 0 || height < 0) {
            throw IllegalArgumentException(
                "width($width) and height($height) must be >= 0"
            )
        }
        return packConstraints(
            minWidth = width,
            maxWidth = width,
            minHeight = height,
            maxHeight = height
        )
    }

    /**
     * Width is left fully open: the maximum is stored as 0 and the width bits are sized from the
     * minimum, 0, which needs 13 bits.
     */
    fun fixedHeight(height: Int): Long {
        if (height < 0) {
            throw IllegalArgumentException("height($height) must be >= 0")
        }
        return packConstraints(
            minWidth = 0,
            maxWidth = Int.MAX_VALUE,
            minHeight = height,
            maxHeight = height
        )
    }

    /**
     * Mirror of fixedHeight. The height is open, so only the width decides how the bits are split
     * beyond the 13 bits for 0.
     */
    fun fixedWidth(width: Int): Long {
        if (width < 0) {
            throw IllegalArgumentException("width($width) must be >= 0")
        }
        return packConstraints(
            minWidth = width,
            maxWidth = width,
            minHeight = 0,
            maxHeight = Int.MAX_VALUE
        )
    }

    /**
     * Copies one player ad into an r8.a record. Fields that depend on the data type are set only
     * when ad.data is of that type, and every other field is left untouched.
     */
    fun fillAdInfo(adInfo: r8.a, ad: Ad) {
        adInfo.a = ad.isLinear
        adInfo.b = ad.width
        adInfo.c = ad.height
        adInfo.d = ad.id
        adInfo.e = ad.mediaFileUrl
        adInfo.f = ad.clickThroughUrl
        // ad.data may be null, in which case bitrate, min bitrate, max bitrate and MIME type are
        // all set to null.
        adInfo.g = ad.data?.bitrate
        adInfo.h = ad.data?.minBitrate
        adInfo.i = ad.data?.maxBitrate
        adInfo.j = ad.data?.mimeType
        if (ad.data is VastAdData) {
            val vastData = ad.data as VastAdData
            adInfo.x = vastData.adTitle
            adInfo.k = vastData.adSystem?.name
            adInfo.l = vastData.adSystem?.version
            adInfo.y = vastData.wrapperAdIds?.size
            adInfo.t = vastData.adDescription
            adInfo.n = vastData.advertiser?.id
            adInfo.m = vastData.advertiser?.name
            adInfo.o = vastData.apiFramework
            adInfo.p = vastData.creative?.adId
            adInfo.q = vastData.creative?.id
            adInfo.r = vastData.creative?.universalAdId?.idRegistry
            adInfo.s = vastData.creative?.universalAdId?.value
            adInfo.z = vastData.codec
            // Durations are truncated to whole units before being scaled by 1000, so 15.7 becomes
            // 15000 rather than 15700.
            adInfo.u = vastData.minSuggestedDuration?.let { it.toLong() * 1000 }
            adInfo.C = vastData.pricing?.currency
            adInfo.B = vastData.pricing?.model
            // The pricing value is also truncated by toLong, so 2.9 is stored as 2.
            adInfo.A = vastData.pricing?.value?.toLong()
            adInfo.w = vastData.survey?.type
            adInfo.v = vastData.survey?.uri
        }
        // Not written as an else branch, so each data-type check runs on its own.
        if (ad.data is ImaAdData) {
            adInfo.G = (ad.data as ImaAdData).dealId
        }
        // E records whether a skip offset exists at all. D holds that offset scaled by 1000, or
        // null when there is none.
        if (ad is LinearAd) {
            adInfo.F = ad.duration.toLong() * 1000
            adInfo.E = ad.skippableAfter != null
            adInfo.D = ad.skippableAfter?.let { it.toLong() * 1000 }
        }
    }

    /**
     * Builds an ad-break record starting from defaults, then fills in more fields the more
     * specific adBreak turns out to be. A plain AdConfig keeps id "notset", an empty ad list and k
     * = 0, and gets only the replace-content duration.
     */
    fun toAdBreakRecord(adBreak: AdConfig): r8.b_2 {
        val adsInfo = ArrayList<r8.a>()
        val adBreakInfo = r8.b_2()
        adBreakInfo.a = "notset"
        adBreakInfo.b = adsInfo
        adBreakInfo.c = null
        adBreakInfo.d = null
        adBreakInfo.e = null
        adBreakInfo.f = null
        adBreakInfo.g = null
        adBreakInfo.h = null
        adBreakInfo.i = null
        adBreakInfo.j = null
        adBreakInfo.k = 0L
        adBreakInfo.f = adBreak.replaceContentDuration?.let { it.toLong() * 1000 }
        if (adBreak is AdBreak) {
            // Ads are converted one by one through fillAdInfo and keep the order of adBreak.ads.
            val adsList = ArrayList<r8.a>(adBreak.ads.size)
            if (!adBreak.ads.isEmpty()) {
                for (ad in adBreak.ads) {
                    val adInfo = r8.a()
                    fillAdInfo(adInfo, ad)
                    adsList.add(adInfo)
                }
            }
            adBreakInfo.a = adBreak.id
            adBreakInfo.b = adsList
            // Like the ad durations, the schedule time is truncated and then scaled by 1000.
            adBreakInfo.e = adBreak.scheduleTime.toLong() * 1000
            if (adBreak is ImaAdBreak) {
                val imaAdBreak = adBreak as ImaAdBreak
                val position = imaAdBreak.position
                // "pre" and "post" must match exactly, including case. Anything that starts with a
                // digit counts as mid-roll, so "10%" or "00:00:15.000" becomes MID, while "start"
                // or "PRE" leaves the position null.
                adBreakInfo.c = when {
                    position == "pre" -> r8.c_2.PRE
                    position == "post" -> r8.c_2.POST
                    Pattern.compile("([0-9]+.*)").matcher(position).matches() -> r8.c_2.MID
                    else -> null
                }
                // A missing fallback index is stored as 0, the same value as the default.
                adBreakInfo.k = imaAdBreak.currentFallbackIndex?.toLong() ?: 0L
                val tag = imaAdBreak.tag
                // Any tag type other than Vast or Vmap is stored as UNKNOWN rather than null.
                adBreakInfo.h = when {
                    tag.type == AdTagType.Vast -> r8.e_2.VAST
                    tag.type == AdTagType.Vmap -> r8.e_2.VMAP
                    else -> r8.e_2.UNKNOWN
                }
                adBreakInfo.i = imaAdBreak.tag.url
            }
        }
        return adBreakInfo
    }

        /**
         * Finds the class that holds a member's data, trying cases in order: const members first,
         * then companion-object fields, then file or package facades. The first case that applies
         * returns, and null means no case applied.
         */
        fun findKotlinClass(
            container: xj.c0_2,
            isConst: Boolean,
            isPackageOrCompanion: Boolean,
            isConstNullable: Boolean?,
            isInterfaceDefault: Boolean,
            kotlinClassFinder: dj.y_2,
            jvmMetadataVersion: jj.g_2
        ): dj.c0_2? {
            val containerClass: u0_2 = container.c
            if (isConst) {
                // For const members, isConstNullable must be given; a null here throws
                // IllegalStateException with the container in the message.
                checkNotNull(isConstNullable) { "isConst should not be null for property (container=$container)" }
                // const val foo: String in interface DefaultImpls
                if (container is xj.a0_2 && container.g == fj.i_2.INTERFACE) {
                    return pm.f_2.n0(
                        kotlinClassFinder,
                        container.f.d(kj.f_2.e("DefaultImpls")),
                        jvmMetadataVersion
                    )
                }
                // This branch returns only when the container source has a class name. Otherwise
                // control falls through to the companion and facade checks below.
                if (isConstNullable && container is xj.b0_2) {
                    // const val in a package part: look up its facade class by internal name
                    val containerSource = containerClass as? dj.s_2
                    val className = containerSource?.c
                    if (className != null) {
                        val simpleName = className.e().replace('/', '.')
                        return pm.f_2.n0(
                            kotlinClassFinder,
                            kj.b_2.j(kj.c_2(simpleName)),
                            jvmMetadataVersion
                        )
                    }
                }
            }
            if (isPackageOrCompanion && container is xj.a0_2) {
                if (container.g == fj.i_2.COMPANION_OBJECT) { // FIELDS FROM COMPANION OBJECTS
                    val classProto = container.e
                    if (classProto != null) {
                        val kind = classProto.g
                        if (kind == fj.i_2.CLASS ||
                                kind == fj.i_2.ENUM_CLASS ||
                                (isInterfaceDefault && (kind == fj.i_2.INTERFACE || kind == fj.i_2.ANNOTATION_CLASS))
                        ) {
                            // Once the kind qualifies, this value is returned even if it is null
                            // or the source is not a dj.e0_2. The facade lookup below is then
                            // never reached.
                            val result = (classProto.c as? dj.e0_2)?.b
                            return result
                        }
                    }
                }
            }
            // The facade's own stored value d is preferred, and a lookup by its name runs only
            // when d is null.
            if (container is xj.b0_2 && containerClass is dj.s_2) {
                // Files or multi-file package facades
                return containerClass.d ?: pm.f_2.n0(
                    kotlinClassFinder,
                    containerClass.c(),
                    jvmMetadataVersion
                )
            }
            return null
        }

        /**
         * Deletes text around a collapsed cursor only when the widened range touches at least one
         * EmojiSpan, and returns whether anything was deleted. Plain text without emoji spans is
         * left alone and the result is false.
         */
        fun deleteEmojiAroundCursor(
            inputConnection: InputConnection?,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            var deleted = false
            // Null inputs or negative lengths leave the text unchanged and return false.
            if (editable != null && inputConnection != null &&
                beforeLength >= 0 && afterLength >= 0
            ) {
                var selectionStart: Int
                var selectionEnd: Int
                selectionStart = Selection.getSelectionStart(editable)
                selectionEnd = Selection.getSelectionEnd(editable)
                // A real selection (start differs from end), or a missing cursor (-1), is not
                // handled and returns false.
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    if (inCodePoints) {
                        // Step back over whole code points; -1 marks a broken surrogate pair.
                        var remainingBefore = Math.max(beforeLength, 0)
                        var startIndex = selectionStart
                        selectionStart = -1
                        if (startIndex >= 0 && editable.length >= startIndex && remainingBefore >= 0) {
                            var waitingHighSurrogate = false
                            while (true) {
                                // Example: in "a😀b" the emoji takes indices 1 and 2. With the
                                // cursor at 3 and beforeLength 1, index 2 is a low surrogate, so
                                // the walk waits, then index 1 is its high surrogate, the count
                                // reaches 0 and the start becomes 1.
                                if (remainingBefore == 0) {
                                    selectionStart = startIndex
                                    break
                                }
                                // Reaching the start of the text before the count is used up is
                                // allowed and clamps to 0, unless it happens in the middle of a
                                // surrogate pair.
                                startIndex--
                                if (startIndex < 0) {
                                    if (!waitingHighSurrogate) {
                                        selectionStart = 0
                                    }
                                    break
                                }
                                val c = editable[startIndex]
                                if (waitingHighSurrogate) {
                                    if (!Character.isHighSurrogate(c)) {
                                        break
                                    }
                                    waitingHighSurrogate = false
                                    remainingBefore--
                                    continue
                                }
                                if (!Character.isSurrogate(c)) {
                                    remainingBefore--
                                    continue
                                }
                                // While stepping backward, a high surrogate met on its own has no
                                // low half after it, so the walk gives up and the start stays -1.
                                if (Character.isHighSurrogate(c)) {
                                    break
                                }
                                waitingHighSurrogate = true
                            }
                        }
                        // Step forward over whole code points in the same way.
                        var remainingAfter = Math.max(afterLength, 0)
                        val textLength = editable.length
                        var endIndex = selectionEnd
                        selectionEnd = -1
                        // Same bounds check as for the backward walk, this time against the end of
                        // the text.
                        if (endIndex >= 0 && textLength >= endIndex && remainingAfter >= 0) {
                            var waitingLowSurrogate = false
                            while (true) {
                                if (remainingAfter == 0) {
                                    selectionEnd = endIndex
                                    break
                                }
                                if (endIndex >= textLength) {
                                    if (!waitingLowSurrogate) {
                                        selectionEnd = textLength
                                    }
                                    break
                                }
                                val c = editable[endIndex]
                                if (waitingLowSurrogate) {
                                    if (!Character.isLowSurrogate(c)) {
                                        break
                                    }
                                    waitingLowSurrogate = false
                                    remainingAfter--
                                    endIndex++
                                    continue
                                }
                                if (!Character.isSurrogate(c)) {
                                    remainingAfter--
                                    endIndex++
                                    continue
                                }
                                // While stepping forward, a low surrogate met on its own has no
                                // high half before it, so the walk gives up and the end stays -1.
                                if (Character.isLowSurrogate(c)) {
                                    break
                                }
                                endIndex++
                                waitingLowSurrogate = true
                            }
                        }
                        // A broken pair on either side cancels the whole deletion rather than
                        // cutting a code point in half.
                        if (selectionStart == -1 || selectionEnd == -1) {
                            return false
                        }
                    } else {
                        // In character mode the lengths count UTF-16 units and are clamped to the
                        // text bounds, so deleting 5 before index 2 starts at 0.
                        selectionStart = Math.max(selectionStart - beforeLength, 0)
                        selectionEnd = Math.min(selectionEnd + afterLength, editable.length)
                    }
                    // Finds the emoji spans that touch the computed range. A span that extends
                    // beyond the range widens it, so no emoji is ever partly deleted.
                    val removeSpanList: Array<EmojiSpan>? =
                        editable.getSpans(
                            selectionStart,
                            selectionEnd,
                            EmojiSpan::class.java
                        )
                    // The range is clamped again after widening, and the deletion is wrapped in a
                    // batch edit so the input connection sees it as a single change.
                    if (removeSpanList != null && removeSpanList.size > 0) {
                        for (removeSpan in removeSpanList) {
                            val start = editable.getSpanStart(removeSpan)
                            val end = editable.getSpanEnd(removeSpan)
                            selectionStart = Math.min(start, selectionStart)
                            selectionEnd = Math.max(end, selectionEnd)
                        }
                        selectionStart = Math.max(selectionStart, 0)
                        selectionEnd = Math.min(selectionEnd, editable.length)
                        inputConnection.beginBatchEdit()
                        editable.delete(selectionStart, selectionEnd)
                        inputConnection.endBatchEdit()
                        deleted = true
                    }
                }
            }
            return deleted
        }

        /**
         * Same as createScrollState except that the infinite bound is on the first axis,
         * (infinity, 0), instead of the second, (0, infinity).
         */
        fun createHorizontalScrollState(composed: List<*>): j1.b0_2 {
            return j1.b0_2(composed, null, x7.n_2.E(0.0f, 0.0f), x7.n_2.E(Float.POSITIVE_INFINITY, 0.0f), 0)
        }

        /**
         * On Android Q and later, lifecycle callbacks are also registered directly on the
         * activity. The reporting fragment is added on every version.
         */
        fun registerLifecycleDispatcher(activity: Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                activity.registerActivityLifecycleCallbacks(n0())
            }
            val manager: FragmentManager = activity.fragmentManager
            // The tag check keeps a second reporting fragment from being added when this runs
            // again for the same activity.
            if (manager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
                manager.beginTransaction()
                    .add(o0(0), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag")
                    .commit()
                // Runs the commit right away, so the fragment is attached before this method
                // returns instead of at some later point.
                manager.executePendingTransactions()
            }
        }

        /**
         * Exact value matches win over alias matches, even when another entry lists the same text
         * as an alias. Null or unmatched input gives Unknown.
         */
        fun parseKind(raw: String?): ViewMode {
            ViewMode.entries.find { item ->
                item.value.equals(raw, ignoreCase = true)
            }?.let { return it }
            return ViewMode.entries.find { item -> item.aliases.any { candidate -> candidate.equals(raw, ignoreCase = true) } }
                ?: ViewMode.Unknown
        }

        /**
         * This and the parsers below compare values ignoring case and fall back to a fixed
         * default. A null raw never matches, so null gives the default: All, Pre, Unknown,
         * Upcoming, Summary, None and All, in order.
         */
        fun parseFilter(raw: String?): GeographicAccess {
            return GeographicAccess.values().firstOrNull { f -> f.value.equals(raw, ignoreCase = true) }
                ?: GeographicAccess.All
        }

        fun parsePhase(raw: String?): MatchPhase {
            return MatchPhase.values().firstOrNull { n -> n.value.equals(raw, ignoreCase = true) }
                ?: MatchPhase.Pre
        }

        fun parseStatus(raw: String?): StatusKind {
            return StatusKind.values().firstOrNull { s -> s.value.equals(raw, ignoreCase = true) }
                ?: StatusKind.Unknown
        }

        fun parseTiming(raw: String?): MatchStatus {
            return MatchStatus.values().firstOrNull { u -> u.value.equals(raw, ignoreCase = true) }
                ?: MatchStatus.Upcoming
        }

        fun parseSummaryType(raw: String?): MatchTab {
            return MatchTab.entries.firstOrNull { item -> item.value.equals(raw, ignoreCase = true) }
                ?: MatchTab.Summary
        }

        fun parseMode(raw: String?): ArticleLabel {
            return ArticleLabel.values().firstOrNull { f -> f.value.equals(raw, ignoreCase = true) }
                ?: ArticleLabel.None
        }

    fun parseScope(raw: String?): PlatformAccess {
        return PlatformAccess.values().firstOrNull { h2 ->
            h2.value.equals(raw, ignoreCase = true)
        }
            ?: PlatformAccess.All
    }

    /**
     * Maps a parameter's type for comparison. A one-parameter "remove" whose parameter maps to INT
     * gets special handling; otherwise the type is mapped as is, or through j1_2.h(..., true) when
     * the function's owner and the parameter's type declaration agree under rj.d_2.g.
     */
    fun getErasedReturnType(f: mi.w_2, g: g1_2): dj.w_2 {
        val isRemove = (f as pi.p_2).name.b() == "remove"
        val typeMappingMode = ik.d_2.h
        // The special case applies only to a member named exactly "remove" with one parameter,
        // whose rj.d_2.k owner is not a wi.c_2, and for which ji.k_2.z is false.
        if (isRemove && f.y().size == 1 && rj.d_2.k(f).f_5() !is wi.c_2 && !ji.k_2.z(f)) {
            val parameterType = (f.a_4().y().single() as b1_2).type
            val mappedType = pm.f_2.d1(parameterType, dj.j0_2.k, typeMappingMode) as dj.w_2
            if ((mappedType as? dj.v_2)?.i == sj.c_2.INT) {
                val overridden: mi.w_2? = ui.h_2.a(f)
                if (overridden != null) {
                    val overriddenParameterType = (overridden.a_4().y().single() as b1_2).type
                    val overriddenMappedType =
                        pm.f_2.d1(overriddenParameterType, dj.j0_2.k, typeMappingMode) as dj.w_2
                    val containingDeclaration = overridden.f_5()
                    // j1_2.h is applied only when the overridden member belongs to the
                    // ji.o_2.J.i() container and its own parameter maps to java/lang/Object.
                    // Otherwise control drops through to the general rules below.
                    if (rj.d_2.h(containingDeclaration) == ji.o_2.J.i() &&
                        overriddenMappedType is dj.u_2 &&
                        overriddenMappedType.i == "java/lang/Object"
                    ) {
                        return pm.f_2.d1(j1_2.h((g as b1_2).type, true), dj.j0_2.k, typeMappingMode) as dj.w_2
                    }
                }
            }
        }
        // Functions whose parameter count differs from one, and owners that are not mi.f_2, always
        // use the plain mapping.
        if (f.y().size != 1) {
            return pm.f_2.d1((g as b1_2).type, dj.j0_2.k, typeMappingMode) as dj.w_2
        }
        val fGenDeclaration: mi.f_2? = f.f_5() as? mi.f_2
        if (fGenDeclaration == null) {
            return pm.f_2.d1((g as b1_2).type, dj.j0_2.k, typeMappingMode) as dj.w_2
        }
        // The j1_2.h mapping at the end needs three things: the parameter's type resolves to an
        // mi.f_2, ji.k_2.t finds something for the owner, and both give the same rj.d_2.g value.
        val gGenDeclaration: mi.f_2? =
            (f.y().single() as b1_2).type.v0().f() as? mi.f_2
        if (gGenDeclaration == null ||
            ji.k_2.t(fGenDeclaration) == null ||
            rj.d_2.g(fGenDeclaration) != rj.d_2.g(gGenDeclaration)
        ) {
            return pm.f_2.d1((g as b1_2).type, dj.j0_2.k, typeMappingMode) as dj.w_2
        }
        return pm.f_2.d1(j1_2.h((g as b1_2).type, true), dj.j0_2.k, typeMappingMode) as dj.w_2
    }

        /**
         * Returns the first line that still has text once comments are removed, or null if the
         * stream has no such line. Example: "  # header" followed by " foo.Bar # note" returns
         * "foo.Bar".
         */
        fun readFirstNonCommentLine(extensionsStream: InputStream?): String? {
            val fileContent: MutableList<String> = LinkedList()
            val reader =
                BufferedReader(InputStreamReader(extensionsStream))
            try {
                while (true) {
                    // The whole stream is read before any line is checked, so a read error fails
                    // the call even if a usable line came earlier.
                    val line = reader.readLine() ?: break
                    fileContent.add(line)
                }
            } catch (e: IOException) {
                // The IOException is kept as the cause, and the stream object appears in the
                // message.
                throw MockitoException("Problems reading from: $extensionsStream", e)
            }
            for (s in fileContent) {
                val comment = s.indexOf('#')
                // Everything from the first '#' onward is dropped, so a line that is only a
                // comment becomes empty and is skipped.
                val nonCommentLine = if (comment == -1) s else s.substring(0, comment)
                // Trims every character at or below a space, so tabs and other control characters
                // are removed along with spaces.
                val trimmed = nonCommentLine.trim { it <= ' ' }
                if (trimmed.length > 0) {
                    return trimmed
                }
            }
            return null
        }
    }
}
