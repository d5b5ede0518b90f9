package app.compose.common

/**
 * An analytics event that names itself and carries its params as strings (the latest topic list's), under the name
 * its subclasses extend it by.
 */
abstract class ComposeSections {
    abstract fun getEventName(): String

    abstract fun getParams(): Map<String, String>
}
