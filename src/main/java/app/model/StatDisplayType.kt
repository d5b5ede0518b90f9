package app.model

/**
 * How a match stat's value is shown, by the API's type name. An unknown or missing name reads as
 * Number.
 */
enum class StatDisplayType(val apiName: String) {
    Number("Number"),
    Percentage("Percentage"),
    PercentageCombined("PercentageCombined"),
    PercentageAndFraction("PercentageAndFraction"),
    Range("Range");

    companion object {
        fun parse(raw: String?): StatDisplayType =
            entries.firstOrNull { it.apiName.equals(raw, ignoreCase = true) } ?: Number
    }
}
