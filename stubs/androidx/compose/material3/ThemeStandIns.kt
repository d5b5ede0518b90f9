// Stand-ins for the obfuscated material3 theme classes: LocalColorScheme (d0_2.a_3) and ColorScheme (b0_2),
// LocalTypography (x4_2.a) and Typography (w4_2). Each wraps the real
// value that MaterialTheme provides; members keep the declaration order of the real classes. Colors are packed Longs.
package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import t0.LocalStandIn
import t0.l_2

private fun Color.packed(): Long = value.toLong()

class b0_2(@JvmField val real: ColorScheme) {
    fun a(): Long = real.primary.packed()
    fun k(): Long = real.onTertiary.packed()
}

class w4_2(@JvmField val real: Typography) {
    @JvmField val a: TextStyle = real.displayLarge
    @JvmField val b: TextStyle = real.displayMedium
    @JvmField val c: TextStyle = real.displaySmall
    @JvmField val d: TextStyle = real.headlineLarge
    @JvmField val e: TextStyle = real.headlineMedium
    @JvmField val f: TextStyle = real.headlineSmall
    @JvmField val g: TextStyle = real.titleLarge
    @JvmField val h: TextStyle = real.titleMedium
    @JvmField val i: TextStyle = real.titleSmall
    @JvmField val j: TextStyle = real.bodyLarge
    @JvmField val k: TextStyle = real.bodyMedium
    @JvmField val l: TextStyle = real.bodySmall
    @JvmField val m: TextStyle = real.labelLarge
    @JvmField val n: TextStyle = real.labelMedium
    @JvmField val o: TextStyle = real.labelSmall
}

/** A theme local: read by the compiled-form code through the composer, by source-form code through current. */
abstract class ThemeLocal<W>(private val local: CompositionLocal<*>, private val wrap: (Any?) -> W) : LocalStandIn {
    override fun read(composer: l_2): Any? = wrap(t0.StandIns.read(composer, local))
    val current: W
        @Composable get() = wrap(local.current)
}

object d0_2 {
    @JvmField val a_3: ThemeLocal<b0_2> = object : ThemeLocal<b0_2>(t0.ComposeInternals.LOCAL_COLOR_SCHEME, { b0_2(it as ColorScheme) }) {}
}

object x4_2 {
    @JvmField val a: ThemeLocal<w4_2> = object : ThemeLocal<w4_2>(t0.ComposeInternals.LOCAL_TYPOGRAPHY, { w4_2(it as Typography) }) {}
}
