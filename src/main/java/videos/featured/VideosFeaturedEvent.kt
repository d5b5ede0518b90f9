package videos.featured

import app.model.Video2
import paging.Action

/** What the featured videos screen tells its view model. */
sealed class VideosFeaturedEvent : Action {
    /** The hero pager settled on this video (null past the end of the list). */
    data class PageChanged(val video: Video2?, val isTablet: Boolean) : VideosFeaturedEvent()
}
