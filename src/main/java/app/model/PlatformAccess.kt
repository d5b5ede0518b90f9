package app.model

/**
 * The platform access of a piece of content, as the API's string gives it. An unknown or
 * missing string reads as All.
 */
enum class PlatformAccess(val value: String) {
    All("all");

    companion object {
        fun fromApiString(raw: String?): PlatformAccess =
            entries.firstOrNull { it.value.equals(raw, ignoreCase = true) } ?: All
    }
}
