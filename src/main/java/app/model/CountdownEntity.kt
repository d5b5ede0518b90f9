/*
 * Holds a countdown's text and time together with its sponsor.
 */
package app.model

data class CountdownEntity(val sponsor: SponsorEntity, val text: String, val time: String) {
}
