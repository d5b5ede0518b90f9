// The obfuscated Compose runtime's Applier (androidx.compose.runtime.Applier): the code only tests the composer's applier against it.
package t0

typealias e_2 = androidx.compose.runtime.Applier<*>
