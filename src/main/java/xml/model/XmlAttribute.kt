package xml.model

/**
 * Equality covers both name and value, so a Set keeps one copy of each pair.
 */
internal data class XmlAttribute(
    val name: String,
    val value: String
) {
    init {
        // local part of a prefixed name; computed but not kept
        name.split(":").last()
    }
}
