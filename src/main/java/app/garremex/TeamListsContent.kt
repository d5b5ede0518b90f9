/*
 * Groups three helpers that share one untyped data field and an ignoreCase flag. findDelimiter
 * reads data as a CharArray when variant is 1 and as a list of strings otherwise. invoke reads
 * data as a DetailedMatch to draw the team lists header. combineContext merges a coroutine element
 * into a context. variant affects only findDelimiter, so each caller must supply data of the
 * matching type.
 */
package app.garremex

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material3.x4_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.DetailedMatch
import com.symetia.nrl.R
import java.util.Locale
import kotlin.coroutines.CoroutineContext

/**
 * Holds several small callbacks; [variant] selects which one applies to [data].
 */
class TeamListsContent(
    val data: Any,
    val ignoreCase: Boolean,
    val variant: Int,
) {

    /** Finds the next delimiter at or after [index] and returns its position and length. */
    fun findDelimiter(index: Int, sequence: CharSequence): Pair<Int, Int>? {
        // Returns the match position and the number of characters matched, so the caller can step
        // past either kind of delimiter.
        return when (variant) {
            1 -> {
                val chars = data as CharArray
                // For example, chars [',', ';'] with text "a;b,c" and index 0 give (1, 1).
                val found = sequence.indexOfAny(chars, index, ignoreCase)
                if (found >= 0) Pair(found, 1) else null
            }
            else -> {
                val list = data as List<*>
                // A single case-sensitive delimiter goes straight to indexOf; every other case
                // falls to the scan.
                val match: Pair<Int, String>? = if (!ignoreCase && list.size == 1) {
                    val delimiter = list.single() as String
                    val found = sequence.indexOf(delimiter, index)
                    if (found >= 0) Pair(found, delimiter) else null
                } else {
                    val rawIndex = index
                    // A negative start is clamped to 0; a start past the end gives an empty range
                    // and so null.
                    val startIndex = if (rawIndex < 0) 0 else rawIndex
                    var found: Pair<Int, String>? = null
                    for (position in startIndex..sequence.length) {
                        // At each position the first candidate in list order wins, not the
                        // longest: ["-", "--"] on "a--b" gives (1, 1). An empty candidate matches
                        // at the first position with length 0.
                        val matched = list.firstOrNull { candidate ->
                            candidate as String
                            if (sequence is String) {
                                candidate.regionMatches(0, sequence, position, candidate.length, ignoreCase)
                            } else {
                                candidate.regionMatches(0, sequence, position, candidate.length, ignoreCase)
                            }
                        } as String?
                        if (matched != null) {
                            found = Pair(position, matched)
                            break
                        }
                    }
                    found
                }
                match?.let { Pair(it.first, it.second.length) }
            }
        }
    }

    @Composable
    fun invoke() {
        // Any data that is not a DetailedMatch throws here, whatever variant is.
        val match = data as DetailedMatch
        Row(
            horizontalArrangement = b0.m_2.a,
            verticalAlignment = e1.a.r
        ) {
            // ignoreCase is passed to logoUrl; a null URL becomes an empty string.
            TeamLogo(match.homeTeam.logoUrl(ignoreCase) ?: "", Modifier.size(30.dp), contentDescription = null)
            Spacer(Modifier.width(32.dp))
            Text(
                stringResource(R.string.match_center_team_lists_ins_outs).uppercase(Locale.ROOT),
                style = insOutsHeaderStyle(x4_2.a.current.n)
            )
            Spacer(Modifier.width(32.dp))
            TeamLogo(match.awayTeam.logoUrl(ignoreCase) ?: "", Modifier.size(30.dp), contentDescription = null)
        }
    }

    /**
     * An element whose key is already in context replaces the existing one.
     */
    fun combineContext(context: CoroutineContext, element: CoroutineContext.Element): CoroutineContext =
        context.plus(element)
}
