/*
 * Value type describing a latest-topic-list event: a fixed event name plus three string fields
 * exposed as parameters. Equality, hashing and toString are all based on those same three fields.
 */
package app.nrl.compose

import app.compose.common.ComposeSections

class LatestTopicList : ComposeSections {

    val topic: String
    val topicTitle: String
    val source: String

    constructor(
        topic: String = "",
        topicTitle: String = "",
        source: String = "",
    ) : super() {
        this.topic = topic
        this.topicTitle = topicTitle
        this.source = source
    }

    override fun getEventName(): String = "latest_topic_list"

    /**
     * The keys are fixed, and empty fields still appear, with empty strings as their values.
     */
    override fun getParams(): Map<String, String> {
        return mapOf(
            Pair("latest_topic", topic),
            Pair("latest_topic_title", topicTitle),
            Pair("latest_topic_source", source),
        )
    }

    override fun toString(): String {
        // Prints as TopicList rather than the class name.
        return "TopicList(topic=${topic}, topicTitle=${topicTitle}, source=${source})"
    }

    /**
     * Combines the three fields with multiplier 31 in the same order that equals compares them, so
     * equal objects always hash equally.
     */
    override fun hashCode(): Int {
        var result = topic.hashCode()
        result = result * 31 + topicTitle.hashCode()
        result = result * 31 + source.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LatestTopicList) return false
        if (topic != other.topic) return false
        if (topicTitle != other.topicTitle) return false
        if (source != other.source) return false
        return true
    }
}
