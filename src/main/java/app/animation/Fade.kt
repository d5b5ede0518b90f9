/*
 * Holds an alpha with its animation spec and gives value-style equality, hashing and text.
 */
package app.animation

import app.article.compose.AnimationSpec

class Fade(val alpha: Float, val animationSpec: AnimationSpec) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fade) return false

        // Float compareTo treats NaN as equal to NaN and -0.0 as different from 0.0, which matches
        // Float hashCode.
        if (this.alpha.compareTo(other.alpha) != 0) return false
        if (animationSpec != other.animationSpec) return false

        return true
    }

    override fun hashCode(): Int {
        var result = alpha.hashCode()
        result = 31 * result + animationSpec.hashCode()
        return result
    }

    override fun toString(): String {
        return "Fade(alpha=$alpha, animationSpec=$animationSpec)"
    }
}
