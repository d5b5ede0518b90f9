/*
 * Frame name, source and height, all strings, as a ValueBase variant.
 */
package app.model

data class IFrame(val name: String, val height: String, val source: String): ValueBase()
