package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

@kotlinx.serialization.Serializable
public data class MatchDetailsResponse(
    public val latest: List<ContentResponse?>? = null,
    public val match: MatchDto? = null,
    public val news: List<NewsDto?>? = null,
    public val primaryCallToAction: CtaDto? = null,
    public val secondaryCallToAction: CtaDto? = null,
    public val videoProviders: List<MediaProviderDto?>? = null,
) {
    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, latest: List<*>?, match: MatchDto?, news: List<*>?, primaryCallToAction: CtaDto?, secondaryCallToAction: CtaDto?, videoProviders: List<*>?) : this(latest as List<ContentResponse?>?, match, news as List<NewsDto?>?, primaryCallToAction, secondaryCallToAction, videoProviders as List<MediaProviderDto?>?)

    /**
     * Entries follow constructor property order. The null slots, match and both calls to action,
     * take no list serializer. Each list serializer accepts null elements.
     */
    public companion object {
        public val serializers = arrayOf<KSerializer<*>?>(ListSerializer(ContentResponse.serializer().nullable),null,ListSerializer(NewsDto.serializer().nullable),null,null,ListSerializer(MediaProviderDto.serializer().nullable))
    }
}
