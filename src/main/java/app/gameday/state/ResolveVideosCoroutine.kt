package app.gameday.state

import app.lambdas.StateUpdateLambda
import app.model.GameDayEntity
import app.model.MatchPreviousMeetup
import app.model.MatchVideoItem
import app.model.PlayableVideo
import data.result.Failure
import data.result.Success
import com.pl.nrl.game_day.GameDayViewModel
import kotlinx.coroutines.CoroutineScope

class ResolveVideosCoroutine(
    private val state: GameDayEntity,
    private val viewModel: GameDayViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A failure and a result that is not a PlayableVideo both leave the video null; nothing is
        // thrown.
        suspend fun lookUp(id: Long): PlayableVideo? =
            when (val result = viewModel.videoRepository.getVideo(id, false)) {
                is Success -> result.data as? PlayableVideo
                is Failure -> null
            }

        // The first MatchPreviousMeetup is looked up here. If there is none, or it has no video,
        // no request is made.
        val meetupVideo = state.items.filterIsInstance<MatchPreviousMeetup>().firstOrNull()?.video
        val previousMeetupVideo: PlayableVideo? = if (meetupVideo == null) {
            null
        } else {
            lookUp(meetupVideo.id)
        }

        var matchVideo: PlayableVideo? = null
        // The first MatchVideoItem is resolved here; the copy below reuses that result for items
        // with the same video and resolves the others. The same holds for meetups.
        val highlightsVideo = state.items.filterIsInstance<MatchVideoItem>().firstOrNull()?.video
        if (highlightsVideo != null) {
            // Runs only after the meetup lookup returns, so the two requests are sequential.
            matchVideo = lookUp(highlightsVideo.id)
        }

        // Attach the resolved videos to their items, leaving all others unchanged.
        val updatedItems = state.items.map { item ->
            when (item) {
                is MatchPreviousMeetup -> item.copy(playableVideo = item.video?.let { v ->
                    if (v.id == meetupVideo?.id) previousMeetupVideo else lookUp(v.id)
                })
                is MatchVideoItem -> item.copy(playableVideo = item.video?.let { v ->
                    if (v.id == highlightsVideo?.id) matchVideo else lookUp(v.id)
                })
                else -> item
            }
        }
        viewModel.setScreenState(StateUpdateLambda(viewModel, 28, state, updatedItems))
    }
}
