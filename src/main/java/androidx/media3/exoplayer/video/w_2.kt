/*
 * Runs one of three jobs when executed. The session job keeps one shared record in rb.b_2.f. It
 * creates the record on first use and replaces it after a long gap. It counts gaps of more than a
 * second, then stamps the record with this event's time.
 */
package androidx.media3.exoplayer.video

import android.content.Context
import com.bitmovin.player.api.source.Source

/**
 * Runnable whose work is chosen by [h]: 0 reports the first rendered frame, 1 hands a source to the
 * player core, anything else updates the session of the activity named by [j].
 */
class w_2 : Runnable {
    @JvmField
    val h: Int

    @JvmField
    val i: Long

    @JvmField
    val j: Any?

    @JvmField
    val k: Any?

    constructor(i: Long, appContext: Context?, activityName: String?) {
        // Always selects the session job: i is the event time, j the activity name and k the
        // context.
        h = 2
        this.i = i
        j = activityName
        k = appContext
    }

    /**
     * Used when h is given explicitly; run casts j and k to whatever types that h expects.
     */
    constructor(j: Any?, k: Any?, i: Long, h: Int) {
        this.h = h
        this.j = j
        this.k = k
        this.i = i
    }

    override fun run() {
        when (h) {
            0 -> {
                val dispatcher = j as y_2
                dispatcher.b.onRenderedFirstFrame(k, i)
                return
            }
            1 -> {
                com.bitmovin.player.core.h.e_2.d(j as com.bitmovin.player.core.h.e_2, k as Source, i)
                return
            }
            else -> {
                val time = i
                val activityName = j as String
                val appContext = k as Context
                val current = rb.b_2.f
                val lastEventTime: Long? = if (current == null) {
                    null
                } else {
                    current.b
                }
                // No record yet: create one stamped with time, then call rb.j_2.e with the
                // activity name, rb.b_2.h and the context.
                if (rb.b_2.f == null) {
                    rb.b_2.f = rb.k_2(time, null)
                    val sourceApplication = rb.b_2.h
                    rb.j_2.e(activityName, sourceApplication, appContext)
                } else if (lastEventTime != null) {
                    val elapsed = time - lastEventTime
                    val settings = xb.w_2.b(ib.s_2.b())
                    // The session timeout is given in seconds and defaults to 60.
                    if (elapsed > (if (settings == null) 60 else settings.b) * 1000) {
                        // The old record must reach rb.j_2.f before f is reassigned at the end of
                        // this block.
                        rb.j_2.f(activityName, rb.b_2.f, rb.b_2.h)
                        val sourceApplication = rb.b_2.h
                        rb.j_2.e(activityName, sourceApplication, appContext)
                        rb.b_2.f = rb.k_2(time, null)
                    } else if (elapsed > 1000L) {
                        val session = rb.b_2.f
                        if (session != null) {
                            session.d++
                        }
                    }
                }
                // Runs on every path, so b ends at this event's time, including for a record
                // created just above.
                val session = rb.b_2.f
                if (session != null) {
                    session.b = time
                }
                val updated = rb.b_2.f
                if (updated != null) {
                    updated.a()
                }
                return
            }
        }
    }
}
