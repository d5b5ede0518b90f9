/*
 * Image, name and link summary, usable wherever a ValueBase is expected.
 */
package app.model

data class InformationSummary(val imageUrl: String, val name: String, val url: String) :
    ValueBase()
