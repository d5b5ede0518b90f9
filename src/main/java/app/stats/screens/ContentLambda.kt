/*
 * Callback that casts its first argument to the composer and passes state, onRetry and flags with
 * bit 1 forced on to one renderer for kind 0 and to another for any other kind.
 */
package app.stats.screens

import app.model.StatLeaderGroupEntity
import kotlin.jvm.internal.Lambda

class ContentLambda(
    val state: StatLeaderGroupEntity,
    val onRetry: () -> Unit,
    val flags: Int,
    val kind: Int
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as t0.l_2
        when (kind) {
            0 -> gm.b_2.t0(state, onRetry, composer, jb.i_2.g1(flags or 1))
            else -> jb.g_2.f2(state, onRetry, composer, jb.i_2.g1(flags or 1))
        }
    }
}
