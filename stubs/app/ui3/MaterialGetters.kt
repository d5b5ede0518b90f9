// Stand-in for the obfuscated getters of the real material3 ColorScheme (a() .. z(), in declaration order, as in
// androidx.compose.material3.b0_2) and Typography (o = labelSmall), read off MaterialTheme in the app.ui3 composables.
package app.ui3

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

fun ColorScheme.a(): Color = primary
fun ColorScheme.e(): Color = inversePrimary
fun ColorScheme.g(): Color = onSecondary
fun ColorScheme.k(): Color = onTertiary
fun ColorScheme.l(): Color = tertiaryContainer
fun ColorScheme.m(): Color = onTertiaryContainer

val Typography.o: TextStyle
    get() = labelSmall
