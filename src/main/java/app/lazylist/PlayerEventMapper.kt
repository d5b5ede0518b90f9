/*
 * Adapts single-argument events to the one callback trackStatsEvent. type decides how the argument
 * is cast and which action object wraps it, and the helper methods branch on type a second time.
 * Most branches return Unit, type 15 returns the callback's result as a string, and the fallback
 * returns a Throwable or null.
 */
package app.lazylist

import app.actions.NavigateToClick
import app.actions.OnHideScoresToggle
import app.actions.UpdateEnvironment
import app.dto.ArticleBodyDtoCompanion
import app.entity.Environment
import app.peltavio.PeltaVioRefresh
import app.peltavio.PeltaVioTeamEvent
import app.peltavio.OnVideoEvent
import app.model.NamedRecord
import app.model.NavigationEntity
import app.model.NewsDtoCompanion
import app.model.RefreshTrigger
import app.model.TimedItem
import app.net.plugins.PluginConfig
import app.ui.actions.NavigateToNews
import ui.videoplayer.PlayerEventAction
import app.videos.VideoEvent
import app.videos.featured.ButtonItem
import app.videos.featured.TimedItemEvent
import com.bitmovin.player.api.event.PlayerEvent
import kotlin.jvm.internal.Lambda

// Wraps a callback; [type] selects how the argument is turned into what the callback receives
class PlayerEventMapper(
    val type: Int,
    val trackStatsEvent: Function1<Any?, Any?>
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Types 1 and 12 get their own wrappers. Type 13, the only other type that invoke routes here,
     * gets PlayerEventAction.
     */
    fun onPlayerEvent(event: PlayerEvent) {
        when (type) {
            1 -> trackStatsEvent(OnVideoEvent(event))
            12 -> trackStatsEvent(VideoEvent(event))
            else -> trackStatsEvent(PlayerEventAction(event))
        }
    }

    fun onTimedItem(item: TimedItem) {
        trackStatsEvent(TimedItemEvent(item))
    }

    fun onTeamRecord(record: NamedRecord) {
        // Types 2 and 3 tag the record "team lists"; type 4 reaches the else branch and tags it
        // "player stats".
        when (type) {
            2, 3 -> trackStatsEvent(PeltaVioTeamEvent(record, "team lists"))
            else -> trackStatsEvent(PeltaVioTeamEvent(record, "player stats"))
        }
    }

    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                // The argument is only cast, which throws ClassCastException for any other type.
                // The callback always receives the PeltaVioRefresh object.
                p1 as RefreshTrigger
                trackStatsEvent(PeltaVioRefresh)
            }
            1, 12, 13 -> onPlayerEvent(p1 as PlayerEvent)
            2, 3, 4 -> onTeamRecord(p1 as NamedRecord)
            5 -> trackStatsEvent(NavigateToNews(p1 as NewsDtoCompanion))
            6 -> trackStatsEvent(OnHideScoresToggle(p1 as Boolean))
            7 -> trackStatsEvent(UpdateEnvironment(p1 as Environment))
            8 -> trackStatsEvent(NavigateToClick(p1 as NavigationEntity))
            9, 10 -> onTimedItem(p1 as TimedItem)
            11 -> trackStatsEvent(ButtonItem(p1 as String))
            14 -> trackStatsEvent(p1 as PluginConfig)
            // !! throws NullPointerException on a null argument; otherwise the callback's result
            // is returned as its toString().
            15 -> return trackStatsEvent((p1 as ArticleBodyDtoCompanion?)!!).toString()
            else -> {
                val t = p1 as Throwable
                // Keeps the produced throwable only when its message matches the original one
                val result = runCatching {
                    // A callback that throws or returns a non-Throwable makes runCatching fail, so
                    // null is returned. A result is also kept when its message equals
                    // t.toString(), e.g. "java.lang.IllegalStateException: x" for the message "x".
                    val t2 = trackStatsEvent(t) as Throwable
                    if (t.message != t2.message && t2.message != t.toString()) {
                        null
                    } else {
                        t2
                    }
                }
                return result.getOrNull()
            }
        }
        return Unit
    }
}
