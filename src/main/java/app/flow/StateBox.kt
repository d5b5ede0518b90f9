package app.flow

import java.util.concurrent.atomic.AtomicReference

/**
 * One emitted value of a [StateFlowImpl]; the reference points to the box emitted after it, once
 * there is one.
 */
class StateBox(val value: Any?) : AtomicReference<StateBox>()
