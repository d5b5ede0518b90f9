/*
 * Builds spoken descriptions of a team's result from the first or second entry of the pair.
 */
package app.garremex

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.model.Match2
import app.model.RecentFormEntity

/**
 * A null team or entry prints as the word null inside the text. The nickname is spoken twice:
 * before the score and before the result.
 */
fun firstScoreSemantics(
    team: Match2?,
    info: Pair<RecentFormEntity?, RecentFormEntity?>,
): SemanticsPropertyReceiver.() -> Unit = {
    contentDescription =
        "${team?.nickName} ${info.first?.score} ${info.first?.summary} ${team?.nickName} ${info.first?.result}"
}

fun secondScoreSemantics(
    team: Match2?,
    info: Pair<RecentFormEntity?, RecentFormEntity?>,
): SemanticsPropertyReceiver.() -> Unit = {
    contentDescription =
        "${team?.nickName} ${info.second?.score} ${info.second?.summary} ${team?.nickName} ${info.second?.result}"
}
