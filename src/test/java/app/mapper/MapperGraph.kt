package app.mapper

import android.content.SharedPreferences
import app.network.ApiUrlProvider
import app.prefs.PrefsEditor
import app.settings.EnvironmentRepository
import kotlinx.serialization.json.Json

/**
 * The mappers wired as the app's ServiceProvider wires them, over an environment read from empty
 * preferences (production), and the Json setup of the HTTP client.
 */
class MapperGraph {
    val json = Json {
        isLenient = true
        ignoreUnknownKeys = true
        coerceInputValues = true
    }
    val apiUrlProvider = ApiUrlProvider(EnvironmentRepository(PrefsEditor(EmptyPrefs())))
    val urlResolver = UrlResolver(apiUrlProvider)
    val imageMapper2 = ImageMapper2(urlResolver)
    val teamSquadMapper = TeamSquadMapper()
    val profileMapper = ProfileMapper(urlResolver, DateMapper(), teamSquadMapper)
    val playerProfileMapper = PlayerProfileMapper(urlResolver, DateMapper(), QuadStringMapper(), teamSquadMapper)
    val teamEntityMapper = TeamEntityMapper(imageMapper2, playerProfileMapper, profileMapper, ConfigMapper(), ListPairMapper(), DetailMapper())
    val sponsorMapper = SponsorMapper(urlResolver)
    val competitionEntityMapper = CompetitionEntityMapper()
    val matchMapper2 = MatchMapper2(teamEntityMapper, competitionEntityMapper, SponsorImageMapper(sponsorMapper), DateMapper(), urlResolver)
    val tagListMapper = TagListMapper(IdNameMapper())
    val competitionMapper = CompetitionMapper(urlResolver)
    val sponsorLinksMapper = SponsorLinksMapper(urlResolver)
    val imageMapper = ImageMapper(urlResolver)
    val attributesMapper = AttributesMapper()
    val linkItemMapper = LinkItemMapper(urlResolver, attributesMapper)
    val contentMapper2 = ContentMapper2(DateMapper(), sponsorLinksMapper, tagListMapper, urlResolver)
    val pollMapper = PollMapper(PollAnswerMapper(imageMapper2, urlResolver))
    val contentMapper = ContentMapper(
        urlResolver, DateMapper(), tagListMapper, competitionMapper, sponsorMapper, sponsorLinksMapper, imageMapper,
        matchMapper2, linkItemMapper, playerProfileMapper, contentMapper2, pollMapper
    )
    val contentResponseMapper = ContentResponseMapper(urlResolver, DateMapper(), tagListMapper, imageMapper)
    val contentSummaryMapper = ContentSummaryMapper(contentMapper, contentMapper2, contentResponseMapper)
    val sectionItemMapper = SectionItemMapper(contentSummaryMapper, matchMapper2)
    val startSectionMapper = StartSectionMapper(linkItemMapper, sponsorMapper, imageMapper2, sectionItemMapper, apiUrlProvider)
    val pagePayloadMapper = PagePayloadMapper(
        contentSummaryMapper, matchMapper2, LinkMapper3(urlResolver, attributesMapper), SponsorMapper2(sponsorMapper),
        startSectionMapper, SectionMapper(ContentFullMapper(DateMapper(), sponsorLinksMapper, tagListMapper, urlResolver))
    )
    val ladderMapper = LadderMapper(teamEntityMapper)
    val matchMapper = MatchMapper(teamEntityMapper, DateMapper(), urlResolver)
    val gameDayStoryMapper = GameDayStoryEntityMapper(
        profileMapper, StatsMapper(), sponsorMapper, linkItemMapper, contentMapper2, matchMapper,
        MatchTipMapper(competitionMapper), SectionMapper(PlayerRefMapper(playerProfileMapper)), ProfileExtrasMapper(profileMapper)
    )

    /** Preferences with nothing stored: every read gives its default. */
    private class EmptyPrefs : SharedPreferences {
        override fun getAll(): MutableMap<String, *> = mutableMapOf<String, Any?>()
        override fun getString(key: String?, defValue: String?): String? = defValue
        override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? = defValues
        override fun getInt(key: String?, defValue: Int): Int = defValue
        override fun getLong(key: String?, defValue: Long): Long = defValue
        override fun getFloat(key: String?, defValue: Float): Float = defValue
        override fun getBoolean(key: String?, defValue: Boolean): Boolean = defValue
        override fun contains(key: String?): Boolean = false
        override fun edit(): SharedPreferences.Editor = throw UnsupportedOperationException("read only")
        override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {}
        override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {}
    }
}
