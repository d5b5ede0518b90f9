/*
 * Measures one child for scrolling along the axis chosen by vertical. The child gets unbounded
 * room on that axis, and its size is then clamped to the incoming constraints. The overflow
 * becomes scrollState's maxValue and the visible extent becomes viewportSize. ScrollPlacement
 * receives the overflow for placing the child.
 */
package app.layout

import app.article.ui.b3_2

class ScrollMeasurePolicy : e1.o_2(), y1.c0_2 {
    @JvmField var scrollState: ShowPlayerLoading? = null
    @JvmField var reverseLayout: Boolean = false
    @JvmField var vertical: Boolean = false

    /**
     * Intrinsic queries: when vertical, a and b pass the given size through while c and d pass
     * Integer.MAX_VALUE, and when horizontal the roles swap.
     */
    override fun a(scope: w1.q_2, measurable: w1.i0_2, i: Int): Int {
        return if (vertical) measurable.t(i) else measurable.t(Integer.MAX_VALUE)
    }

    override fun b(scope: w1.q_2, measurable: w1.i0_2, i: Int): Int {
        return if (vertical) measurable.c(i) else measurable.c(Integer.MAX_VALUE)
    }

    override fun c(scope: w1.q_2, measurable: w1.i0_2, i: Int): Int {
        return if (vertical) measurable.L(Integer.MAX_VALUE) else measurable.L(i)
    }

    override fun d(scope: w1.q_2, measurable: w1.i0_2, i: Int): Int {
        return if (vertical) measurable.D(Integer.MAX_VALUE) else measurable.D(i)
    }

    override fun e(measureScope: w1.m0_2, measurable: w1.i0_2, l: Long): w1.k0_2 {
        androidx.compose.foundation.a.h(l, if (vertical) y.v0_2.Vertical else y.v0_2.Horizontal)
        val maxHeightConstraint = if (vertical) Integer.MAX_VALUE else p2.a.h(l)
        val placeable = measurable.O(p2.a.b(
            l, 0,
            if (vertical) p2.a.i(l) else Integer.MAX_VALUE,
            0, maxHeightConstraint, 5
        ))
        val placeableWidth = placeable.h
        val maxWidth = p2.a.i(l)
        val width = if (placeableWidth > maxWidth) maxWidth else placeableWidth
        val placeableHeight = placeable.i
        val maxHeight = p2.a.h(l)
        val height = if (placeableHeight > maxHeight) maxHeight else placeableHeight
        // Content overflow along the scroll axis
        val diff = if (vertical) placeable.i - height else placeable.h - width
        // scrollState must be assigned before measuring, or !! throws.
        val state = scrollState!!
        state.maxValue.f(diff)
        val value: b3_2 = state.item
        // After the content shrinks, the current item value is lowered so it never exceeds the new
        // maximum.
        if (value.d() > diff) {
            value.f(diff)
        }
        scrollState!!.viewportSize.f(if (vertical) height else width)

        val placeScope = ScrollPlacement(this, diff, placeable, 0)
        return measureScope.m(width, height, lh.w_2.h, placeScope)
    }
}
