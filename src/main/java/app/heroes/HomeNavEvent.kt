package app.heroes

/** The base of the home screen's navigation events (OnCurrentMatchClicked). */
abstract class HomeNavEvent
