package screen

import app.model.Article
import app.model.Video
import com.bitmovin.player.api.event.PlayerEvent
import content.ContentDto
import content.ContentLink
import paging.Action
import paging.ScreenState

/** The article screen: the article (null until loaded or when it failed), its videos and the one playing. */
data class ArticleState(
    val article: Article?,
    val isLoading: Boolean,
    val videos: List<ArticleVideo>,
    val selectedVideoId: Long?,
    val sponsor: Video?,
    val videoProgress: Map<Long, Long>,
) : ScreenState

/** A video of the article with the URL it plays from (null: none to prepare). */
data class ArticleVideo(val video: Video, val playbackUrl: String?)

/** A page that the article screen reports and shares, by its path. */
data class SharedPage(val url: String) {
    fun path(): String = url
}

/** What the article screen asks of its view model. */
sealed class ArticleAction : Action {
    object Retry : ArticleAction()
    object Back : ArticleAction()
    object OnShare : ArticleAction()
    object OnSponsorClear : ArticleAction()
    data class OnLink(val link: ContentLink) : ArticleAction()
    data class OnOpenUrl(val url: String) : ArticleAction()
    data class OnImage(val image: String) : ArticleAction()
    data class OnTag(val tag: String) : ArticleAction()
    data class OnEmbed(val embed: String) : ArticleAction()
    data class OnSelectVideo(val id: Long) : ArticleAction()
    data class OnVideoProgress(val id: Long, val position: Long) : ArticleAction()
    data class OnVideoItem(val video: ContentDto) : ArticleAction()
    data class OnSponsor(val sponsor: Video) : ArticleAction()
    data class OnPlayerEvent(val event: PlayerEvent) : ArticleAction()
    data class Track(val screen: SharedPage) : ArticleAction()
}

/** Where a related item leads: a video or a gallery, by id. */
sealed class ArticleLink {
    data class VideoLinkAction(val id: Long) : ArticleLink()
    data class GalleryLinkAction(val id: Long) : ArticleLink()
}

/** Where the article screen goes (the view model's effects). */
sealed class ArticleNav {
    object Back : ArticleNav()
    data class OpenArticle(val link: ContentLink.Article) : ArticleNav()
    data class OpenVideo(val link: ContentLink.Video) : ArticleNav()
    data class OpenMatch(val link: ContentLink.Match) : ArticleNav()
    data class OpenPlayer(val link: ContentLink.Player) : ArticleNav()
    data class OpenTeam(val link: ContentLink.Team) : ArticleNav()
    data class OpenExternal(val link: ContentLink.External) : ArticleNav()
    data class OpenUrl(val url: String, val article: Article?) : ArticleNav()
    data class OpenImage(val image: String) : ArticleNav()
    data class OpenTag(val tag: String) : ArticleNav()
    data class Share(val article: Article?) : ArticleNav()
    data class OpenEmbed(val embed: String) : ArticleNav()
    data class ItemLinkAction(val link: ArticleLink) : ArticleNav()
    data class ShareContent(val screen: SharedPage) : ArticleNav()
}
