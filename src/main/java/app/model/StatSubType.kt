package app.model

/**
 * How a stat's value is shown, by the API's numeric subType code. An unknown or missing code
 * reads as Text.
 */
enum class StatSubType(@JvmField val code: Int) {
    Text(0);

    companion object INSTANCE : ContentLevelSource()
}
