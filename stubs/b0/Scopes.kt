// RowScope's instance (androidx.compose.foundation.layout.RowScopeInstance, internal in the library).
package b0

import androidx.compose.foundation.layout.RowScope
import t0.ComposeInternals

object RowScopeInstance : RowScope by ComposeInternals.ROW_SCOPE
