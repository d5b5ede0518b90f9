/*
 * Shared lambdas: a CTA handler that does nothing, and a semantics block that hands its receiver
 * to u_2.a.
 */
package app.match.card

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.model.TitledItem
import b2.u_2

internal val IGNORE_PARAM: (TitledItem) -> Unit = {}

internal val SEMANTICS: SemanticsPropertyReceiver.() -> Unit = { u_2.a(this) }
