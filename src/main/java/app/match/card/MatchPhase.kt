package app.match.card

/** What a match card shows beside the score: kick-off ([Pre]), the clock ([Live]) or the result ([Post]). */
sealed class MatchPhase
