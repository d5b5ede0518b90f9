/*
 * Loads and instantiates every PluginService implementation once, on first access.
 */
package app.plugins

import java.util.ServiceLoader

object PluginRegistry {
    val services: List<PluginService> = ServiceLoader.load(
        PluginService::class.java,
        PluginService::class.java.classLoader
    ).toList()
}
