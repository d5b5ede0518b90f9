/*
 * Builds one match-stat row model from a pair of values, home first and away second, choosing the
 * stat by statKind. Kind 2 reads the pair as nullable Ints for the half-time score. Kinds 4 and 5
 * read DisciplineData and count listed players. All other kinds read ScoringDataEntity and go to
 * buildStatRow, which switches on statKind again to pick the title and readout formats. Every row
 * pairs numeric scores and header strings with accessibility text, made by
 * ComposeSections.resourceText from the team names given at construction.
 */
package app.selvino

import app.compose.ComposeSections
import app.model.DisciplineData
import app.model.ScoringDataEntity
import app.scoring.ScoringAndDisciplineUiModel
import app.util2.AppUtils
import com.symetia.nrl.R
import kotlin.jvm.internal.Lambda

/**
 * statKind fixes which stat every call produces. homeName and awayName are only used as the first
 * argument of each accessibility readout.
 */
class PeltaVioStatsBuilder(
    private val statKind: Int,
    private val homeName: String,
    private val awayName: String
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    /**
     * The casts are unchecked until run time. A value of the wrong non-null type for the kind
     * throws ClassCastException, while null passes any cast and later becomes zero or an empty
     * list.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (statKind) {
        // Kinds 0, 1, 3, 6 and any unlisted kind share buildStatRow, which branches on statKind
        // itself to choose conversions, one-point goals, penalties, tries or two-point goals.
        0 -> buildStatRow(p1 as ScoringDataEntity?, p2 as ScoringDataEntity?)
        1 -> buildStatRow(p1 as ScoringDataEntity?, p2 as ScoringDataEntity?)
        // The half-time score is built inline because its inputs are plain Ints, not entities.
        2 -> {
            val parent = p1 as Int?
            val child = p2 as Int?
            val awayValue: Int = child ?: 0
            val homeValue: Int = parent ?: 0
            // No detail lists or player-summary readouts are passed, so this row keeps the model's
            // defaults for those fields.
            ScoringAndDisciplineUiModel(
                statTitle = ComposeSections.resourceText(R.string.match_center_half_time_score),
                awayScore = awayValue,
                homeScore = homeValue,
                headerAwayScore = awayValue.toString(),
                headerHomeScore = homeValue.toString(),
                accessibilityHomeDetail = ComposeSections.resourceText(R.string.match_center_half_time_score_readout_format, homeName, homeValue),
                accessibilityAwayDetail = ComposeSections.resourceText(R.string.match_center_half_time_score_readout_format, awayName, awayValue)
            )
        }
        3 -> buildStatRow(p1 as ScoringDataEntity?, p2 as ScoringDataEntity?)
        // Kind 4 becomes the sent-off row and kind 5 the sin-bin row, chosen inside
        // buildDisciplineRow.
        4 -> buildDisciplineRow(p1 as DisciplineData?, p2 as DisciplineData?)
        5 -> buildDisciplineRow(p1 as DisciplineData?, p2 as DisciplineData?)
        // Kind 6 yields tries. Any other unlisted kind, such as 7 or -1, falls to buildStatRow's
        // else branch and is shown as two-point field goals.
        6 -> buildStatRow(p1 as ScoringDataEntity?, p2 as ScoringDataEntity?)
        else -> buildStatRow(p1 as ScoringDataEntity?, p2 as ScoringDataEntity?)
    }

    /**
     * Only kinds 0, 1, 3 and 6 have their own branches here. Every other value, including any that
     * invoke might route here later, renders as two-point field goals.
     */
    private fun buildStatRow(
        home: ScoringDataEntity?,
        away: ScoringDataEntity?
    ): ScoringAndDisciplineUiModel {
        // A null entity and a null summaries list both yield an empty list, so the detail lists in
        // this function are never null.
        fun summaries(it: ScoringDataEntity?) = it?.summaries ?: emptyList()
        return when (statKind) {
            0 -> {
                // Missing counts default to 0. For example, home made 3 of 4 and away null give
                // homeScore 3, awayScore 0, and readout arguments (homeName, 3, 4) and (awayName,
                // 0, 0).
                val hMade = home?.made ?: 0
                val aMade = away?.made ?: 0
                val hAtt = home?.attempts ?: 0
                val aAtt = away?.attempts ?: 0
                // Scores carry only made counts. Attempts appear only in the spoken detail. The
                // header text comes from AppUtils.formatFraction on the whole entity, which may be
                // null, and joinWithCommas also receives the raw, possibly null, summaries.
                ScoringAndDisciplineUiModel(
                    statTitle = ComposeSections.resourceText(R.string.match_center_conversions),
                    awayScore = aMade,
                    homeScore = hMade,
                    headerAwayScore = AppUtils.formatFraction(away),
                    headerHomeScore = AppUtils.formatFraction(home),
                    detailsHome = summaries(home),
                    detailsAway = summaries(away),
                    accessibilityHomeDetail = ComposeSections.resourceText(R.string.match_center_conversions_readout_format, homeName, hMade, hAtt),
                    accessibilityAwayDetail = ComposeSections.resourceText(R.string.match_center_conversions_readout_format, awayName, aMade, aAtt),
                    accessibilityHomeSummaries = ComposeSections.resourceText(R.string.match_center_conversions_players_readout_format, homeName, AppUtils.joinWithCommas(home?.summaries)),
                    accessibilityAwaySummaries = ComposeSections.resourceText(R.string.match_center_conversions_players_readout_format, awayName, AppUtils.joinWithCommas(away?.summaries))
                )
            }
            // Same shape as conversions, with the one-point field goal title and readout formats.
            1 -> {
                val hMade = home?.made ?: 0
                val aMade = away?.made ?: 0
                val hAtt = home?.attempts ?: 0
                val aAtt = away?.attempts ?: 0
                ScoringAndDisciplineUiModel(
                    statTitle = ComposeSections.resourceText(R.string.match_center_one_point_field_goals),
                    awayScore = aMade,
                    homeScore = hMade,
                    headerAwayScore = AppUtils.formatFraction(away),
                    headerHomeScore = AppUtils.formatFraction(home),
                    detailsHome = summaries(home),
                    detailsAway = summaries(away),
                    accessibilityHomeDetail = ComposeSections.resourceText(R.string.match_center_one_point_field_goals_readout_format, homeName, hMade, hAtt),
                    accessibilityAwayDetail = ComposeSections.resourceText(R.string.match_center_one_point_field_goals_readout_format, awayName, aMade, aAtt),
                    accessibilityHomeSummaries = ComposeSections.resourceText(R.string.match_center_one_point_field_goals_players_readout_format, homeName, AppUtils.joinWithCommas(home?.summaries)),
                    accessibilityAwaySummaries = ComposeSections.resourceText(R.string.match_center_one_point_field_goals_players_readout_format, awayName, AppUtils.joinWithCommas(away?.summaries))
                )
            }
            // Same shape as conversions, with the penalty goal title and readout formats.
            3 -> {
                val hMade = home?.made ?: 0
                val aMade = away?.made ?: 0
                val hAtt = home?.attempts ?: 0
                val aAtt = away?.attempts ?: 0
                ScoringAndDisciplineUiModel(
                    statTitle = ComposeSections.resourceText(R.string.match_center_penalty_goals),
                    awayScore = aMade,
                    homeScore = hMade,
                    headerAwayScore = AppUtils.formatFraction(away),
                    headerHomeScore = AppUtils.formatFraction(home),
                    detailsHome = summaries(home),
                    detailsAway = summaries(away),
                    accessibilityHomeDetail = ComposeSections.resourceText(R.string.match_center_penalty_goals_readout_format, homeName, hMade, hAtt),
                    accessibilityAwayDetail = ComposeSections.resourceText(R.string.match_center_penalty_goals_readout_format, awayName, aMade, aAtt),
                    accessibilityHomeSummaries = ComposeSections.resourceText(R.string.match_center_penalty_goals_players_readout_format, homeName, AppUtils.joinWithCommas(home?.summaries)),
                    accessibilityAwaySummaries = ComposeSections.resourceText(R.string.match_center_penalty_goals_players_readout_format, awayName, AppUtils.joinWithCommas(away?.summaries))
                )
            }
            // Tries read no attempts. The header is the plain made count, for example "2" for made
            // = 2, and the detail readout takes just the name and that count.
            6 -> {
                val hMade = home?.made ?: 0
                val aMade = away?.made ?: 0
                ScoringAndDisciplineUiModel(
                    statTitle = ComposeSections.resourceText(R.string.match_center_tries),
                    awayScore = aMade,
                    homeScore = hMade,
                    headerAwayScore = aMade.toString(),
                    headerHomeScore = hMade.toString(),
                    detailsHome = summaries(home),
                    detailsAway = summaries(away),
                    accessibilityHomeDetail = ComposeSections.resourceText(R.string.match_center_tries_readout_format, homeName, hMade),
                    accessibilityAwayDetail = ComposeSections.resourceText(R.string.match_center_tries_readout_format, awayName, aMade),
                    accessibilityHomeSummaries = ComposeSections.resourceText(R.string.match_center_tries_players_readout_format, homeName, AppUtils.joinWithCommas(home?.summaries)),
                    accessibilityAwaySummaries = ComposeSections.resourceText(R.string.match_center_tries_players_readout_format, awayName, AppUtils.joinWithCommas(away?.summaries))
                )
            }
            else -> {
                // Fallback for every kind not matched above. It uses the conversion shape with
                // two-point field goal strings.
                val hMade = home?.made ?: 0
                val aMade = away?.made ?: 0
                val hAtt = home?.attempts ?: 0
                val aAtt = away?.attempts ?: 0
                ScoringAndDisciplineUiModel(
                    statTitle = ComposeSections.resourceText(R.string.match_center_two_point_field_goals),
                    awayScore = aMade,
                    homeScore = hMade,
                    headerAwayScore = AppUtils.formatFraction(away),
                    headerHomeScore = AppUtils.formatFraction(home),
                    detailsHome = summaries(home),
                    detailsAway = summaries(away),
                    accessibilityHomeDetail = ComposeSections.resourceText(R.string.match_center_two_point_field_goals_readout_format, homeName, hMade, hAtt),
                    accessibilityAwayDetail = ComposeSections.resourceText(R.string.match_center_two_point_field_goals_readout_format, awayName, aMade, aAtt),
                    accessibilityHomeSummaries = ComposeSections.resourceText(R.string.match_center_two_point_field_goals_players_readout_format, homeName, AppUtils.joinWithCommas(home?.summaries)),
                    accessibilityAwaySummaries = ComposeSections.resourceText(R.string.match_center_two_point_field_goals_players_readout_format, awayName, AppUtils.joinWithCommas(away?.summaries))
                )
            }
        }
    }

    /**
     * Discipline rows measure a team by how many player summaries it has, not by a numeric field.
     */
    private fun buildDisciplineRow(
        home: DisciplineData?,
        away: DisciplineData?
    ): ScoringAndDisciplineUiModel {
        // The count is the list size, or 0 when the data or its list is null. For example, two
        // home names and a null away entry give 2 and 0.
        val hCount = home?.summaries?.size ?: 0
        val aCount = away?.summaries?.size ?: 0
        // Accessibility strings from the player lists
        val accHomeDetail = ComposeSections.resourceText(
            if (statKind == 4) R.string.match_center_sent_off_readout_format else R.string.match_center_sin_bins_readout_format,
            homeName, hCount
        )
        // The kind test is repeated for each readout: 4 selects the sent-off formats, and any
        // other kind, in practice 5, selects the sin-bin formats.
        val accAwayDetail = ComposeSections.resourceText(
            if (statKind == 4) R.string.match_center_sent_off_readout_format else R.string.match_center_sin_bins_readout_format,
            awayName, aCount
        )
        val accHomeSummaries = ComposeSections.resourceText(
            if (statKind == 4) R.string.match_center_sent_off_players_readout_format else R.string.match_center_sin_bins_players_readout_format,
            homeName, AppUtils.joinWithCommas(home?.summaries)
        )
        val accAwaySummaries = ComposeSections.resourceText(
            if (statKind == 4) R.string.match_center_sent_off_players_readout_format else R.string.match_center_sin_bins_players_readout_format,
            awayName, AppUtils.joinWithCommas(away?.summaries)
        )
        // The same test picks the title. Both branches fill identical fields from the counts and
        // readouts computed above.
        return if (statKind == 4) {
            ScoringAndDisciplineUiModel(
                statTitle = ComposeSections.resourceText(R.string.match_center_sent_off),
                awayScore = aCount,
                homeScore = hCount,
                headerAwayScore = aCount.toString(),
                headerHomeScore = hCount.toString(),
                detailsHome = home?.summaries ?: emptyList(),
                detailsAway = away?.summaries ?: emptyList(),
                accessibilityHomeDetail = accHomeDetail,
                accessibilityAwayDetail = accAwayDetail,
                accessibilityHomeSummaries = accHomeSummaries,
                accessibilityAwaySummaries = accAwaySummaries
            )
        } else {
            // Sin-bin row: only the title differs from the sent-off branch, and missing lists
            // again become empty.
            ScoringAndDisciplineUiModel(
                statTitle = ComposeSections.resourceText(R.string.match_center_sin_bins),
                awayScore = aCount,
                homeScore = hCount,
                headerAwayScore = aCount.toString(),
                headerHomeScore = hCount.toString(),
                detailsHome = home?.summaries ?: emptyList(),
                detailsAway = away?.summaries ?: emptyList(),
                accessibilityHomeDetail = accHomeDetail,
                accessibilityAwayDetail = accAwayDetail,
                accessibilityHomeSummaries = accHomeSummaries,
                accessibilityAwaySummaries = accAwaySummaries
            )
        }
    }
}
