// Stand-in for the obfuscated SkippableUpdater (androidx.compose.runtime.SkippableUpdater): holds the composer of a
// layout node while its modifier is materialized.
package t0

class s2_2(@JvmField val composer: l_2)
