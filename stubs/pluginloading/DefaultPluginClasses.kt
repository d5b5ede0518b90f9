// Stands for Mockito's DefaultMockitoPlugins: the plugin class names that aliases in plugin resources stand for.
package pluginloading

class DefaultPluginClasses {
    companion object {
        /** Alias -> default class name; no alias is known here, so an alias resolves to null. */
        @JvmField
        val DEFAULTS: Map<String, String> = emptyMap()
    }
}
