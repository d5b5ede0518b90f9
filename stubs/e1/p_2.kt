// The obfuscated Modifier interface: the real androidx.compose.ui.Modifier.
package e1

typealias p_2 = androidx.compose.ui.Modifier
