// Stand-in for the obfuscated x.f2 of the ladder's rows: the horizontal ScrollState (androidx.compose.foundation) that
// the rows share so that their stat columns scroll together. Written from its callers (LadderItemsContent,
// LadderListContent), which call none of its members.
package x

typealias f2 = androidx.compose.foundation.ScrollState
