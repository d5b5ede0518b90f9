/*
 * Stateless singleton action under NavigationAction, shared through INSTANCE.
 */
package app.stats.screens;

public final class ApplyFiltersAction extends NavigationAction {
    public static final ApplyFiltersAction INSTANCE = new ApplyFiltersAction();
}
