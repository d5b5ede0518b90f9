/*
 * Wraps an Android View so it can be held as a ViewSpec.LayoutManagerHolder.
 */
package app.ui.host

import android.view.View

class ViewWrapper(
    val view: View,
) : ViewSpec.LayoutManagerHolder
