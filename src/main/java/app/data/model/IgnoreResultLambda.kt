/*
 * A single shared callback that takes a z_2 value and ignores it.
 */
package app.data.model

import d2.z_2
import kotlin.jvm.internal.Lambda

internal object IgnoreResultLambda  : Lambda<Unit>(1), (z_2) -> Unit {

    override fun invoke(it: z_2) {}

}
