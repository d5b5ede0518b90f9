/*
 * Adapts one untyped target object to several unrelated roles, chosen by which constructor built
 * it and which method the caller invokes. Each method casts target to the type it needs, so
 * calling a method that does not match the stored object throws ClassCastException. The four range
 * callbacks forward to u0_2 adapter notifications, closeIdleConnections prunes a ConnectionPool,
 * finishPreparing and onContinueLoadingRequested act on an r_2 period, and the companion fans log
 * calls out to every registered logger.
 */
package androidx.media3.exoplayer.hls

import android.view.accessibility.AccessibilityNodeInfo

import androidx.media3.exoplayer.source.e1_2
import androidx.media3.exoplayer.source.o1_2
import androidx.recyclerview.widget.m0_2
import androidx.recyclerview.widget.u0_2
import androidx.recyclerview.widget.x0_2

import connection.ConnectionPool
import logging.LoggerRegistry
import media.TrackBundle
import tasks.TaskExecutor
import util.IoUtils

import java.io.ByteArrayOutputStream
import java.net.Socket
import java.util.concurrent.TimeUnit

open class q_2 : v_2, m0_2, x0_2 {
    var target : Any? = null

    constructor(target: Any?) {
        this.target = target
    }
    constructor() {
        target = e_2(5)
    }

    override fun a(positionStart: Int, itemCount: Int) {
        (target as u0_2).notifyItemRangeInserted(positionStart, itemCount)
    }

    override fun b(positionStart: Int, itemCount: Int) {
        (target as u0_2).notifyItemRangeRemoved(positionStart, itemCount)
    }

    override fun c(positionStart: Int, itemCount: Int, payload: Any?) {
        (target as u0_2).notifyItemRangeChanged(positionStart, itemCount, payload)
    }

    override fun d(fromPosition: Int, toPosition: Int) {
        (target as u0_2).notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Kind 3 stores a byte stream, 5 stores a ThreadLocal, and any other value stores a
     * ConnectionPool with minute-based timing, which is what closeIdleConnections expects.
     */
    constructor(kind: Int) {
        target = when (kind) {
            3 -> ByteArrayOutputStream()
            5 -> ThreadLocal<Any>()
            else -> ConnectionPool(TaskExecutor.INSTANCE, TimeUnit.MINUTES)
        }
    }

    constructor(first: Int, second: Int) {
        return
    }

    fun closeIdleConnections() {
        val pool = target as ConnectionPool

        // Removes and closes every pooled connection that has no active calls.
        val iterator = pool.connections.iterator()
        while (iterator.hasNext()) {
            val cxn = iterator.next()
            // Checking active calls and setting noNewUses happen under the connection's lock, so
            // no call can claim the connection between the check and its removal.
            val socket: Socket? = synchronized(cxn) {
                if (cxn.activeCalls.isEmpty()) {
                    iterator.remove()
                    cxn.noNewUses = true
                    cxn.socket!!
                } else {
                    null
                }
            }
            // The socket is closed after the lock is released, which keeps slow I/O out of the
            // synchronized block.
            if (socket != null) {
                IoUtils.closeQuietly(socket)
            }
        }
        // With no connections left, pending cleanup work is cancelled.
        if (pool.connections.isEmpty()) {
            pool.cleanupQueue.cancelAll()
        }
    }

    fun finishPreparing() {
        val masterPeriod = target as r_2
        // Each prepared wrapper calls this once; only the call that brings the count to zero or
        // below builds the track groups.
        masterPeriod.pendingPrepareCount--
        if (masterPeriod.pendingPrepareCount > 0) {
            return
        }
        var totalTrackGroupCount = 0
        for (stream in masterPeriod.sampleStreamWrappers) {
            totalTrackGroupCount += stream.getTrackGroups().h
        }
        val trackGroups = arrayOfNulls<TrackBundle>(totalTrackGroupCount)
        var trackGroupIndex = 0
        // Groups are laid out wrapper by wrapper; e.g. wrappers with 2 and 3 groups fill indices
        // 0–1 and then 2–4 of a 5-slot array.
        for (stream in masterPeriod.sampleStreamWrappers) {
            val streamTrackGroupCount = stream.getTrackGroups().h
            for (j in 0 until streamTrackGroupCount) {
                trackGroups[trackGroupIndex++] = stream.getTrackGroups().a(j)
            }
        }
        masterPeriod.trackGroups = o1_2(trackGroups)
        // The callback fires only after trackGroups is set, so the listener sees the combined
        // groups.
        masterPeriod.mediaPeriodCallback.onPrepared(masterPeriod)

        return
    }

    override fun onContinueLoadingRequested(loader: e1_2) {
        val masterPeriod = target as r_2

        masterPeriod.mediaPeriodCallback.onContinueLoadingRequested(masterPeriod)
        return
    }

    companion object {
        fun logError(vararg args: Any?) {
            for (logger in LoggerRegistry.loggers) {
                logger.logError(*args)
            }
        }

        fun obtainCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int, hierarchical: Boolean): q_2 {
            // The argument order differs here: the platform call takes hierarchical before
            // selectionMode.
            val obtain = AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode)
            return q_2(obtain)
        }

        fun logInfo(vararg args: Any?) {
            for (logger in LoggerRegistry.loggers) {
                logger.logInfo(*args)
            }
        }
    }
}
