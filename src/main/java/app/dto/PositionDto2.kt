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

    /**
     * The constructor that the hand-written serializer calls: the mask marks the keys that were
     * present (every absent key is null, its default); the last argument is the plugin's unused marker.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(seen1: Int, id: String?, name: String?, marker: Any?) : this(id, name)

    companion object
}
