/*
 * The companion object holds exactly three prebuilt instances. The private constructor stops any
 * other index from being created.
 */
package settings

import androidx.compose.runtime.Composable

// Empty composable content; every instance draws nothing.
internal class ComposableLambda private constructor(val index: Int) {

    companion object {
        val INSTANCE0 = ComposableLambda(0)
        val INSTANCE1 = ComposableLambda(1)
        val INSTANCE2 = ComposableLambda(2)
    }

    @Composable
    operator fun invoke() {
    }
}
