/*
 * Provides a four-argument function object with two shared instances, DEFAULT with index 0 and
 * ALTERNATE with index 1. Invoking either calls AppUtils.LadderScreen with the supplied composer,
 * ignoring receiver, it and changed.
 */
package app.navigation.ladder

import app.util2.AppUtils
import g6.m_2
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda
import app.animation.f0_2
import app.article.ui.l_2

internal class NrlComposableLambda(private val index: Int) :
    Lambda<Unit>(4), Function4<f0_2, m_2, l_2, Int, Unit> {

    companion object {
        val DEFAULT = NrlComposableLambda(0)
        val ALTERNATE = NrlComposableLambda(1)
    }

    // Both variants render the screen with its default arguments.
    override fun invoke(receiver: f0_2, it: m_2, composer: l_2, changed: Int) {
        when(index){
            0 -> AppUtils.LadderScreen(null, composer, 0, 1)
            else -> AppUtils.LadderScreen(null, composer, 0, 1)
        }
    }
}
