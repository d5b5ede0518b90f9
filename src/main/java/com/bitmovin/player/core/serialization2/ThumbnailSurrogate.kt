/*
 * Holds a thumbnail's start and end times, image URI and text for serialization, plus optional x,
 * y, w and h region values. Each region value stays at -1 until it is set. The secondary
 * constructor assigns the region through the setters, so any value below -1 is stored as -1.
 */
package com.bitmovin.player.core.serialization2

import android.net.Uri
import kotlinx.serialization.Contextual
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.math.max

@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("com.bitmovin.player.json.serializers.ThumbnailSurrogate")
internal class ThumbnailSurrogate(
    val start: Double,
    val end: Double,
    @SerialName("url")
    @Contextual
    val uri: Uri,
    val text: String,
) {

    /**
     * EncodeDefault NEVER leaves this key out whenever it still equals -1. The setter clamps
     * values, so -5 is stored as -1.
     */
    @SerialName("x")
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    var left = -1
        set(value) { field = max(value, -1) }

    @SerialName("y")
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    var top = -1
        set(value) { field = max(value, -1) }

    @SerialName("w")
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    var width = -1
        set(value) { field = max(value, -1) }

    @SerialName("h")
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    var height = -1
        set(value) { field = max(value, -1) }

    /**
     * The URI and text are set by the primary constructor before the region values are assigned.
     */
    constructor(
        start: Double,
        end: Double,
        left: Int,
        top: Int,
        width: Int,
        height: Int,
        uri: Uri,
        text: String,
    ) : this(start, end, uri, text) {
        this.left = left
        this.top = top
        this.width = width
        this.height = height
    }

}
