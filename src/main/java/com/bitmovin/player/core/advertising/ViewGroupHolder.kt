/*
 * Holds an optional ViewGroup and, through an ObservableProperty delegate, reports each later
 * assignment to callback with its old and new values. An assignment of the same value is still
 * reported.
 */
package com.bitmovin.player.core.advertising

import android.view.ViewGroup
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ViewGroupHolder(viewGroup: ViewGroup?) {

    private val viewGroupDelegate = ViewGroupObserver(viewGroup, this)
    var viewGroup: ViewGroup? by viewGroupDelegate
    /**
     * Assignments made while this is null are not replayed once a callback is set.
     */
    var callback: ((ViewGroup?, ViewGroup?) -> Unit)? = null

    private inner class ViewGroupObserver(
        initialValue: ViewGroup?,
        private val holder: ViewGroupHolder,
    ) : ObservableProperty<ViewGroup?>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: ViewGroup?, newValue: ViewGroup?) {
            holder.callback?.invoke(oldValue, newValue)
        }
    }
}
