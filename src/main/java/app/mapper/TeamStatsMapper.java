/*
 * Converts a TeamStatsDto into a StatsTeamEntity holding the team id, a stats type and scope, and
 * a long series of float statistics. map first requires an id, then reads every statistic with a
 * null-to-zero default, converts type and scope through ContentLevelSource, and passes all values
 * by position to the entity constructor. No value is computed or cross-checked here. Missing
 * numbers become 0, where some sibling mappers use -1, and a missing id is an error rather than a
 * default.
 */
package app.mapper;


import app.dto.TeamStatsDto;

import app.model.ContentLevelSource;
import app.model.StatsScope;
import app.model.StatsTeamEntity;
import app.model.StatsType;

public final class TeamStatsMapper extends Mapper {
    @Override
    public final Object map(Object input) {
        // A null input passes the cast and is caught by the id check below; an input of any other
        // type fails here with ClassCastException.
        TeamStatsDto d = (TeamStatsDto) input;
        // The id is the only required field: a null DTO or a null id ends mapping with this
        // message, and past this check d is known to be non-null for every later getter call.
        if (d == null || d.getId() == null) throw new IllegalArgumentException("TeamStatsDto missing id");

        // Each getter is null-checked before its value is unboxed, because unboxing null would
        // throw NullPointerException. A missing statistic becomes 0, so the entity cannot tell an
        // absent value from a reported zero. For example, a null averagePlayTheBall gives apl 0.0,
        // while 4.2 is stored as 4.2.
        float apl = d.getAveragePlayTheBall() != null ? d.getAveragePlayTheBall() : 0F;
        float cr = d.getCompletionRate() != null ? d.getCompletionRate() : 0F;
        float dr = d.getDraws() != null ? d.getDraws() : 0F;
        float pc = d.getPointsConceded() != null ? d.getPointsConceded() : 0F;
        float ps = d.getPointsScored() != null ? d.getPointsScored() : 0F;
        float te = d.getTackleEfficiency() != null ? d.getTackleEfficiency() : 0F;
        float tl = d.getTotalLosses() != null ? d.getTotalLosses() : 0F;
        float tw = d.getTotalWins() != null ? d.getTotalWins() : 0F;
        float wp = d.getWinPercentage() != null ? d.getWinPercentage() : 0F;

        // The raw type is handed to ContentLevelSource with no default, so a null or unrecognised
        // type reaches toStatsType as it is, and whatever that returns is stored.
        StatsType type = ContentLevelSource.toStatsType(d.getType());

        // Scope takes the same route through toStatsScope, again with no default applied here.
        StatsScope scope = ContentLevelSource.toStatsScope(d.getScope());


        // The remaining statistics follow the same null-to-zero pattern. Appearance, win and loss
        // counts are held as floats like the rates, so whole counts arrive as values such as 12.0.
        float apps = d.getAppearances() != null ? d.getAppearances() : 0F;
        float wins = d.getWins() != null ? d.getWins() : 0F;
        float losses = d.getLosses() != null ? d.getLosses() : 0F;
        float points = d.getPoints() != null ? d.getPoints() : 0F;
        float tries = d.getTries() != null ? d.getTries() : 0F;
        float triesConceded = d.getTriesConceded() != null ? d.getTriesConceded() : 0F;
        float possession = d.getPossession() != null ? d.getPossession() : 0F;
        float completionPercentage = d.getCompletionPercentage() != null ? d.getCompletionPercentage() : 0F;
        float runs = d.getRuns() != null ? d.getRuns() : 0F;
        float runMetres = d.getRunMetres() != null ? d.getRunMetres() : 0F;
        float completeSets = d.getCompleteSets() != null ? d.getCompleteSets() : 0F;
        float incompleteSets = d.getIncompleteSets() != null ? d.getIncompleteSets() : 0F;
        float sets = d.getSets() != null ? d.getSets() : 0F;
        float repeatSets = d.getRepeatSets() != null ? d.getRepeatSets() : 0F;
        float lineBreaks = d.getLineBreaks() != null ? d.getLineBreaks() : 0F;
        float tackleBreaks = d.getTackleBreaks() != null ? d.getTackleBreaks() : 0F;
        float postContactMetres = d.getPostContactMetres() != null ? d.getPostContactMetres() : 0F;
        float receipts = d.getReceipts() != null ? d.getReceipts() : 0F;
        float dummyHalfRuns = d.getDummyHalfRuns() != null ? d.getDummyHalfRuns() : 0F;
        float kickReturnMetres = d.getKickReturnMetres() != null ? d.getKickReturnMetres() : 0F;
        float hitUps = d.getHitUps() != null ? d.getHitUps() : 0F;
        float hitUpRunMetres = d.getHitUpRunMetres() != null ? d.getHitUpRunMetres() : 0F;
        float ptbTotal = d.getPtbTotal() != null ? d.getPtbTotal() : 0F;
        float firstTryScorer = d.getFirstTryScorer() != null ? d.getFirstTryScorer() : 0F;
        float shifts = d.getShifts() != null ? d.getShifts() : 0F;
        float tackles = d.getTackles() != null ? d.getTackles() : 0F;
        float missedTackles = d.getMissedTackles() != null ? d.getMissedTackles() : 0F;
        float tacklerForcedDropout = d.getTacklerForcedDropout() != null ? d.getTacklerForcedDropout() : 0F;
        float breakCauseMissedTackle = d.getBreakCauseMissedTackle() != null ? d.getBreakCauseMissedTackle() : 0F;
        float breakTackles = d.getTurnOverTackle() != null ? d.getTurnOverTackle() : 0F;
        float ineffectiveTackles = d.getIneffectiveTackles() != null ? d.getIneffectiveTackles() : 0F;
        float oneOnOneTackles = d.getOneOnOneTackles() != null ? d.getOneOnOneTackles() : 0F;
        float oneOnOneSteal = d.getOneOnOneSteal() != null ? d.getOneOnOneSteal() : 0F;
        // effectiveTacklePercentage is read as supplied rather than derived from tackles,
        // missedTackles or ineffectiveTackles, so it stays 0 when absent even if those counts are
        // present.
        float effectiveTacklePercentage = d.getEffectiveTacklePercentage() != null ? d.getEffectiveTacklePercentage() : 0F;
        float bombKicksDefused = d.getBombKicksDefused() != null ? d.getBombKicksDefused() : 0F;
        float bombKicksNotDefused = d.getBombKicksNotDefused() != null ? d.getBombKicksNotDefused() : 0F;
        float markerTackle = d.getMarkerTackle() != null ? d.getMarkerTackle() : 0F;
        float markers = d.getMarkers() != null ? d.getMarkers() : 0F;
        float fortyTwentyKicks = d.getFortyTwentyKicks() != null ? d.getFortyTwentyKicks() : 0F;
        // goalConversionRate is likewise taken as given and is not recomputed from conversions,
        // goals or penalty goals, so a DTO with goals but no rate maps to a rate of 0.
        float goalConversionRate = d.getGoalConversionRate() != null ? d.getGoalConversionRate() : 0F;
        float conversions = d.getConversions() != null ? d.getConversions() : 0F;
        float fieldGoals = d.getFieldGoals() != null ? d.getFieldGoals() : 0F;
        float goals = d.getGoals() != null ? d.getGoals() : 0F;
        float kickMetres = d.getKickMetres() != null ? d.getKickMetres() : 0F;
        float kicks = d.getKicks() != null ? d.getKicks() : 0F;
        float kickTryAssist = d.getKickTryAssist() != null ? d.getKickTryAssist() : 0F;
        float forcedDropOutKicker = d.getForcedDropOutKicker() != null ? d.getForcedDropOutKicker() : 0F;
        float attackingKicks = d.getAttackingKicks() != null ? d.getAttackingKicks() : 0F;
        float onePointFieldGoal = d.getOnePointFieldGoal() != null ? d.getOnePointFieldGoal() : 0F;
        float onePointFieldGoalAttempted = d.getOnePointFieldGoalAttempted() != null ? d.getOnePointFieldGoalAttempted() : 0F;
        float twoPointFieldGoal = d.getTwoPointFieldGoal() != null ? d.getTwoPointFieldGoal() : 0F;
        float twoPointFieldGoalAttempted = d.getTwoPointFieldGoalAttempted() != null ? d.getTwoPointFieldGoalAttempted() : 0F;
        float lineDropouts = d.getLineDropouts() != null ? d.getLineDropouts() : 0F;
        // fieldGoalConversionRate is also passed through unchanged, independent of the one- and
        // two-point field goal counts and attempts read just above.
        float fieldGoalConversionRate = d.getFieldGoalConversionRate() != null ? d.getFieldGoalConversionRate() : 0F;
        float penaltyGoals = d.getPenaltyGoals() != null ? d.getPenaltyGoals() : 0F;
        float penaltyGoalsAttempts = d.getPenaltyGoalsAttempts() != null ? d.getPenaltyGoalsAttempts() : 0F;
        float penaltyGoalsMissed = d.getPenaltyGoalsMissed() != null ? d.getPenaltyGoalsMissed() : 0F;
        float shortDropouts = d.getShortDropouts() != null ? d.getShortDropouts() : 0F;
        // Discipline counts such as errors, sinBins and sentOff follow the same default, so a team
        // with no value sent and a team reporting 0 both map to 0.
        float errors = d.getErrors() != null ? d.getErrors() : 0F;
        float penaltiesConceded = d.getPenaltiesConceded() != null ? d.getPenaltiesConceded() : 0F;
        float interceptedPass = d.getInterceptedPass() != null ? d.getInterceptedPass() : 0F;
        float oneOnOneLost = d.getOneOnOneLost() != null ? d.getOneOnOneLost() : 0F;
        float ruckInfringements = d.getRuckInfringements() != null ? d.getRuckInfringements() : 0F;
        float setRestartConcededmOffside = d.getSetRestartConcededmOffside() != null ? d.getSetRestartConcededmOffside() : 0F;
        float sentOff = d.getSentOff() != null ? d.getSentOff() : 0F;
        float sinBins = d.getSinBins() != null ? d.getSinBins() : 0F;
        float handlingErrors = d.getHandlingErrors() != null ? d.getHandlingErrors() : 0F;
        float offloads = d.getOffloads() != null ? d.getOffloads() : 0F;
        float tryAssists = d.getTryAssists() != null ? d.getTryAssists() : 0F;
        float passes = d.getPasses() != null ? d.getPasses() : 0F;
        float escapeOutOfInGoal = d.getEscapeOutOfInGoal() != null ? d.getEscapeOutOfInGoal() : 0F;
        float supports = d.getSupports() != null ? d.getSupports() : 0F;
        float chargeDowns = d.getChargeDowns() != null ? d.getChargeDowns() : 0F;
        float chargedDown = d.getChargedDown() != null ? d.getChargedDown() : 0F;
        float kickPressures = d.getKickPressures() != null ? d.getKickPressures() : 0F;
        float goodKickChase = d.getGoodKickChase() != null ? d.getGoodKickChase() : 0F;

        // StatsTeamEntity receives these values by position, so this argument list must keep
        // exactly the constructor's parameter order. Because almost all of them are float,
        // swapping two statistics still compiles and silently stores each value under the other's
        // name. The id goes first and unchanged, already shown to be non-null above, and type and
        // scope sit between the first nine statistics and the rest. A new statistic needs its own
        // defaulted local above and an argument at the matching position here.
        return new StatsTeamEntity(
                d.getId(),
                apl,
                cr,
                dr,
                pc,
                ps,
                te,
                tl,
                tw,
                wp,
                type,
                scope,
                apps,
                wins,
                losses,
                points,
                tries,
                triesConceded,
                possession,
                completionPercentage,
                runs,
                runMetres,
                completeSets,
                incompleteSets,
                sets,
                repeatSets,
                lineBreaks,
                tackleBreaks,
                postContactMetres,
                receipts,
                dummyHalfRuns,
                kickReturnMetres,
                hitUps,
                hitUpRunMetres,
                ptbTotal,
                firstTryScorer,
                shifts,
                tackles,
                missedTackles,
                tacklerForcedDropout,
                breakCauseMissedTackle,
                breakTackles,
                ineffectiveTackles,
                oneOnOneTackles,
                oneOnOneSteal,
                effectiveTacklePercentage,
                bombKicksDefused,
                bombKicksNotDefused,
                markerTackle,
                markers,
                fortyTwentyKicks,
                goalConversionRate,
                conversions,
                fieldGoals,
                goals,
                kickMetres,
                kicks,
                kickTryAssist,
                forcedDropOutKicker,
                attackingKicks,
                onePointFieldGoal,
                onePointFieldGoalAttempted,
                twoPointFieldGoal,
                twoPointFieldGoalAttempted,
                lineDropouts,
                fieldGoalConversionRate,
                penaltyGoals,
                penaltyGoalsAttempts,
                penaltyGoalsMissed,
                shortDropouts,
                errors,
                penaltiesConceded,
                interceptedPass,
                oneOnOneLost,
                ruckInfringements,
                setRestartConcededmOffside,
                sentOff,
                sinBins,
                handlingErrors,
                offloads,
                tryAssists,
                passes,
                escapeOutOfInGoal,
                supports,
                chargeDowns,
                chargedDown,
                kickPressures,
                goodKickChase
        );
    }
}
