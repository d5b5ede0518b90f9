package app.base.hilt;

/**
 * Hilt's members injector of SplashActivity: the activity component implements it, and
 * BaseHiltActivity.inject sets the activity's fields through the component.
 */
public interface SplashComponent {
}
