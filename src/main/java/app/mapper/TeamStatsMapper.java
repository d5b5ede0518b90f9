package app.mapper;


import app.dto.TeamStatsDto;

import app.model.ContentLevelSource;
import app.model.StatsScope;
import app.model.StatsTeamEntity;
import app.model.StatsType;

/**
 * Maps a TeamStatsDto to a StatsTeamEntity. Only the id is required. Every absent stat becomes 0F,
 * so downstream code cannot tell a missing stat from a recorded zero.
 */
public final class TeamStatsMapper extends Mapper {
    @Override
    public final Object map(Object input) {
        // A non-null input of any other type fails here with ClassCastException. A null input
        // passes the cast and is rejected on the next line.
        TeamStatsDto d = (TeamStatsDto) input;
        // The id is the only field whose absence stops the mapping. An entity without it is
        // refused with IllegalArgumentException.
        if (d == null || d.id == null) throw new IllegalArgumentException("TeamStatsDto missing id");

        // Each stat is unboxed and stored as a float. Whole numbers above 16,777,216 (2^24) are
        // not all representable as float, so very large totals can round.
        float apl = d.averagePlayTheBall != null ? d.averagePlayTheBall : 0F;
        // Rates and percentages are copied as given. Nothing here rescales them, checks their
        // range or recomputes them from the counts, so a missing rate is 0F even when the counts
        // are present.
        float cr = d.completionRate != null ? d.completionRate : 0F;
        float dr = d.draws != null ? d.draws : 0F;
        float pc = d.pointsConceded != null ? d.pointsConceded : 0F;
        float ps = d.pointsScored != null ? d.pointsScored : 0F;
        float te = d.tackleEfficiency != null ? d.tackleEfficiency : 0F;
        float tl = d.totalLosses != null ? d.totalLosses : 0F;
        float tw = d.totalWins != null ? d.totalWins : 0F;
        float wp = d.winPercentage != null ? d.winPercentage : 0F;

        // Type and scope are converted rather than defaulted. Whatever ContentLevelSource returns
        // for a null or unrecognised value is passed on as it is.
        StatsType type = ContentLevelSource.toStatsType(d.type);

        StatsScope scope = ContentLevelSource.toStatsScope(d.scope);


        // Same rule as above: null becomes 0F. Related values are not cross-checked; for example,
        // sets is not compared with completeSets plus incompleteSets.
        float apps = d.appearances != null ? d.appearances : 0F;
        float wins = d.wins != null ? d.wins : 0F;
        float losses = d.losses != null ? d.losses : 0F;
        float points = d.points != null ? d.points : 0F;
        float tries = d.tries != null ? d.tries : 0F;
        float triesConceded = d.triesConceded != null ? d.triesConceded : 0F;
        float possession = d.possession != null ? d.possession : 0F;
        float completionPercentage = d.completionPercentage != null ? d.completionPercentage : 0F;
        float runs = d.runs != null ? d.runs : 0F;
        float runMetres = d.runMetres != null ? d.runMetres : 0F;
        float completeSets = d.completeSets != null ? d.completeSets : 0F;
        float incompleteSets = d.incompleteSets != null ? d.incompleteSets : 0F;
        float sets = d.sets != null ? d.sets : 0F;
        float repeatSets = d.repeatSets != null ? d.repeatSets : 0F;
        float lineBreaks = d.lineBreaks != null ? d.lineBreaks : 0F;
        float tackleBreaks = d.tackleBreaks != null ? d.tackleBreaks : 0F;
        float postContactMetres = d.postContactMetres != null ? d.postContactMetres : 0F;
        float receipts = d.receipts != null ? d.receipts : 0F;
        float dummyHalfRuns = d.dummyHalfRuns != null ? d.dummyHalfRuns : 0F;
        float kickReturnMetres = d.kickReturnMetres != null ? d.kickReturnMetres : 0F;
        float hitUps = d.hitUps != null ? d.hitUps : 0F;
        float hitUpRunMetres = d.hitUpRunMetres != null ? d.hitUpRunMetres : 0F;
        float ptbTotal = d.ptbTotal != null ? d.ptbTotal : 0F;
        float firstTryScorer = d.firstTryScorer != null ? d.firstTryScorer : 0F;
        float shifts = d.shifts != null ? d.shifts : 0F;
        float tackles = d.tackles != null ? d.tackles : 0F;
        float missedTackles = d.missedTackles != null ? d.missedTackles : 0F;
        float tacklerForcedDropout = d.tacklerForcedDropout != null ? d.tacklerForcedDropout : 0F;
        float breakCauseMissedTackle = d.breakCauseMissedTackle != null ? d.breakCauseMissedTackle : 0F;
        float breakTackles = d.breakTackles != null ? d.breakTackles : 0F;
        float ineffectiveTackles = d.ineffectiveTackles != null ? d.ineffectiveTackles : 0F;
        float oneOnOneTackles = d.oneOnOneTackles != null ? d.oneOnOneTackles : 0F;
        float oneOnOneSteal = d.oneOnOneSteal != null ? d.oneOnOneSteal : 0F;
        float effectiveTacklePercentage = d.effectiveTacklePercentage != null ? d.effectiveTacklePercentage : 0F;
        float bombKicksDefused = d.bombKicksDefused != null ? d.bombKicksDefused : 0F;
        float bombKicksNotDefused = d.bombKicksNotDefused != null ? d.bombKicksNotDefused : 0F;
        float markerTackle = d.markerTackle != null ? d.markerTackle : 0F;
        float markers = d.markers != null ? d.markers : 0F;
        float fortyTwentyKicks = d.fortyTwentyKicks != null ? d.fortyTwentyKicks : 0F;
        float goalConversionRate = d.goalConversionRate != null ? d.goalConversionRate : 0F;
        float conversions = d.conversions != null ? d.conversions : 0F;
        float fieldGoals = d.fieldGoals != null ? d.fieldGoals : 0F;
        float goals = d.goals != null ? d.goals : 0F;
        float kickMetres = d.kickMetres != null ? d.kickMetres : 0F;
        float kicks = d.kicks != null ? d.kicks : 0F;
        float kickTryAssist = d.kickTryAssist != null ? d.kickTryAssist : 0F;
        float forcedDropOutKicker = d.forcedDropOutKicker != null ? d.forcedDropOutKicker : 0F;
        float attackingKicks = d.attackingKicks != null ? d.attackingKicks : 0F;
        float onePointFieldGoal = d.onePointFieldGoal != null ? d.onePointFieldGoal : 0F;
        float onePointFieldGoalAttempted = d.onePointFieldGoalAttempted != null ? d.onePointFieldGoalAttempted : 0F;
        float twoPointFieldGoal = d.twoPointFieldGoal != null ? d.twoPointFieldGoal : 0F;
        float twoPointFieldGoalAttempted = d.twoPointFieldGoalAttempted != null ? d.twoPointFieldGoalAttempted : 0F;
        float lineDropouts = d.lineDropouts != null ? d.lineDropouts : 0F;
        float fieldGoalConversionRate = d.fieldGoalConversionRate != null ? d.fieldGoalConversionRate : 0F;
        float penaltyGoals = d.penaltyGoals != null ? d.penaltyGoals : 0F;
        float penaltyGoalsAttempts = d.penaltyGoalsAttempts != null ? d.penaltyGoalsAttempts : 0F;
        float penaltyGoalsMissed = d.penaltyGoalsMissed != null ? d.penaltyGoalsMissed : 0F;
        float shortDropouts = d.shortDropouts != null ? d.shortDropouts : 0F;
        float errors = d.errors != null ? d.errors : 0F;
        float penaltiesConceded = d.penaltiesConceded != null ? d.penaltiesConceded : 0F;
        float interceptedPass = d.interceptedPass != null ? d.interceptedPass : 0F;
        float oneOnOneLost = d.oneOnOneLost != null ? d.oneOnOneLost : 0F;
        float ruckInfringements = d.ruckInfringements != null ? d.ruckInfringements : 0F;
        float setRestartConcededmOffside = d.setRestartConcededmOffside != null ? d.setRestartConcededmOffside : 0F;
        float sentOff = d.sentOff != null ? d.sentOff : 0F;
        float sinBins = d.sinBins != null ? d.sinBins : 0F;
        float handlingErrors = d.handlingErrors != null ? d.handlingErrors : 0F;
        float offloads = d.offloads != null ? d.offloads : 0F;
        float tryAssists = d.tryAssists != null ? d.tryAssists : 0F;
        float passes = d.passes != null ? d.passes : 0F;
        float escapeOutOfInGoal = d.escapeOutOfInGoal != null ? d.escapeOutOfInGoal : 0F;
        float supports = d.supports != null ? d.supports : 0F;
        float chargeDowns = d.chargeDowns != null ? d.chargeDowns : 0F;
        float chargedDown = d.chargedDown != null ? d.chargedDown : 0F;
        float kickPressures = d.kickPressures != null ? d.kickPressures : 0F;
        float goodKickChase = d.goodKickChase != null ? d.goodKickChase : 0F;

        // Arguments are positional and nearly all are floats, so swapping two of them still
        // compiles and silently stores values in the wrong fields. Keep this order in step with
        // the StatsTeamEntity constructor: id, the first nine stats, type, scope, then the
        // remaining stats.
        return new StatsTeamEntity(
                d.id,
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
