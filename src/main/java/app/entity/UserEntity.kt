package app.entity

import app.model.CacheableRequest
import lk.m_2
import zk.u_2

data class UserEntity(
    val id: String,
    val email: String,
    val name: String,
    val givenName: String,
    val familyName: String,
    val birthdate: u_2,
    val gender: String,
    val nrlTeam: CacheableRequest?,
    val stateTeam: CacheableRequest?,
    val nationalTeam: CacheableRequest?
) {
    /**
     * Worked out from birthdate on each read; nothing is stored.
     */
    val birthYear: Int
        get() = birthdate.h.year

    /**
     * Always three entries in fixed order: nrl, state, national. Absent teams stay as null
     * entries.
     */
    val teams: ArrayList<CacheableRequest?>
        get() = arrayListOf(nrlTeam, stateTeam, nationalTeam)

    val genderLabel: String
        get() = when {
            m_2.C2(gender, "Male") -> "male"
            m_2.C2(gender, "Female") -> "female"
            else -> "unknown"
        }
}
