/*
 * Handles a new packed container size. It always stores the size on target, and only when it
 * differs from the previous size does it resize all eight edge effects, reset them and invalidate
 * overscroll.
 */
package app.layout

class SizeChangeHandler(@JvmField val target: SizeTarget) : kotlin.jvm.internal.Lambda<Any>(1), (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        val intSize = (value as p2.i_2).a

        val newSize = e2.m_2.n0(intSize)
        // This comparison runs before containerSize is overwritten; done afterwards, it would
        // always report no change.
        val changed = !i1.f_2.b(newSize, target.containerSize)
        val t = target
        t.containerSize = e2.m_2.n0(intSize)

        if (changed) {
            // Example: (300 shl 32) or 200 gives w=300 and h=200, so the left and right effects
            // receive (200, 300).
            val w: Int = (intSize shr 32).toInt()
            val h: Int = (intSize and 0xFFFFFFFFL).toInt()
            target.topEffect.setSize(w, h)
            target.bottomEffect.setSize(w, h)
            target.leftEffect.setSize(h, w)
            target.rightEffect.setSize(h, w)
            target.topEffectNegation.setSize(w, h)
            target.bottomEffectNegation.setSize(w, h)
            target.leftEffectNegation.setSize(h, w)
            target.rightEffectNegation.setSize(h, w)
        }

        if (changed) {
            target.resetEdgeEffects()
            target.invalidateOverscroll()
        }

        return Unit
    }
}
