package app.model

/**
 * A channel that broadcasts a match, by the API's channel value.
 */
data class BroadcastChannel(val value: String) {
    companion object {
        fun fromValue(raw: String): BroadcastChannel = BroadcastChannel(raw)
    }
}
