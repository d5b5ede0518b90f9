/*
 * Abstract base offering title and subtitle string getters, nothing more.
 */
package app.model;

public abstract class TitledItem {
    public abstract String getTitle();

    public abstract String getSubtitle();
}
