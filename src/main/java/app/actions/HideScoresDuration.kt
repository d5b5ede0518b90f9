package app.actions

/**
 * How long scores stay hidden once the user hides them. [duration] is in milliseconds, the value
 * kept under "DURATION"; [Forever] keeps 0, which never runs out.
 */
enum class HideScoresDuration(val duration: Long) {
    OneDay(24L * 60 * 60 * 1000),
    OneWeek(7L * 24 * 60 * 60 * 1000),
    Forever(0L),
}
