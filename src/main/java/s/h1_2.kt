/*
 * Holds a slide offset function and an animation spec as one value whose equals and hashCode both
 * use exactly those two fields; toString labels it Slide.
 */
package s

class h1_2(animationSpec: t.d0_2<*>, slideOffset: q0_2) {
    @JvmField
    val slideOffset: Function1<*, *> = slideOffset

    @JvmField
    val animationSpec: t.d0_2<*> = animationSpec

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is h1_2) {
            return false
        }
        if (slideOffset != other.slideOffset) {
            return false
        }
        if (animationSpec != other.animationSpec) {
            return false
        }
        return true
    }

    /**
     * Offset hash 2 and spec hash 3 give 2 × 31 + 3 = 65.
     */
    override fun hashCode(): Int {
        val offsetHash = slideOffset.hashCode() * 31
        return animationSpec.hashCode() + offsetHash
    }

    override fun toString(): String {
        return "Slide(slideOffset=" + slideOffset + ", animationSpec=" + animationSpec + ")"
    }
}
