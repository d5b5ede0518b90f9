package text.input

import compose.ComposeUtils
import saveable.SaverFactory
import text.SelectionRange
import text.StyledText
import util.HashUtils

class TextFieldValue(
    val text: StyledText,
    selection: Long,
    composition: SelectionRange?,
) {
    constructor(text: String = "", selection: Long = SelectionRange.ZERO) : this(StyledText(text), selection, null)

    // Selection clamped to the bounds of the text.
    val selection: Long = normalizeRange(selection, text.text.length)

    // Composition clamped to the bounds of the text, or null when there is none.
    val composition: SelectionRange? = composition?.let { SelectionRange(normalizeRange(it.packedValue, text.text.length)) }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFieldValue) return false
        // Compares the clamped values, so inputs that clamp to the same range give equal values.
        return this.selection == other.selection && this.composition == other.composition && this.text == other.text
    }

    override fun hashCode(): Int {
        var result = text.hashCode() * 31
        result = HashUtils.combineHash(this.selection, result, 31)
        result += this.composition?.packedValue?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return StringBuilder().append("TextFieldValue(text='").append(text).append("', selection=").append(SelectionRange.describe(this.selection)).append(", composition=").append(this.composition).append(')').toString()
    }

    companion object {
        init {
            SaverFactory.create(SaveFunction.INSTANCE, LeaderboardFilterMapper.RESTORE)
        }
    }
}

// Clamps both ends of a packed range (start in the high 32 bits, end in the low 32 bits) to [0, length].
private fun normalizeRange(range: Long, length: Int): Long {
    val start = (range shr 32).toInt()
    val clampedStart = start.coerceIn(0, length)
    // The mask keeps only the low 32 bits, and toInt reinterprets them, so an end above
    // Int.MAX_VALUE turns negative and clamps to 0.
    val end = (range and 0xffffffffL).toInt()
    val clampedEnd = end.coerceIn(0, length)
    // Returns the input unchanged when both ends are already in range. A reversed range is not
    // reordered: start 5, end 2 on a text of length 3 becomes (3, 2).
    return if (clampedStart != start || clampedEnd != end) ComposeUtils.packRange(clampedStart, clampedEnd) else range
}
