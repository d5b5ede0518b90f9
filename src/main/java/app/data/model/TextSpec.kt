package app.data.model

/**
 * A text that a screen shows: literal or from a string resource (ResourceText).
 */
interface TextSpec
