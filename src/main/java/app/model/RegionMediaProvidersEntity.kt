/*
 * Titled, untyped list of media providers; data class equality compares both fields.
 */
package app.model

data class RegionMediaProvidersEntity(
    val title: String,
    val providers: List<*>
)
