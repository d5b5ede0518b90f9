package ladder

import app.ladder.screen.LadderAction

/** The info button of the ladder tapped. */
object InfoClicked : LadderAction()

/** A filter option (its [label]) chosen on the ladder. */
data class FilterOptionSelected(val label: String) : LadderAction()
