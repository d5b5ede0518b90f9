// Stand-ins for the obfuscated vector classes of Compose (androidx.compose.ui.graphics.vector): e_2 is ImageVector.Builder
// (its compiled constructor with a mask of the arguments left to their defaults, a = addPath, b = build); n_2, m_2, u_2 and
// j_2.c are the path nodes MoveTo, LineTo, RelativeLineTo and Close.
package n1

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

typealias n_2 = PathNode.MoveTo
typealias m_2 = PathNode.LineTo
typealias u_2 = PathNode.RelativeLineTo

object j_2 {
    @JvmField val c: PathNode = PathNode.Close
}

class e_2(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, defaults: Int,
) {
    private val real = ImageVector.Builder(
        name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight,
        if (defaults and 32 != 0) Color.Unspecified else Color(tintColor.toULong()),
        autoMirror = defaults and 128 == 0 && autoMirror,
    )

    fun b(): ImageVector = real.build()

    companion object {
        /** addPath(pathData, fill = fill), the other arguments left to their defaults */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic fun a(builder: e_2, nodes: List<*>, fill: Brush?) {
            builder.real.addPath(nodes as List<PathNode>, fill = fill)
        }
    }
}
