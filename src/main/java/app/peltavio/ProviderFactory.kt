/*
 * Returns a lazy builder that casts the source to the variant implied by kind and wraps its value
 * or provider result in the matching page model. A wrong pairing fails with a ClassCastException
 * only when the builder runs.
 */
package app.peltavio

import app.model.PlayerSummary
import di.ComposableLambdas

/** Builds the page model for [source]; [kind] tells which source variant is expected. */
fun pageModelProvider(
    source: PageSource,
    kind: Int
): () -> PageModel = {
    when (kind) {
        0 -> ValuePageModel((source as ValueSource).value)
        1 -> PlayerPageModel(ComposableLambdas.convert(((source as PlayerSource).player as PlayerSummary).details))
        2 -> ProvidedPageModel((source as ProvidedSource).provider.provide())
        3 -> AlternatePageModel((source as ProvidedSource).provider.provide())
        4 -> DirectPageModel((source as DirectSource).value)
        else -> ProvidedPageModel((source as DeferredSource).provider.provide())
    }
}
