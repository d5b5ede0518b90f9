// Stand-in for ah.e_2, an obfuscated helper of the Kotlin compiler's string templates: only the members called.
package ah

object e_2 {
    /** The builder's text with [value] and [suffix] appended. */
    @JvmStatic
    fun m(builder: StringBuilder, value: Long, suffix: String): String = builder.append(value).append(suffix).toString()
}
