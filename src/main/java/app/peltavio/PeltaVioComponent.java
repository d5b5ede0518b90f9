package app.peltavio;

/**
 * Hilt's members injector of PeltaVioActivity: the activity component implements it, and
 * BaseHiltActivity.inject sets the activity's fields through the component.
 */
public interface PeltaVioComponent {
}
