package data.result

/**
 * Why a request failed, as the screens show it. Offline stays the first constant: the switch maps
 * of the screens write its slot directly.
 */
enum class StatsError {
    Offline,
    Timeout,
    Unknown,
}

/** The name the HTTP helpers use for the same kinds of failure. */
typealias ErrorType = StatsError
