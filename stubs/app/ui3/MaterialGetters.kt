// Stand-in for the obfuscated getters of the real material3 ColorScheme (a() .. z(), in declaration order, as in
// androidx.compose.material3.b0_2), read off MaterialTheme in the app.ui3 composables.
package app.ui3

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

fun ColorScheme.a(): Color = primary
fun ColorScheme.e(): Color = inversePrimary
fun ColorScheme.g(): Color = onSecondary
fun ColorScheme.k(): Color = onTertiary
fun ColorScheme.l(): Color = tertiaryContainer
