/*
 * Holds a sponsor's identity, age flag and named logo URLs.
 */
package app.model

data class SponsorFullEntity(
    val id: Long,
    val isOver18Sponsor: Boolean,
    val name: String,
    val logos: Map<String, String>,
) {
    /**
     * With tinted true, it prefers "tintedBtyb" and falls back to "btyb" when that key is absent.
     * Untinted reads only "btyb". It returns null when the chosen keys are missing.
     */
    fun getLogo(tinted: Boolean): String? {
        return if (tinted) {
            logos["tintedBtyb"] ?: logos["btyb"]
        } else {
            logos["btyb"]
        }
    }
}
