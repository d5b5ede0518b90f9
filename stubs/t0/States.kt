// The obfuscated State and MutableState (androidx.compose.runtime): the code reads their real members (value).
package t0

typealias j1_2<T> = androidx.compose.runtime.MutableState<T>
typealias q3_2<T> = androidx.compose.runtime.State<T>
