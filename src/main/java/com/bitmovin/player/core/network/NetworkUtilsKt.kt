/*
 * Byte-reading helpers for a DataSource, plus Int range conversion and header flattening, with
 * each public function wrapping a private one.
 */
package com.bitmovin.player.core.network

import androidx.media3.datasource.DataSource
import java.util.Arrays

/**
 * Reads until read returns -1 or 0. For example, 2048 bytes followed by end of input grow the
 * buffer to 4096, and the first 2048 bytes are returned.
 */
private fun DataSource.readAllBytes(): ByteArray {
    var bytes = ByteArray(2048)
    var currentIndex = 0

    while (true) {
        val bytesRead = read(bytes, currentIndex, bytes.size - currentIndex)

        if (bytesRead == -1 || bytesRead == 0) {
            break
        }

        currentIndex += bytesRead
        bytes = bytes.growBuffer(currentIndex)
    }

    return bytes.sliceArray(0 until currentIndex)
}

private fun DataSource.readFullyInto(length: Int): ByteArray {
    val byteArray = ByteArray(length)
    var bytesRead = 0

    while (bytesRead < length) {
        // If the source ends early, the array still has full length and its unread tail stays
        // zero.
        val result = read(byteArray, bytesRead, length - bytesRead)
        if (result == -1) {
            break
        } else {
            bytesRead += result
        }
    }

    return byteArray
}

private fun Long.toIntOrElse(fallback: () -> Int) =
    if (this in Int.MIN_VALUE..Int.MAX_VALUE) toInt() else fallback()

// Enlarges the buffer by 2048 bytes once it is completely filled.
private fun ByteArray.growBuffer(overallBytesRead: Int) = if (size == overallBytesRead) {
    Arrays.copyOfRange(this, 0, size + 2048)
} else {
    this
}

/**
 * Joins each header's values with commas, so ["a", "b"] becomes "a,b" and an empty list becomes
 * "".
 */
private fun Map<String, List<String>>.joinValues() = map { (key, values) ->
    key to values.joinToString(",")
}.toMap()

internal fun Map<String, List<String>>.normalizeHeaders() = joinValues()

/**
 * The fallback runs only for values outside the Int range and decides whether to throw.
 */
internal fun Long.toIntOrThrow(fallback: () -> Int) = toIntOrElse(fallback)

internal fun DataSource.readAll(): ByteArray {
    return readAllBytes()
}

internal fun DataSource.readFully(length: Int): ByteArray {
    return readFullyInto(length)
}
