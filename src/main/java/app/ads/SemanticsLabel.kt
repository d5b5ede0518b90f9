package app.ads

import app.ui.sections.formatNumber
import b2.u_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// Mode 0 describes the value itself, any other mode describes it as the opposing value.
class SemanticsLabel(private val label: String, private val number: String?, private val value: Number, private val mode: Int) : (SemanticsPropertyReceiver) -> Unit { override fun invoke(receiver: SemanticsPropertyReceiver) { val v = number ?: formatNumber(value); when (mode) { 0 -> u_2.c(receiver, label + " " + v); else -> u_2.c(receiver, "against " + label + " " + v) } } }
