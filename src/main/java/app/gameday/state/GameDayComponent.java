package app.gameday.state;

/**
 * Hilt's members injector of GameDayActivity: the activity component implements it, and
 * BaseHiltActivity.inject sets the activity's fields through the component.
 */
public interface GameDayComponent {
}
