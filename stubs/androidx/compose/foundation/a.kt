// Stand-in for the obfuscated ClickableKt (androidx.compose.foundation): k = Modifier.clickable(enabled, onClickLabel,
// onClick) in its compiled form, bit 0 of the mask leaving enabled to its default (true).
package androidx.compose.foundation

import androidx.compose.ui.Modifier

object a {
    @JvmStatic fun k(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: () -> Unit, defaults: Int): Modifier =
        modifier.clickable(defaults and 1 != 0 || enabled, onClickLabel, onClick = onClick)
}
