// The obfuscated RowScope (androidx.compose.foundation.layout.RowScope) and its instance (internal in the library).
package b0

import androidx.compose.foundation.layout.RowScope
import t0.ComposeInternals

typealias RowScope = androidx.compose.foundation.layout.RowScope

object RowScopeInstance : RowScope by ComposeInternals.ROW_SCOPE
