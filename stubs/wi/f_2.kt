// Stand-in for the obfuscated Kotlin string helper wi.f_2 (an R8-merged class outside the tree): j joins three
// strings; q is the outlined Compose layout step (the modifier materializer run with its updater, then the content group).
package wi

object f_2 {
    @JvmStatic
    fun j(a: String?, b: String?, c: String?): String = a + b + c

    @JvmStatic
    fun q(changed: Int, materializer: Any, updater: t0.s2_2, composer: t0.l_2, key: Int) {
        pa.l_2.s(composer, materializer, updater.composer, changed, key)
    }
}
