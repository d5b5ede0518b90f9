/*
 * Five shared view events with no fields.
 */
package app.gameday.state;

public final class ViewEventVariants extends ViewEvent {
    /**
     * Without an equals override, these compare by reference, so each constant matches only
     * itself.
     */
    public static final ViewEventVariants variant1 = new ViewEventVariants();
    public static final ViewEventVariants variant2 = new ViewEventVariants();
    public static final ViewEventVariants variant3 = new ViewEventVariants();
    public static final ViewEventVariants variant4 = new ViewEventVariants();
    public static final ViewEventVariants variant5 = new ViewEventVariants();
}
