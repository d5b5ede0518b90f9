package app.model

/**
 * The units of a match stat, by the API's units name; values in seconds or minutes are shown as
 * times.
 */
enum class StatUnits(val apiName: String) {
    Seconds("seconds"),
    Minutes("minutes")
}
