package com.bitmovin.player.core.providers2

/**
 * Parses attributes from a string
 */
internal interface AttributeParser {
    /**
     * Parses attributes from a string into a map of key-value pairs.
     *
     * @param attributesString The string to be parsed.
     * @return A map of key-value pairs representing the attributes.
     */
    fun parseAttributes(attributesString: String): Map<String, String>
}
