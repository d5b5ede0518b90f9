package app.model

/**
 * A piece of content that can stand in a list of articles, videos, galleries and matches.
 */
interface ArticleSummary
