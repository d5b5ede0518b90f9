/*
 * A deep-link target type with optional parameters; the one-argument constructor leaves params
 * null.
 */
package app.model

data class DeepLinkEntity(val type: String, val params: Map<String, String>?) {
	constructor(type: String) : this(type, null)
}
