/*
 * Content-pressed action carrying the pressed Article2, compared by value as a data class.
 */
package app.topiclist

import app.model.Article2

data class OnArticlePressed(val item: Article2) : ContentPressedAction()
