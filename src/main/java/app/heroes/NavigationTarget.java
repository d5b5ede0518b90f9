/*
 * Three shared navigation instances, first, second and third, told apart by identity because no
 * equals is defined here.
 */
package app.heroes;

public final class NavigationTarget extends NavigationEvent {

    public static final NavigationTarget first = new NavigationTarget();
    public static final NavigationTarget second = new NavigationTarget();
    public static final NavigationTarget third = new NavigationTarget();
}
