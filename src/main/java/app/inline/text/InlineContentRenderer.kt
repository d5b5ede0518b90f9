/*
 * Emits one Compose Layout per inline content range. Each layout hands that range's composable the
 * substring of the annotated text it covers. Each layout uses ChildrenMeasurePolicy, so the
 * content is stacked at the top-left within the minimum constraints.
 */
package app.inline.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.text.AnnotatedString

object InlineContentRenderer {
    val placeholderPair: Pair<List<Any>, List<Any>> = Pair(emptyList<Any>(), emptyList<Any>())

    @Composable
    fun render(
        text: AnnotatedString,
        inlineContents: List<AnnotatedString.Range<@Composable (String) -> Unit>>
    ) {
        // An empty list emits nothing. Start and end index directly into text, so a range beyond
        // its length makes subSequence throw.
        for (inlineContent in inlineContents) {
            // Each inline content gets its own layout, fed with the text it replaces
            Layout(
                content = {
                    inlineContent.item(text.subSequence(inlineContent.start, inlineContent.end).text)
                },
                modifier = Modifier,
                measurePolicy = ChildrenMeasurePolicy
            )
        }
    }
}
