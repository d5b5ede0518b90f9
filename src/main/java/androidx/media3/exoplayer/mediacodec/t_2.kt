package androidx.media3.exoplayer.mediacodec

import java.util.Comparator

class t_2(val source: Any, val kind: Int) : Comparator<Any?> {
    override fun compare(lhs: Any?, rhs: Any?): Int {
        // Kind 0 sorts by descending e, because rhs is subtracted from lhs's counterpart.
        if (kind == 0) {
            return (source as w_2).e(rhs) - (source as w_2).e(lhs)
        }
        // Compares by each selector in turn until one tells the values apart
        var result = 0
        // If every selector ties, or there are none, the result is 0.
        for (selector in source as Array<Function1<Any?, Any?>>) {
            result = compareValues(selector.invoke(lhs) as Comparable<*>?, selector.invoke(rhs) as Comparable<*>?)
            if (result != 0) break
        }
        return result
    }
}
