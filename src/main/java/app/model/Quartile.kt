package app.model

/**
 * A block of an article body that is not text: the parent of Advertisement.
 */
abstract class Quartile : ValueBase()
