// Stand-in for the obfuscated Alignment.Companion (androidx.compose.ui.Alignment): fields h..v in declaration order.
package e1

import androidx.compose.ui.Alignment

object a {
    @JvmField val h: Alignment = Alignment.TopStart
    @JvmField val i: Alignment = Alignment.TopCenter
    @JvmField val j: Alignment = Alignment.TopEnd
    @JvmField val k: Alignment = Alignment.CenterStart
    @JvmField val l: Alignment = Alignment.Center
    @JvmField val m: Alignment = Alignment.CenterEnd
    @JvmField val n: Alignment = Alignment.BottomStart
    @JvmField val o: Alignment = Alignment.BottomCenter
    @JvmField val p: Alignment = Alignment.BottomEnd
    @JvmField val q: Alignment.Vertical = Alignment.Top
    @JvmField val r: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val s: Alignment.Vertical = Alignment.Bottom
    @JvmField val t: Alignment.Horizontal = Alignment.Start
    @JvmField val u: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val v: Alignment.Horizontal = Alignment.End
}
