/*
 * Holds one team's statistics as an immutable value: a long teamId, a StatsType, a StatsScope and
 * 85 float figures, 88 public final fields in all. The constructor takes every field positionally
 * and stores it unchanged, with no checks or derived values. equals, hashCode and toString each
 * walk all 88 fields in declaration order, so adding, removing or reordering a field means editing
 * the field list, the constructor, equals, hashCode and toString together. Equality is by value,
 * with floats compared by Float.compare and type and scope by reference, and hashCode folds the
 * same fields so equal objects hash alike.
 */
package app.model;

import pa.HashUtils;

/**
 * Declared final, so no subclass can widen equals: the instanceof test in equals then accepts only
 * this exact class and stays symmetric. There are no setters; once built, every field keeps its
 * constructor value, and a changed figure needs a new instance built with all 88 arguments again.
 */
public final class StatsTeamEntity {
    /**
     * The only long field and the first one equals compares, so records for different teams are
     * told apart after one cheap comparison; it also starts the hashCode fold.
     */
    public final long teamId;
    /**
     * The nine floats from averagePlayTheBall to winPercentage come before type and scope in the
     * constructor, equals, hashCode and toString; that position fixes which constructor arguments
     * they take.
     */
    public final float averagePlayTheBall;
    public final float completionRate;
    public final float draws;
    public final float pointsConceded;
    public final float pointsScored;
    public final float tackleEfficiency;
    /**
     * totalWins and totalLosses here and wins and losses further down are distinct fields; each
     * pair is stored, compared and hashed separately, so a record can hold different values in
     * them.
     */
    public final float totalLosses;
    public final float totalWins;
    /**
     * Stored exactly as passed; nothing checks it against totalWins, totalLosses or draws or
     * limits its range, so 0.75 and 75.0 are both accepted and read back unchanged.
     */
    public final float winPercentage;
    /**
     * Compared with == in equals, so two records match only when they hold the same StatsType
     * reference. hashCode calls type.hashCode(), so hashing needs a non-null type even though the
     * constructor accepts null.
     */
    public final StatsType type;
    /**
     * StatsScope is an enum, since StatsScopeCompanion builds its serializer from
     * StatsScope.values(), so == in equals matches each constant exactly. Enum hashCode is
     * identity-based, so this record's hashCode can differ between program runs and a hash saved
     * in one run cannot be compared with one from another. Like type, it must be non-null before
     * hashCode is called.
     */
    public final StatsScope scope;
    /**
     * The 76 floats from appearances to goodKickChase follow scope in every member; their relative
     * order is the order of the constructor arguments and of the equals and hashCode steps.
     */
    public final float appearances;
    public final float wins;
    public final float losses;
    public final float points;
    public final float tries;
    public final float triesConceded;
    public final float possession;
    /**
     * Kept apart from completionRate; the two are separate constructor arguments and nothing
     * relates one to the other or to completeSets and sets.
     */
    public final float completionPercentage;
    public final float runs;
    public final float runMetres;
    public final float completeSets;
    public final float incompleteSets;
    public final float sets;
    public final float repeatSets;
    public final float lineBreaks;
    public final float tackleBreaks;
    public final float postContactMetres;
    public final float receipts;
    public final float dummyHalfRuns;
    public final float kickReturnMetres;
    public final float hitUps;
    public final float hitUpRunMetres;
    public final float ptbTotal;
    public final float firstTryScorer;
    public final float shifts;
    public final float tackles;
    public final float missedTackles;
    public final float tacklerForcedDropout;
    public final float breakCauseMissedTackle;
    public final float turnOverTackle;
    public final float ineffectiveTackles;
    public final float oneOnOneTackles;
    public final float oneOnOneSteal;
    /**
     * Supplied by the caller, not worked out from tackles, missedTackles or ineffectiveTackles; a
     * record with 10 tackles, 0 missed and 50.0 here is accepted as is.
     */
    public final float effectiveTacklePercentage;
    public final float bombKicksDefused;
    public final float bombKicksNotDefused;
    public final float markerTackle;
    public final float markers;
    public final float fortyTwentyKicks;
    /**
     * Stored independently of goals and conversions; no ratio is computed here, so a caller that
     * changes goals must also pass a matching rate itself.
     */
    public final float goalConversionRate;
    public final float conversions;
    public final float fieldGoals;
    public final float goals;
    public final float kickMetres;
    public final float kicks;
    public final float kickTryAssist;
    public final float forcedDropOutKicker;
    public final float attackingKicks;
    /**
     * The made and attempted counts are separate values; nothing keeps onePointFieldGoal at or
     * below onePointFieldGoalAttempted, and the same holds for the two-point pair below.
     */
    public final float onePointFieldGoal;
    public final float onePointFieldGoalAttempted;
    public final float twoPointFieldGoal;
    public final float twoPointFieldGoalAttempted;
    public final float lineDropouts;
    public final float fieldGoalConversionRate;
    /**
     * penaltyGoals, penaltyGoalsAttempts and penaltyGoalsMissed are three free values: 3, 5 and 1
     * are stored as given although 3 plus 1 is not 5.
     */
    public final float penaltyGoals;
    public final float penaltyGoalsAttempts;
    public final float penaltyGoalsMissed;
    public final float shortDropouts;
    /**
     * errors and handlingErrors are separate figures; nothing sums one into the other.
     */
    public final float errors;
    public final float penaltiesConceded;
    public final float interceptedPass;
    public final float oneOnOneLost;
    public final float ruckInfringements;
    /**
     * The name is used exactly as spelled, including as the key in toString output, so anything
     * that parses that output must match this spelling.
     */
    public final float setRestartConcededmOffside;
    public final float sentOff;
    public final float sinBins;
    public final float handlingErrors;
    public final float offloads;
    public final float tryAssists;
    public final float passes;
    public final float escapeOutOfInGoal;
    public final float supports;
    public final float chargeDowns;
    public final float chargedDown;
    public final float kickPressures;
    /**
     * The last field: equals ends its chain on it and hashCode adds its hash without a final
     * multiply.
     */
    public final float goodKickChase;

    /**
     * Takes all 88 values in declaration order and assigns each to its field with no validation.
     * With 85 float parameters next to each other, passing two figures in swapped order still
     * compiles and silently stores them in the wrong fields, so call sites must be matched against
     * this parameter list. NaN, infinities and negative numbers are stored as given; a null type
     * or scope is accepted here but makes hashCode throw NullPointerException later.
     */
    public StatsTeamEntity(long teamId, float averagePlayTheBall, float completionRate, float draws, float pointsConceded,
            float pointsScored, float tackleEfficiency, float totalLosses, float totalWins, float winPercentage,
            StatsType type, StatsScope scope, float appearances, float wins, float losses, float points, float tries,
            float triesConceded, float possession, float completionPercentage, float runs, float runMetres,
            float completeSets, float incompleteSets, float sets, float repeatSets, float lineBreaks,
            float tackleBreaks, float postContactMetres, float receipts, float dummyHalfRuns, float kickReturnMetres,
            float hitUps, float hitUpRunMetres, float ptbTotal, float firstTryScorer, float shifts, float tackles,
            float missedTackles, float tacklerForcedDropout, float breakCauseMissedTackle, float turnOverTackle,
            float ineffectiveTackles, float oneOnOneTackles, float oneOnOneSteal, float effectiveTacklePercentage,
            float bombKicksDefused, float bombKicksNotDefused, float markerTackle, float markers,
            float fortyTwentyKicks, float goalConversionRate, float conversions, float fieldGoals, float goals,
            float kickMetres, float kicks, float kickTryAssist, float forcedDropOutKicker, float attackingKicks,
            float onePointFieldGoal, float onePointFieldGoalAttempted, float twoPointFieldGoal,
            float twoPointFieldGoalAttempted, float lineDropouts, float fieldGoalConversionRate, float penaltyGoals,
            float penaltyGoalsAttempts, float penaltyGoalsMissed, float shortDropouts, float errors,
            float penaltiesConceded, float interceptedPass, float oneOnOneLost, float ruckInfringements,
            float setRestartConcededmOffside, float sentOff, float sinBins, float handlingErrors, float offloads,
            float tryAssists, float passes, float escapeOutOfInGoal, float supports, float chargeDowns,
            float chargedDown, float kickPressures, float goodKickChase) {
        this.teamId = teamId;
        this.averagePlayTheBall = averagePlayTheBall;
        this.completionRate = completionRate;
        this.draws = draws;
        this.pointsConceded = pointsConceded;
        this.pointsScored = pointsScored;
        this.tackleEfficiency = tackleEfficiency;
        this.totalLosses = totalLosses;
        this.totalWins = totalWins;
        this.winPercentage = winPercentage;
        // type and scope are stored as the references passed in; they are the only non-primitive
        // fields.
        this.type = type;
        this.scope = scope;
        this.appearances = appearances;
        this.wins = wins;
        this.losses = losses;
        this.points = points;
        this.tries = tries;
        this.triesConceded = triesConceded;
        this.possession = possession;
        this.completionPercentage = completionPercentage;
        this.runs = runs;
        this.runMetres = runMetres;
        this.completeSets = completeSets;
        this.incompleteSets = incompleteSets;
        this.sets = sets;
        this.repeatSets = repeatSets;
        this.lineBreaks = lineBreaks;
        this.tackleBreaks = tackleBreaks;
        this.postContactMetres = postContactMetres;
        this.receipts = receipts;
        this.dummyHalfRuns = dummyHalfRuns;
        this.kickReturnMetres = kickReturnMetres;
        this.hitUps = hitUps;
        this.hitUpRunMetres = hitUpRunMetres;
        this.ptbTotal = ptbTotal;
        this.firstTryScorer = firstTryScorer;
        this.shifts = shifts;
        this.tackles = tackles;
        this.missedTackles = missedTackles;
        this.tacklerForcedDropout = tacklerForcedDropout;
        this.breakCauseMissedTackle = breakCauseMissedTackle;
        this.turnOverTackle = turnOverTackle;
        this.ineffectiveTackles = ineffectiveTackles;
        this.oneOnOneTackles = oneOnOneTackles;
        this.oneOnOneSteal = oneOnOneSteal;
        this.effectiveTacklePercentage = effectiveTacklePercentage;
        this.bombKicksDefused = bombKicksDefused;
        this.bombKicksNotDefused = bombKicksNotDefused;
        this.markerTackle = markerTackle;
        this.markers = markers;
        this.fortyTwentyKicks = fortyTwentyKicks;
        this.goalConversionRate = goalConversionRate;
        this.conversions = conversions;
        this.fieldGoals = fieldGoals;
        this.goals = goals;
        this.kickMetres = kickMetres;
        this.kicks = kicks;
        this.kickTryAssist = kickTryAssist;
        this.forcedDropOutKicker = forcedDropOutKicker;
        this.attackingKicks = attackingKicks;
        this.onePointFieldGoal = onePointFieldGoal;
        this.onePointFieldGoalAttempted = onePointFieldGoalAttempted;
        this.twoPointFieldGoal = twoPointFieldGoal;
        this.twoPointFieldGoalAttempted = twoPointFieldGoalAttempted;
        this.lineDropouts = lineDropouts;
        this.fieldGoalConversionRate = fieldGoalConversionRate;
        this.penaltyGoals = penaltyGoals;
        this.penaltyGoalsAttempts = penaltyGoalsAttempts;
        this.penaltyGoalsMissed = penaltyGoalsMissed;
        this.shortDropouts = shortDropouts;
        this.errors = errors;
        this.penaltiesConceded = penaltiesConceded;
        this.interceptedPass = interceptedPass;
        this.oneOnOneLost = oneOnOneLost;
        this.ruckInfringements = ruckInfringements;
        this.setRestartConcededmOffside = setRestartConcededmOffside;
        this.sentOff = sentOff;
        this.sinBins = sinBins;
        this.handlingErrors = handlingErrors;
        this.offloads = offloads;
        this.tryAssists = tryAssists;
        this.passes = passes;
        this.escapeOutOfInGoal = escapeOutOfInGoal;
        this.supports = supports;
        this.chargeDowns = chargeDowns;
        this.chargedDown = chargedDown;
        this.kickPressures = kickPressures;
        this.goodKickChase = goodKickChase;
    }

    /**
     * Returns true at once for the same instance; otherwise the instanceof test rejects null and
     * any object not of this class before the cast. After that, all 88 fields must match.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StatsTeamEntity)) {
            return false;
        }
        StatsTeamEntity other = (StatsTeamEntity) obj;
        // The && chain stops at the first difference, starting with teamId. Floats go through
        // Float.compare, which compares bit patterns when neither value is smaller: two NaN values
        // count as equal, so a record holding NaN still equals itself, while 0.0f and -0.0f count
        // as different, so otherwise identical records with those values are unequal. type and
        // scope are compared by reference.
        return this.teamId == other.teamId
                && Float.compare(this.averagePlayTheBall, other.averagePlayTheBall) == 0
                && Float.compare(this.completionRate, other.completionRate) == 0
                && Float.compare(this.draws, other.draws) == 0
                && Float.compare(this.pointsConceded, other.pointsConceded) == 0
                && Float.compare(this.pointsScored, other.pointsScored) == 0
                && Float.compare(this.tackleEfficiency, other.tackleEfficiency) == 0
                && Float.compare(this.totalLosses, other.totalLosses) == 0
                && Float.compare(this.totalWins, other.totalWins) == 0
                && Float.compare(this.winPercentage, other.winPercentage) == 0
                && this.type == other.type
                && this.scope == other.scope
                && Float.compare(this.appearances, other.appearances) == 0
                && Float.compare(this.wins, other.wins) == 0
                && Float.compare(this.losses, other.losses) == 0
                && Float.compare(this.points, other.points) == 0
                && Float.compare(this.tries, other.tries) == 0
                && Float.compare(this.triesConceded, other.triesConceded) == 0
                && Float.compare(this.possession, other.possession) == 0
                && Float.compare(this.completionPercentage, other.completionPercentage) == 0
                && Float.compare(this.runs, other.runs) == 0
                && Float.compare(this.runMetres, other.runMetres) == 0
                && Float.compare(this.completeSets, other.completeSets) == 0
                && Float.compare(this.incompleteSets, other.incompleteSets) == 0
                && Float.compare(this.sets, other.sets) == 0
                && Float.compare(this.repeatSets, other.repeatSets) == 0
                && Float.compare(this.lineBreaks, other.lineBreaks) == 0
                && Float.compare(this.tackleBreaks, other.tackleBreaks) == 0
                && Float.compare(this.postContactMetres, other.postContactMetres) == 0
                && Float.compare(this.receipts, other.receipts) == 0
                && Float.compare(this.dummyHalfRuns, other.dummyHalfRuns) == 0
                && Float.compare(this.kickReturnMetres, other.kickReturnMetres) == 0
                && Float.compare(this.hitUps, other.hitUps) == 0
                && Float.compare(this.hitUpRunMetres, other.hitUpRunMetres) == 0
                && Float.compare(this.ptbTotal, other.ptbTotal) == 0
                && Float.compare(this.firstTryScorer, other.firstTryScorer) == 0
                && Float.compare(this.shifts, other.shifts) == 0
                && Float.compare(this.tackles, other.tackles) == 0
                && Float.compare(this.missedTackles, other.missedTackles) == 0
                && Float.compare(this.tacklerForcedDropout, other.tacklerForcedDropout) == 0
                && Float.compare(this.breakCauseMissedTackle, other.breakCauseMissedTackle) == 0
                && Float.compare(this.turnOverTackle, other.turnOverTackle) == 0
                && Float.compare(this.ineffectiveTackles, other.ineffectiveTackles) == 0
                && Float.compare(this.oneOnOneTackles, other.oneOnOneTackles) == 0
                && Float.compare(this.oneOnOneSteal, other.oneOnOneSteal) == 0
                && Float.compare(this.effectiveTacklePercentage, other.effectiveTacklePercentage) == 0
                && Float.compare(this.bombKicksDefused, other.bombKicksDefused) == 0
                && Float.compare(this.bombKicksNotDefused, other.bombKicksNotDefused) == 0
                && Float.compare(this.markerTackle, other.markerTackle) == 0
                && Float.compare(this.markers, other.markers) == 0
                && Float.compare(this.fortyTwentyKicks, other.fortyTwentyKicks) == 0
                && Float.compare(this.goalConversionRate, other.goalConversionRate) == 0
                && Float.compare(this.conversions, other.conversions) == 0
                && Float.compare(this.fieldGoals, other.fieldGoals) == 0
                && Float.compare(this.goals, other.goals) == 0
                && Float.compare(this.kickMetres, other.kickMetres) == 0
                && Float.compare(this.kicks, other.kicks) == 0
                && Float.compare(this.kickTryAssist, other.kickTryAssist) == 0
                && Float.compare(this.forcedDropOutKicker, other.forcedDropOutKicker) == 0
                && Float.compare(this.attackingKicks, other.attackingKicks) == 0
                && Float.compare(this.onePointFieldGoal, other.onePointFieldGoal) == 0
                && Float.compare(this.onePointFieldGoalAttempted, other.onePointFieldGoalAttempted) == 0
                && Float.compare(this.twoPointFieldGoal, other.twoPointFieldGoal) == 0
                && Float.compare(this.twoPointFieldGoalAttempted, other.twoPointFieldGoalAttempted) == 0
                && Float.compare(this.lineDropouts, other.lineDropouts) == 0
                && Float.compare(this.fieldGoalConversionRate, other.fieldGoalConversionRate) == 0
                && Float.compare(this.penaltyGoals, other.penaltyGoals) == 0
                && Float.compare(this.penaltyGoalsAttempts, other.penaltyGoalsAttempts) == 0
                && Float.compare(this.penaltyGoalsMissed, other.penaltyGoalsMissed) == 0
                && Float.compare(this.shortDropouts, other.shortDropouts) == 0
                && Float.compare(this.errors, other.errors) == 0
                && Float.compare(this.penaltiesConceded, other.penaltiesConceded) == 0
                && Float.compare(this.interceptedPass, other.interceptedPass) == 0
                && Float.compare(this.oneOnOneLost, other.oneOnOneLost) == 0
                && Float.compare(this.ruckInfringements, other.ruckInfringements) == 0
                && Float.compare(this.setRestartConcededmOffside, other.setRestartConcededmOffside) == 0
                && Float.compare(this.sentOff, other.sentOff) == 0
                && Float.compare(this.sinBins, other.sinBins) == 0
                && Float.compare(this.handlingErrors, other.handlingErrors) == 0
                && Float.compare(this.offloads, other.offloads) == 0
                && Float.compare(this.tryAssists, other.tryAssists) == 0
                && Float.compare(this.passes, other.passes) == 0
                && Float.compare(this.escapeOutOfInGoal, other.escapeOutOfInGoal) == 0
                && Float.compare(this.supports, other.supports) == 0
                && Float.compare(this.chargeDowns, other.chargeDowns) == 0
                && Float.compare(this.chargedDown, other.chargedDown) == 0
                && Float.compare(this.kickPressures, other.kickPressures) == 0
                && Float.compare(this.goodKickChase, other.goodKickChase) == 0;
    }

    /**
     * Folds every field that equals compares, in the same order, into one int using multiplier 31,
     * so equal records give equal hashes. Float.compare returns 0 exactly when
     * Float.floatToIntBits of the two values agree, and Float.hashCode, used in the last step, is
     * those same bits, which keeps the NaN and -0.0f cases in line with equals. The arithmetic
     * wraps on int overflow without error.
     */
    public final int hashCode() {
        // Seeds the hash with the teamId hash times 31: teamId 7 gives 7 * 31 = 217, and teamId -1
        // gives 0, since Long.hashCode XORs the upper and lower halves of the value.
        int i = Long.hashCode(this.teamId) * 31;
        // Each float from averagePlayTheBall onward goes through HashUtils.combineFloat with the
        // float, the running value and 31, in that argument order; each result feeds the next
        // call, so dropping a step leaves that field out of the hash and moving one changes every
        // hash value.
        int b = HashUtils.combineFloat(this.averagePlayTheBall, i, 31);
        int b1 = HashUtils.combineFloat(this.completionRate, b, 31);
        int b2 = HashUtils.combineFloat(this.draws, b1, 31);
        int b3 = HashUtils.combineFloat(this.pointsConceded, b2, 31);
        int b4 = HashUtils.combineFloat(this.pointsScored, b3, 31);
        int b5 = HashUtils.combineFloat(this.tackleEfficiency, b4, 31);
        int b6 = HashUtils.combineFloat(this.totalLosses, b5, 31);
        int b7 = HashUtils.combineFloat(this.totalWins, b6, 31);
        int b8 = HashUtils.combineFloat(this.winPercentage, b7, 31);
        // type is folded inline: its hashCode is added to the running value and the sum multiplied
        // by 31, e.g. running value 10 and type hash 3 give (3 + 10) * 31 = 403. Sums past
        // Integer.MAX_VALUE wrap silently.
        int i1 = (this.type.hashCode() + b8) * 31;
        // scope takes the same inline step; its enum hashCode is where the run-to-run variation of
        // the whole hash comes from.
        int i2 = (this.scope.hashCode() + i1) * 31;
        // Back to combineFloat for the floats after scope, up to kickPressures.
        int b9 = HashUtils.combineFloat(this.appearances, i2, 31);
        int b10 = HashUtils.combineFloat(this.wins, b9, 31);
        int b11 = HashUtils.combineFloat(this.losses, b10, 31);
        int b12 = HashUtils.combineFloat(this.points, b11, 31);
        int b13 = HashUtils.combineFloat(this.tries, b12, 31);
        int b14 = HashUtils.combineFloat(this.triesConceded, b13, 31);
        int b15 = HashUtils.combineFloat(this.possession, b14, 31);
        int b16 = HashUtils.combineFloat(this.completionPercentage, b15, 31);
        int b17 = HashUtils.combineFloat(this.runs, b16, 31);
        int b18 = HashUtils.combineFloat(this.runMetres, b17, 31);
        int b19 = HashUtils.combineFloat(this.completeSets, b18, 31);
        int b20 = HashUtils.combineFloat(this.incompleteSets, b19, 31);
        int b21 = HashUtils.combineFloat(this.sets, b20, 31);
        int b22 = HashUtils.combineFloat(this.repeatSets, b21, 31);
        int b23 = HashUtils.combineFloat(this.lineBreaks, b22, 31);
        int b24 = HashUtils.combineFloat(this.tackleBreaks, b23, 31);
        int b25 = HashUtils.combineFloat(this.postContactMetres, b24, 31);
        int b26 = HashUtils.combineFloat(this.receipts, b25, 31);
        int b27 = HashUtils.combineFloat(this.dummyHalfRuns, b26, 31);
        int b28 = HashUtils.combineFloat(this.kickReturnMetres, b27, 31);
        int b29 = HashUtils.combineFloat(this.hitUps, b28, 31);
        int b30 = HashUtils.combineFloat(this.hitUpRunMetres, b29, 31);
        int b31 = HashUtils.combineFloat(this.ptbTotal, b30, 31);
        int b32 = HashUtils.combineFloat(this.firstTryScorer, b31, 31);
        int b33 = HashUtils.combineFloat(this.shifts, b32, 31);
        int b34 = HashUtils.combineFloat(this.tackles, b33, 31);
        int b35 = HashUtils.combineFloat(this.missedTackles, b34, 31);
        int b36 = HashUtils.combineFloat(this.tacklerForcedDropout, b35, 31);
        int b37 = HashUtils.combineFloat(this.breakCauseMissedTackle, b36, 31);
        int b38 = HashUtils.combineFloat(this.turnOverTackle, b37, 31);
        int b39 = HashUtils.combineFloat(this.ineffectiveTackles, b38, 31);
        int b40 = HashUtils.combineFloat(this.oneOnOneTackles, b39, 31);
        int b41 = HashUtils.combineFloat(this.oneOnOneSteal, b40, 31);
        int b42 = HashUtils.combineFloat(this.effectiveTacklePercentage, b41, 31);
        int b43 = HashUtils.combineFloat(this.bombKicksDefused, b42, 31);
        int b44 = HashUtils.combineFloat(this.bombKicksNotDefused, b43, 31);
        int b45 = HashUtils.combineFloat(this.markerTackle, b44, 31);
        int b46 = HashUtils.combineFloat(this.markers, b45, 31);
        int b47 = HashUtils.combineFloat(this.fortyTwentyKicks, b46, 31);
        int b48 = HashUtils.combineFloat(this.goalConversionRate, b47, 31);
        int b49 = HashUtils.combineFloat(this.conversions, b48, 31);
        int b50 = HashUtils.combineFloat(this.fieldGoals, b49, 31);
        int b51 = HashUtils.combineFloat(this.goals, b50, 31);
        int b52 = HashUtils.combineFloat(this.kickMetres, b51, 31);
        int b53 = HashUtils.combineFloat(this.kicks, b52, 31);
        int b54 = HashUtils.combineFloat(this.kickTryAssist, b53, 31);
        int b55 = HashUtils.combineFloat(this.forcedDropOutKicker, b54, 31);
        int b56 = HashUtils.combineFloat(this.attackingKicks, b55, 31);
        int b57 = HashUtils.combineFloat(this.onePointFieldGoal, b56, 31);
        int b58 = HashUtils.combineFloat(this.onePointFieldGoalAttempted, b57, 31);
        int b59 = HashUtils.combineFloat(this.twoPointFieldGoal, b58, 31);
        int b60 = HashUtils.combineFloat(this.twoPointFieldGoalAttempted, b59, 31);
        int b61 = HashUtils.combineFloat(this.lineDropouts, b60, 31);
        int b62 = HashUtils.combineFloat(this.fieldGoalConversionRate, b61, 31);
        int b63 = HashUtils.combineFloat(this.penaltyGoals, b62, 31);
        int b64 = HashUtils.combineFloat(this.penaltyGoalsAttempts, b63, 31);
        int b65 = HashUtils.combineFloat(this.penaltyGoalsMissed, b64, 31);
        int b66 = HashUtils.combineFloat(this.shortDropouts, b65, 31);
        int b67 = HashUtils.combineFloat(this.errors, b66, 31);
        int b68 = HashUtils.combineFloat(this.penaltiesConceded, b67, 31);
        int b69 = HashUtils.combineFloat(this.interceptedPass, b68, 31);
        int b70 = HashUtils.combineFloat(this.oneOnOneLost, b69, 31);
        int b71 = HashUtils.combineFloat(this.ruckInfringements, b70, 31);
        int b72 = HashUtils.combineFloat(this.setRestartConcededmOffside, b71, 31);
        int b73 = HashUtils.combineFloat(this.sentOff, b72, 31);
        int b74 = HashUtils.combineFloat(this.sinBins, b73, 31);
        int b75 = HashUtils.combineFloat(this.handlingErrors, b74, 31);
        int b76 = HashUtils.combineFloat(this.offloads, b75, 31);
        int b77 = HashUtils.combineFloat(this.tryAssists, b76, 31);
        int b78 = HashUtils.combineFloat(this.passes, b77, 31);
        int b79 = HashUtils.combineFloat(this.escapeOutOfInGoal, b78, 31);
        int b80 = HashUtils.combineFloat(this.supports, b79, 31);
        int b81 = HashUtils.combineFloat(this.chargeDowns, b80, 31);
        int b82 = HashUtils.combineFloat(this.chargedDown, b81, 31);
        int b83 = HashUtils.combineFloat(this.kickPressures, b82, 31);
        // The final field is added without a further multiply: with b83 = 100 and goodKickChase =
        // 1.0f the result is 100 + 1065353216 (the bits of 1.0f) = 1065353316; 0.0f adds 0, while
        // -0.0f adds Integer.MIN_VALUE because only its sign bit is set.
        return Float.hashCode(this.goodKickChase) + b83;
    }

    /**
     * Builds "StatsTeamEntity(" followed by name=value for all 88 fields in declaration order,
     * separated by ", " and closed by ")". Floats print through Float.toString, so 3f shows as 3.0
     * and 1e8f as 1.0E8; type and scope print their own toString, or null if unset.
     */
    public final String toString() {
        return "StatsTeamEntity(teamId=" + teamId + ", averagePlayTheBall=" + averagePlayTheBall
                + ", completionRate=" + completionRate + ", draws=" + draws + ", pointsConceded=" + pointsConceded
                + ", pointsScored=" + pointsScored + ", tackleEfficiency=" + tackleEfficiency + ", totalLosses="
                + totalLosses + ", totalWins=" + totalWins + ", winPercentage=" + winPercentage + ", type=" + type
                + ", scope=" + scope + ", appearances=" + appearances + ", wins=" + wins + ", losses=" + losses
                + ", points=" + points + ", tries=" + tries + ", triesConceded=" + triesConceded + ", possession="
                + possession + ", completionPercentage=" + completionPercentage + ", runs=" + runs + ", runMetres="
                + runMetres + ", completeSets=" + completeSets + ", incompleteSets=" + incompleteSets + ", sets="
                + sets + ", repeatSets=" + repeatSets + ", lineBreaks=" + lineBreaks + ", tackleBreaks="
                + tackleBreaks + ", postContactMetres=" + postContactMetres + ", receipts=" + receipts
                + ", dummyHalfRuns=" + dummyHalfRuns + ", kickReturnMetres=" + kickReturnMetres + ", hitUps="
                + hitUps + ", hitUpRunMetres=" + hitUpRunMetres + ", ptbTotal=" + ptbTotal + ", firstTryScorer="
                + firstTryScorer + ", shifts=" + shifts + ", tackles=" + tackles + ", missedTackles="
                + missedTackles + ", tacklerForcedDropout=" + tacklerForcedDropout + ", breakCauseMissedTackle="
                + breakCauseMissedTackle + ", turnOverTackle=" + turnOverTackle + ", ineffectiveTackles="
                + ineffectiveTackles + ", oneOnOneTackles=" + oneOnOneTackles + ", oneOnOneSteal=" + oneOnOneSteal
                + ", effectiveTacklePercentage=" + effectiveTacklePercentage + ", bombKicksDefused="
                + bombKicksDefused + ", bombKicksNotDefused=" + bombKicksNotDefused + ", markerTackle="
                + markerTackle + ", markers=" + markers + ", fortyTwentyKicks=" + fortyTwentyKicks
                + ", goalConversionRate=" + goalConversionRate + ", conversions=" + conversions + ", fieldGoals="
                + fieldGoals + ", goals=" + goals + ", kickMetres=" + kickMetres + ", kicks=" + kicks
                + ", kickTryAssist=" + kickTryAssist + ", forcedDropOutKicker=" + forcedDropOutKicker
                + ", attackingKicks=" + attackingKicks + ", onePointFieldGoal=" + onePointFieldGoal
                + ", onePointFieldGoalAttempted=" + onePointFieldGoalAttempted + ", twoPointFieldGoal="
                + twoPointFieldGoal + ", twoPointFieldGoalAttempted=" + twoPointFieldGoalAttempted
                + ", lineDropouts=" + lineDropouts + ", fieldGoalConversionRate=" + fieldGoalConversionRate
                + ", penaltyGoals=" + penaltyGoals + ", penaltyGoalsAttempts=" + penaltyGoalsAttempts
                + ", penaltyGoalsMissed=" + penaltyGoalsMissed + ", shortDropouts=" + shortDropouts + ", errors="
                + errors + ", penaltiesConceded=" + penaltiesConceded + ", interceptedPass=" + interceptedPass
                + ", oneOnOneLost=" + oneOnOneLost + ", ruckInfringements=" + ruckInfringements
                + ", setRestartConcededmOffside=" + setRestartConcededmOffside + ", sentOff=" + sentOff
                + ", sinBins=" + sinBins + ", handlingErrors=" + handlingErrors + ", offloads=" + offloads
                + ", tryAssists=" + tryAssists + ", passes=" + passes + ", escapeOutOfInGoal=" + escapeOutOfInGoal
                + ", supports=" + supports + ", chargeDowns=" + chargeDowns + ", chargedDown=" + chargedDown
                + ", kickPressures=" + kickPressures + ", goodKickChase=" + goodKickChase + ")";
    }
}
