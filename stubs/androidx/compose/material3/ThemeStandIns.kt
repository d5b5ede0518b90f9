// Stand-ins for the obfuscated material3 theme classes: LocalColorScheme (d0_2.a_3) and ColorScheme (b0_2),
// LocalTypography (x4_2.a) and Typography (w4_2), LocalShapes (l2_2.a_3) and Shapes (k2_2). Each wraps the real
// value that MaterialTheme provides; members keep the declaration order of the real classes. Colors are packed Longs.
package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import t0.LocalStandIn
import t0.l_2

private fun Color.packed(): Long = value.toLong()

class b0_2(@JvmField val real: ColorScheme) {
    fun a(): Long = real.primary.packed()
    fun b(): Long = real.onPrimary.packed()
    fun c(): Long = real.primaryContainer.packed()
    fun d(): Long = real.onPrimaryContainer.packed()
    fun e(): Long = real.inversePrimary.packed()
    fun f(): Long = real.secondary.packed()
    fun g(): Long = real.onSecondary.packed()
    fun h(): Long = real.secondaryContainer.packed()
    fun i(): Long = real.onSecondaryContainer.packed()
    fun j(): Long = real.tertiary.packed()
    fun k(): Long = real.onTertiary.packed()
    fun l(): Long = real.tertiaryContainer.packed()
    fun m(): Long = real.onTertiaryContainer.packed()
    fun n(): Long = real.background.packed()
    fun o(): Long = real.onBackground.packed()
    fun p(): Long = real.surface.packed()
    fun q(): Long = real.onSurface.packed()
    fun r(): Long = real.surfaceVariant.packed()
    fun s(): Long = real.onSurfaceVariant.packed()
    fun t(): Long = real.surfaceTint.packed()
    fun u(): Long = real.inverseSurface.packed()
    fun v(): Long = real.inverseOnSurface.packed()
    fun w(): Long = real.error.packed()
    fun x(): Long = real.onError.packed()
    fun y(): Long = real.errorContainer.packed()
    fun z(): Long = real.onErrorContainer.packed()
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

class k2_2(@JvmField val real: Shapes) {
    @JvmField val a: Shape = real.extraSmall
    @JvmField val b: Shape = real.small
    @JvmField val c: Shape = real.medium
    @JvmField val d: Shape = real.large
    @JvmField val e: Shape = real.extraLarge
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

object l2_2 {
    @JvmField val a_3: ThemeLocal<k2_2> = object : ThemeLocal<k2_2>(t0.ComposeInternals.LOCAL_SHAPES, { k2_2(it as Shapes) }) {}
}
