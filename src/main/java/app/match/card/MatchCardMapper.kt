/*
 * Turns a match summary into the data a match card shows. It draws on the session state, the saved
 * score-visibility and story preferences, remote team colours, string resources and the device's
 * clock format. buildMatchCard is the entry point: it maps both teams with toTeam, gets the phase
 * line from cardMode with statusLabel as its label function, formats the date with
 * formatMatchDate, and then builds MatchCardData. Callbacks passed in are not called here; they
 * are only wrapped into Bet and Cta objects for the card. cardMode is a top-level function that
 * needs only a Context and a label function, not a mapper.
 */
package app.match.card

import android.content.Context
import android.text.format.DateFormat
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.toUpperCase
import app.auth.AuthSessionManager
import app.betting.FilterInput
import app.mapper.UrlResolver
import app.model.MatchPhase as MatchMode
import app.model.BroadcastChannel
import app.model.MatchStatus
import app.model.Score
import app.model.Summary2
import app.model.TitledItem
import app.model.stringRes
import app.settings2.ScoreVisibilityPrefs
import app.data.model.ColorPair
import app.ui.layout.LayoutDefaults
import app.ui.widget.GdwAction
import app.util.formatDate
import app.util.formatDayMonth
import app.util.formatPosition
import app.util.formatTime
import app.util.getDaysToGo
import app.util.ordinalSuffix
import app.util2.ResourceProvider
import app.ui3.pickBadgeUrl
import com.symetia.nrl.R
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

class MatchCardMapper(
  private val userProvider: AuthSessionManager,
  private val remoteConfigProvider: FilterInput,
  private val predictionStore: ScoreVisibilityPrefs,
  private val resourceProvider: ResourceProvider,
  private val urlMapper: UrlResolver,
  private val context: Context,
) {
  /**
   * With the defaults there is no story, score visibility comes from the saved preference, and
   * taps do nothing.
   */
  fun buildMatchCard(
    match: Summary2,
    showStory: Boolean = false,
    hideScores: Boolean? = null,
    onBetClick: () -> Unit = NOOP,
    onCtaClick: (TitledItem) -> Unit = IGNORE_PARAM,
  ): MatchCardData {
    // Scores are kept only in these states, so for Upcoming or any other status both scores are
    // null even when the summary has them.
    val isLiveOrEnded =
      match.matchState in
        listOf(
          MatchStatus.FirstHalf,
          MatchStatus.HalfTime,
          MatchStatus.SecondHalf,
          MatchStatus.FullTime,
          MatchStatus.ExtraTime,
        )
    val home = toTeam(match.homeTeam)
    val away = toTeam(match.awayTeam)
    // statusLabel is passed by reference, and cardMode calls it only in Live and Post modes, never
    // in Pre.
    val meta = cardMode(context, match.matchMode, match.matchState, match.startTime, match.gameSeconds, ::statusLabel)
    val homeScore = match.homeTeam?.score?.takeIf { isLiveOrEnded }
    val awayScore = match.awayTeam?.score?.takeIf { isLiveOrEnded }
    val loggedIn = userProvider.isAuthorized()

    // A bet needs a signed-in user, an upcoming match, both teams present and both prices
    // non-blank; for example, odds "1.85" and "" give null.
    val bet =
      if (loggedIn &&
        match.matchState == MatchStatus.Upcoming &&
        match.homeTeam != null &&
        match.awayTeam != null
      ) {
        // Null odds become empty strings, so the blank check below rejects them as well.
        val homePrice = match.homeTeam?.odds ?: ""
        val awayPrice = match.awayTeam?.odds ?: ""
        if (homePrice.isNotBlank() && awayPrice.isNotBlank()) {
          Bet(
            resourceProvider.formatString(R.string.dollar_value, homePrice),
            resourceProvider.formatString(R.string.dollar_value, awayPrice),
            onBetClick = { onBetClick() },
          )
        } else {
          null
        }
      } else {
        null
      }

    // An explicit hideScores argument wins over the saved preference; only null falls back to it.
    val scoresHidden = hideScores ?: predictionStore.isScoresHidden()

    // Joins the venue and city as "Venue, City".
    val venueName = "${match.venue}, ${match.venueCity}"
    val matchDate = formatMatchDate(match.startTime.date, match.roundTitle)
    val channelLogos = match.broadcastChannels
    val imageUrl = match.imageUrl

    val updated = match.updated
    // The update time is turned into a string and parsed into a java.time LocalTime, then
    // formatted as "h:mma" and lowercased, so 14:05 shows as "2:05pm" in an English locale; that
    // text is then placed in the matches_last_updated string.
    val updatedTime =
      updated.time.toString()
      .let(LocalTime::parse)
      .format(DateTimeFormatter.ofPattern("h:mma"))
      .lowercase()
      .let { resourceProvider.formatString(R.string.matches_last_updated, it) }
    // The date text is the day and month from formatDayMonth, followed by the year.
    val updatedDate = "${formatDayMonth(updated)} ${updated.year}"

    // Each CTA lambda captures its own item, so onCtaClick receives the one that was tapped.
    val primaryCta =
      match.primaryCta?.let { cta ->
        Cta(cta) { onCtaClick(cta) }
      }
    val secondaryCta =
      match.secondaryCta?.let { cta ->
        Cta(cta) { onCtaClick(cta) }
      }

    // A story action is built only when showStory is set and the summary has one.
    val story =
      if (showStory) {
        // showNew is true unless the stored completed_gdw id equals this match's id, and a missing
        // key reads as -1. Each ColorPair uses two getTeamColor lookups that differ only in the
        // second flag; the third flag is true for home and false for away.
        match.storyAction?.let { (label, imageUrl) ->

          GdwAction(
            label = label,
            imageUrl = imageUrl,
            showNew = predictionStore.prefs.settings.prefs.getLong("completed_gdw", -1L) != match.id,
            homeColors =
              ColorPair(
                remoteConfigProvider.getTeamColor(match.homeTeam?.id, false, true),
                remoteConfigProvider.getTeamColor(match.homeTeam?.id, true, true),
              ),
            awayColors =
              ColorPair(
                remoteConfigProvider.getTeamColor(match.awayTeam?.id, false, false),
                remoteConfigProvider.getTeamColor(match.awayTeam?.id, true, false),
              ),
          )
        }
      } else {
        null
      }

    // The score toggle is enabled only when both teams are known.
    val showScoreToggle = match.homeTeam != null && match.awayTeam != null

    return MatchCardData(
      matchId = match.id,
      homeTeam = home,
      awayTeam = away,
      matchMode = meta,
      matchState = match.matchState,
      homeTeamScore = homeScore,
      awayTeamScore = awayScore,
      bet = bet,
      location = venueName,
      startTimeAndRoundText = matchDate,
      broadcasters = channelLogos as List<BroadcastChannel>,
      imageUrl = imageUrl,
      lastUpdatedTime = updatedTime,
      lastUpdatedDate = updatedDate,
      primaryCta = primaryCta,
      secondaryCta = secondaryCta,
      storyAction = story,
      enabled = showScoreToggle,
      hideScores = scoresHidden,
    )
  }

  /**
   * Combines the weekday, the ordinal day and the month name; a round title, if present, comes
   * first with " - " between. The whole text is upper-cased, so "Round 5" gives "ROUND 5 - "
   * followed by the day part.
   */
  fun formatMatchDate(date: LocalDate, roundTitle: String?): String {
    val day = "${formatDate(date, "EEEE")} ${date.dayOfMonth.ordinalSuffix()} ${formatDate(date, "MMMM")}"
    return (roundTitle?.let { "$it - $day" } ?: day).toUpperCase(LocaleList.current)
  }

  /**
   * Upper-cases the status's string resource for the current locale list; this is the label
   * function given to cardMode.
   */
  fun statusLabel(status: MatchStatus): String =
    resourceProvider.formatString(status.stringRes).toUpperCase(LocaleList.current)

  fun toTeam(it: Score?): Team =
    if (it != null) {
      // A missing badge URL becomes an empty string, and a position of 0 counts as none, so
      // position stays null.
      Team(
        logoUrlLight = pickBadgeUrl(it.logos, false) ?: "",
        logoUrlDark = pickBadgeUrl(it.logos, true) ?: "",
        name = it.nickName,
        position = it.position.takeIf { position -> position != 0 }?.formatPosition(Locale.getDefault()),
      )
    } else {
      // A null team gets the same blank badge for light and dark themes, the TBC string as its
      // name, and a fixed tint.
      Team(
        logoUrlLight = urlMapper.resolveUrl("/.theme/blank/badge.svg?bust=202308310557"),
        logoUrlDark = urlMapper.resolveUrl("/.theme/blank/badge.svg?bust=202308310557"),
        name = context.getString(R.string.tbc),
        logoTint = LayoutDefaults.TEAM_TINT,
      )
    }
}

/**
 * A card's mode line: before the game its kick-off time (following the device 12/24-hour setting, e.g. "19:30" or
 * "7:30 PM") and days to go; once started the status [label]. Half time shows no clock, and a Live mode already at full
 * time is shown as Post. MatchRow of the draw calls it too, with no game clock.
 */
fun cardMode(
  context: Context,
  mode: MatchMode,
  state: MatchStatus,
  startTime: LocalDateTime,
  gameSeconds: Long?,
  label: (MatchStatus) -> String,
): MatchPhase =
  when (mode) {
    MatchMode.Pre -> {
      // Reads the device's 12/24-hour setting on every call.
      val is24 = DateFormat.is24HourFormat(context)
      Pre(formatTime(startTime, if (is24) "HH:mm" else "h:mm a").toUpperCase(LocaleList.current), startTime.getDaysToGo(context))
    }
    // Any other state in Live mode, Upcoming included, shows its label with the given clock.
    MatchMode.Live ->
      when (state) {
        MatchStatus.HalfTime -> Live(label(state), null)
        MatchStatus.FullTime -> Post(label(state))
        else -> Live(label(state), gameSeconds)
      }
    MatchMode.Post -> Post(label(state))
  }
