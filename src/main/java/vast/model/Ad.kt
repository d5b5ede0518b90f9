package vast.model

/**
 * One VAST <Ad>: either an [InLine] ad that holds its creatives, or a [Wrapper] that points at
 * another VAST document through its ad tag URI.
 */
sealed class Ad {
    abstract val id: String?
    abstract val conditionalAd: Boolean?
    abstract val sequence: Int?
    abstract val adSystem: AdSystem
    abstract val errors: List<String>
    abstract val pricing: Pricing?
    abstract val impressions: List<Impression>
    abstract val creatives: List<ScheduledAdEntry>
    abstract val adType: AdType?
    abstract val viewableImpression: PositionGroup?
    abstract val adVerifications: List<MatchMapper2>
    abstract val adParameters: AdParameters?
}

data class InLine(
    override val id: String?,
    override val conditionalAd: Boolean?,
    override val sequence: Int?,
    override val adSystem: AdSystem,
    override val errors: List<String>,
    override val pricing: Pricing?,
    override val impressions: List<Impression>,
    override val creatives: List<ScheduledAdEntry>,
    val adTitle: String,
    val description: String?,
    override val adType: AdType?,
    override val viewableImpression: PositionGroup?,
    override val adVerifications: List<MatchMapper2>,
    val adServingId: String?,
    val advertiser: Advertiser?,
    val expires: Int?,
    override val adParameters: AdParameters?
) : Ad()

data class Wrapper(
    override val id: String?,
    override val conditionalAd: Boolean?,
    override val sequence: Int?,
    override val adSystem: AdSystem,
    override val impressions: List<Impression>,
    override val errors: List<String>,
    override val pricing: Pricing?,
    val vastAdTagUri: String,
    override val creatives: List<ScheduledAdEntry>,
    val followAdditionalWrappers: Boolean,
    val allowMultipleAds: Boolean,
    val fallbackOnNoAd: Boolean?,
    override val adType: AdType?,
    override val viewableImpression: PositionGroup?,
    override val adVerifications: List<MatchMapper2>,
    override val adParameters: AdParameters?
) : Ad()

data class AdSystem(val name: String, val version: String?)

/** <Pricing model="..." currency="...">value</Pricing> */
data class Pricing(val model: String, val currency: String, val value: String)

data class Impression(val url: String, val id: String?)

data class Advertiser(val id: String?, val name: String)

data class AdParameters(val content: String, val xmlEncoded: Boolean?)

/** The adType attribute of <Ad>. */
enum class AdType(val value: String) {
    VIDEO("video"),
    AUDIO("audio"),
    HYBRID("hybrid");

    companion object {
        val all: List<AdType> = entries
    }
}

/** <ViewableImpression>: the URLs of its Viewable, NotViewable and ViewUndetermined children. */
data class PositionGroup(
    val id: String?,
    val viewable: List<String>,
    val notViewable: List<String>,
    val viewUndetermined: List<String>
)
