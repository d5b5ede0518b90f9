package fullscreen;

/**
 * Hilt's members injector of VideoPlayerFullscreenActivity: the activity component implements it, and
 * BaseHiltActivity.inject sets the activity's fields through the component.
 */
public interface VideoPlayerFullscreenComponent {
}
