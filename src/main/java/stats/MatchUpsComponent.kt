package stats

/**
 * The activity component as the match-ups activity's injector (members injected by the base
 * activity).
 */
interface MatchUpsComponent
