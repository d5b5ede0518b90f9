/*
 * Signed-in user profile with derived fields: the birth year from the birth date, the three team
 * selections as one list, and a normalised gender label.
 */
package app.entity

import app.model.CacheableRequest
import kotlinx.datetime.LocalDate

data class UserEntity(
    val id: String,
    val email: String,
    val name: String,
    val givenName: String,
    val familyName: String,
    val birthdate: LocalDate,
    val gender: String,
    val nrlTeam: CacheableRequest?,
    val stateTeam: CacheableRequest?,
    val nationalTeam: CacheableRequest?
) {
    val birthYear: Int
        get() = birthdate.year

    /**
     * Builds a new list on each access in nrl, state, national order, and keeps null entries.
     */
    val teams: ArrayList<CacheableRequest?>
        get() = arrayListOf(nrlTeam, stateTeam, nationalTeam)

    /**
     * Matching ignores case, so MALE gives male, and any other value gives unknown.
     */
    val genderLabel: String
        get() = when {
            gender.equals("Male", ignoreCase = true) -> "male"
            gender.equals("Female", ignoreCase = true) -> "female"
            else -> "unknown"
        }
}
