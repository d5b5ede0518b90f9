package app.model

import com.symetia.nrl.R

/** The string resource that names [MatchStatus] on a match card (its status label). */
val MatchStatus.stringRes: Int
    get() = when (this) {
        MatchStatus.Upcoming -> R.string.match_status_upcoming
        MatchStatus.FirstHalf -> R.string.match_status_first_half
        MatchStatus.HalfTime -> R.string.match_status_half_time
        MatchStatus.SecondHalf -> R.string.match_status_second_half
        MatchStatus.ExtraTime -> R.string.match_status_extra_time
        MatchStatus.FullTime -> R.string.match_status_full_time
    }
