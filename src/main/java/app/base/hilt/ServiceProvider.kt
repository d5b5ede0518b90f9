/*
 * Builds app objects on demand from a numeric id. Each ServiceProvider instance is tied to one id
 * and a shared AppComponent, and get() maps that id to one constructor call or library lookup.
 * Arguments come from three places: the component's other providers through get() plus an
 * unchecked cast, static AppComponent helpers such as dataService, or DateMapper instances made
 * inline. Because of this, building one object can first resolve a chain of others. Most ids
 * produce mappers, which repositories such as GameDayRepository, NewsRepository and TvRepository
 * combine with the data service. Ids 0 through 117 have branches, and every other id raises
 * AssertionError.
 */
package app.base.hilt

import android.content.Context
import app.analytics.firebase.AnalyticsWrapper
import app.analytics.noop.NoopSink
import app.auth.AuthSessionManager
import app.auth.BrazeWrapper
import app.auth.EnvironmentRouter
import app.betting.RemoteBettingConfig
import app.config.ContextConfig
import app.config.RemoteConfigSetup
import app.coroutine.calls.ConfigRepository
import app.coroutine.calls.ContentMappers
import app.coroutine.calls.GameDayRepository
import app.coroutine.calls.LadderRepository
import app.coroutine.calls.NewsRepository
import app.coroutine.calls.PlayerRepository
import app.coroutine.calls.PollRepository
import app.coroutine.calls.SeasonMappers
import app.coroutine.calls.StartRepository
import app.coroutine.calls.StatsMappers
import app.coroutine.calls.TvRepository
import app.mapper.ActionMapper
import app.mapper.AttributesMapper
import app.mapper.CollectionMapper
import app.mapper.CompetitionDetailMapper
import app.mapper.CompetitionEntityMapper
import app.mapper.CompetitionMapper
import app.mapper.CompetitionMapper2
import app.mapper.ConfigMapper
import app.mapper.ContentEntityMapper
import app.mapper.ContentFullMapper
import app.mapper.ContentInfoMapper
import app.mapper.ContentMapper
import app.mapper.ContentMapper2
import app.mapper.ContentMapper3
import app.mapper.ContentResponseMapper
import app.mapper.ContentSummaryMapper
import app.mapper.ContentSummaryMapper2
import app.mapper.CurrentCompetitionMapper
import app.mapper.DateMapper
import app.mapper.DetailMapper
import app.mapper.FeaturedResponseMapper
import app.mapper.GameDayMapper
import app.mapper.GameDayStoryEntityMapper
import app.mapper.HomeFeedMapper
import app.mapper.IdNameMapper
import app.mapper.ImageMapper
import app.mapper.ImageMapper2
import app.mapper.ImageUrlsMapper
import app.mapper.LadderMapper
import app.mapper.LeaderboardCategoryMapper
import app.mapper.LeaderboardFilterMapper
import app.mapper.LinkItemMapper
import app.mapper.LinkMapper
import app.mapper.LinkMapper2
import app.mapper.LinkMapper3
import app.mapper.ListPairMapper
import app.mapper.MatchMapper
import app.mapper.MatchMapper2
import app.mapper.MatchMapper3
import app.mapper.MatchStatsMapper
import app.mapper.MatchTipMapper
import app.mapper.MediaProviderMapper
import app.mapper.PagePayloadMapper
import app.mapper.PageResponseMapper
import app.mapper.PlayerProfileMapper
import app.mapper.PlayerRefMapper
import app.mapper.PlayerStatMapper
import app.mapper.PlayerStatsMapper
import app.mapper.PlayerStatsSectionMapper
import app.mapper.PlayersPageMapper
import app.mapper.PollAnswerMapper
import app.mapper.PollMapper
import app.mapper.ProfileExtrasMapper
import app.mapper.ProfileMapper
import app.mapper.QuadStringMapper
import app.mapper.RecordStatsMapper
import app.mapper.RoundMapper
import app.mapper.SectionItemMapper
import app.mapper.SectionMapper
import app.mapper.SeasonMapper
import app.mapper.ShowMapper
import app.mapper.SponsorImageMapper
import app.mapper.SponsorLinksMapper
import app.mapper.SponsorMapper
import app.mapper.SponsorMapper2
import app.mapper.StandingsMapper
import app.mapper.StartSectionMapper
import app.mapper.StatLeaderGroupMapper
import app.mapper.StatLeaderGroupMapper2
import app.mapper.StatsDetailModelMapper
import app.mapper.StatsMapper
import app.mapper.TagListMapper
import app.mapper.TeamEntityMapper
import app.mapper.TeamMapper
import app.mapper.TeamSquadMapper
import app.mapper.TeamStatsMapper
import app.mapper.TeamsPageMapper
import app.mapper.ThemedItemMapper
import app.mapper.TimedLabelMapper
import app.mapper.TopicMapper
import app.mapper.TvCollectionMapper
import app.mapper.UrlResolver
import app.network.ApiConfig
import app.network.DispatcherProvider
import app.network.NetworkModule
import app.notifications.RepositoryHolder
import app.prefs.PrefsEditor
import app.settings.AppSettings
import app.settings.EnvironmentRepository
import app.settings.PreferencesStore
import app.settings.TextFetcher
import app.settings.source.EnvironmentSource
import app.settings.source.StoreBacking
import app.store.StoreHolder
import app.util.ListFactory
import braze.holder.BrazeHolder
import com.braze.Braze
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.symetia.nrl.R
import java.util.Arrays

/**
 * Implements bg.d_2 by overriding get(). The id is fixed at construction, so an instance runs the
 * same branch on every call. Constructor branches make a new object per call, and whether callers
 * share an instance depends on how the component's providers wrap this class. The component is
 * only read here.
 */
class ServiceProvider(
    private val component: AppComponent,
    private val index: Int
) : bg.d_2 {
    // Ids are grouped in blocks of 100, each block handled by its own switch.
    override fun get(): Any = when (index / 100) {
        // Kotlin integer division truncates toward zero, so ids 0 to 99 land in this block, and so
        // do small negative ids: -5 / 100 is 0. Such an id matches no branch and falls to the
        // block's else, which throws AssertionError(-5).
        0 -> when (index) {
            // The cast assumes firebaseAnalyticsProvider yields FirebaseAnalytics. Any other type
            // makes this branch throw ClassCastException at the moment the object is requested.
            0 -> AnalyticsWrapper(component.firebaseAnalyticsProvider.get() as FirebaseAnalytics)
            // The Firebase analytics extension returns the library's shared FirebaseAnalytics
            // instance, so repeated calls for this id give the same object rather than a new one.
            1 -> Firebase.analytics
            2 -> NoopSink()
            3 -> BrazeHolder(component.brazeProvider.get() as Braze)
            // Braze.getInstance returns the SDK's shared client for the application context held
            // by the component, so calling this branch again does not create a second client.
            4 -> Braze.getInstance(component.contextHolder.context)
            // EnvironmentRepository, PreferencesStore at id 10 and AppSettings at id 33 all read
            // prefsEditorProvider, so they are handed whatever PrefsEditor that provider supplies.
            5 -> EnvironmentRepository(component.prefsEditorProvider.get() as PrefsEditor)
            6 -> {
                // The context comes from the static ListFactory.context field, not from the
                // component. The !! throws NullPointerException if that field is still null when
                // this id is first requested, so whatever fills it must run first.
                val context: Context = ListFactory.context!!
                // The file name is the package name plus "_preferences". This is the same name
                // Android gives default shared preferences, so values stored through this
                // PrefsEditor live in that same file.
                PrefsEditor(context.getSharedPreferences(context.packageName + "_preferences", 0))
            }
            // Gathers nine arguments. Some come from providers and some from static AppComponent
            // accessors. A new StoreHolder around the store backing and a new RepositoryHolder
            // around the game-day repository are also created inline, so each get() makes fresh
            // wrappers around objects the component supplies.
            7 -> AuthSessionManager(
                component.apiUrlProvider(),
                component.authServiceProvider.get() as il.k_2,
                AppComponent.scoreVisibilityPrefs(component),
                AppComponent.storeHolder(component),
                component.preferencesStoreProvider.get() as PreferencesStore,
                AppComponent.notificationSettingsRepository(component),
                StoreHolder(component.storeBackingProvider.get() as StoreBacking),
                component.dispatcherProvider.get() as DispatcherProvider,
                RepositoryHolder(component.gameDayRepositoryProvider.get() as GameDayRepository, 0)
            )
            // Built from the application context and the authConfigProvider value. The cast
            // requires that provider to yield an il.a, which is the type id 9 constructs.
            8 -> il.k_2(component.contextHolder.context, component.authConfigProvider.get() as il.a)
            9 -> {
                // Six fixed entries from jl.l_2, in the order written, go into an array typed
                // jl.d_2.
                val items = arrayOf<jl.d_2>(jl.l_2.e, jl.l_2.f, jl.l_2.g, jl.l_2.h, jl.l_2.j, jl.l_2.i)
                val options = jl.b_2()
                // Arrays.asList returns a fixed-size list backed by the array. Code that holds
                // options.a can replace elements, but adding or removing throws
                // UnsupportedOperationException.
                options.a = Arrays.asList(*items)
                // The prepared options, kl.b_2.a and false are passed to the il.a constructor, and
                // that object is what this id returns.
                il.a(options, kl.b_2.a, false)
            }
            10 -> PreferencesStore(component.prefsEditorProvider.get() as PrefsEditor)
            // The data service comes from the static AppComponent.dataService helper instead of a
            // provider field. The other repositories below take it the same way.
            11 -> ConfigRepository(AppComponent.dataService(component), component.teamMapperProvider.get() as TeamMapper)
            12 -> EnvironmentRouter(component.environmentSourceProvider.get() as EnvironmentSource)
            13 -> ApiConfig()
            // TeamMapper takes six mappers. Its SectionMapper comes from
            // actionSectionMapperProvider. Every SectionMapper variant shares one class, so this
            // cast cannot catch the wrong variant being wired in.
            14 -> TeamMapper(
                component.competitionMapper2Provider.get() as CompetitionMapper2,
                component.sponsorMapperProvider.get() as SponsorMapper,
                component.imageMapper2Provider.get() as ImageMapper2,
                component.imageUrlsMapperProvider.get() as ImageUrlsMapper,
                component.actionSectionMapperProvider.get() as SectionMapper,
                component.topicMapperProvider.get() as TopicMapper
            )
            // CompetitionMapper2 needs TeamEntityMapper, so resolving it pulls in the player,
            // profile, config, list and detail mappers that id 18 requires.
            15 -> CompetitionMapper2(
                component.imageMapper2Provider.get() as ImageMapper2,
                component.teamEntityMapperProvider.get() as TeamEntityMapper
            )
            16 -> ImageMapper2(component.urlResolverProvider.get() as UrlResolver)
            // apiUrlProvider() is a plain call rather than a provider get(), so the base value is
            // read at the moment the resolver is built. StartSectionMapper at id 88 and
            // TextFetcher at id 81 read it the same way.
            17 -> UrlResolver(component.apiUrlProvider())
            18 -> TeamEntityMapper(
                component.imageMapper2Provider.get() as ImageMapper2,
                component.playerProfileMapperProvider.get() as PlayerProfileMapper,
                component.profileMapperProvider.get() as ProfileMapper,
                component.configMapperProvider.get() as ConfigMapper,
                component.listPairMapperProvider.get() as ListPairMapper,
                component.detailMapperProvider.get() as DetailMapper
            )
            // DateMapper is constructed inline here and in many later branches, so each dependent
            // holds its own DateMapper rather than one shared through a provider.
            19 -> PlayerProfileMapper(
                component.urlResolverProvider.get() as UrlResolver,
                DateMapper(),
                component.quadStringMapperProvider.get() as QuadStringMapper,
                component.teamSquadMapperProvider.get() as TeamSquadMapper
            )
            20 -> QuadStringMapper()
            21 -> TeamSquadMapper()
            // Same UrlResolver and TeamSquadMapper inputs as PlayerProfileMapper, minus the
            // QuadStringMapper.
            22 -> ProfileMapper(
                component.urlResolverProvider.get() as UrlResolver,
                DateMapper(),
                component.teamSquadMapperProvider.get() as TeamSquadMapper
            )
            23 -> ConfigMapper()
            24 -> ListPairMapper()
            25 -> DetailMapper()
            26 -> SponsorMapper(component.urlResolverProvider.get() as UrlResolver)
            27 -> ImageUrlsMapper(component.urlResolverProvider.get() as UrlResolver)
            // A SectionMapper wrapping ActionMapper. The same class is built again at ids 40, 58,
            // 61, 68, 73 and 90, each with a different inner mapper. The variant a caller receives
            // depends only on the provider field it reads, such as actionSectionMapperProvider or
            // statsSectionMapperProvider.
            28 -> SectionMapper(component.actionMapperProvider.get() as ActionMapper)
            29 -> ActionMapper(
                component.urlResolverProvider.get() as UrlResolver,
                component.attributesMapperProvider.get() as AttributesMapper
            )
            30 -> AttributesMapper()
            31 -> TopicMapper()
            // Reads the same brazeProvider as id 3, so BrazeWrapper and BrazeHolder wrap whatever
            // Braze object that provider gives.
            32 -> BrazeWrapper(component.brazeProvider.get() as Braze)
            33 -> AppSettings(component.prefsEditorProvider.get() as PrefsEditor)
            34 -> NetworkModule()
            // Takes both MatchMapper2 and MatchMapper3. These are separate classes built at ids 36
            // and 39 from different inputs, so swapping their provider fields would fail the
            // casts.
            35 -> GameDayRepository(
                AppComponent.dataService(component),
                component.matchMapper2Provider.get() as MatchMapper2,
                component.matchMapper3Provider.get() as MatchMapper3,
                component.homeFeedMapperProvider.get() as HomeFeedMapper,
                component.gameDayMapperProvider.get() as GameDayMapper
            )
            // MatchMapper2 depends on TeamEntityMapper and SponsorImageMapper, which itself wraps
            // SponsorMapper. Resolving it therefore first builds the team and sponsor chains.
            36 -> MatchMapper2(
                component.teamEntityMapperProvider.get() as TeamEntityMapper,
                component.competitionEntityMapperProvider.get() as CompetitionEntityMapper,
                component.sponsorImageMapperProvider.get() as SponsorImageMapper,
                DateMapper(),
                component.urlResolverProvider.get() as UrlResolver
            )
            37 -> CompetitionEntityMapper()
            38 -> SponsorImageMapper(component.sponsorMapperProvider.get() as SponsorMapper)
            // MatchMapper3 needs ten arguments, including CompetitionMapper2, which itself needs
            // TeamEntityMapper. Building it walks the team mapper chain again unless the
            // component's providers cache their results.
            39 -> MatchMapper3(
                component.teamEntityMapperProvider.get() as TeamEntityMapper,
                DateMapper(),
                component.profileMapperProvider.get() as ProfileMapper,
                component.urlResolverProvider.get() as UrlResolver,
                component.competitionMapper2Provider.get() as CompetitionMapper2,
                component.timedLabelSectionMapperProvider.get() as SectionMapper,
                component.linkMapperProvider.get() as LinkMapper,
                component.contentInfoMapperProvider.get() as ContentInfoMapper,
                component.standingsMapperProvider.get() as StandingsMapper,
                component.sponsorMapperProvider.get() as SponsorMapper
            )
            // The TimedLabelMapper variant of SectionMapper. MatchMapper3 receives it through
            // timedLabelSectionMapperProvider.
            40 -> SectionMapper(component.timedLabelMapperProvider.get() as TimedLabelMapper)
            41 -> TimedLabelMapper()
            42 -> LinkMapper(component.urlResolverProvider.get() as UrlResolver)
            43 -> ContentInfoMapper(DateMapper(), component.contentSummaryMapperProvider.get() as ContentSummaryMapper)
            // Combines ContentMapper, ContentMapper2 and ContentResponseMapper. Building it
            // therefore resolves all three content chains, including the match and poll mappers
            // that ContentMapper needs.
            44 -> ContentSummaryMapper(
                component.contentMapperProvider.get() as ContentMapper,
                component.contentMapper2Provider.get() as ContentMapper2,
                component.contentResponseMapperProvider.get() as ContentResponseMapper
            )
            // ContentMapper takes twelve arguments, among them MatchMapper2, PlayerProfileMapper
            // and PollMapper. It is the widest constructor in this file, so a change to any of
            // those mappers affects it.
            45 -> ContentMapper(
                component.urlResolverProvider.get() as UrlResolver,
                DateMapper(),
                component.tagListMapperProvider.get() as TagListMapper,
                component.competitionMapperProvider.get() as CompetitionMapper,
                component.sponsorMapperProvider.get() as SponsorMapper,
                component.sponsorLinksMapperProvider.get() as SponsorLinksMapper,
                component.imageMapperProvider.get() as ImageMapper,
                component.matchMapper2Provider.get() as MatchMapper2,
                component.linkItemMapperProvider.get() as LinkItemMapper,
                component.playerProfileMapperProvider.get() as PlayerProfileMapper,
                component.contentMapper2Provider.get() as ContentMapper2,
                component.pollMapperProvider.get() as PollMapper
            )
            46 -> TagListMapper(component.idNameMapperProvider.get() as IdNameMapper)
            47 -> IdNameMapper()
            48 -> CompetitionMapper(component.urlResolverProvider.get() as UrlResolver)
            49 -> SponsorLinksMapper(component.urlResolverProvider.get() as UrlResolver)
            50 -> ImageMapper(component.urlResolverProvider.get() as UrlResolver)
            51 -> LinkItemMapper(
                component.urlResolverProvider.get() as UrlResolver,
                component.attributesMapperProvider.get() as AttributesMapper
            )
            // Same argument types and order as ContentFullMapper at id 91: DateMapper,
            // SponsorLinksMapper, TagListMapper, then UrlResolver.
            52 -> ContentMapper2(
                DateMapper(),
                component.sponsorLinksMapperProvider.get() as SponsorLinksMapper,
                component.tagListMapperProvider.get() as TagListMapper,
                component.urlResolverProvider.get() as UrlResolver
            )
            53 -> PollMapper(component.pollAnswerMapperProvider.get() as PollAnswerMapper)
            54 -> PollAnswerMapper(
                component.imageMapper2Provider.get() as ImageMapper2,
                component.urlResolverProvider.get() as UrlResolver
            )
            55 -> ContentResponseMapper(
                component.urlResolverProvider.get() as UrlResolver,
                DateMapper(),
                component.tagListMapperProvider.get() as TagListMapper,
                component.imageMapperProvider.get() as ImageMapper
            )
            // Two of its four inputs are themselves composite: the stats SectionMapper wraps
            // StatsMapper, and PlayersPageMapper wraps the competition-detail SectionMapper.
            56 -> StandingsMapper(
                component.playerStatsMapperProvider.get() as PlayerStatsMapper,
                component.statsSectionMapperProvider.get() as SectionMapper,
                component.playersPageMapperProvider.get() as PlayersPageMapper,
                component.matchStatsMapperProvider.get() as MatchStatsMapper
            )
            57 -> PlayerStatsMapper()
            58 -> SectionMapper(component.statsMapperProvider.get() as StatsMapper)
            59 -> StatsMapper()
            60 -> PlayersPageMapper(
                component.competitionDetailSectionMapperProvider.get() as SectionMapper,
                component.playerStatMapperProvider.get() as PlayerStatMapper
            )
            // The CompetitionDetailMapper variant, read through
            // competitionDetailSectionMapperProvider by PlayersPageMapper, PageResponseMapper and
            // TeamsPageMapper.
            61 -> SectionMapper(component.competitionDetailMapperProvider.get() as CompetitionDetailMapper)
            62 -> CompetitionDetailMapper()
            63 -> PlayerStatMapper()
            64 -> MatchStatsMapper(component.matchMapper2Provider.get() as MatchMapper2)
            // HomeFeedMapper receives ContentSummaryMapper twice: once directly, and once inside
            // the SectionMapper from contentSummarySectionMapperProvider, the kind of wrapper id
            // 68 builds.
            65 -> HomeFeedMapper(
                component.matchMapper3Provider.get() as MatchMapper3,
                component.competitionEntityMapperProvider.get() as CompetitionEntityMapper,
                component.mediaProviderMapperProvider.get() as MediaProviderMapper,
                component.contentSummaryMapperProvider.get() as ContentSummaryMapper,
                component.contentSummarySectionMapperProvider.get() as SectionMapper
            )
            66 -> MediaProviderMapper(component.linkMapper2Provider.get() as LinkMapper2)
            67 -> LinkMapper2(component.urlResolverProvider.get() as UrlResolver)
            68 -> SectionMapper(component.contentSummaryMapperProvider.get() as ContentSummaryMapper)
            69 -> GameDayMapper(
                component.competitionMapper2Provider.get() as CompetitionMapper2,
                component.matchMapper2Provider.get() as MatchMapper2,
                component.sponsorMapperProvider.get() as SponsorMapper,
                component.gameDayStoryEntityMapperProvider.get() as GameDayStoryEntityMapper
            )
            // Needs nine mappers. Among them are MatchMapper, MatchTipMapper, the player-ref
            // SectionMapper variant and ProfileExtrasMapper, which ids 71 to 75 build.
            70 -> GameDayStoryEntityMapper(
                component.profileMapperProvider.get() as ProfileMapper,
                component.statsMapperProvider.get() as StatsMapper,
                component.sponsorMapperProvider.get() as SponsorMapper,
                component.linkItemMapperProvider.get() as LinkItemMapper,
                component.contentMapper2Provider.get() as ContentMapper2,
                component.matchMapperProvider.get() as MatchMapper,
                component.matchTipMapperProvider.get() as MatchTipMapper,
                component.playerRefSectionMapperProvider.get() as SectionMapper,
                component.profileExtrasMapperProvider.get() as ProfileExtrasMapper
            )
            // MatchMapper is a third match mapper class. Unlike MatchMapper2 and MatchMapper3, it
            // needs only TeamEntityMapper, DateMapper and UrlResolver.
            71 -> MatchMapper(
                component.teamEntityMapperProvider.get() as TeamEntityMapper,
                DateMapper(),
                component.urlResolverProvider.get() as UrlResolver
            )
            72 -> MatchTipMapper(component.competitionMapperProvider.get() as CompetitionMapper)
            73 -> SectionMapper(component.playerRefMapperProvider.get() as PlayerRefMapper)
            74 -> PlayerRefMapper(component.playerProfileMapperProvider.get() as PlayerProfileMapper)
            75 -> ProfileExtrasMapper(component.profileMapperProvider.get() as ProfileMapper)
            76 -> {
                // Firebase.remoteConfig is the library's shared instance. The settings and
                // defaults set below apply app-wide and are applied again on every get() for this
                // id.
                val remoteConfig = Firebase.remoteConfig
                // setConfigSettingsAsync, setDefaultsAsync and fetchAndActivate each return a Task
                // that is not awaited here. They proceed in the background, and this branch
                // returns before any of them completes.
                remoteConfig.setConfigSettingsAsync(remoteConfigSettings(RemoteConfigSetup.settings))
                remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
                remoteConfig.fetchAndActivate()
                // RemoteBettingConfig gets the instance immediately. Until the fetch activates,
                // its reads see the remote_config_defaults values or values activated earlier,
                // once those defaults have been applied.
                RemoteBettingConfig(remoteConfig)
            }
            77 -> ContextConfig(component.contextHolder.context)
            // Unlike the other repositories here, this one takes its mapper first and the data
            // service second.
            78 -> ContentMappers(component.contentMapper3Provider.get() as ContentMapper3, AppComponent.dataService(component))
            // Uses the same three content mappers as ContentSummaryMapper, plus
            // ContentSummaryMapper itself, so it depends on id 44's chain in full.
            79 -> ContentMapper3(
                component.contentMapperProvider.get() as ContentMapper,
                component.contentMapper2Provider.get() as ContentMapper2,
                component.contentResponseMapperProvider.get() as ContentResponseMapper,
                component.contentSummaryMapperProvider.get() as ContentSummaryMapper
            )
            80 -> PollRepository(AppComponent.dataService(component), component.pollMapperProvider.get() as PollMapper)
            81 -> TextFetcher(
                com.android.volley.toolbox.b_2(component.apiUrlProvider(), component.apiConfigProvider.get() as ApiConfig)
            )
            82 -> LadderRepository(AppComponent.dataService(component), component.ladderMapperProvider.get() as LadderMapper)
            83 -> LadderMapper(component.teamEntityMapperProvider.get() as TeamEntityMapper)
            84 -> StartRepository(AppComponent.dataService(component), component.pagePayloadMapperProvider.get() as PagePayloadMapper)
            // PagePayloadMapper takes six mappers. Its SectionMapper comes from
            // contentFullSectionMapperProvider, the ContentFullMapper variant that id 90 builds.
            85 -> PagePayloadMapper(
                component.contentSummaryMapperProvider.get() as ContentSummaryMapper,
                component.matchMapper2Provider.get() as MatchMapper2,
                component.linkMapper3Provider.get() as LinkMapper3,
                component.sponsorMapper2Provider.get() as SponsorMapper2,
                component.startSectionMapperProvider.get() as StartSectionMapper,
                component.contentFullSectionMapperProvider.get() as SectionMapper
            )
            86 -> LinkMapper3(
                component.urlResolverProvider.get() as UrlResolver,
                component.attributesMapperProvider.get() as AttributesMapper
            )
            87 -> SponsorMapper2(component.sponsorMapperProvider.get() as SponsorMapper)
            // Besides four mappers, StartSectionMapper receives the raw apiUrlProvider() value as
            // its last argument.
            88 -> StartSectionMapper(
                component.linkItemMapperProvider.get() as LinkItemMapper,
                component.sponsorMapperProvider.get() as SponsorMapper,
                component.imageMapper2Provider.get() as ImageMapper2,
                component.sectionItemMapperProvider.get() as SectionItemMapper,
                component.apiUrlProvider()
            )
            89 -> SectionItemMapper(
                component.contentSummaryMapperProvider.get() as ContentSummaryMapper,
                component.matchMapper2Provider.get() as MatchMapper2
            )
            90 -> SectionMapper(component.contentFullMapperProvider.get() as ContentFullMapper)
            91 -> ContentFullMapper(
                DateMapper(),
                component.sponsorLinksMapperProvider.get() as SponsorLinksMapper,
                component.tagListMapperProvider.get() as TagListMapper,
                component.urlResolverProvider.get() as UrlResolver
            )
            // NewsRepository gets ContentSummaryMapper both directly and wrapped in
            // ContentSummaryMapper2, which id 93 builds around that same type.
            92 -> NewsRepository(
                AppComponent.dataService(component),
                component.contentSummaryMapper2Provider.get() as ContentSummaryMapper2,
                component.contentSummaryMapperProvider.get() as ContentSummaryMapper
            )
            93 -> ContentSummaryMapper2(component.contentSummaryMapperProvider.get() as ContentSummaryMapper)
            // Builds app.selvino.TeamStatsMapper. This class is distinct from the imported
            // app.mapper.TeamStatsMapper that id 97 builds and that StatsMappers casts to; the two
            // share only a simple name.
            94 -> app.selvino.TeamStatsMapper()
            // StatsMappers combines the data service with seven mappers. Its
            // teamStatsMapperProvider value must be an app.mapper.TeamStatsMapper, or the cast
            // throws.
            95 -> StatsMappers(
                AppComponent.dataService(component),
                component.playerStatMapperProvider.get() as PlayerStatMapper,
                component.pageResponseMapperProvider.get() as PageResponseMapper,
                component.teamStatsMapperProvider.get() as TeamStatsMapper,
                component.teamsPageMapperProvider.get() as TeamsPageMapper,
                component.playerStatsSectionMapperProvider.get() as PlayerStatsSectionMapper,
                component.leaderboardCategoryMapperProvider.get() as LeaderboardCategoryMapper,
                component.statsDetailModelMapperProvider.get() as StatsDetailModelMapper
            )
            96 -> PageResponseMapper(
                component.competitionMapper2Provider.get() as CompetitionMapper2,
                component.competitionDetailSectionMapperProvider.get() as SectionMapper,
                component.teamEntityMapperProvider.get() as TeamEntityMapper,
                component.playerProfileMapperProvider.get() as PlayerProfileMapper
            )
            97 -> TeamStatsMapper()
            // Same inputs as PageResponseMapper at id 96, minus PlayerProfileMapper.
            98 -> TeamsPageMapper(
                component.competitionMapper2Provider.get() as CompetitionMapper2,
                component.competitionDetailSectionMapperProvider.get() as SectionMapper,
                component.teamEntityMapperProvider.get() as TeamEntityMapper
            )
            99 -> PlayerStatsSectionMapper(component.recordStatsMapperProvider.get() as RecordStatsMapper)
            else -> throw AssertionError(index)
        }
        // Block 1 covers ids 100 to 199, but only 100 to 117 have branches. For example, id 150
        // gives 150 / 100 = 1, enters this block and reaches its else, throwing
        // AssertionError(150).
        1 -> when (index) {
            100 -> RecordStatsMapper(component.urlResolverProvider.get() as UrlResolver)
            // Resolving this walks a chain: StatLeaderGroupMapper2 wraps StatLeaderGroupMapper,
            // which wraps ThemedItemMapper, which needs ImageMapper2 and UrlResolver.
            101 -> LeaderboardCategoryMapper(
                component.statLeaderGroupMapper2Provider.get() as StatLeaderGroupMapper2,
                component.leaderboardFilterMapperProvider.get() as LeaderboardFilterMapper
            )
            102 -> StatLeaderGroupMapper2(component.statLeaderGroupMapperProvider.get() as StatLeaderGroupMapper)
            103 -> StatLeaderGroupMapper(component.themedItemMapperProvider.get() as ThemedItemMapper)
            104 -> ThemedItemMapper(
                component.imageMapper2Provider.get() as ImageMapper2,
                component.urlResolverProvider.get() as UrlResolver
            )
            105 -> LeaderboardFilterMapper(component.imageMapper2Provider.get() as ImageMapper2)
            // Reuses LeaderboardFilterMapper and StatLeaderGroupMapper, the same pieces
            // LeaderboardCategoryMapper reaches through id 101.
            106 -> StatsDetailModelMapper(
                component.leaderboardFilterMapperProvider.get() as LeaderboardFilterMapper,
                component.statLeaderGroupMapperProvider.get() as StatLeaderGroupMapper
            )
            107 -> PlayerRepository(
                AppComponent.dataService(component),
                component.playerProfileMapperProvider.get() as PlayerProfileMapper
            )
            // RoundMapper is requested here directly and again inside SeasonMapper at id 109.
            108 -> SeasonMappers(
                AppComponent.dataService(component),
                component.seasonMapperProvider.get() as SeasonMapper,
                component.roundMapperProvider.get() as RoundMapper,
                component.currentCompetitionMapperProvider.get() as CurrentCompetitionMapper
            )
            109 -> SeasonMapper(component.roundMapperProvider.get() as RoundMapper)
            110 -> RoundMapper(
                component.matchMapper2Provider.get() as MatchMapper2,
                component.teamEntityMapperProvider.get() as TeamEntityMapper
            )
            111 -> CurrentCompetitionMapper()
            // TvRepository takes five mappers. ContentEntityMapper is passed directly and is also
            // required by TvCollectionMapper, CollectionMapper and ShowMapper, so all of those
            // resolve it.
            112 -> TvRepository(
                AppComponent.dataService(component),
                component.contentEntityMapperProvider.get() as ContentEntityMapper,
                component.tvCollectionMapperProvider.get() as TvCollectionMapper,
                component.collectionMapperProvider.get() as CollectionMapper,
                component.showMapperProvider.get() as ShowMapper,
                component.featuredResponseMapperProvider.get() as FeaturedResponseMapper
            )
            // Needs DateMapper and ContentSummaryMapper, so every TV mapper built from it depends
            // on the content summary chain.
            113 -> ContentEntityMapper(DateMapper(), component.contentSummaryMapperProvider.get() as ContentSummaryMapper)
            114 -> TvCollectionMapper(component.contentEntityMapperProvider.get() as ContentEntityMapper)
            115 -> CollectionMapper(
                component.contentEntityMapperProvider.get() as ContentEntityMapper,
                component.teamEntityMapperProvider.get() as TeamEntityMapper,
                component.imageMapper2Provider.get() as ImageMapper2
            )
            116 -> ShowMapper(
                component.contentEntityMapperProvider.get() as ContentEntityMapper,
                component.urlResolverProvider.get() as UrlResolver
            )
            // FeaturedResponseMapper combines ContentMapper2 with ShowMapper. This is the last id
            // with a branch; any higher id falls to an else and throws AssertionError.
            117 -> FeaturedResponseMapper(
                component.contentMapper2Provider.get() as ContentMapper2,
                component.showMapperProvider.get() as ShowMapper
            )
            else -> throw AssertionError(index)
        }
        else -> throw AssertionError(index)
    }
}
