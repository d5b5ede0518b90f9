// Stands for Mockito's org.mockito.plugins.PluginSwitch: whether a plugin class named in a resource may be used.
package pluginloading

fun interface PluginToggle {
    fun isEnabled(pluginClassName: String): Boolean
}
