package app.ui.actions

import app.model.External
import app.model.Kayo
import app.model.Match
import app.model.Sky
import app.model.VideoItem
import app.model.WatchNRL

/** What MatchesViewModel asks of the screen (navigation and links). */
sealed class MatchesEffect {
    object OnRefreshClicked : MatchesEffect()
    object OnBackClicked : MatchesEffect()
    object OnDrawClicked : MatchesEffect()
    data class OnMatchSelected(val match: Match) : MatchesEffect()
    data class OnVideoItemSelected(val item: VideoItem) : MatchesEffect()
    data class OnKayoItemSelected(val item: Kayo) : MatchesEffect()
    data class OnSkyItemSelected(val item: Sky) : MatchesEffect()
    data class OnWatchItemSelected(val item: WatchNRL) : MatchesEffect()
    data class OnProviderSelected(val item: External) : MatchesEffect()
    data class OnHeaderTapped(val header: HeaderClicked) : MatchesEffect()
}
