package navigation

/** A screen of the navigation graph: its route path, the deep link that opens it and its arguments. */
abstract class Destination {
    abstract fun path(): String

    open fun uriPattern(): String? = null

    open fun arguments(): Map<*, *> = emptyMap<String, Any?>()
}
