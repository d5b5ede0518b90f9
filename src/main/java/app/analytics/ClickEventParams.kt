package app.analytics

/**
 * The parameters of a tap on a link that leaves the app: what was tapped ([clickText]), where it
 * goes ([clickUrl]) and, when given, the module that holds it. A null module adds no key.
 */
fun clickEventParams(clickText: String, clickUrl: String, moduleName: String?): List<Pair<String, String>> =
    buildList {
        add("click_type" to "link_click")
        add("click_text" to clickText)
        add("click_url" to clickUrl)
        add("outbound" to "true")
        if (moduleName != null) add("module_name" to moduleName)
    }
