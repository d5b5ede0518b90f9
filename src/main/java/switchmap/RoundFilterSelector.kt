package switchmap

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.stateDescription

/**
 * The round picker's label semantics (app.filter.RoundFilterCard, the only caller, passes kind 2): what the label
 * is for ([description], "Choose round") and the round it shows now ([name]).
 */
class RoundFilterSelector(private val kind: Int, private val name: String, private val description: String) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = description
        receiver.stateDescription = name
    }
}
