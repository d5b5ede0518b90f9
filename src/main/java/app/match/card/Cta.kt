/*
 * Pairs a titled call-to-action item with the callback run when it is tapped.
 */
package app.match.card

import app.model.TitledItem

data class Cta(val cta: TitledItem, val onClick: () -> Unit)
