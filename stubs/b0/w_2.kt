// The obfuscated BoxScope (androidx.compose.foundation.layout.BoxScope), as the box contents receive it.
package b0

typealias w_2 = androidx.compose.foundation.layout.BoxScope
