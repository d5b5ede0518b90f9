package app.paging

/** An action on a match (OnCurrentMatchClicked). */
interface MatchAction
