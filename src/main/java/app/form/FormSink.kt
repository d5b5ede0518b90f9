package app.form

import java.io.UnsupportedEncodingException

/** Where the fields of a form body are written, one name and value at a time. */
interface FormSink {
    @Throws(UnsupportedEncodingException::class)
    fun addField(name: String?, value: String)
}
