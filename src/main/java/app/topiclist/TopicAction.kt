package app.topiclist

/** An action of a topic list. */
abstract class TopicAction
