/*
 * Five shared event values with no fields.
 */
package app.gameday.state;

public final class FiveVariants extends BaseEvent {
    /**
     * Without an equals override, each of the five compares by reference, so only these exact
     * objects match.
     */
    public static final FiveVariants variant1 = new FiveVariants();
    public static final FiveVariants variant2 = new FiveVariants();
    public static final FiveVariants variant3 = new FiveVariants();
    public static final FiveVariants variant4 = new FiveVariants();
    public static final FiveVariants variant5 = new FiveVariants();
}
