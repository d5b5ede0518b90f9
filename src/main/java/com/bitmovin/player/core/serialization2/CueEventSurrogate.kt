/*
 * Holds a cue event for serialization: start and end times, optional text, HTML and image, and
 * required VTT properties. Serializers for image and vtt come from the format's contextual module.
 */
package com.bitmovin.player.core.serialization2

import android.graphics.Bitmap
import com.bitmovin.player.media.subtitle.vtt.VttProperties
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.CueEventSurrogate")
internal data class CueEventSurrogate(
    val start: Double,
    val end: Double,
    val text: String? = null,
    val html: String? = null,
    @Contextual val image: Bitmap? = null,
    @Contextual val vtt: VttProperties
)
