package app.compose

import app.data.model.ResourceText
import app.data.model.TextSpec

/**
 * Text specs for the screens' UI models and composables: a string resource (with its format arguments) or a
 * literal text, resolved when shown (ResourceText.resolve).
 */
object ComposeSections {
    /** The string resource [resId], formatted with [args] when there are any (a null argument shows as ""). */
    @JvmStatic
    fun resourceText(resId: Int, vararg args: Any?): TextSpec = ResourceText(null, resId, args.map { it ?: "" })

    /** The string resource [resId] as it stands. */
    @JvmStatic
    fun textResource(resId: Int): TextSpec = ResourceText(null, resId, emptyList())

    /** Literal text, shown as given. */
    @JvmStatic
    fun plainText(text: String): TextSpec = ResourceText(text, null, emptyList())
}
