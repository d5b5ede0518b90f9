package app.dto

import kotlinx.serialization.Serializable

/**
 * value is Float, so only about seven significant digits survive.
 */
@Serializable
data class StatValueDto(
  val value: Float? = null,
  val isLeader: Boolean? = null
) {
    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, value: Float?, isLeader: Boolean?) : this(value, isLeader)
}
