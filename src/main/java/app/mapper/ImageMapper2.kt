/*
 * Resolves every logo URL of a theme through the injected resolver and keeps the original keys;
 * map simply delegates to toImageMap.
 */
package app.mapper

import app.dto.ThemeDto

class ImageMapper2(
    private val imageMapper: UrlResolver
) : Mapper<ThemeDto?, Map<String, String>>() {
    override fun map(input: ThemeDto?): Map<String, String> = toImageMap(input)

    fun toImageMap(theme: ThemeDto?): Map<String, String> {
        // Entries with a null key or value are dropped, so a null theme, logos or urls yields an
        // empty map.
        val urls = theme?.logos?.urls
            ?.mapNotNull { (k, v) -> k?.let { key -> v?.let { key to it } } }
            ?.toMap() ?: emptyMap()
        return urls.map { (key, raw) ->
            key to imageMapper.resolveUrl(raw)
        }.toMap()
    }

    /**
     * The logo map of this theme (see toImageMap).
     */
    fun ThemeDto?.toTheme(): Map<String, String> = toImageMap(this)
}
