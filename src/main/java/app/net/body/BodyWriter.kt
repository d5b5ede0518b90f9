/*
 * Converts each emitted value with the stored charset, type descriptor and channel, then forwards
 * the result to delegate.
 */
package app.net.body

import ch.TypeDescriptor
import io.ktor.utils.io.s_2
import kotlinx.coroutines.flow.FlowCollector
import app.plugins.BodyPart
import app.plugins.BodyPartWriter
import xg.BodyPartTransform
import java.nio.charset.Charset

class BodyWriter(
    val delegate: FlowCollector<Any?>,
    val charset: Charset,
    val typeInfo: TypeDescriptor,
    val channel: s_2,
    val state: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // State 0 decodes values as BodyPart; any other state transforms them via
        // BodyPartTransform, and a value of another type makes the cast throw ClassCastException.
        when (state) {
            0 -> {
                val value2 = (value as BodyPart).decode(charset, typeInfo, channel)
                delegate.emit(value2)
            }
            else -> {
                val value2 = ((value as BodyPartWriter) as BodyPartTransform).transform(charset, typeInfo, channel)
                delegate.emit(value2)
            }
        }
    }
}
