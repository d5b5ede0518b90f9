/*
 * Turns a parsed XML tree for one VAST Ad element into model objects. parseAd is the only internal
 * entry point: it picks the InLine or Wrapper branch, then hands each Creative to parseCreative,
 * verifications to parseVerifications and tracking rows to parseTracking. Every lookup goes
 * through the small XmlElement helpers, which enforce how many children or attributes may appear
 * and fail with error (IllegalStateException) rather than returning partial data. No state is
 * shared between calls, so each function depends only on the element it is given.
 */
package vast.parser

import vast.model.AdBreakData
import vast.model.AdParameters
import vast.model.AdSourceData
import vast.model.AdSystem
import vast.model.AdType
import vast.model.Advertiser
import vast.model.AdClicks
import vast.model.ClickThrough
import vast.model.ClickTracking
import vast.model.ClosedCaptionFile
import vast.model.CompanionAd
import vast.model.CompanionClickThrough
import vast.model.CustomClick
import vast.model.ExecutableResource
import vast.model.Impression
import vast.model.InLine
import vast.model.JavaScriptResource
import vast.model.Pricing
import vast.model.ScheduledAdEntry
import vast.model.StaticResource
import vast.model.StreamingType
import vast.model.Tracking
import vast.model.TrackingEvent
import vast.model.UniversalAdId
import vast.model.VerificationTracking
import vast.model.Wrapper
import vast.model.Ad
import vast.model.PositionGroup
import vast.model.MatchMapper2
import xml.model.XmlElement

/* ktlint-disable func-name */

private val timePattern = Regex("""(\d{2}):(\d{2}):(\d\d)(?:\.(\d{3}))?""")

/**
 * An InLine child wins whenever present; only when it is absent is Wrapper required, so an Ad with
 * neither fails in getRequiredChild, and an Ad with both ignores Wrapper. The id, conditionalAd,
 * sequence and adType attributes come from the Ad element itself, everything else from the chosen
 * child, passed positionally in constructor order.
 */
internal fun parseAd(element: XmlElement): Ad = element.getOptionalChild("InLine")?.let { inLine ->
    InLine(
        element.getAttribute("id"),
        element.getAttribute("conditionalAd")?.let(String::parseBoolean),
        element.getAttribute("sequence")?.toInt(),
        inLine.getRequiredChild("AdSystem").let { adSystem ->
            AdSystem(adSystem.content, adSystem.getAttribute("version"))
        },
        inLine.getChildren("Error").map { it.content },
        inLine.getOptionalChild("Pricing")?.let {
            // model and currency must each appear exactly once on Pricing, while the price itself
            // is the element text.
            Pricing(
                it.getSingleAttribute("model"),
                it.getSingleAttribute("currency"),
                it.content
            )
        },
        inLine.getChildren("Impression").map { impression ->
            Impression(impression.content, impression.getAttribute("id"))
        },
        inLine.getRequiredChild("Creatives").let { xmlCreatives ->
            xmlCreatives.getChildren("Creative").map(::parseCreative)
        },
        inLine.getRequiredChild("AdTitle").content,
        inLine.getOptionalChild("Description")?.content,
        element.getAttribute("adType")?.let(::parseAdType),
        inLine.getOptionalChild("ViewableImpression")?.let(::parseViewableImpression),
        inLine.getOptionalChild("AdVerifications")?.let(::parseVerifications) ?: emptyList(),
        inLine.getOptionalChild("AdServingId")?.content,
        inLine.getOptionalChild("Advertiser")?.let { Advertiser(it.getAttribute("id"), it.content) },
        inLine.getOptionalChild("Expires")?.content?.toInt(),
        inLine.getOptionalChild("AdParameters")?.let {
            // xmlEncoded uses the standard toBoolean, which is true only for "true" in any case,
            // so "1" yields false here unlike parseBoolean.
            AdParameters(it.content, it.getAttribute("xmlEncoded")?.toBoolean())
        }
    )
} ?: element.getRequiredChild("Wrapper").let { wrapper ->
    Wrapper(
        element.getAttribute("id"),
        element.getAttribute("conditionalAd")?.let(String::parseBoolean),
        element.getAttribute("sequence")?.toInt(),
        wrapper.getRequiredChild("AdSystem").let { adSystem ->
            AdSystem(adSystem.content, adSystem.getAttribute("version"))
        },
        wrapper.getChildren("Impression").map {
            // Impressions may repeat; each keeps its text and optional id.
            Impression(it.content, it.getAttribute("id"))
        },
        wrapper.getChildren("Error").map { it.content },
        wrapper.getOptionalChild("Pricing")?.let {
            // Same Pricing rules as the InLine branch.
            Pricing(
                it.getSingleAttribute("model"),
                it.getSingleAttribute("currency"),
                it.content
            )
        },
        wrapper.getRequiredChild("VASTAdTagURI").content,
        wrapper.getRequiredChild("Creatives").let {
            // Wrapper creatives go through the same parseCreative as InLine ones, so Linear rules
            // such as a required Duration still apply.
            it.getChildren("Creative").map(::parseCreative)
        },
        wrapper.getAttribute("followAdditionalWrappers")?.let(String::parseBoolean) ?: true,
        wrapper.getAttribute("allowMultipleAds")?.let(String::parseBoolean) ?: false,
        wrapper.getAttribute("fallbackOnNoAd")?.let(String::parseBoolean),
        element.getAttribute("adType")?.let(::parseAdType),
        wrapper.getOptionalChild("ViewableImpression")?.let(::parseViewableImpression),
        wrapper.getOptionalChild("AdVerifications")?.let(::parseVerifications) ?: emptyList(),
        wrapper.getOptionalChild("AdParameters")?.let {
            // Same xmlEncoded handling as the InLine branch.
            AdParameters(it.content, it.getAttribute("xmlEncoded")?.toBoolean())
        }
    )
}

/**
 * Lenient flag reading: "true" and "false" map directly, "0" gives false and any other text, such
 * as "1" or "yes", gives true.
 */
private fun String.parseBoolean(): Boolean = when (this) {
    "true" -> true
    "false" -> false
    else -> this != "0"
}

/**
 * Matches the attribute against each known AdType value exactly, including case.
 */
private fun parseAdType(value: String): AdType = AdType.all.firstOrNull {
    // The message lists every accepted value joined with ", " so a bad feed shows what was
    // expected.
    it.value == value
} ?: error("Unknown adType `$value`. Expected one of: `${AdType.all.joinToString { it.value }}`.")

/**
 * Returns seconds as a Double; for example "00:01:30.500" gives 0*3600 + 1*60 + 30 + 500/1000.0 =
 * 90.5. find locates the first match anywhere in the string, and no match raises an error.
 */
private fun parseTimeSeconds(time: String) = timePattern.find(time)?.let { match ->
    val hour = match.groupValues[1]
    val minute = match.groupValues[2]
    val second = match.groupValues[3]
    // The millisecond group is empty when the fraction is omitted, so toIntOrNull yields null and
    // 0 is used.
    val ms = match.groupValues[4].toIntOrNull() ?: 0
    hour.toInt() * 3600 + minute.toInt() * 60 + second.toInt() + ms / 1000.0
} ?: error("Expected time value in format HH:MM:SS.mmm but got $time")

/**
 * Requires exactly one attribute with this name; none or duplicates both fail.
 */
private fun XmlElement.getSingleAttribute(key: String): String = attributes.runCatching {
    // single throws when the count is not one, and runCatching turns that into the descriptive
    // error below.
    single { it.name == key }.value
}.getOrElse {
    error("Expected single attribute \"$key\" but found ${attributes.map { it.name }} on $this.")
}

/**
 * Returns null when the attribute is absent; with duplicates the first one is taken silently.
 */
private fun XmlElement.getAttribute(key: String) = attributes.firstOrNull { it.name == key }?.value

/**
 * Builds one MatchMapper2 per Verification child, in document order; an AdVerifications element
 * with none gives an empty list.
 */
private fun parseVerifications(element: XmlElement) = element.getChildren("Verification").map { verification ->
    MatchMapper2(
        verification.getSingleAttribute("vendor"),
        verification.getChildren("JavaScriptResource").map {
            // apiFramework and browserOptional are mandatory here, and browserOptional uses the
            // standard case-insensitive toBoolean.
            JavaScriptResource(
                it.getSingleAttribute("apiFramework"),
                it.content,
                it.getSingleAttribute("browserOptional").toBoolean()
            )
        },
        verification.getChildren("ExecutableResource").map {
            // Both apiFramework and type are mandatory on executable resources.
            ExecutableResource(
                it.getSingleAttribute("apiFramework"),
                it.getSingleAttribute("type"),
                it.content
            )
        },
        verification.getOptionalChild("TrackingEvents")?.let { events ->
            events.getChildren("Tracking").map {
                // Verification tracking keeps the event name as raw text, unlike parseTracking
                // which filters against TrackingEvent.
                VerificationTracking(it.getSingleAttribute("event"), it.content)
            }
        } ?: emptyList(),
        verification.getChildren("VerificationParameters").map { it.content }
    )
}

/**
 * Yields null for zero matching children, the child for one, and an error for two or more.
 */
private fun XmlElement.getOptionalChild(name: String) = getChildren(name).runCatching {
    // check throws for a count of two or more; runCatching catches it so getOrElse can report the
    // actual count.
    check(size < 2)
    singleOrNull()
}.getOrElse {
    error("Expected single or none child \"$name\" but found ${getChildren(name).size} on $this")
}

/**
 * Only direct children are searched, compared by exact name.
 */
private fun XmlElement.getChildren(name: String): List<XmlElement> = children.filter { it.name == name }

/**
 * Exactly one matching child is required.
 */
private fun XmlElement.getRequiredChild(name: String) = getChildren(name).let {
    if (it.size != 1) error("Expected single child \"$name\" but found ${it.size} on $this")
    // Cannot fail here because the size was checked as one above.
    it.single()
}

/**
 * Reads one Creative: Linear, UniversalAdId and CompanionAds are each optional, but inside Linear
 * the Duration and MediaFiles children are required, and a missing list of companions becomes
 * empty.
 */
private fun parseCreative(element: XmlElement): ScheduledAdEntry = ScheduledAdEntry(
    element.getAttribute("id"),
    element.getAttribute("adId"),
    element.getAttribute("sequence")?.toInt(),
    element.getOptionalChild("Linear")?.let { linear ->
        AdBreakData(
            parseTimeSeconds(linear.getRequiredChild("Duration").content),
            linear.getRequiredChild("MediaFiles")
                .getChildren("MediaFile")
                .map {
                    // delivery must match a StreamingType value exactly; type, width and height
                    // are mandatory and width and height must be integers, while the remaining
                    // attributes stay null when absent.
                    AdSourceData(
                        it.content,
                        it.getSingleAttribute("delivery").let { value ->
                            StreamingType.all.firstOrNull { type ->
                                type.value == value
                            } ?: error(
                                "Unknown deliveryType `$value`." +
                                    " Expected one of: `${StreamingType.all.joinToString { k -> k.value }}`."
                            )
                        },
                        it.getSingleAttribute("type"),
                        it.getSingleAttribute("width").toInt(),
                        it.getSingleAttribute("height").toInt(),
                        it.getAttribute("bitrate")?.toInt(),
                        it.getAttribute("minBitrate")?.toInt(),
                        it.getAttribute("maxBitrate")?.toInt(),
                        it.getAttribute("scalable")?.let(String::parseBoolean),
                        it.getAttribute("maintainAspectRatio")?.let(String::parseBoolean),
                        it.getAttribute("mediaType"),
                        it.getAttribute("codec"),
                        it.getAttribute("fileSize")?.toLong(),
                        it.getAttribute("apiFramework")
                    )
                },
            linear.getRequiredChild("MediaFiles").getOptionalChild("ClosedCaptionFiles")?.let { captionFiles ->
                captionFiles.getChildren("ClosedCaptionFile").map {
                    // Both type and language are required on every caption file.
                    ClosedCaptionFile(it.content, it.getSingleAttribute("type"), it.getSingleAttribute("language"))
                }
            } ?: emptyList(),
            linear.getOptionalChild("TrackingEvents")?.let { trackingEvents ->
                trackingEvents.getChildren("Tracking").mapNotNull { track ->
                    parseTracking(track)
                }
            } ?: emptyList(),
            linear.getAttribute("skipoffset")?.let(::parseTimeSeconds),
            linear.getOptionalChild("VideoClicks")?.let { videoClicks ->
                AdClicks(
                    videoClicks.getOptionalChild("ClickThrough")?.let {
                        // At most one ClickThrough is allowed, while ClickTracking and CustomClick
                        // may repeat.
                        ClickThrough(it.getAttribute("id"), it.content)
                    },
                    videoClicks.getChildren("ClickTracking").map {
                        ClickTracking(it.getAttribute("id"), it.content)
                    },
                    videoClicks.getChildren("CustomClick").map {
                        CustomClick(it.getAttribute("id"), it.content)
                    }
                )
            }
        )
    },
    element.getOptionalChild("UniversalAdId")?.let {
        // An idValue attribute is preferred over the element text as the identifier.
        UniversalAdId(
            it.getSingleAttribute("idRegistry"),
            it.getAttribute("idValue") ?: it.content
        )
    },
    element.getOptionalChild("CompanionAds")?.let { companion ->
        companion.getChildren("Companion")
            .map { companionData ->
                CompanionAd(
                    companionData.getSingleAttribute("width").toInt(),
                    companionData.getSingleAttribute("height").toInt(),
                    companionData.getAttribute("id"),
                    companionData.getAttribute("assetWidth")?.toInt(),
                    companionData.getAttribute("assetHeight")?.toInt(),
                    companionData.getAttribute("expandedWidth")?.toInt(),
                    companionData.getAttribute("expandedHeight")?.toInt(),
                    companionData.getAttribute("apiFramework"),
                    companionData.getAttribute("adSlotID"),
                    companionData.getAttribute("pxratio")?.toInt(),
                    companionData.getOptionalChild("TrackingEvents")?.let { trackingEvents ->
                        trackingEvents.getChildren("Tracking").mapNotNull { track ->
                            parseTracking(track)
                        }
                    } ?: emptyList(),
                    companionData.getChildren("StaticResource").map {
                        // Each StaticResource requires a creativeType attribute.
                        StaticResource(it.getSingleAttribute("creativeType"), it.content)
                    },
                    companionData.getOptionalChild("CompanionClickThrough")?.let {
                        // At most one CompanionClickThrough is allowed per companion.
                        CompanionClickThrough(it.content, it.getAttribute("id"))
                    }
                )
            }
    } ?: emptyList()
)

/**
 * Returns null for event names not listed in TrackingEvent, which the mapNotNull callers drop, so
 * unknown events are skipped rather than failing the parse.
 */
private fun parseTracking(element: XmlElement): Tracking? {
    val event = element.getSingleAttribute("event")
    return TrackingEvent.all.firstOrNull { it.value == event }?.let {
        Tracking(
            it,
            element.content,
            element.getAttribute("offset")
        )
    }
}

/**
 * Collects the id and the text of every Viewable, NotViewable and ViewUndetermined child into a
 * PositionGroup, with empty lists where a kind is absent.
 */
private fun parseViewableImpression(element: XmlElement) = PositionGroup(
    element.getAttribute("id"),
    element.getChildren("Viewable").map { it.content },
    element.getChildren("NotViewable").map { it.content },
    element.getChildren("ViewUndetermined").map { it.content }
)
