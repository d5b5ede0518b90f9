// Stand-in names for the obfuscated Compose runtime state class that the decompiled code names app.article.ui.j1_2:
// it is the real androidx.compose.runtime.MutableState (value read and written untyped).
package app.article.ui

typealias j1_2 = androidx.compose.runtime.MutableState<Any?>
