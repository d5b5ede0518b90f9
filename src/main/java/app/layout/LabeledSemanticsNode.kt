/*
 * Each time y fills a semantics builder, it reads this node's mutable fields. It always writes a
 * primary text entry and adds range info when set. It adds a secondary entry only when
 * secondaryAction is set, and a flag entry unless mergingDisabled is true.
 */
package app.layout

class LabeledSemanticsNode : e1.o_2(), y1.s1_2 {
    @JvmField var mergingDisabled: Boolean = false
    @JvmField var text: String? = null
    @JvmField var rangeInfo: b2.h_2? = null
    @JvmField var onTextChange: Function0<Unit>? = null
    @JvmField var secondaryText: String? = null
    @JvmField var secondaryAction: Function0<Unit>? = null

    override fun l0(): Boolean {
        return true
    }

    override fun y(semanticsBuilder: b2.k_2) {
        val mRangeInfo = rangeInfo
        if (mRangeInfo != null) {
            b2.u_2.e(semanticsBuilder, mRangeInfo.a)
        }

        val mText = text
        val perfLambda = RefreshContinuation(this, 0)
        // This entry is written even when text is null, and it uses the RefreshContinuation with
        // index 0 bound to this node.
        semanticsBuilder.g(b2.j_2.b, b2.a(mText, perfLambda))

        // Add secondary action label if specified
        if (secondaryAction != null) {
            val mSecondaryText = secondaryText
            val secondaryLambda = RefreshContinuation(this, 1)
            // secondaryText may still be null here, because only secondaryAction is checked.
            semanticsBuilder.g(b2.j_2.c, b2.a(mSecondaryText, secondaryLambda))
        }

        if (!mergingDisabled) {
            semanticsBuilder.g(b2.s_2.i, Unit)
        }
    }
}
