package more;

/**
 * Hilt's members injector of MoreActivity: the activity component implements it, and
 * BaseHiltActivity.inject sets the activity's fields through the component.
 */
public interface MoreComponent {
}
