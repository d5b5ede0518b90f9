// Stand-in for the obfuscated StructuralEqualityPolicy holder: t3.a is structuralEqualityPolicy().
package t0

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy

object t3 {
    @JvmField val a: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}
