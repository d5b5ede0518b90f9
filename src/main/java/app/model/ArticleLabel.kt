package app.model

/**
 * The label shown on a piece of content, as the API's string gives it. An unknown or missing
 * string reads as None.
 */
enum class ArticleLabel(val value: String) {
    None("");

    companion object {
        fun parse(raw: String?): ArticleLabel =
            entries.firstOrNull { it.value.equals(raw, ignoreCase = true) } ?: None
    }
}
