package app.model;

public abstract class FeedType {
    public final String paramName;

    public FeedType(String paramName) {
        this.paramName = paramName;
    }

    // The name is not stored; only the parameter key is kept.
    public FeedType(String name, String paramName) {
        this.paramName = paramName;
    }

    /**
     * Not final, so a subclass may return a key other than the stored field.
     */
    public String getParamName() {
        return this.paramName;
    }
}
