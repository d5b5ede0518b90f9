/*
 * Holds an alignment, a size function, an animation spec and a clip flag as one value. equals
 * compares all four and hashCode mixes the same four, so equal instances always hash alike, and
 * toString labels them ChangeSize.
 */
package s

class h0_2(
    animationSpec: t.d0_2<*>,
    alignment: e1.d_2,
    size: Function1<*, *>,
    clip: Boolean
) {
    @JvmField
    val alignment: e1.d_2 = alignment

    @JvmField
    val size: Function1<*, *> = size

    @JvmField
    val animationSpec: t.d0_2<*> = animationSpec

    @JvmField
    val clip: Boolean = clip

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is h0_2) {
            return false
        }
        if (alignment != other.alignment) {
            return false
        }
        if (size != other.size) {
            return false
        }
        if (animationSpec != other.animationSpec) {
            return false
        }
        return clip == other.clip
    }

    /**
     * Each step multiplies by 31 before adding the next field: hashes 1, 2 and 3 with clip true
     * give 31, 1023, 31806, then 31807.
     */
    override fun hashCode(): Int {
        val alignmentHash = alignment.hashCode() * 31
        val sizeHash = (size.hashCode() + alignmentHash) * 31
        val specHash = (animationSpec.hashCode() + sizeHash) * 31
        return specHash + if (clip) 1 else 0
    }

    override fun toString(): String {
        return "ChangeSize(alignment=" + alignment + ", size=" + size +
            ", animationSpec=" + animationSpec + ", clip=" + clip + ')'
    }
}
