/*
 * Four-argument composable content whose kind selects one of three screens. The scope, entry and
 * changed arguments are ignored, and each screen gets a null first argument with flag values 0 and
 * 1.
 */
package app.nrl.compose

import androidx.compose.runtime.Composer
import app.compose.common.ComposeSections
import app.util2.LatestScreen
import app.util2.TopicListScreen
import g6.m_2
import kotlin.jvm.internal.Lambda
import app.animation.f0_2

class NrlComposableLambda(
    private val kind: Int,
) : Lambda<Unit>(4),
    Function4<f0_2, m_2, Composer, Int, Unit> {

    override fun invoke(
        scope: f0_2,
        entry: m_2,
        composer: Composer,
        changed: Int,
    ) {
        when (kind) {
            0 -> LatestScreen(null, composer, 0, 1)
            1 -> TopicListScreen(null, composer, 0, 1)
            else -> ComposeSections.SectionScreen(null, composer, 0, 1)
        }
    }

    /**
     * Shared instances, one per kind.
     */
    companion object {
        val FIRST = NrlComposableLambda(0)
        val SECOND = NrlComposableLambda(1)
        val THIRD = NrlComposableLambda(2)
    }
}
