/*
 * Feed type whose parameter name is the string it wraps.
 */
package app.entity

import app.model.FeedType

class TextValue(private val value: String) : FeedType(value) {
    override fun getParamName(): String {
        return value
    }
}
