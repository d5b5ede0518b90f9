package com.bitmovin.player.core.providers2

/**
 * Holds the lazily created regex that splits an attribute list into key-value pairs.
 */
internal object AttributeRegexHolder {
    /**
     * Built on first access only. Kotlin's default lazy mode is synchronized, so concurrent first
     * calls share one Regex.
     */
    private val attributeRegexLazy: Lazy<Regex> = lazy {
        // Due to the way the attributes are defined the key cannot contain
        // characters other than uppercase, '-', and numbers.
        val attributeKey = "((?:[A-Z\\-0-9]*))"

        // Each part is preceded by a ',' except the first part
        val attributeListPartPrefixRegex = "(?:^|,)"

        // Values are quoted if they contain comma
        val attributeValue = "((?:\"[^\"]*\"|[^,]*))"
        // "BANDWIDTH=1,CODECS=\"a,b\"" yields two matches, and the quoted value keeps its quotes
        // and inner comma.
        val attribute = "$attributeKey=$attributeValue"

        "$attributeListPartPrefixRegex$attribute".toRegex()
    }

    @JvmStatic
    fun getAttributeRegex(): Regex {
        return getOrCreateAttributeRegex()
    }

    private fun getOrCreateAttributeRegex(): Regex {
        return attributeRegexLazy.value
    }
}
