/*
 * Describes a spring animation by its damping ratio, stiffness and an optional visibility
 * threshold, defaulting to a damping ratio of 1 and a stiffness of 1500. Two specs are equal when
 * all three fields are equal, and `hashCode` combines the same three fields.
 */
package app.article.compose

class SpringSpec(
    val dampingRatio: Float = 1.0f,
    val stiffness: Float = 1500.0f,
    val visibilityThreshold: Any? = null
) : FiniteAnimationSpec {

    override fun equals(other: Any?): Boolean {
        var result = false
        if (other is SpringSpec) {
            if (other.dampingRatio == dampingRatio && other.stiffness == stiffness && other.visibilityThreshold == visibilityThreshold) {
                result = true
            }
        }
        return result
    }

    override fun vectorize(converter: TwoWayConverter): VectorizedSpringSpec {
        val threshold = this.visibilityThreshold
        // A null threshold stays null; otherwise the converter turns it into an `AnimationVector`.
        val thresholdVector = if (threshold == null) null else converter.convertToVector.invoke(threshold) as AnimationVector
        return VectorizedSpringSpec(dampingRatio, stiffness, thresholdVector)
    }

    override fun hashCode(): Int {
        val threshold = this.visibilityThreshold
        // The hash is built as ((threshold hash × 31) + damping hash) × 31 + stiffness hash, with
        // a null threshold counting as 0.
        val result = (threshold?.hashCode() ?: 0) * 31
        val withDamping = (result + dampingRatio.hashCode()) * 31
        return stiffness.hashCode() + withDamping
    }
}
