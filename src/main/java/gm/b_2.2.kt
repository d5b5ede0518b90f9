/*
 * Static helpers live in the companion of an abstract class. loadConfig parses a JSON file into
 * cachedConfig and then fills three fixed name-to-code tables; there are also Compose pieces for a
 * label row, styled HTML text and an image with an overlay, plus argument, index and null checks
 * and a reflective call wrapper. The tables stay null and loaded stays false until a loadConfig
 * call gets through reading and parsing without an exception. HtmlListContent passes HTML through
 * HtmlCompat into Android spans, turns each known span into a Compose SpanStyle or URL annotation,
 * and emits one Text or ClickableText per list block.
 */
package gm

import android.graphics.Typeface
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.material3.d0_2
import androidx.compose.material3.x4_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import androidx.media3.exoplayer.dash.manifest.j_2
import app.navigation.ImageCallback
import components.MatchPhaseIcon
import effects.ImageOverlay
import app.model.MatchPhase
import model.Coach
import org.json.JSONObject
import theme.AccentDark
import theme.AccentLight
import theme.AppFontFamily
import ui.loadPainter
import ui.resolveTextStyle
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

abstract class b_2 :
    dl.d_2,
    dl.b_2,
    ImageCallback {

    companion object {

        @JvmField
        var enabled = true

        // Language name to code, filled by loadConfig.
        @JvmField
        var bitmapCache: Map<String, String>? = null

        // Event name to code, filled by loadConfig.
        @JvmField
        var cache: Map<String, String>? = null

        // Parameter name to code, filled by loadConfig.
        @JvmField
        var colorMap: Map<String, String>? = null

        /**
         * Holds an empty JSONObject while a load is under way or after one fails, and the parsed
         * file after a successful load.
         */
        @JvmField
        var cachedConfig: JSONObject? = null

        /**
         * Turns true only after the file parsed and all three tables were assigned; a failed load
         * leaves it as it was.
         */
        @JvmField
        var loaded = false

        /**
         * Reads the whole file into one buffer sized from available(), decodes it as UTF-8 and
         * parses it as a JSON object; any exception while opening, reading or parsing ends the
         * call early.
         */
        @JvmStatic
        fun loadConfig(file: File) {
            try {
                // Resetting first means a failed load leaves an empty, non-null config rather than
                // the result of an earlier call.
                cachedConfig = JSONObject()

                val inputStream: InputStream = FileInputStream(file)
                val buffer = ByteArray(inputStream.available())
                inputStream.read(buffer)
                inputStream.close()

                val json = String(buffer, Charsets.UTF_8)

                cachedConfig = JSONObject(json)
            } catch (ex: Exception) {
                // Returning here skips the table assignments and the loaded flag, so those keep
                // their previous values.
                return
            }

            // Codes are strings, numbered from "1" for the four language names.
            bitmapCache = mapOf(
                "ENGLISH" to "1",
                "GERMAN" to "2",
                "SPANISH" to "3",
                "JAPANESE" to "4",
            )

            // Nine event names map to the codes "0" through "8", so unlike the other two tables
            // this one starts at zero.
            cache = mapOf(
                "VIEW_CONTENT" to "0",
                "SEARCH" to "1",
                "ADD_TO_CART" to "2",
                "ADD_TO_WISHLIST" to "3",
                "INITIATE_CHECKOUT" to "4",
                "ADD_PAYMENT_INFO" to "5",
                "PURCHASE" to "6",
                "LEAD" to "7",
                "COMPLETE_REGISTRATION" to "8"
            )

            colorMap = mapOf(
                "BUTTON_TEXT" to "1",
                "PAGE_TITLE" to "2",
                "RESOLVED_DOCUMENT_LINK" to "3",
                "BUTTON_ID" to "4",
            )

            loaded = true
        }

        @JvmStatic
        @Composable
        fun SelectableLabelRow(text: String, selected: Boolean, phase: MatchPhase) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = b0.m_2.a,
                verticalAlignment = e1.a.q,
            ) {
                // Both label colors come from the same composition local, one member for the
                // selected state and another otherwise.
                val labelColor = if (selected) d0_2.a_3.current.i() else d0_2.a_3.current.m()
                // Only the selected state depends on the system dark theme (AccentDark in dark
                // mode, AccentLight otherwise); the unselected accent ignores it.
                val accentColor = if (selected) {
                    if (isSystemInDarkTheme()) AccentDark else AccentLight
                } else {
                    d0_2.a_3.current.g()
                }
                // The label and the icon share the same sizing modifier; the extra 4 dp end
                // padding is the gap between them.
                UppercaseLabel(
                    text,
                    labelColor,
                    accentColor,
                    e_2.e(Modifier, 20f).padding(end = 4.dp)
                )
                MatchPhaseIcon(phase, e_2.e(Modifier, 20f))
            }
        }

        @JvmStatic
        fun require(boolean: Boolean, s: String?) {
            if (!boolean) {
                throw IllegalArgumentException(s.toString())
            }
        }

        /**
         * A non-null receiver is cast to clazz first, so a receiver of another type fails with
         * ClassCastException before the call; a null receiver is passed as is. A null result means
         * the method returned null or void, or threw IllegalAccessException or
         * InvocationTargetException; other exceptions propagate.
         */
        inline fun invokeReflective(
            clazz: Class<*>,
            method: Method,
            receiver: Any?,
            vararg args: Any?
        ): Any? {
            val clazzObject = receiver?.let { clazz.cast(it) }
            return try {
                method.invoke(clazzObject, *args)
            } catch (ex: IllegalAccessException) {
                null
            } catch (ex: InvocationTargetException) {
                null
            }
        }

        /**
         * Example split: "<p>Intro</p><li><a href=x>A</a><li><a href=y>B</a>" gives "<p>Intro</p>"
         * unchanged plus two chunks rebuilt as "<ul><li><a href=x>A</a></ul>" and "<ul><li><a
         * href=y>B</a></ul>", and each chunk becomes its own composable.
         */
        @JvmStatic
        @Composable
        fun HtmlListContent(
            html: String,
            modifier: Modifier = Modifier,
            textStyle: TextStyle = resolveTextStyle(x4_2.a.current.k).copy(color = d0_2.a_3.current.d()),
            softWrap: Boolean = true,
            overflow: TextOverflow = TextOverflow.Ellipsis,
            maxLines: Int = Int.MAX_VALUE,
            onTextLayout: (TextLayoutResult) -> Unit = {},
            htmlFlags: Int = HtmlCompat.FROM_HTML_MODE_COMPACT,
            linkStyle: SpanStyle = SpanStyle(
                color = d0_2.a_3.current.i(),
                textDecoration = TextDecoration.Underline
            ),
            onClickLinkListener: ((String?) -> Unit)? = null,
        ) {
            // Every linked list item after the first becomes its own list block.
            html.split("<li><a").mapIndexed { i, line ->
                if (i == 0) line else "<ul><li><a$line</ul>"
            }.map { line ->
                buildAnnotatedString {
                    // Putting a tab and a bullet character before each item's text makes the
                    // bullet part of the visible string instead of relying on span drawing.
                    val spanned = HtmlCompat.fromHtml(
                        line.replace(
                            "<li>",
                            "<li>\t&bull; "
                        ),
                        htmlFlags
                    )

                    // Every span of any type is collected; the when below decides which ones turn
                    // into Compose styles.
                    val spans = spanned.getSpans(0, spanned.length, Any::class.java)

                    // Span offsets are shifted by the leading whitespace that trimming removes.
                    val skip = spanned.length - spanned.trimStart().length
                    // Trimming both ends can leave span ends past the new length, which is why
                    // both offsets are bounded by text.length below.
                    val text = spanned.trim()

                    append(text)

                    spans.forEach { span ->
                        val start = clampInt(spanned.getSpanStart(span) - skip, 0, text.length)
                        val end = clampInt(spanned.getSpanEnd(span) - skip, 0, text.length)

                        val annotation = when (span) {
                            is RelativeSizeSpan -> {
                                // Size factors above 1 also switch to AppFontFamily; with a 14 sp
                                // base, a factor of 1.5 gives 21 sp in that family, while 0.8
                                // gives 11.2 sp in the inherited family.
                                if (span.sizeChange > 1f) {
                                    SpanStyle(
                                        fontSize = (span.sizeChange * textStyle.fontSize.value).sp,
                                        fontFamily = AppFontFamily
                                    )
                                } else {
                                    SpanStyle(fontSize = (span.sizeChange * textStyle.fontSize.value).sp)
                                }
                            }
                            is StyleSpan -> {
                                // Style values other than bold, italic and bold italic produce no
                                // style.
                                when (span.style) {
                                    Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                                    Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                                    Typeface.BOLD_ITALIC -> SpanStyle(
                                        fontWeight = FontWeight.Bold,
                                        fontStyle = FontStyle.Italic
                                    )
                                    else -> null
                                }
                            }
                            is UnderlineSpan -> {
                                SpanStyle(textDecoration = TextDecoration.Underline)
                            }
                            is ForegroundColorSpan -> {
                                // The span's packed ARGB int becomes a Compose Color directly.
                                SpanStyle(color = Color(span.foregroundColor))
                            }
                            is StrikethroughSpan -> {
                                SpanStyle(textDecoration = TextDecoration.LineThrough)
                            }
                            is SuperscriptSpan -> {
                                SpanStyle(baselineShift = BaselineShift.Superscript)
                            }
                            is SubscriptSpan -> {
                                SpanStyle(baselineShift = BaselineShift.Subscript)
                            }
                            is URLSpan -> {
                                // The URL is stored under "url_tag" over the same range as the
                                // link style, which is the tag the click handler below searches
                                // for.
                                addStringAnnotation(
                                    tag = "url_tag",
                                    annotation = span.url,
                                    start = start,
                                    end = end
                                )

                                linkStyle
                            }
                            is BulletSpan -> {
                                // Bullet spans add no styling, since the visible bullet is the
                                // character inserted before parsing.
                                SpanStyle()
                            }
                            else -> null
                        }

                        // Null entries from unmatched span types or style values are skipped, so
                        // unknown spans leave the text unstyled.
                        if (annotation != null) {
                            addStyle(
                                style = annotation,
                                start = start,
                                end = end
                            )
                        }
                    }
                }
            }.forEach { annotatedText ->
                onClickLinkListener?.let { listener ->
                    val onLinkClick: (Int) -> Unit = remember(annotatedText, listener) {
                        { offset ->
                            annotatedText.getStringAnnotations("url_tag", offset, offset)
                                .firstOrNull()
                                ?.let { listener(it.item) }
                        }
                    }
                    // Only used when a listener is given; a tap looks up a "url_tag" annotation at
                    // the tapped offset and forwards its URL, while taps outside links do nothing.
                    // This branch adds 8 dp top padding that the plain Text branch does not.
                    ClickableText(
                        text = annotatedText,
                        modifier = modifier.padding(top = 8.dp),
                        style = textStyle,
                        softWrap = softWrap,
                        overflow = overflow,
                        maxLines = maxLines,
                        onTextLayout = onTextLayout,
                        onClick = onLinkClick,
                    )
                } ?: Text(
                    text = annotatedText,
                    modifier = modifier,
                    overflow = overflow,
                    softWrap = softWrap,
                    maxLines = maxLines,
                    onTextLayout = onTextLayout,
                    style = textStyle,
                )
            }
        }

        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            // Valid indices run from 0 to size - 1, so a size of 0 rejects every index;
            // checkIndex(3, 3) throws, with no message.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException()
            }
        }

        @JvmStatic
        fun isInFuture(coach: Coach): Boolean {
            // Returns true only when coach.value compares strictly greater than the current
            // timestamp's value; an equal value gives false.
            val now = currentTimestamp(Coach.Companion)
            return coach.value.compareTo(now.value) > 0
        }

        @JvmStatic
        @Composable
        fun BackgroundImageBox(
            modifier: Modifier = Modifier,
            imageRes: Int,
            overlayModifier: Modifier = e_2.c(Modifier, 1f),
        ) {
            // Children of a Box are drawn in order, so the overlay is painted above the image.
            Box(modifier = modifier, contentAlignment = e1.a.h) {
                // A null contentDescription marks the image as decorative, so accessibility
                // services skip it.
                Image(
                    painter = loadPainter(imageRes),
                    contentDescription = null,
                    modifier = e_2.d(Modifier, 1f),
                    contentScale = w1.k_2.a,
                )
                ImageOverlay(overlayModifier)
            }
        }

        // Throws NullPointerException when element is null.
        @JvmStatic
        fun checkNotNull(element: j_2?) {
            // For a non-null element the call has no effect and returns nothing.
            element!!
        }
    }
}
