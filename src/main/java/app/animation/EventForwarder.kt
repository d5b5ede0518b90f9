/*
 * Forwards values to a stored callback, with the case number deciding how the input is cast,
 * reshaped or wrapped first. The size cases take one half of a packed value, pass it through the
 * callback and repack it as a size or offset. The list case rebuilds a key-value map, two snapshot
 * cases create or register snapshots under the shared registry lock, and the later cases wrap UI
 * inputs as screen events. Cases 0 to 6 and 8 to 10 return what they build or what the callback
 * returns, while every case from 12 on returns Unit.
 */
package app.animation

import app.article.screen.Back
import app.article.screen.Link
import app.article.screen.NamedRecordClick
import app.article.screen.PlayerEventReceived
import app.article.screen.TitledItemClick
import app.article.screen.VideoClicked
import app.geometry.Packing
import app.grid.GridScope
import app.model.Competition
import app.model.LeaderboardFilterEntity
import app.model.NamedRecord
import app.model.TitledItem
import app.model.Video
import app.snapshot.IdSet
import app.snapshot.ObservedSnapshot
import app.snapshot.SnapshotRegistry
import app.snapshot.StateSnapshot
import app.unit.PackedOffset
import app.unit.PackedSize
import app.util.ValueChecks
import com.bitmovin.player.api.event.PlayerEvent
import kotlin.jvm.internal.Lambda

class EventForwarder(
    val caseIndex: Int,
    val callback: (Any?) -> Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0, 1 -> {
                // mapPosition passes only the first half through the callback and keeps the
                // second; with halves 10 and 20 and a callback that adds 5, the size is built from
                // 15 and 20.
                val size = p1 as PackedSize
                return PackedSize(mapPosition(size.packedValue))
            }
            2, 3, 4, 5 -> {
                val size = p1 as PackedSize
                // mapOffset maps one half of the size and writes 0 into the other coordinate of
                // the offset.
                return PackedOffset(mapOffset(size.packedValue))
            }
            6 -> {
                // The number is widened to Long before the callback sees it.
                return callback((p1 as Number).toLong())
            }
            7 -> {
                ValueChecks.inspect(p1)
                // Always fails: there is no receiver to pass on.
                throw NullPointerException()
            }
            8 -> {
                val list = p1 as List<*>
                val output = LinkedHashMap<String, Any?>()
                // An odd count would leave the last key without a value.
                if (list.size % 2 != 0) {
                    throw IllegalStateException("Check failed.")
                }
                // The list alternates keys and values.
                for (i in list.indices step 2) {
                    val key = list[i] as String
                    // A repeated key keeps its last value, and LinkedHashMap keeps first-insertion
                    // order, so ["a", 1, "b", 2, "a", 3] gives {a=3, b=2}; a non-String key throws
                    // ClassCastException.
                    output[key] = list[i + 1]
                }
                return callback(output)
            }
            9 -> {
                val invalid = p1 as IdSet
                // The counter is read and bumped inside one lock, so the read and the increment
                // cannot interleave with other code that holds the same lock.
                val id = synchronized(SnapshotRegistry.lock) { SnapshotRegistry.nextId++ }
                return ObservedSnapshot(id, invalid, callback)
            }
            10 -> {
                val invalid = p1 as IdSet
                val handle = callback(invalid) as StateSnapshot
                // The new snapshot's id is recorded in openIds under the same lock that guards id
                // allocation in case 9.
                synchronized(SnapshotRegistry.lock) {
                    SnapshotRegistry.openIds = SnapshotRegistry.openIds.set(handle.id())
                }
                return handle
            }
            12 -> {
                // A null input throws NullPointerException before the callback runs.
                callback(p1!!)
            }
            13, 14, 19 -> {
                // Cases 13, 14 and 19 share this path, and emitPayload decides the event for each
                // one.
                emitPayload(p1 as Video)
            }
            15 -> {
                callback(PlayerEventReceived(p1 as PlayerEvent))
            }
            16, 17, 20, 21, 22 -> {
                emitString(p1 as String)
            }
            18 -> {
                callback(NamedRecordClick(p1 as NamedRecord))
            }
            23 -> {
                callback(TitledItemClick(p1 as TitledItem))
            }
            24 -> {
                callback?.invoke(p1 as PlayerEvent)
            }
            25 -> {
                callback(p1 as Competition)
            }
            26 -> {
                callback(p1 as GridScope)
            }
            27 -> {
                callback(p1 as LeaderboardFilterEntity)
            }
            else -> {
                // Case 11 and any index above 27 also end up here.
                callback(p1 as kh.i_2)
            }
        }

        return Unit
    }

    /**
     * Case 14 sends Back and drops the video; every other case sends VideoClicked.
     */
    fun emitPayload(video: Video) {
        when (caseIndex) {
            13 -> callback(VideoClicked(video))
            14 -> callback(Back)
            else -> {
                callback(VideoClicked(video))
            }
        }
    }

    /**
     * Every case sends a Link that carries the same string.
     */
    fun emitString(value: String) {
        when (caseIndex) {
            16, 17, 20, 21 -> callback(Link(value))
            else -> {
                callback(Link(value))
            }
        }
    }

    /**
     * Cases 2 and 4 map the high 32 bits into x and set y to 0; case 3 and all other cases map the
     * low 32 bits into y and set x to 0. With a high half of 8 and a callback that doubles its
     * input, case 2 yields packOffset(16, 0).
     */
    fun mapOffset(it: Long): Long {
        return when (caseIndex) {
            2 -> Packing.packOffset((callback((it shr 32).toInt()) as Number).toInt(), 0)
            3 -> Packing.packOffset(0, (callback((it and 0xffffffffL).toInt()) as Number).toInt())
            4 -> Packing.packOffset((callback((it shr 32).toInt()) as Number).toInt(), 0)
            else -> Packing.packOffset(0, (callback((it and 0xffffffffL).toInt()) as Number).toInt())
        }
    }

    /**
     * Both branches compute the same result: only the first component goes through the callback.
     */
    fun mapPosition(it: Long): Long {
        return when (caseIndex) {
            0 -> {
                val centerX = (callback((it shr 32).toInt()) as Number).toInt()
                val centerY = (it and 0xffffffffL).toInt()
                Packing.packSize(centerX, centerY)
            }
            else -> {
                val x = (callback((it shr 32).toInt()) as Number).toInt()
                val y = (it and 0xffffffffL).toInt()
                Packing.packSize(x, y)
            }
        }
    }
}
