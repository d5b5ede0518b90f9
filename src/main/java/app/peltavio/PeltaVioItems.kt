package app.peltavio

/*
 * The match centre's list items, untyped as the match details model holds them
 * (MatchDetailBundle.latest/news/videoProviders, DetailedMatch.timeline).
 */
typealias Latest = Any
typealias Post = Any
typealias VideoProvider = Any
typealias TimelineEvent = Any
typealias SummaryEvent = Any
typealias MatchStat = Any
