package app.model

/**
 * How a home-page section lays out its items, by the API's layout name. An unknown or missing
 * name reads as Unknown.
 */
enum class SectionLayout(val apiName: String) {
    Unknown("unknown")
}
