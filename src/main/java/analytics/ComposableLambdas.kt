package analytics

/**
 * An event that names itself and carries its params as strings (the topic list events), under
 * the name its subclasses extend it by.
 */
abstract class ComposableLambdas {
    abstract fun getEventName(): String

    abstract fun getAnalyticsParams(): Map<String, String>
}
