/*
 * Holds two static a1.b_2 values, one per LadderComposableLambda variant, each created with a
 * distinct integer key.
 */
package app.navigation.ladder;

import di.i0_2;

public abstract class LadderRoutes {

    public static final a1.b_2 ladderRoute = i0_2.O0(-741872396, LadderComposableLambda.DEFAULT, false);

    public static final a1.b_2 ladderCompetitionRoute = i0_2.O0(1840665757, LadderComposableLambda.ALTERNATE, false);
}
