package app.base.hilt

import app.auth.EnvironmentRouter
import app.coroutine.calls.ConfigRepository
import app.coroutine.calls.ContentMappers
import app.coroutine.calls.GameDayRepository
import app.coroutine.calls.LadderRepository
import app.coroutine.calls.NewsRepository
import app.coroutine.calls.PlayerRepository
import app.coroutine.calls.SeasonMappers
import app.coroutine.calls.StartRepository
import app.coroutine.calls.StatsMappers
import app.mapper.*
import app.network.ApiConfig
import app.network.ApiUrlProvider
import service.DataService
import videos.MatchesStore
import videos.VideoStore

/**
 * The start's, the article's, the ladder's, the draw's, the stats' and the videos' repositories and the mappers under them, one of each per application, wired as ServiceProvider's
 * ids 12-91 wire them (DateMapper new for each mapper).
 */
class RepositoryBindings(apiUrlProvider: ApiUrlProvider, router: EnvironmentRouter) {
    val dataService = DataService(apiUrlProvider, router, ApiConfig())
    private val urlResolver = UrlResolver(apiUrlProvider)
    private val imageMapper2 = ImageMapper2(urlResolver)
    private val teamSquadMapper = TeamSquadMapper()
    private val profileMapper = ProfileMapper(urlResolver, DateMapper(), teamSquadMapper)
    private val playerProfileMapper = PlayerProfileMapper(urlResolver, DateMapper(), QuadStringMapper(), teamSquadMapper)
    private val teamEntityMapper =
        TeamEntityMapper(imageMapper2, playerProfileMapper, profileMapper, ConfigMapper(), ListPairMapper(), DetailMapper())
    private val competitionMapper2 = CompetitionMapper2(imageMapper2, teamEntityMapper)
    private val sponsorMapper = SponsorMapper(urlResolver)
    private val matchMapper2 =
        MatchMapper2(teamEntityMapper, CompetitionEntityMapper(), SponsorImageMapper(sponsorMapper), DateMapper(), urlResolver)
    private val tagListMapper = TagListMapper(IdNameMapper())
    private val competitionMapper = CompetitionMapper(urlResolver)
    private val sponsorLinksMapper = SponsorLinksMapper(urlResolver)
    private val imageMapper = ImageMapper(urlResolver)
    private val attributesMapper = AttributesMapper()
    private val linkItemMapper = LinkItemMapper(urlResolver, attributesMapper)
    private val contentMapper2 = ContentMapper2(DateMapper(), sponsorLinksMapper, tagListMapper, urlResolver)
    private val contentMapper = ContentMapper(
        urlResolver, DateMapper(), tagListMapper, competitionMapper, sponsorMapper, sponsorLinksMapper, imageMapper,
        matchMapper2, linkItemMapper, playerProfileMapper, contentMapper2, PollMapper(PollAnswerMapper(imageMapper2, urlResolver)),
    )
    private val contentResponseMapper = ContentResponseMapper(urlResolver, DateMapper(), tagListMapper, imageMapper)
    private val contentSummaryMapper = ContentSummaryMapper(contentMapper, contentMapper2, contentResponseMapper)
    val contentMappers = ContentMappers(
        ContentMapper3(contentMapper, contentMapper2, contentResponseMapper, contentSummaryMapper), dataService,
    )
    private val startSectionMapper = StartSectionMapper(
        linkItemMapper, sponsorMapper, imageMapper2, SectionItemMapper(contentSummaryMapper, matchMapper2), apiUrlProvider,
    )
    val startRepository = StartRepository(
        dataService,
        PagePayloadMapper(
            contentSummaryMapper, matchMapper2, LinkMapper3(urlResolver, attributesMapper), SponsorMapper2(sponsorMapper),
            startSectionMapper, SectionMapper(ContentFullMapper(DateMapper(), sponsorLinksMapper, tagListMapper, urlResolver)),
        ),
    )
    val newsRepository = NewsRepository(dataService, ContentSummaryMapper2(contentSummaryMapper), contentSummaryMapper)
    private val competitionDetailSectionMapper = SectionMapper(CompetitionDetailMapper())
    private val matchMapper3 = MatchMapper3(
        teamEntityMapper, DateMapper(), profileMapper, urlResolver, competitionMapper2, SectionMapper(TimedLabelMapper()),
        LinkMapper(urlResolver), ContentInfoMapper(DateMapper(), contentSummaryMapper),
        StandingsMapper(
            PlayerStatsMapper(), SectionMapper(StatsMapper()), PlayersPageMapper(competitionDetailSectionMapper, PlayerStatMapper()),
            MatchStatsMapper(matchMapper2),
        ),
        sponsorMapper,
    )
    private val matchMapper = MatchMapper(teamEntityMapper, DateMapper(), urlResolver)
    val gameDayRepository = GameDayRepository(
        dataService, matchMapper2, matchMapper3,
        HomeFeedMapper(
            matchMapper3, CompetitionEntityMapper(), MediaProviderMapper(LinkMapper2(urlResolver)), contentSummaryMapper,
            SectionMapper(contentSummaryMapper),
        ),
        GameDayMapper(
            competitionMapper2, matchMapper2, sponsorMapper,
            GameDayStoryEntityMapper(
                profileMapper, StatsMapper(), sponsorMapper, linkItemMapper, contentMapper2, matchMapper,
                MatchTipMapper(competitionMapper), SectionMapper(PlayerRefMapper(playerProfileMapper)), ProfileExtrasMapper(profileMapper),
            ),
        ),
    )
    val configRepository = ConfigRepository(
        dataService, TeamMapper(competitionMapper2, sponsorMapper, imageMapper2, ImageUrlsMapper(urlResolver),
            SectionMapper(ActionMapper(urlResolver, attributesMapper)), TopicMapper()),
    )
    val ladderRepository = LadderRepository(dataService, LadderMapper(teamEntityMapper))
    private val roundMapper = RoundMapper(matchMapper, teamEntityMapper)
    val seasonMappers = SeasonMappers(dataService, SeasonMapper(roundMapper), roundMapper, CurrentCompetitionMapper())
    private val leaderboardFilterMapper = LeaderboardFilterMapper(imageMapper2)
    private val statLeaderGroupMapper = StatLeaderGroupMapper(ThemedItemMapper(imageMapper2, urlResolver))
    val statsMappers = StatsMappers(
        dataService, PlayerStatMapper(),
        PageResponseMapper(competitionMapper2, competitionDetailSectionMapper, teamEntityMapper, playerProfileMapper),
        TeamStatsMapper(), TeamsPageMapper(competitionMapper2, competitionDetailSectionMapper, teamEntityMapper),
        PlayerStatsSectionMapper(RecordStatsMapper(urlResolver)),
        LeaderboardCategoryMapper(StatLeaderGroupMapper2(statLeaderGroupMapper), leaderboardFilterMapper),
        StatsDetailModelMapper(leaderboardFilterMapper, statLeaderGroupMapper),
    )
    val playerRepository = PlayerRepository(dataService, playerProfileMapper)
    val videoStore = VideoStore(dataService, contentMapper2)
    val matchesStore = MatchesStore(
        dataService, CollectionMapper(ContentEntityMapper(DateMapper(), contentSummaryMapper), teamEntityMapper, imageMapper2),
    )
}
