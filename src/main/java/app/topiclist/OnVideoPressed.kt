/*
 * Content-pressed action carrying the pressed Video2, compared by value as a data class.
 */
package app.topiclist

import app.model.Video2

data class OnVideoPressed(val item: Video2) : ContentPressedAction()
