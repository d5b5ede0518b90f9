// Stand-in for the obfuscated Kotlin string helper wi.f_2 (an R8-merged class outside the tree): only j, which joins
// three strings, is called.
package wi

object f_2 {
    @JvmStatic
    fun j(a: String?, b: String?, c: String?): String = a + b + c
}
