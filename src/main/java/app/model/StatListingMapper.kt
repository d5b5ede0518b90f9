package app.model

/**
 * A block of an article or of a feed: the type that ValueBase's subclasses share.
 */
interface StatListingMapper
