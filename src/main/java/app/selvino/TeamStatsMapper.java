/*
 * Turns one DetailedMatch into an ordered set of home-versus-away scoring and discipline rows.
 * Each row comes from combineStats with the home value, the away value and a PeltaVioStatsBuilder
 * holding a row number plus both nicknames. The order is tries, conversions, penalty goals, field
 * goals, two-point field goals, send-offs, sin bins and half time, and the half-time slot is null
 * when its condition fails. map is the generic entry that casts and delegates.
 */
package app.selvino;

import app.model.DetailedMatch;
import app.model.Discipline;
import app.model.Match2;
import app.model.MatchPhase;
import app.model.MatchStatus;
import app.model.ScoringEntity;
import app.scoring.ScoringAndDisciplineUiModel;
import common.ComposableLambdas;

import java.util.ArrayList;

import lh.p_2;

public final class TeamStatsMapper extends ComposableLambdas {
    /**
     * Every nested access is null-guarded, so a null match, team, scoring or discipline just gives
     * combineStats null inputs, and the array passed on always has eight entries.
     */
    public static ArrayList mapTeamStats(DetailedMatch detailedMatch) {
        Match2 home = detailedMatch != null ? detailedMatch.homeTeam : null;
        Match2 away = detailedMatch != null ? detailedMatch.awayTeam : null;
        String homeName = home != null ? home.nickName : null;
        if (homeName == null) {
            homeName = "";
        }
        String awayName = away != null ? away.nickName : null;
        if (awayName == null) {
            awayName = "";
        }
        ScoringEntity homeScoring = home != null ? home.scoring : null;
        ScoringEntity awayScoring = away != null ? away.scoring : null;
        ScoringAndDisciplineUiModel tries = (ScoringAndDisciplineUiModel) combineStats(homeScoring != null ? homeScoring.tries : null, awayScoring != null ? awayScoring.tries : null, new PeltaVioStatsBuilder(6, homeName, awayName));
        ScoringAndDisciplineUiModel conversions = (ScoringAndDisciplineUiModel) combineStats(homeScoring != null ? homeScoring.conversions : null, awayScoring != null ? awayScoring.conversions : null, new PeltaVioStatsBuilder(0, homeName, awayName));
        ScoringAndDisciplineUiModel penaltyGoals = (ScoringAndDisciplineUiModel) combineStats(homeScoring != null ? homeScoring.penaltyGoals : null, awayScoring != null ? awayScoring.penaltyGoals : null, new PeltaVioStatsBuilder(3, homeName, awayName));
        ScoringAndDisciplineUiModel fieldGoals = (ScoringAndDisciplineUiModel) combineStats(homeScoring != null ? homeScoring.fieldGoals : null, awayScoring != null ? awayScoring.fieldGoals : null, new PeltaVioStatsBuilder(1, homeName, awayName));
        ScoringAndDisciplineUiModel twoPointFieldGoals = (ScoringAndDisciplineUiModel) combineStats(homeScoring != null ? homeScoring.twoPointFieldGoals : null, awayScoring != null ? awayScoring.twoPointFieldGoals : null, new PeltaVioStatsBuilder(7, homeName, awayName));
        ScoringAndDisciplineUiModel halfTime = null;
        // The half-time row is only built once half time is reached or the match is past the live phase
        if (detailedMatch == null || detailedMatch.matchState.compareTo(MatchStatus.HalfTime) >= 0 || detailedMatch.matchMode.compareTo(MatchPhase.Live) > 0) {
            Integer homeHalfTime = homeScoring != null ? homeScoring.halfTimeScore : null;
            // -1 marks a missing half-time score
            if (homeHalfTime != null && homeHalfTime.intValue() == -1) {
                homeHalfTime = null;
            }
            Integer awayHalfTime = awayScoring != null ? awayScoring.halfTimeScore : null;
            // The away score gets the same -1-to-null rule inline, so home 12 and away -1 reach
            // combineStats as 12 and null.
            halfTime = (ScoringAndDisciplineUiModel) combineStats(homeHalfTime, (awayHalfTime != null && awayHalfTime.intValue() == -1) ? null : awayHalfTime, new PeltaVioStatsBuilder(2, homeName, awayName));
        }
        Discipline homeDiscipline = home != null ? home.discipline : null;
        Discipline awayDiscipline = away != null ? away.discipline : null;
        return p_2.B2(new ScoringAndDisciplineUiModel[]{tries, conversions, penaltyGoals, fieldGoals, twoPointFieldGoals, (ScoringAndDisciplineUiModel) combineStats(homeDiscipline != null ? homeDiscipline.sendOff : null, awayDiscipline != null ? awayDiscipline.sendOff : null, new PeltaVioStatsBuilder(4, homeName, awayName)), (ScoringAndDisciplineUiModel) combineStats(homeDiscipline != null ? homeDiscipline.sinBin : null, awayDiscipline != null ? awayDiscipline.sinBin : null, new PeltaVioStatsBuilder(5, homeName, awayName)), halfTime});
    }

    @Override
    public final Object map(Object obj) {
        // A non-DetailedMatch argument throws ClassCastException; null passes through as a null
        // match.
        return mapTeamStats((DetailedMatch) obj);
    }
}
