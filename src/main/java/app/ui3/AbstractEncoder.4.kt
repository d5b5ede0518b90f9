/*
 * Holds a base encoder class along with static Compose UI helpers and a routine that turns a JSON
 * view tree into features. Each `encode*Element` method first calls `encodeElement` to position on
 * a descriptor slot, then passes the value to the matching single-letter write method.
 * `extractViewFloats` reads the companion flag `featuresInitialized` first. It then searches the
 * tree with `findInteractedView` and sums feature arrays into a 30-slot result. The composables
 * only lay out rows, images and text from model objects passed in by the caller. The bundle,
 * description and summary members expose the encoder's state to Android and to the `ImageCallback`
 * helpers.
 */
package app.ui3

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import app.navigation.ImageCallback
import app.data.model.ColorPlaceholder
import app.data.model.DrawableResPlaceholder
import app.data.model.NoPlaceholder
import app.image.ImagePlaceholder
import app.model.ChannelInfo
import app.model.Post
import app.model.StatLeaderEntity
import app.util.channelLogoRes
import app.util.describeCallback
import app.util.summarizeCallback
import app.util.toAppLabelStyle
import app.util.toAppStyle
import bl.c_2
import cl.g_2
import coil.compose.AsyncImage
import com.symetia.nrl.R
import dl.b_2
import dl.d_2
import el.l1_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Method
import java.util.Locale

abstract class AbstractEncoder : d_2, b_2, ImageCallback {

    companion object {
        @JvmField
        var enabled: Boolean = true

        @JvmField
        var primaryMap: Map<*, *>? = null

        @JvmField
        var secondaryMap: Map<*, *>? = null

        @JvmField
        var tertiaryMap: Map<*, *>? = null

        @JvmField
        var configJson: JSONObject? = null

        // Feature extraction returns null until this is set.
        @JvmField
        var featuresInitialized: Boolean = false

        @Composable
        @JvmStatic
        fun PlaceholderImage(placeholder: ImagePlaceholder, contentDescription: String?) {
            // `ColorPlaceholder` draws its own color, while every `DrawableResPlaceholder` shows
            // the same `loading_placeholder` resource whatever it holds. `NoPlaceholder` is
            // matched as a single object and gets a half-transparent `onSurface` color.
            val painter: Painter = when (placeholder) {
                is ColorPlaceholder -> ColorPainter(placeholder.color)
                is DrawableResPlaceholder -> painterResource(R.drawable.loading_placeholder)
                NoPlaceholder -> ColorPainter(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f))
                else -> throw NoWhenBranchMatchedException()
            }
            // Solid color painters are fitted and bitmap painters are cropped, so only the
            // drawable placeholder fills and clips its bounds.
            Image(
                painter = painter,
                contentDescription = contentDescription,
                contentScale = if (painter is ColorPainter) ContentScale.Fit else ContentScale.Crop,
            )
        }

        // Looks up a declared method, returning null when it does not exist.
        @JvmStatic
        fun findMethodOrNull(clazz: Class<*>, name: String, vararg args: Class<*>): Method? {
            // `getDeclaredMethod` only finds methods declared on `clazz` itself, so inherited
            // methods also come back as null here.
            var method: Method? = null
            try {
                method = clazz.getDeclaredMethod(name, *args)
            } catch (e: NoSuchMethodException) {
            }
            return method
        }

        @Composable
        @JvmStatic
        fun PostCard(modifier: Modifier = Modifier, post: Post, expanded: Boolean) {
            // In a `Box`, children are stacked in call order, so the post text is drawn over the
            // media.
            Box(modifier) {
                PostMedia(post.imageUrl, null, null, false)
                PostItem(post.title, post.subtitle, post.tag, post.summary, expanded)
            }
        }

        @Composable
        @JvmStatic
        fun StatLeaderRow(leader: StatLeaderEntity, onClick: () -> Unit) {
            // The whole row is the click target, and the padding sits inside the clickable area.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onClick() }
                    .padding(horizontal = 12.dp, vertical = 4.dp),
            ) {
                // `weight(1f)` makes the name column take the leftover width, which keeps the
                // value text pinned to the row's end.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                ) {
                    Text(
                        text = "${leader.firstName} ${leader.lastName}",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyMedium.toAppStyle(),
                    )
                    Text(
                        text = leader.teamName.uppercase(),
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelSmall.toAppLabelStyle().copy(letterSpacing = 1.25.sp),
                    )
                }
                Text(
                    text = leader.value,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.headlineSmall.toAppStyle(),
                )
            }
        }

        // Returns 30 dense features for the given view tree, or null when extraction is not initialized.
        @JvmStatic
        fun extractViewFloats(text: String, viewHierarchy: JSONObject): FloatArray? {
            if (!featuresInitialized) {
                return null
            }
            // The array size is fixed at 30 and starts at zero, so each `addInPlace` call adds
            // into the same slots.
            val features = FloatArray(30) { 0f }
            try {
                val lowerText = text.lowercase(Locale.getDefault())
                // The view object is copied by re-parsing its string form, so `collectInteracted`
                // works on a separate tree. If `view` is missing, `toString()` yields "null", the
                // constructor throws `JSONException`, and the method returns all zeros.
                val viewTree = JSONObject(viewHierarchy.optJSONObject("view").toString())
                val screenName = viewHierarchy.optString("screenname")
                val siblings = JSONArray()
                // `siblings` is filled here before the feature passes and is later given to the
                // second `extractFeatures` call.
                collectInteracted(viewTree, siblings)
                addInPlace(features, extractFeatures(viewTree))
                // If no view in the tree is marked interacted, the whole result is null even
                // though tree features were already added.
                val interactedView = findInteractedView(viewTree) ?: return null
                addInPlace(features, extractFeatures(interactedView, siblings, screenName, viewTree.toString(), lowerText))
            } catch (e: JSONException) {
            }
            // A `JSONException` at any step ends the work early and returns whatever was summed so
            // far.
            return features
        }

        @Composable
        @JvmStatic
        fun ChannelLogos(channels: List<ChannelInfo>, modifier: Modifier = Modifier, tint: Color = Color.White) {
            Row(
                modifier = modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // `map` is used only to emit images, and channels with no logo resource are
                // skipped. With `SpaceBetween`, three logos sit at the start, the middle and the
                // end.
                channels.map { channel ->
                    channelLogoRes(channel)?.let { logoRes ->
                        Image(
                            painter = painterResource(logoRes.toInt()),
                            contentDescription = channel.name,
                            modifier = Modifier.size(55.dp, 22.dp),
                            contentScale = ContentScale.Fit,
                            colorFilter = ColorFilter.tint(tint),
                        )
                    }
                }
            }
        }

        @Composable
        @JvmStatic
        fun RankedStatLeaderRow(leader: StatLeaderEntity, rank: Int, onClick: () -> Unit) {
            // `mergeDescendants` makes accessibility services read the badge and texts as one
            // item.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onClick() }
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .semantics(mergeDescendants = true) {},
            ) {
                AsyncImage(
                    model = pickBadgeUrl(leader.teamLogos, isSystemInDarkTheme()),
                    contentDescription = null,
                    modifier = Modifier.padding(horizontal = 8.dp).size(32.dp),
                )
                Text(
                    text = rank.toString() + (if (rank < 10) "  " else ""),
                    color = MaterialTheme.colorScheme.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.headlineSmall.toAppStyle(),
                )
                Spacer(Modifier.width(12.dp))
                Text(
                    text = leader.teamName,
                    modifier = Modifier.weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium.toAppStyle(),
                )
                Text(
                    text = leader.value,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.headlineSmall.toAppStyle(),
                )
            }
        }

        // Depth-first search for the first view marked as interacted.
        @JvmStatic
        fun findInteractedView(view: JSONObject): JSONObject? {
            try {
                // This is a pre-order search, so a node marked interacted wins over any of its
                // descendants.
                if (view.optBoolean("is_interacted")) {
                    return view
                }
                // A node with no `childviews` array is a leaf and ends this branch.
                val children = view.optJSONArray("childviews") ?: return null
                val length = children.length()
                for (i in 0 until length) {
                    // A child that is not a JSON object throws, which ends the entire search with
                    // null, even if a later sibling would match.
                    val child = children.getJSONObject(i)
                    val found = findInteractedView(child)
                    if (found != null) {
                        return found
                    }
                }
            } catch (e: JSONException) {
            }
            return null
        }
    }

    abstract val contextMap: Map<String, Any?>

    abstract override fun d(value: Double)

    abstract override fun e(value: Byte)

    override val elementsList: List<Any>?
        get() = null

    abstract fun has(key: x1.c_2): Boolean

    /**
     * `encodeElement` runs before any value is written. When `serializer.descriptor.d()` is true,
     * the value goes to `t` even if it is null. Otherwise a null value is written through `l()`
     * and a non-null value through `t`.
     */
    override fun <T : Any> g(descriptor: g_2, index: Int, serializer: c_2<T>, value: T?) {
        encodeElement(descriptor, index)
        if (serializer.descriptor.d()) {
            @Suppress("UNCHECKED_CAST")
            t(serializer as c_2<T?>, value)
        } else if (value == null) {
            l()
        } else {
            t(serializer, value)
        }
    }

    abstract fun getPosition(): Long

    abstract fun current(): ml.z_2

    override val attributes: Map<String, Any>
        get() = emptyMap()

    override fun describe(): String = describeCallback(this)

    abstract override fun k(value: Long)

    fun encodeBooleanElement(descriptor: g_2, index: Int, value: Boolean) {
        encodeElement(descriptor, index)
        n(value)
    }

    fun encodeDoubleElement(descriptor: g_2, index: Int, value: Double) {
        encodeElement(descriptor, index)
        d(value)
    }

    abstract override fun m(value: Short)

    // Positions the encoder on the given element before its value is written.
    abstract fun encodeElement(descriptor: g_2, index: Int)

    abstract override fun n(value: Boolean)

    fun encodeFloatElement(descriptor: g_2, index: Int, value: Float) {
        encodeElement(descriptor, index)
        q(value)
    }

    /**
     * The returned encoder is the one `r` builds from `descriptor.i(index)`, and that element's
     * value must be written through it.
     */
    fun encodeInlineElement(descriptor: l1_2, index: Int): d_2 {
        encodeElement(descriptor, index)
        return r(descriptor.i(index))
    }

    /**
     * Unlike its siblings, this method takes the descriptor last, so argument order matters at
     * call sites.
     */
    fun encodeIntElement(index: Int, value: Int, descriptor: g_2) {
        encodeElement(descriptor, index)
        v(value)
    }

    abstract override fun q(value: Float)

    fun encodeLongElement(descriptor: g_2, index: Int, value: Long) {
        encodeElement(descriptor, index)
        k(value)
    }

    abstract fun handle(value: am.c0_2)

    abstract override fun r(descriptor: g_2): d_2

    /**
     * Unlike `g`, this passes `value` straight to `t` with no null branch.
     */
    fun <T> encodeSerializableElement(descriptor: g_2, index: Int, serializer: c_2<T>, value: T) {
        encodeElement(descriptor, index)
        t(serializer, value)
    }

    abstract override fun s(value: Char)

    fun encodeStringElement(descriptor: g_2, index: Int, value: String) {
        encodeElement(descriptor, index)
        w(value)
    }

    abstract override fun <T> t(serializer: c_2<T>, value: T)

    override fun summary(): String = summarizeCallback(this, identifier())

    abstract override fun v(value: Int)

    /**
     * Each map entry becomes a key-value pair in the `Bundle`. `bundleOf` throws
     * `IllegalArgumentException` for value types a `Bundle` cannot hold.
     */
    fun toBundle(): Bundle = bundleOf(*contextMap.toList().toTypedArray())

    abstract override fun w(value: String)

    abstract fun read(key: x1.i_2): Any?
}
