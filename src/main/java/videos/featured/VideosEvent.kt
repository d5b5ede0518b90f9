package videos.featured

/**
 * Events of the videos screens that ask the host to open something.
 */
abstract class VideosEvent : paging.Action

/** Open the article with this id. */
data class OpenArticle(val id: Long) : VideosEvent()

/** Open the video with this id. */
data class OpenVideo(val id: Long) : VideosEvent()
