package app.ui2

import app.ui.util.x0_2

/**
 * Swipe thresholds for the toggle thumb.
 */
object DefaultStateFactory : Function2<Int, Int, x0_2> {
    /**
     * Returns a new threshold for every anchor pair. [from] and [to] are not used.
     */
    override fun invoke(from: Int, to: Int): x0_2 {
        return x0_2()
    }
}
