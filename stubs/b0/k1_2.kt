// The obfuscated RowScope (androidx.compose.foundation.layout.RowScope), as the row contents receive it.
package b0

typealias k1_2 = androidx.compose.foundation.layout.RowScope
