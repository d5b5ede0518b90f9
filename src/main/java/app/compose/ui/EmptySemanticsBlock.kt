/*
 * A single shared semantics lambda whose body sets nothing, for callers that need a block.
 */
package app.compose.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

/**
 * Semantics block that sets no properties.
 */
object EmptySemanticsBlock : Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
    }
}
