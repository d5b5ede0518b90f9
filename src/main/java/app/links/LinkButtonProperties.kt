package app.links

import app.analytics.clickEventParams

/**
 * The analytics parameters of a link button ([label], opening [url]), as a CTA click; a null
 * [moduleName] adds no key.
 */
fun linkButtonProperties(label: String, url: String, moduleName: String?): List<Pair<String, String>> =
    clickEventParams(label, url, moduleName).map { if (it.first == "click_type") it.first to "cta_click" else it }
