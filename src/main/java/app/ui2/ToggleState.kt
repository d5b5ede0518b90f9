package app.ui2

/** The two positions of the ladder's toggle, with the value the toggle handlers compare (0 off, 1 on). */
enum class ToggleState(val value: Int) {
    OFF(0),
    ON(1),
}
