package com.pl.nrl.latest.screens

import app.heroes.GoToArticleEvent
import app.heroes.GoToVideoEvent
import app.heroes.RouteEvent
import app.model.Article2
import app.model.TimedItem
import app.model.Video2

/** The effect that opens a tapped hero or news item (EffectHandler2 runs it): its article or video; other content, none. */
internal fun openEvent(content: TimedItem): RouteEvent? = when (content) {
    is Article2 -> GoToArticleEvent(content.id)
    is Video2 -> GoToVideoEvent(content.id)
    else -> null
}
