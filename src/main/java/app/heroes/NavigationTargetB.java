/*
 * Intent with three shared instances, first, second and third, each equal only to itself under
 * inherited identity equality.
 */
package app.heroes;

public final class NavigationTargetB extends LatestIntent {

    public static final NavigationTargetB first = new NavigationTargetB();
    public static final NavigationTargetB second = new NavigationTargetB();
    public static final NavigationTargetB third = new NavigationTargetB();
}
