// The obfuscated SolidColor: the real androidx.compose.ui.graphics.SolidColor.
package j1

typealias s0_2 = androidx.compose.ui.graphics.SolidColor
