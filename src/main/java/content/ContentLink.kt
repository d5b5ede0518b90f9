package content

/** A link from an article's body to other content, by what it opens. */
sealed class ContentLink {
    data class Article(val id: Long) : ContentLink()
    data class Video(val id: Long) : ContentLink()
    data class Match(val id: Long) : ContentLink()
    data class Player(val id: Long) : ContentLink()
    data class Team(val id: Long) : ContentLink()
    data class External(val url: String) : ContentLink()
}

/** An item of an article's related videos row: a video, an article (gallery) or an external page. */
sealed class ContentDto(val id: Long)

class VideoDto(id: Long) : ContentDto(id)

class ArticleDto(id: Long) : ContentDto(id)

class ExternalDto(id: Long) : ContentDto(id)
