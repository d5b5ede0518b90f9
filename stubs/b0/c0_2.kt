// The obfuscated ColumnScope (androidx.compose.foundation.layout.ColumnScope), as the column contents receive it.
package b0

typealias c0_2 = androidx.compose.foundation.layout.ColumnScope
