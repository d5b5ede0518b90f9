// Stands for Mockito's internal PluginFinder: the first enabled class name that the given plugin resources declare.
package pluginloading

import java.io.InputStreamReader
import java.net.URL

class PluginClassFinder(private val toggle: PluginToggle) {
    /** Each resource holds one class name (lines after '#' are comments); the first enabled one wins, or null. */
    fun findPluginClass(resources: Iterable<URL>): String? {
        for (resource in resources) {
            val name = resource.openStream().use { stream ->
                InputStreamReader(stream, Charsets.UTF_8).readLines()
                    .map { it.substringBefore('#').trim() }
                    .firstOrNull { it.isNotEmpty() }
            } ?: continue
            if (toggle.isEnabled(name)) return name
        }
        return null
    }
}
