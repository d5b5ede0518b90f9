/*
 * Holds one shared file-level logger plus helpers to drain a stream into bytes and to run a block
 * only while the scope is not cancelled.
 */
package com.bitmovin.player.core.thumbnail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import java.io.ByteArrayOutputStream
import java.io.InputStream

private val logger: nm.a = nm.b_2.d(ThumbnailUtils::class.java)

internal fun getLogger(): nm.a {
    return logger
}

fun InputStream.readBytes(bufferSize: Int = 1024): ByteArray {
    // Only the byte output is closed here; the input stream stays open for the caller.
    ByteArrayOutputStream().use { outputStream ->
        val buffer = ByteArray(bufferSize)
        while (true) {
            val count = read(buffer)
            if (count == -1) {
                break
            }
            outputStream.write(buffer, 0, count)
        }
        return outputStream.toByteArray()
    }
}

fun <R> CoroutineScope.runInCoroutineScope(block: () -> R): R {
    coroutineContext.ensureActive()
    return block.invoke()
}
