/*
 * Click callback that wraps the captured MarkerBase in a UI event and passes it to handler.
 */
package app.heroes

import app.model.ContentSection
import app.model.MarkerBase
import app.model.Promo
import kotlin.jvm.internal.Lambda

class PromoActionLambda(private val handler: Function1<Any,Any?>?, private val promo: MarkerBase?, private val mode: Int) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * The casts require a Promo for mode 0 and a ContentSection otherwise. A mismatched or null
     * marker makes the cast throw.
     */
    private fun startPromo() { handler!!(OnStartPromoClicked(promo as Promo)) }
    private fun seeAll() { handler!!(SeeAll(promo as ContentSection)) }

    // Mode 0 opens the promo, any other mode opens the full section.
    fun function() {
        when (mode) {
            0 -> startPromo()
            else -> seeAll()
        }
    }

    override fun invoke(): Any? { function(); return kotlin.Unit }
}
