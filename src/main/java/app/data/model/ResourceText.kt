/*
 * Resolves display text inside a composable. A literal text takes precedence. Otherwise resId is
 * used as a string resource, formatted with args when any are given. With neither, the
 * R.string.empty resource is returned.
 */
package app.data.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.symetia.nrl.R

 class ResourceText(val  text: String?, val  resId: Int?, val  args: List<Any>) : TextSpec {
    @Composable
    fun resolve(): String {
        if (text != null) {
            return text
        }
        val other: Int? = resId
        if (other != null) {
            return if (args.isEmpty()) stringResource(other) else stringResource(
                other,
                *args.toTypedArray()
            )
        }
        return stringResource(R.string.empty)
    }
}
