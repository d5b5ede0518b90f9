package com.pl.nrl.latest.screens

import app.heroes.GoToArticleEvent
import app.heroes.GoToPeltaVio
import app.heroes.GoToVideoEvent
import app.heroes.OnOpenUrl
import app.heroes.RouteEvent
import app.model.Article2
import app.model.PromoEntity
import app.model.Summary2
import app.model.Video2

/**
 * The effect that opens a tapped item of the latest tab (EffectHandler2 runs it): an article or video, a match's centre
 * on its default tab, a promo's link; other content, none.
 */
internal fun openEvent(content: Any?): RouteEvent? = when (content) {
    is Article2 -> GoToArticleEvent(content.id)
    is Video2 -> GoToVideoEvent(content.id)
    is Summary2 -> GoToPeltaVio(content.id)
    is PromoEntity -> OnOpenUrl(content.url)
    else -> null
}
