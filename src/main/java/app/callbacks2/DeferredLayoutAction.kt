/*
 * Acts as a one-shot callback that looks up a node from the current one with y1.i_2.e, using a
 * mask of 16 or 8. Kind 0 repeats this: when a node is found it hands the listener a new kind-0
 * action for that node, so the walk goes on one node per callback until no node is found and
 * owner.M0 runs. Any other kind makes one lookup and passes its result to owner.W0.
 */
package app.callbacks2

class DeferredLayoutAction(
    val owner: y1.c1_2,
    val node: e1.o_2,
    val bounds: y1.y0_2,
    val timestamp: Long,
    val listener: y1.w_2,
    val enabled: Boolean,
    val reversed: Boolean,
    val progress: Float,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // The mask stays 16 only when the h of bounds is 0; any other h, say 3, gives 8.
        var mask = 16
        when (kind) {
            0 -> {
                // the hit-test source decides which node kind is searched next
                when ((bounds as tl.i_2).h) {
                    0 -> {}
                    else -> mask = 8
                }
                val next = y1.i_2.e(node, mask)
                if (next == null) {
                    owner.M0(bounds, timestamp, listener, enabled, reversed)
                } else {
                    // The new action copies every field except node, so later steps keep the same
                    // bounds, timestamp, flags and progress.
                    listener.e(
                        next,
                        progress,
                        reversed,
                        DeferredLayoutAction(owner, next, bounds, timestamp, listener, enabled, reversed, progress, 0)
                    )
                }
            }
            else -> {
                when ((bounds as tl.i_2).h) {
                    0 -> {}
                    else -> mask = 8
                }
                // Unlike kind 0, the lookup result goes on as it is, even when it is null.
                owner.W0(y1.i_2.e(node, mask), bounds, timestamp, listener, enabled, reversed, progress)
            }
        }
    }
}
