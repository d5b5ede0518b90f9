/*
 * Serializable configuration payload whose eleven properties are all nullable and default to null,
 * so any subset of keys may be absent. A companion array supplies explicit serializers for the map
 * and list properties, placed in the same order as the constructor parameters.
 */
package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

@Serializable data class ConfigResponse(
val forceUpdateMessage: String? = null,
val forceUpdateVersion: ForceUpdateVersion? = null,
val links: LinksDto? = null,
val velmenixCode: String? = null,
val sponsors: Map<String?, SponsorDto?>? = null,
val cover: StartResponse? = null,
val competitions: List<CompetitionDto?>? = null,
val membershipConnect: Boolean? = null,
val theme: ThemeDto? = null,
val topics: List<TopicDto?>? = null,
val navigation: Map<String?, List<NavigationGroupDto?>?>? = null
	) {
	companion object {
		/**
		 * Positional table: index 4 is sponsors, 6 competitions, 9 topics and 10 navigation, while
		 * the null slots belong to scalar or single-object properties. Keep the entries aligned
		 * with constructor order when adding or moving properties.
		 */
		val SERIALIZERS = arrayOf<KSerializer<*>?>(
			null,
			null,
			null,
			null,
			MapSerializer(String.serializer().nullable,
			SponsorDto.serializer().nullable),
			null,
			ListSerializer(CompetitionDto.serializer().nullable),
			null,
			null,
			ListSerializer(TopicDto.serializer().nullable),
			MapSerializer(String.serializer().nullable,
			ListSerializer(NavigationGroupDto.serializer().nullable).nullable)
			)
	}
}
