package androidx.navigation.compose

import g6.d0_2
import g6.l0_2
import g6.v0_2
import g6.w0_2
import g6.x0_2
import app.article.ui.p1_2
import app.article.ui.t3

/** Navigator for composable destinations; [a] turns true on a pop and false on the next navigate. */
@w0_2("composable")
class i_2 : x0_2() {
    /**
     * The flag starts false.
     */
    @JvmField
    val a: p1_2 = jb.i_2.U0(java.lang.Boolean.FALSE, t3.a)

    override fun createDestination(): d0_2 {
        return h_2(this, c_2.a)
    }

    override fun navigate(entries: List<g6.m_2>, navOptions: l0_2?, navigatorExtras: v0_2?) {
        // Entries are pushed in list order, and the flag is reset only after all of them are
        // added.
        for (entry in entries) {
            state.e(entry)
        }
        a.value = java.lang.Boolean.FALSE
    }

    override fun popBackStack(popUpTo: g6.m_2, savedState: Boolean) {
        // The flag turns true only after state.c has handled the pop.
        state.c(popUpTo, savedState)
        a.value = java.lang.Boolean.TRUE
    }
}
