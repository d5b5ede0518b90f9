package ui.videoplayer;

/**
 * Hilt's members injector of VideoPlayerActivity: the activity component implements it, and
 * BaseHiltActivity.inject sets the activity's fields through the component.
 */
public interface VideoPlayerComponent {
}
