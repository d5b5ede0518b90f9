package text;

/**
 * Ends the text of a data class's toString: appends the last value and the closing text to what
 * the caller has built, and gives the whole text.
 */
public final class JoinHelper {
    private JoinHelper() {
    }

    public static String appendAndClose(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendToString(StringBuilder builder, Object value, String end) {
        return appendAndClose(builder, value, end);
    }

    public static String joinInt(StringBuilder builder, int value, String end) {
        return appendAndClose(builder, value, end);
    }

    public static String joinLong(StringBuilder builder, long value, String end) {
        return appendAndClose(builder, value, end);
    }
}
