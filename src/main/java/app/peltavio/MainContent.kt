package app.peltavio

import paging.Action

/** An action of the match centre's main content, which its view model handles. */
internal abstract class MainContent : Action
