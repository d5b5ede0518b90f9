/*
 * Keeps shared lambdas for lazy-list keys, content types and semantics blocks, so each is
 * allocated once and reused across compositions. Several heading lambdas do the same thing, and
 * the three empty blocks set no semantics.
 */
package app.garremex

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import app.model.Stat
import app.model.TimedItem

object SemanticsSetter {
    /**
     * Keys a Stat by its id, so ids must be unique within one list.
     */
    val statKey: (Stat) -> Any? = { it.id }

    val noContentType: (Any?) -> Any? = { null }

    val titleHeading: SemanticsPropertyReceiver.() -> Unit = { heading() }

    val subtitleHeading: SemanticsPropertyReceiver.() -> Unit = { heading() }

    val timedItemKey: (TimedItem) -> Any? = { it.key }

    val noKey: (Any?) -> Any? = { null }

    val cardHeading: SemanticsPropertyReceiver.() -> Unit = { heading() }

    val rowHeading: SemanticsPropertyReceiver.() -> Unit = { heading() }

    val emptySemantics: SemanticsPropertyReceiver.() -> Unit = {}

    val plainSemantics: SemanticsPropertyReceiver.() -> Unit = {}

    val clearedSemantics: SemanticsPropertyReceiver.() -> Unit = {}

    /**
     * These are fixed English strings, read the same in every device locale.
     */
    val wonDescription: SemanticsPropertyReceiver.() -> Unit = { contentDescription = "Won" }

    val lostDescription: SemanticsPropertyReceiver.() -> Unit = { contentDescription = "Lost" }

    val drawDescription: SemanticsPropertyReceiver.() -> Unit = { contentDescription = "Draw" }

    val sectionHeading: SemanticsPropertyReceiver.() -> Unit = { heading() }
}
