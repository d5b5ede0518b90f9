/*
 * Team-scoped intent with three shared instances, first, second and third. With no equals override
 * along its hierarchy, each is equal only to itself.
 */
package app.heroes;

import paging.ActionWithTeam;

public final class NavigationTargetA extends LatestIntent implements ActionWithTeam {

    public static final NavigationTargetA first = new NavigationTargetA();
    public static final NavigationTargetA second = new NavigationTargetA();
    public static final NavigationTargetA third = new NavigationTargetA();
}
