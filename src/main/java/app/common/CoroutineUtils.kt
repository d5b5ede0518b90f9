package app.common

/** The content of the match centre's team stats tab: live or full time (LiveOrFullTime), or before the match (PreMatch). */
abstract class CoroutineUtils
