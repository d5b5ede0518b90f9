/*
 * Holds a scale factor, a transform origin packed into a Long and an animation spec. Equality
 * compares all three fields, and the hash mixes them in the same order.
 */
package app.animation

import app.article.compose.AnimationSpec
import app.graphics.TransformOrigin
import app.util.HashUtils

class Scale(val scale: Float, val transformOrigin: Long, val animationSpec: AnimationSpec) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Scale) return false

        // The scale is compared with compareTo rather than ==, so NaN equals NaN and -0.0 differs
        // from 0.0.
        if (this.scale.compareTo(other.scale) != 0) return false
        if (transformOrigin != other.transformOrigin) return false
        if (animationSpec != other.animationSpec) return false

        return true
    }

    override fun hashCode(): Int {
        val result = scale.hashCode() * 31
        // The packed origin is mixed into the running hash with multiplier 31, and the spec's hash
        // is then added.
        val combined = HashUtils.combine(transformOrigin, result, 31)
        return animationSpec.hashCode() + combined
    }

    override fun toString(): String {
        // The origin goes through TransformOrigin.format rather than being printed as its raw
        // Long.
        return "Scale(scale=$scale, transformOrigin=${TransformOrigin.format(transformOrigin)}, animationSpec=$animationSpec)"
    }
}
