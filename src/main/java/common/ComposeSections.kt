package common

import app.data.model.ResourceText
import app.data.model.TextSpec

/**
 * Text specs for the screens' UI models.
 */
object ComposeSections {
    /** Literal text, shown as given. */
    @JvmStatic
    fun plainText(text: String): TextSpec = ResourceText(text, null, emptyList())
}
