/*
 * Models an advertisement slot by its size, as a Quartile kind.
 */
package app.model

data class Advertisement(val size: String) : Quartile() {
}
