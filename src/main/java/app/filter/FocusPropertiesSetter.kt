/*
 * Passes its stored extra value to b on whatever h1.g_2 scope it is invoked with.
 */
package app.filter

class FocusPropertiesSetter(
    val extra: h1.l_2,
    val data: Int
) : Function1<h1.g_2, Unit> {

    override operator fun invoke(scope: h1.g_2) {
        applyProperties(scope)
    }

    fun applyProperties(focusProperties: h1.g_2) {
        focusProperties.b(extra)
    }
}
