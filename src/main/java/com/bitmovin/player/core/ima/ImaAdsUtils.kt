/*
 * Shared IMA helpers. One emits the AdManifestLoad event for an item about to be requested.
 * Another fills AdsRenderingSettings with fixed MIME types and the configured UI options. A third
 * turns companion containers into IMA companion slots. Each public method forwards to a private
 * extension below.
 */
package com.bitmovin.player.core.ima

import com.bitmovin.player.api.advertising.CompanionAdContainer
import com.bitmovin.player.api.advertising.ima.ImaUiElement
import com.bitmovin.player.api.advertising.ima.ImaUiType
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.advertising.ScheduledAdItem
import com.bitmovin.player.core.event.EventEmitter3
import com.bitmovin.player.core.providers2.SubtitleTypes
import com.bitmovin.player.core.providers2.SubtitleTypes.AudioTypes
import com.bitmovin.player.core.providers2.SubtitleTypes.VideoTypes
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings
import com.google.ads.interactivemedia.v3.api.CompanionAdSlot
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory

internal object ImaAdsUtils {
    /**
     * Created lazily from the ImaAdsController class and used by the controller for its debug
     * lines.
     */
    val logger: nm.a by lazy { nm.b_2.d(ImaAdsController::class.java) }

    fun forwardAdManifestLoad(scheduledAdItem: ScheduledAdItem, eventEmitter: EventEmitter3) {
        emitAdManifestLoad(scheduledAdItem, eventEmitter)
    }

    fun configureRenderingSettings(
        settings: AdsRenderingSettings,
        uiElements: List<ImaUiElement>?,
        uiType: ImaUiType,
    ) {
        applyRenderingSettings(settings, uiElements, uiType)
    }

    fun toCompanionSlots(companionAdContainers: List<CompanionAdContainer>): List<CompanionAdSlot> {
        return buildCompanionSlots(companionAdContainers)
    }
}

/**
 * Sets the item's adBreak to a serializer with a null tag type before emitting, so listeners see
 * the item's break; a successful load later replaces it.
 */
private fun ImaAdsUtils.emitAdManifestLoad(scheduledAdItem: ScheduledAdItem, eventEmitter: EventEmitter3) {
    val adTagConfigSerializer = AdTagConfigCoreSerializer(scheduledAdItem, null)
    scheduledAdItem.adBreak = adTagConfigSerializer
    eventEmitter.emit(
        PlayerEvent.AdManifestLoad(adTagConfigSerializer, null),
    )
}

private fun ImaAdsUtils.applyRenderingSettings(
    settings: AdsRenderingSettings,
    uiElements: List<ImaUiElement>?,
    uiType: ImaUiType
) {
    // The same fixed list is set on every call, whatever the ad's sources are.
    settings.mimeTypes = listOf(
        SubtitleTypes.Dash.mimeType,
        SubtitleTypes.Hls.mimeType,
        VideoTypes.Mp4.mimeType,
        VideoTypes.WebM.mimeType,
        VideoTypes.H263.mimeType,
        AudioTypes.Mp4.mimeType,
        AudioTypes.Mpeg.mimeType,
    )
    // The UI is off only for ImaUiType.Disabled. Null uiElements leaves the settings' elements as
    // they were, while any list, even an empty one, replaces them.
    settings.setDisableUi(uiType == ImaUiType.Disabled)
    uiElements?.let { configuredElements -> settings.setUiElements(configuredElements.map { it.toUiElement() }.toSet()) }
}

private fun ImaAdsUtils.buildCompanionSlots(companionAdContainers: List<CompanionAdContainer>): List<CompanionAdSlot> {
    // One slot per container in the same order, with width and height passed through unchanged.
    return companionAdContainers.map { companionAdContainer ->
        ImaSdkFactory.getInstance().createCompanionAdSlot().apply {
            container = companionAdContainer.container
            setSize(companionAdContainer.width, companionAdContainer.height)
        }
    }
}
