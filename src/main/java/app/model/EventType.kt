package app.model

/**
 * The kind of a match timeline event, by the API's type value. An unknown or missing value reads
 * as Other.
 */
enum class EventType(val value: String) {
    Other("other")
}
