package app.model

/**
 * The user access of a piece of content, as the API's string gives it. An unknown or
 * missing string reads as All.
 */
enum class UserAccess(val value: String) {
    All("all");

    companion object {
        fun fromApiString(raw: String?): UserAccess =
            entries.firstOrNull { it.value.equals(raw, ignoreCase = true) } ?: All
    }
}
