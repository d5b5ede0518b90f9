/*
 * Calls a stored three-argument content lambda in a way chosen by index. Index 0 builds a row
 * layout node directly on the ComposerImpl and hands content the RowScopeInstance. Every other
 * index passes content a fixed integer. All branches use changed flags 6, not the incoming value.
 */
package app.compose.lambdas

import androidx.compose.runtime.Applier
import b0.RowScopeInstance
import b0.j1_2
import di.i0_2
import kotlin.jvm.internal.Lambda
import app.article.ui.Composer
import app.article.ui.ComposerImpl
import app.article.ui.s2_2

class NavItemContent(
    val content: Function3<Any?, Composer, Int, Unit>,
    val index: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed since the last composition.
        if ((changed and 0xb) == 2) {
            val impl = composer as ComposerImpl
            if (impl.C()) {
                impl.V()
                return
            }
        }
        // The index-to-argument mapping is not sequential: index 1 gives 12, 2 gives 8, 3 gives 9,
        // 4 gives 10, 5 gives 1, 6 gives 5, 7 gives 2, 8 gives 4, 9 gives 3, 10 gives 7, 11 gives
        // 6, 12 gives 13, and 13 or any other value gives 11.
        when (index) {
            0 -> {
                // Lays the content out in a row.
                val arrangement = b0.m_2.b
                val alignment = e1.a.r
                val impl = composer as ComposerImpl
                impl.b0(693286680)
                val modifier = e1.m_2.c
                val measurePolicy = j1_2.a(arrangement, alignment, impl)
                impl.b0(-1323940314)
                // The key hash is captured before the node is emitted so it can be compared with
                // impl.F() afterwards.
                val compositeKeyHash = impl.N
                val localMap = impl.o()
                val constructor = y1.m_2.b
                val skippableContent = androidx.compose.ui.layout.a.l(modifier)
                // If impl.a_3 is not an Applier, i0_2.H1() is called before any node work.
                if (impl.a_3 !is Applier<*>) {
                    i0_2.H1()
                }
                impl.e0()
                if (impl.M) {
                    impl.n(constructor)
                } else {
                    impl.p0()
                }
                i0_2.I2(impl, measurePolicy, y1.m_2.f)
                i0_2.I2(impl, localMap, y1.m_2.e)
                val setKeyHash = y1.m_2.i
                // The hash is written when impl.M is set or impl.F() differs from it; with M unset
                // and an equal hash, the write is skipped.
                if (impl.M || impl.F() != compositeKeyHash) {
                    pa.l_2.p(compositeKeyHash, impl, compositeKeyHash, setKeyHash)
                }
                wi.f_2.q(0, skippableContent, s2_2(impl), impl, 2058660585)
                content(RowScopeInstance, impl, 6)
                pa.l_2.u(impl, false, true, false, false)
            }
            1 -> content(12, composer, 6)
            2 -> content(8, composer, 6)
            3 -> content(9, composer, 6)
            4 -> content(10, composer, 6)
            5 -> content(1, composer, 6)
            6 -> content(5, composer, 6)
            7 -> content(2, composer, 6)
            8 -> content(4, composer, 6)
            9 -> content(3, composer, 6)
            10 -> content(7, composer, 6)
            11 -> content(6, composer, 6)
            12 -> content(13, composer, 6)
            else -> content(11, composer, 6)
        }
    }
}
