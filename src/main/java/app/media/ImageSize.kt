package app.media

/** The widths (in pixels) at which the image server is asked for a picture. */
enum class ImageSize(val width: Int) {
    THUMBNAIL(320),
    FEATURE(640),
    FULL(1280),
}
