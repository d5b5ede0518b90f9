// The obfuscated SemanticsPropertyReceiver: the real androidx.compose.ui.semantics.SemanticsPropertyReceiver.
package b2

typealias w_2 = androidx.compose.ui.semantics.SemanticsPropertyReceiver
