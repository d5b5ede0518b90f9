/*
 * Singleton formatter that turns any Number into its toString text.
 */
package app.ads

import kotlin.jvm.internal.Lambda

object ToStringLambda : Lambda<String>(1), Function1<Number, String> {
    override fun invoke(it: Number) = it.toString()
}
