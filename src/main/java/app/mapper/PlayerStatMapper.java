/*
 * Copies one player-stats DTO into a StatsPlayerEntity in a single pass. Each value is read from
 * its getter into a local, then unboxed with a default or taken from an alternate getter. All
 * locals are then handed positionally to the entity constructor. Scope and type go through
 * ContentLevelSource converters and are stored as returned. Apart from the cast, the only checks
 * are the two that throw IllegalArgumentException for a null DTO or a null player id, and stats
 * are never range-checked or recomputed from one another. Some entity values come from one of two
 * getters, the preferred one winning whenever it is non-null, while the final four re-read single
 * getters without that merging.
 */
package app.mapper;

import app.dto.PlayerStatDto2;
import app.model.ContentLevelSource;
import app.model.StatsPlayerEntity;
import app.model.StatsScope;
import app.model.StatsType;

/**
 * Maps a raw [PlayerStatDto2] payload into a fully populated [StatsPlayerEntity].
 *
 * The player id is required. Competition and team ids default to -1, the other numeric
 * fields to 0 and the position to an empty string. Several stats fall back to an
 * alternate DTO field when their primary field is missing.
 */
public final class PlayerStatMapper extends Mapper {

	/**
	 * Declared over Object to fit the Mapper contract: any non-null argument of another type fails
	 * the cast with ClassCastException, while null passes the cast and is rejected just below.
	 */
	@Override
	public final Object map(Object dto) {
		var dto2 = (PlayerStatDto2) dto;

		// Uses the same exception and message as a missing player id, so callers cannot tell the
		// two cases apart by message.
		if (dto2 == null) {
			throw new IllegalArgumentException("PlayerStatDto missing id");
		}

		// Player id is required; competition and team ids fall back to -1 if missing
		Long playerId = dto2.getPlayerId();
		if (playerId == null) {
			throw new IllegalArgumentException("PlayerStatDto missing id");
		}
		// Unboxing is safe only after the null check; moving it above would turn a missing id into
		// a NullPointerException.
		long playerIdLong = playerId;

		Long constComp = dto2.getCompetitionId();
		// Example: a DTO with null competitionId and null seasonId yields competitionId -1 but
		// seasonId 0, so the two kinds of id use different sentinels.
		long competitionId = (constComp != null) ? constComp : -1L;

		Long constTea = dto2.getTeamId();
		long teamId = (constTea != null) ? constTea : -1L;

		// Raw DTO values are handed over unchecked, and whatever the converters return, null
		// included, goes straight into the entity.
		StatsScope scope = ContentLevelSource.toStatsScope(dto2.getScope());
		StatsType type = ContentLevelSource.toStatsType(dto2.getType());

		Long constSea = dto2.getSeasonId();
		// Because season and round default to 0, the entity cannot distinguish a missing season or
		// round from an explicit id of 0.
		long seasonId = (constSea != null) ? constSea : 0L;

		Long constRou = dto2.getRoundId();
		long roundId = (constRou != null) ? constRou : 0L;

		// Numeric stats fall back to 0.0f when missing
		Float constAll = dto2.getAllRunMetres();
		// Each stat reads its getter once into a local, so the null test and the unboxing see the
		// same value and no getter runs twice for one field.
		float allRunMetres = (constAll != null) ? constAll : 0.0f;

		Float constAll2 = dto2.getAllRuns();
		float allRuns = (constAll2 != null) ? constAll2 : 0.0f;

		Float constApp = dto2.getAppearances();
		float appearances = (constApp != null) ? constApp : 0.0f;

		Float constAtt = dto2.getAttackingKicks();
		float attackingKicks = (constAtt != null) ? constAtt : 0.0f;

		// Bomb kick counts are read independently; nothing checks that defused plus not defused
		// equals bombKicks.
		Float constBom = dto2.getBombKicks();
		float bombKicks = (constBom != null) ? constBom : 0.0f;

		Float constBom2 = dto2.getBombKicksDefused();
		float bombKicksDefused = (constBom2 != null) ? constBom2 : 0.0f;

		Float constBom3 = dto2.getBombKicksNotDefused();
		float bombKicksNotDefused = (constBom3 != null) ? constBom3 : 0.0f;

		Float constBre = dto2.getBreakCause();
		float breakCause = (constBre != null) ? constBre : 0.0f;

		Float constCha = dto2.getChargeDowns();
		float chargeDowns = (constCha != null) ? constCha : 0.0f;

		Float constChi = dto2.getChipKicks();
		float chipKicks = (constChi != null) ? constChi : 0.0f;

		// Percentages and rates are copied as given, neither range-checked nor derived from the
		// counts, and a missing one becomes 0.0f rather than a computed value.
		Float constCom = dto2.getCompletionPercentage();
		float completionPercentage = (constCom != null) ? constCom : 0.0f;

		Float constCon = dto2.getConversions();
		float conversions = (constCon != null) ? constCon : 0.0f;

		// Only null triggers the alternate getter: primary null and alternate 3.0 gives 3.0,
		// primary 0.0 and alternate 3.0 gives 0.0, and both null gives 0.0. The other two-getter
		// fields below follow this same shape.
		Float constCon2 = dto2.getConversionsAttempts();
		float conversionsAttempts;
		if (constCon2 == null) {
			Float constCon3 = dto2.getConversionAttempts();
			conversionsAttempts = (constCon3 != null) ? constCon3 : 0.0f;
		} else {
			conversionsAttempts = constCon2;
		}

		Float constCon4 = dto2.getConversionsMissed();
		float conversionsMissed = (constCon4 != null) ? constCon4 : 0.0f;

		// The singular crossFieldKick getter is preferred over the plural one.
		Float constCro = dto2.getCrossFieldKick();
		float crossFieldKick;
		if (constCro == null) {
			Float constCro2 = dto2.getCrossFieldKicks();
			crossFieldKick = (constCro2 != null) ? constCro2 : 0.0f;
		} else {
			crossFieldKick = constCro;
		}

		Float constDec = dto2.getDecoys();
		float decoys = (constDec != null) ? constDec : 0.0f;

		Float constDis = dto2.getDistanceGainedFromOffload();
		float distanceGainedFromOffload = (constDis != null) ? constDis : 0.0f;

		Float constDra = dto2.getDrawn();
		float drawn = (constDra != null) ? constDra : 0.0f;

		Float constDum = dto2.getDummyHalfRunMetres();
		float dummyHalfRunMetres = (constDum != null) ? constDum : 0.0f;

		Float constDum2 = dto2.getDummyHalfRuns();
		float dummyHalfRuns = (constDum2 != null) ? constDum2 : 0.0f;

		Float constDum3 = dto2.getDummyPasses();
		float dummyPasses = (constDum3 != null) ? constDum3 : 0.0f;

		// The tackle efficiency fallback is passed through unconverted, so the entity receives
		// whichever of the two values is present as-is.
		Float constEff = dto2.getEffectiveTacklePercentage();
		float effectiveTacklePercentage;
		if (constEff == null) {
			Float constEff2 = dto2.getTackleEfficiency();
			effectiveTacklePercentage = (constEff2 != null) ? constEff2 : 0.0f;
		} else {
			effectiveTacklePercentage = constEff;
		}

		Float constErr = dto2.getErrors();
		float errors = (constErr != null) ? constErr : 0.0f;

		Float constEsc = dto2.getEscapeOutOfInGoal();
		float escapeOutOfInGoal = (constEsc != null) ? constEsc : 0.0f;

		// Average and total are stored separately; the average is not derived from the total or
		// from appearances.
		Float constFan = dto2.getFantasyPointsAverage();
		float fantasyPointsAverage = (constFan != null) ? constFan : 0.0f;

		Float constFan2 = dto2.getFantasyPointsTotal();
		float fantasyPointsTotal = (constFan2 != null) ? constFan2 : 0.0f;

		Float constFie = dto2.getFieldGoalConversionRate();
		float fieldGoalConversionRate = (constFie != null) ? constFie : 0.0f;

		Float constFie2 = dto2.getFieldGoals();
		float fieldGoals = (constFie2 != null) ? constFie2 : 0.0f;

		// Field goal made, attempted and missed counts are independent reads; attempts is not
		// required to equal made plus missed.
		Float constFie3 = dto2.getFieldGoalsAttempts();
		float fieldGoalsAttempts = (constFie3 != null) ? constFie3 : 0.0f;

		Float constFie4 = dto2.getFieldGoalsMissed();
		float fieldGoalsMissed = (constFie4 != null) ? constFie4 : 0.0f;

		// forcedDropOutKicker prefers its own getter and falls back to getForcedDropOutKicks.
		Float constFor = dto2.getForcedDropOutKicker();
		float forcedDropOutKicker;
		if (constFor == null) {
			Float constFor2 = dto2.getForcedDropOutKicks();
			forcedDropOutKicker = (constFor2 != null) ? constFor2 : 0.0f;
		} else {
			forcedDropOutKicker = constFor;
		}

		Float constFor3 = dto2.getForcedTurnover();
		float forcedTurnover = (constFor3 != null) ? constFor3 : 0.0f;

		// A DTO that fills only the twenty-forty field still yields that value here.
		Float constFor4 = dto2.getFortyTwentyKicks();
		float fortyTwentyKicks;
		if (constFor4 == null) {
			Float constFor5 = dto2.getTwentyFortyKicks();
			fortyTwentyKicks = (constFor5 != null) ? constFor5 : 0.0f;
		} else {
			fortyTwentyKicks = constFor4;
		}

		Float constGoa = dto2.getGoals();
		float goals = (constGoa != null) ? constGoa : 0.0f;

		Float constGoa2 = dto2.getGoalConversionRate();
		float goalConversionRate = (constGoa2 != null) ? constGoa2 : 0.0f;

		Float constGoa3 = dto2.getGoalsAttempts();
		float goalsAttempts = (constGoa3 != null) ? constGoa3 : 0.0f;

		Float constGoa4 = dto2.getGoalsMissed();
		float goalsMissed = (constGoa4 != null) ? constGoa4 : 0.0f;

		Float constGru = dto2.getGrubberKicks();
		float grubberKicks = (constGru != null) ? constGru : 0.0f;

		Float constHan = dto2.getHandlingErrors();
		float handlingErrors = (constHan != null) ? constHan : 0.0f;

		Float constHit = dto2.getHitUps();
		float hitUps = (constHit != null) ? constHit : 0.0f;

		Float constHit2 = dto2.getHitUpRunMetres();
		float hitUpRunMetres = (constHit2 != null) ? constHit2 : 0.0f;

		Float constIne = dto2.getIneffectiveTackles();
		float ineffectiveTackles = (constIne != null) ? constIne : 0.0f;

		Float constInt = dto2.getInterceptedPass();
		float interceptedPass = (constInt != null) ? constInt : 0.0f;

		Float constInt2 = dto2.getIntercepts();
		float intercepts = (constInt2 != null) ? constInt2 : 0.0f;

		Float constKic = dto2.getKickPressures();
		float kickPressures = (constKic != null) ? constKic : 0.0f;

		Float constKic2 = dto2.getKickReceipt();
		float kickReceipt = (constKic2 != null) ? constKic2 : 0.0f;

		Float constKic3 = dto2.getKickReturnMetres();
		float kickReturnMetres = (constKic3 != null) ? constKic3 : 0.0f;

		Float constKic4 = dto2.getKickReturns();
		float kickReturns = (constKic4 != null) ? constKic4 : 0.0f;

		Float constKic5 = dto2.getKicks();
		float kicks = (constKic5 != null) ? constKic5 : 0.0f;

		Float constKic6 = dto2.getKicksDefused();
		float kicksDefused = (constKic6 != null) ? constKic6 : 0.0f;

		Float constKic7 = dto2.getKicksNotDefused();
		float kicksNotDefused = (constKic7 != null) ? constKic7 : 0.0f;

		Float constKic8 = dto2.getKickTryAssist();
		float kickTryAssist = (constKic8 != null) ? constKic8 : 0.0f;

		// The two getters differ only in the case of the B; the lower-case linebreak spelling is
		// preferred, and the Own value near the end reads only that one.
		Float constLin = dto2.getLinebreakAssists();
		float linebreakAssists;
		if (constLin == null) {
			Float constLin2 = dto2.getLineBreakAssists();
			linebreakAssists = (constLin2 != null) ? constLin2 : 0.0f;
		} else {
			linebreakAssists = constLin;
		}

		Float constLin3 = dto2.getLinebreakInvolvement();
		float linebreakInvolvement = (constLin3 != null) ? constLin3 : 0.0f;

		// Same precedence as linebreakAssists: getLinebreaks first, then getLineBreaks.
		Float constLin4 = dto2.getLinebreaks();
		float linebreaks;
		if (constLin4 == null) {
			Float constLin5 = dto2.getLineBreaks();
			linebreaks = (constLin5 != null) ? constLin5 : 0.0f;
		} else {
			linebreaks = constLin4;
		}

		Float constLin6 = dto2.getLineDropouts();
		float lineDropouts = (constLin6 != null) ? constLin6 : 0.0f;

		Float constLin7 = dto2.getLineEngagedRuns();
		float lineEngagedRuns = (constLin7 != null) ? constLin7 : 0.0f;

		Float constLon = dto2.getLongKicksSpace();
		float longKicksSpace = (constLon != null) ? constLon : 0.0f;

		Float constLos = dto2.getLost();
		float lost = (constLos != null) ? constLos : 0.0f;

		Float constMar = dto2.getMarkers();
		float markers = (constMar != null) ? constMar : 0.0f;

		Float constMar2 = dto2.getMarkerTackles();
		float markerTackles = (constMar2 != null) ? constMar2 : 0.0f;

		// mins prefers getMins and falls back to getMinutesPlayed.
		Float constMin = dto2.getMins();
		float mins;
		if (constMin == null) {
			Float constMin2 = dto2.getMinutesPlayed();
			mins = (constMin2 != null) ? constMin2 : 0.0f;
		} else {
			mins = constMin;
		}

		Float constMis = dto2.getMissedTackles();
		float missedTackles = (constMis != null) ? constMis : 0.0f;

		Float constMis2 = dto2.getKickMetres();
		float kickMetres = (constMis2 != null) ? constMis2 : 0.0f;

		Float constOff = dto2.getOffloads();
		float offloads = (constOff != null) ? constOff : 0.0f;

		Float constOne = dto2.getOneOnOneLost();
		float oneOnOneLost = (constOne != null) ? constOne : 0.0f;

		Float constOne2 = dto2.getOneOnOneSteal();
		float oneOnOneSteal = (constOne2 != null) ? constOne2 : 0.0f;

		Float constOne3 = dto2.getOneOnOneTackles();
		float oneOnOneTackles = (constOne3 != null) ? constOne3 : 0.0f;

		Float constOne4 = dto2.getOnePointFieldGoal();
		float onePointFieldGoal = (constOne4 != null) ? constOne4 : 0.0f;

		Float constOne5 = dto2.getOnePointFieldGoalAttempted();
		float onePointFieldGoalAttempted = (constOne5 != null) ? constOne5 : 0.0f;

		Float constOne6 = dto2.getOnePointFieldGoalMissed();
		float onePointFieldGoalMissed = (constOne6 != null) ? constOne6 : 0.0f;

		Float constPas = dto2.getPasses();
		float passes = (constPas != null) ? constPas : 0.0f;

		Float constPas2 = dto2.getPassesPerRun();
		float passesPerRun = (constPas2 != null) ? constPas2 : 0.0f;

		Float constPen = dto2.getPenalties();
		float penalties = (constPen != null) ? constPen : 0.0f;

		Float constPen2 = dto2.getPenaltyGoals();
		float penaltyGoals = (constPen2 != null) ? constPen2 : 0.0f;

		Float constPen3 = dto2.getPenaltyGoalsAttempts();
		float penaltyGoalsAttempts = (constPen3 != null) ? constPen3 : 0.0f;

		Float constPen4 = dto2.getPenaltyGoalsMissed();
		float penaltyGoalsMissed = (constPen4 != null) ? constPen4 : 0.0f;

		// points is taken as supplied, not computed from tries, goals and field goals.
		Float constPoi = dto2.getPoints();
		float points = (constPoi != null) ? constPoi : 0.0f;

		Float constPoi2 = dto2.getPointsConceded();
		float pointsConceded = (constPoi2 != null) ? constPoi2 : 0.0f;

		// Position is the only text value and defaults to an empty string, so this mapper never
		// passes a null position.
		String constPos = dto2.getPosition();
		String position = (constPos != null) ? constPos : "";

		Float constPos2 = dto2.getPostContactMetres();
		float postContactMetres = (constPos2 != null) ? constPos2 : 0.0f;

		Float constPtb = dto2.getPtbAverage();
		float ptbAverage = (constPtb != null) ? constPtb : 0.0f;

		Float constRec = dto2.getReceipts();
		float receipts = (constRec != null) ? constRec : 0.0f;

		Float constRuc = dto2.getRuckInfringements();
		float ruckInfringements = (constRuc != null) ? constRuc : 0.0f;

		Float constSen = dto2.getSentOff();
		float sentOff = (constSen != null) ? constSen : 0.0f;

		// Prefers the set-restart getter and falls back to getOffsideWithinTenMetres.
		Float constSet = dto2.getSetRestartConceded10mOffside();
		float setRestartConceded10mOffside;
		if (constSet == null) {
			Float constSet2 = dto2.getOffsideWithinTenMetres();
			setRestartConceded10mOffside = (constSet2 != null) ? constSet2 : 0.0f;
		} else {
			setRestartConceded10mOffside = constSet;
		}

		Float constSin = dto2.getSinBins();
		float sinBins = (constSin != null) ? constSin : 0.0f;

		Float constSup = dto2.getSupports();
		float supports = (constSup != null) ? constSup : 0.0f;

		Float constTac = dto2.getTackleBreaks();
		float tackleBreaks = (constTac != null) ? constTac : 0.0f;

		Float constTac2 = dto2.getTacklerForcedDropout();
		float tacklerForcedDropout = (constTac2 != null) ? constTac2 : 0.0f;

		// tacklesMade prefers getTacklesMade and falls back to getTackles, written as a nested
		// conditional whose operands unbox only after their null tests. Example: getTacklesMade
		// null and getTackles 12.0 gives 12.0.
		Float tackles = dto2.getTackles();
		Float constTac3 = dto2.getTacklesMade();
		float tacklesMade = constTac3 != null ? constTac3 : (tackles != null ? tackles : 0.0f);

		Float constTry = dto2.getTryAssists();
		float tryAssists = (constTry != null) ? constTry : 0.0f;

		Float constTry2 = dto2.getTryCause();
		float tryCause = (constTry2 != null) ? constTry2 : 0.0f;

		Float constTry3 = dto2.getTryInvolvement();
		float tryInvolvement = (constTry3 != null) ? constTry3 : 0.0f;

		Float constTri = dto2.getTries();
		float tries = (constTri != null) ? constTri : 0.0f;

		Float constTry4 = dto2.getTrySaves();
		float trySaves = (constTry4 != null) ? constTry4 : 0.0f;

		// The singular twoPointFieldGoal getter is preferred over the plural one.
		Float constTwo = dto2.getTwoPointFieldGoal();
		float twoPointFieldGoal;
		if (constTwo == null) {
			Float constTwo2 = dto2.getTwoPointFieldGoals();
			twoPointFieldGoal = (constTwo2 != null) ? constTwo2 : 0.0f;
		} else {
			twoPointFieldGoal = constTwo;
		}

		Float constTwo3 = dto2.getTwoPointFieldGoalAttempted();
		float twoPointFieldGoalAttempted = (constTwo3 != null) ? constTwo3 : 0.0f;

		Float constTwo4 = dto2.getTwoPointFieldGoalMissed();
		float twoPointFieldGoalMissed = (constTwo4 != null) ? constTwo4 : 0.0f;

		Float constWin = dto2.getWinPercentage();
		float winPercentage = (constWin != null) ? constWin : 0.0f;

		Float constWon = dto2.getWon();
		float won = (constWon != null) ? constWon : 0.0f;

		Float constKic9 = dto2.getKicksDead();
		float kicksDead = (constKic9 != null) ? constKic9 : 0.0f;

		// Stored as given rather than derived from kickMetres and kicks.
		Float constKic10 = dto2.getKickMetresAverage();
		float kickMetresAverage = (constKic10 != null) ? constKic10 : 0.0f;

		Float constOnR = dto2.getOnReport();
		float onReport = (constOnR != null) ? constOnR : 0.0f;

		// passesToRunRatio and the earlier passesPerRun are separate getters with no fallback
		// between them.
		Float constPas3 = dto2.getPassesToRunRatio();
		float passesToRunRatio = (constPas3 != null) ? constPas3 : 0.0f;

		Float constPla = dto2.getPlayTheBallTotal();
		float playTheBallTotal = (constPla != null) ? constPla : 0.0f;

		// playTheBallAverageSpeed and the earlier ptbAverage come from separate getters with no
		// fallback between them.
		Float constPla2 = dto2.getPlayTheBallAverageSpeed();
		float playTheBallAverageSpeed = (constPla2 != null) ? constPla2 : 0.0f;

		Float constRun = dto2.getRunMetresAverage();
		float runMetresAverage = (constRun != null) ? constRun : 0.0f;

		// sendOffs is separate from sentOff read earlier; there is no fallback between the two,
		// and each goes to its own constructor position.
		Float constSen2 = dto2.getSendOffs();
		float sendOffs = (constSen2 != null) ? constSen2 : 0.0f;

		Float constSti = dto2.getStintOne();
		float stintOne = (constSti != null) ? constSti : 0.0f;

		// The Own values re-read single getters without the fallbacks applied above, so they can
		// differ from the merged values. Example: getLinebreakAssists null and getLineBreakAssists
		// 4.0 give linebreakAssists 4.0 but linebreakAssistsOwnFloat 0.0.
		Float linebreakAssistsOwn = dto2.getLinebreakAssists();
		float linebreakAssistsOwnFloat = (linebreakAssistsOwn != null) ? linebreakAssistsOwn : 0.0f;

		Float linebreaksOwn = dto2.getLinebreaks();
		float linebreaksOwnFloat = (linebreaksOwn != null) ? linebreaksOwn : 0.0f;

		Float minsOwn = dto2.getMins();
		float minsOwnFloat = (minsOwn != null) ? minsOwn : 0.0f;

		// Unlike the other three, this reads the getter that tacklesMade used only as its
		// fallback: getTacklesMade 20.0 with getTackles null gives tacklesMade 20.0 but
		// tacklesOwnFloat 0.0.
		Float tacklesOwn = dto2.getTackles();
		float tacklesOwnFloat = (tacklesOwn != null) ? tacklesOwn : 0.0f;

		// Over a hundred arguments are positional and mostly float, so the compiler cannot catch
		// two swapped stats; this order must track the StatsPlayerEntity constructor parameter by
		// parameter.
		return new StatsPlayerEntity(
			playerIdLong,
			competitionId,
			teamId,
			scope,
			type,
			seasonId,
			roundId,
			allRunMetres,
			allRuns,
			appearances,
			attackingKicks,
			bombKicks,
			bombKicksDefused,
			bombKicksNotDefused,
			breakCause,
			chargeDowns,
			chipKicks,
			completionPercentage,
			conversions,
			conversionsAttempts,
			conversionsMissed,
			crossFieldKick,
			decoys,
			distanceGainedFromOffload,
			drawn,
			dummyHalfRunMetres,
			dummyHalfRuns,
			dummyPasses,
			effectiveTacklePercentage,
			errors,
			escapeOutOfInGoal,
			fantasyPointsAverage,
			fantasyPointsTotal,
			fieldGoalConversionRate,
			fieldGoals,
			fieldGoalsAttempts,
			fieldGoalsMissed,
			forcedDropOutKicker,
			forcedTurnover,
			fortyTwentyKicks,
			goals,
			goalConversionRate,
			goalsAttempts,
			goalsMissed,
			grubberKicks,
			handlingErrors,
			hitUps,
			hitUpRunMetres,
			ineffectiveTackles,
			interceptedPass,
			intercepts,
			kickPressures,
			kickReceipt,
			kickReturnMetres,
			kickReturns,
			kicks,
			kicksDefused,
			kicksNotDefused,
			kickTryAssist,
			linebreakAssists,
			linebreakInvolvement,
			linebreaks,
			lineDropouts,
			lineEngagedRuns,
			longKicksSpace,
			lost,
			markers,
			markerTackles,
			mins,
			missedTackles,
			kickMetres,
			offloads,
			oneOnOneLost,
			oneOnOneSteal,
			oneOnOneTackles,
			onePointFieldGoal,
			onePointFieldGoalAttempted,
			onePointFieldGoalMissed,
			passes,
			passesPerRun,
			penalties,
			penaltyGoals,
			penaltyGoalsAttempts,
			penaltyGoalsMissed,
			points,
			pointsConceded,
			position,
			postContactMetres,
			ptbAverage,
			receipts,
			ruckInfringements,
			sentOff,
			setRestartConceded10mOffside,
			sinBins,
			supports,
			tackleBreaks,
			tacklerForcedDropout,
			tacklesMade,
			tryAssists,
			tryCause,
			tryInvolvement,
			tries,
			trySaves,
			twoPointFieldGoal,
			twoPointFieldGoalAttempted,
			twoPointFieldGoalMissed,
			winPercentage,
			won,
			kicksDead,
			kickMetresAverage,
			onReport,
			passesToRunRatio,
			playTheBallTotal,
			playTheBallAverageSpeed,
			runMetresAverage,
			sendOffs,
			stintOne,
			linebreakAssistsOwnFloat,
			linebreaksOwnFloat,
			minsOwnFloat,
			tacklesOwnFloat
		);
	}
}
