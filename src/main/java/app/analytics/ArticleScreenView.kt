package app.analytics

import app.analytics.events.TrackedScreen

/** An article shown, by its title (sent with ShowArticle's details). */
data class ArticleScreenView(val title: String) : TrackedScreen("/article/$title", "article:$title", "Article")
