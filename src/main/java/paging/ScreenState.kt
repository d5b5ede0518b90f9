package paging

/** The state of a screen, held by its view model's state flow. */
interface ScreenState
