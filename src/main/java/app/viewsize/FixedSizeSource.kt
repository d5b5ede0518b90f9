/*
 * Returns the size it was built with; equality and hashing depend only on that size.
 */
package app.viewsize

class FixedSizeSource(val size: Size) : SizeSource {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is FixedSizeSource && size == other.size
    }

    override fun hashCode(): Int = size.hashCode()

    override suspend fun resolveSize(): Size = size
}
