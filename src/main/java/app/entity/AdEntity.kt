/*
 * Ad targeting profile of the user, where ageGroup maps the nullable over-18 flag to a label and
 * null gives unknown.
 */
package app.entity

data class AdEntity(
    val isUserOver18: Boolean?,
    val isUserLoggedIn: Boolean,
    val gender: String,
    val birthYear: Int?,
    val clubTeam: String?,
    val nationalTeam: String?,
    val stateTeam: String?
) {
    val ageGroup: String
        get() = when (isUserOver18) {
            true -> "over18"
            false -> "under18"
            else -> "unknown"
        }
}
