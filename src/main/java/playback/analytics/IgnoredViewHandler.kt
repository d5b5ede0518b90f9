/*
 * A no-op callback that accepts a PlayerView and does nothing.
 */
package playback.analytics

internal object IgnoredViewHandler : kotlin.jvm.functions.Function1<com.bitmovin.player.PlayerView, kotlin.Unit> {
    override fun invoke(playerView: com.bitmovin.player.PlayerView) {}
}
