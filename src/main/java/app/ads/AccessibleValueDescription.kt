/*
 * Builds a spoken description that compares one value against another and sets it on the semantics
 * receiver through u_2.c. Preformatted strings take priority, and floats are formatted only when
 * those strings are null.
 */
package app.ads

import app.ui.widgets.formatFloat
import b2.u_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * The text is built as prefix, value, unit, "against", label and field value, each separated by
 * one space, so an empty part leaves a double space.
 */
class AccessibleValueDescription(private val prefix: String, private val number: String?, private val textNumber: Float, private val unit: String, private val label: String, private val string: String?, private val value: Float) : (SemanticsPropertyReceiver) -> Unit { override fun invoke(receiver: SemanticsPropertyReceiver) { val valueStr = number ?: formatFloat(textNumber); val fieldStr = string ?: formatFloat(value); u_2.c(receiver, StringBuilder().append(prefix).append(" ").append(valueStr).append(" ").append(unit).append(" against ").append(label).append(" ").append(fieldStr).toString()) } }
