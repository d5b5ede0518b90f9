package app.model

/**
 * The geographic access of a piece of content, as the API's string gives it. An unknown or
 * missing string reads as All.
 */
enum class GeographicAccess(val value: String) {
    All("all");

    companion object {
        fun fromApiString(raw: String?): GeographicAccess =
            entries.firstOrNull { it.value.equals(raw, ignoreCase = true) } ?: All
    }
}
