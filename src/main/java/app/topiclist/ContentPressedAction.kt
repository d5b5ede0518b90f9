package app.topiclist

import paging.Action

/** A topic list's item (article or video) was pressed. */
abstract class ContentPressedAction : TopicAction(), Action
