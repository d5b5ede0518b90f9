/*
 * Timestamped abstract item adding label, sub-label and category string getters.
 */
package app.model;

public abstract class LabeledItem extends TimedItem {
    public abstract String getLabel();

    public abstract String getSubLabel();

    public abstract String getCategory();
}
