package app.flow

/**
 * One collector of a [StateFlowImpl]: the slot itself is signalled when a new value is linked,
 * and [ready] is signalled by the collector when it has taken the previous one.
 */
class CollectorSlot : SuspendSlot() {
    val ready: SuspendSlot = SuspendSlot()
}
