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
     * Entries follow constructor property order. The null slots, match and both calls to action,
     * take no list serializer. Each list serializer accepts null elements.
     */
    public companion object {
        public val serializers = arrayOf<KSerializer<*>?>(ListSerializer(ContentResponSerializer.nullable),null,ListSerializer(NewsDtoSerializer.nullable),null,null,ListSerializer(MediaProviderDtoSerializer.nullable))
    }
}
