/*
 * Team-scoped intent with one shared instance, compared by identity.
 */
package app.heroes;

import paging.ActionWithTeam;

public final class NavigationTargetC extends LatestIntent implements ActionWithTeam {

    public static final NavigationTargetC instance = new NavigationTargetC();
}
