package app.article.screen

import paging.Action

/** An action of the article screen, which its view model handles. */
abstract class ScreenAction : Action
