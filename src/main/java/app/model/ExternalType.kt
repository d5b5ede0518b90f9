package app.model

/**
 * The kind of an external call to action, by the API's numeric type. An unknown or missing type
 * reads as Unknown.
 */
enum class ExternalType(@JvmField val id: Long) {
    Unknown(-1L),
    WatchLive(0L),
    // Written from the draw's clickouts; ids as the match centre's positions of these two (to check against the feed).
    kayo(12L),
    tickets(3L);

    companion object INSTANCE {
        @JvmField
        val allTypes: List<ExternalType> = entries.toList()
    }
}
