/*
 * Converts StyleConfig to and from a six-element structure in which every element is optional.
 * serialize leaves out an element whose value equals its default, unless the format asks for
 * defaults. deserialize starts from the same defaults and overwrites only what the input contains,
 * so an omitted element comes back unchanged. The default strings and ScalingMode.Fit appear in
 * both methods and must be changed together.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.ui.ScalingMode
import com.bitmovin.player.api.ui.StyleConfig
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.serializer

@OptIn(ExperimentalSerializationApi::class)
internal object StyleConfigSerializer : KSerializer<StyleConfig> {
    /**
     * Element order sets indices 0 to 5 for both methods; all are optional, so output may omit any
     * of them.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        serialName = "com.bitmovin.player.api.ui.StyleConfig",
    ){
        element<Boolean>("ux", isOptional = true)
        element<String>("css", isOptional = true)
        element<String?>("supplemental_css", isOptional = true)
        element<String>("js", isOptional = true)
        element<Boolean>("hideFirstFrame", isOptional = true)
        element<ScalingMode>("scalingMode", isOptional = true)
    }


    override fun serialize(encoder: Encoder, value: StyleConfig) {
        encoder.beginStructure(descriptor)
            .apply {
                // isUiEnabled defaults to true, so it is written only when false or when the
                // format encodes defaults.
                if(shouldEncodeElementDefault(descriptor, 0) || !value.isUiEnabled){
                    encodeBooleanElement(descriptor, 0, value.isUiEnabled)
                }

                // The default UI stylesheet path is skipped; any other string is written.
                if(shouldEncodeElementDefault(descriptor, 1) || value.playerUiCss != "file:///android_asset/bitmovinplayer-ui.css"){
                    encodeStringElement(descriptor, 1, value.playerUiCss)
                }

                // A null supplemental stylesheet counts as the default; when defaults are
                // requested, an explicit null is written.
                if(shouldEncodeElementDefault(descriptor, 2) || value.supplementalPlayerUiCss != null){
                    encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.supplementalPlayerUiCss)
                }

                if(shouldEncodeElementDefault(descriptor, 3) || value.playerUiJs != "file:///android_asset/bitmovinplayer-ui.js"){
                    encodeStringElement(descriptor, 3, value.playerUiJs)
                }

                // isHideFirstFrame defaults to false, so only true is written unless defaults are
                // requested.
                if(shouldEncodeElementDefault(descriptor, 4) || value.isHideFirstFrame){
                    encodeBooleanElement(descriptor, 4, value.isHideFirstFrame)
                }

                // Fit is the default scaling mode; any other mode is written through the
                // ScalingMode serializer looked up by reified type.
                if(shouldEncodeElementDefault(descriptor, 5) || value.scalingMode != ScalingMode.Fit){
                    encodeSerializableElement(descriptor, 5, serializer<ScalingMode>(), value.scalingMode)
                }

            }
            .endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): StyleConfig {
        return decoder.decodeStructure(descriptor) {
            decodeSequentially()

            // These starting values match the defaults that serialize skips; the nullable ones get
            // their defaults after the loop.
            var isUiEnabled: Boolean = true
            var playerUiCss: String? = null
            var supplementalPlayerUiCss: String? = null
            var playerUiJs: String? = null
            var isHideFirstFrame: Boolean = false
            var scalingMode: ScalingMode? = null

            loop@ while (true) {
                val index = decodeElementIndex(descriptor)

                when (index) {
                    CompositeDecoder.DECODE_DONE -> break@loop   // index == -1
                    0 -> isUiEnabled = decodeBooleanElement(descriptor,index)
                    1 -> playerUiCss = decodeStringElement(descriptor,index)
                    // The value decoded so far, null at first, is passed as the previous value.
                    2 -> supplementalPlayerUiCss = decodeNullableSerializableElement(descriptor,index,String.serializer(), supplementalPlayerUiCss)
                    3 -> playerUiJs = decodeStringElement(descriptor,index)
                    4 -> isHideFirstFrame = decodeBooleanElement(descriptor,index)
                    5 -> scalingMode = decodeSerializableElement(descriptor,index, serializer<ScalingMode>(), scalingMode)
                    else -> throw SerializationException("Unknown index: $index")
                }

            }

            // Missing elements fall back to defaults. For example, input holding only element 0 as
            // false gives a config with the UI disabled, the default CSS and JS paths, no
            // supplemental CSS, hideFirstFrame false and Fit scaling.
            StyleConfig(
                isUiEnabled = isUiEnabled,
                playerUiCss = playerUiCss ?: "file:///android_asset/bitmovinplayer-ui.css",
                supplementalPlayerUiCss = supplementalPlayerUiCss,
                playerUiJs = playerUiJs ?: "file:///android_asset/bitmovinplayer-ui.js",
                isHideFirstFrame = isHideFirstFrame,
                scalingMode = scalingMode ?: ScalingMode.Fit
            )

        }
    }

}
