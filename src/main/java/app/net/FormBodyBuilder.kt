/*
 * Collects form fields as name=value strings in pairs, URL-encoding only the value, as UTF-8.
 */
package app.net

import app.form.FormSink
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

class FormBodyBuilder(@JvmField val pairs: ArrayList<String> = ArrayList()) : FormSink {

    @Throws(UnsupportedEncodingException::class)
    override fun addField(name: String?, value: String) {
        // Example: addField("q", "a b") appends "q=a+b"; a null name prints as "null" through %s.
        pairs.add(
            String.format(
                Locale.US,
                "%s=%s",
                name,
                URLEncoder.encode(value, "UTF-8")
            )
        )
    }

    companion object {
        const val NONE = 0
    }
}
