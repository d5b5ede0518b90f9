package xml.model

/**
 * Equality compares the name, attributes, content and all children, recursively.
 */
internal data class XmlElement(
    val name: String,
    val attributes: Set<XmlAttribute>,
    val content: String,
    val children: List<XmlElement>
) {
    init {
        // local part of a prefixed name; computed but not kept
        name.split(":").last()
    }
}
