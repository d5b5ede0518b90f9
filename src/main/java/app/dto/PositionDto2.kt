package app.dto

import kotlinx.serialization.Serializable

@Serializable
data class PositionDto2(
    val id: String? = null,
    val name: String? = null
) {
    /**
     * Logs show Position(id=…, name=…), not the class name PositionDto2.
     */
    override fun toString(): String = "Position(id=$id, name=$name)"

    companion object
}
