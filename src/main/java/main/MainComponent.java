package main;

/**
 * Hilt's members injector of MainActivity: the activity component implements it, and
 * BaseHiltActivity.inject sets the activity's fields through the component.
 */
public interface MainComponent {
}
