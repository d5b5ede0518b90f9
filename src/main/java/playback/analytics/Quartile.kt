package playback.analytics

/** The progress marks that the video tracker reports once per crossing, with their percentage. */
enum class Quartile(val percent: Int) {
    FIRST(25),
    SECOND(50),
    THIRD(75)
}
