/*
 * Action carrying the pressed ScheduledItem, usable as both TopicAction and paging Action.
 */
package app.topiclist

import app.model.ScheduledItem
import paging.Action

data class ItemPressed(val item: ScheduledItem) : TopicAction(), Action
