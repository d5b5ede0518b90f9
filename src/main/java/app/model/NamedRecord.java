/*
 * displayName casts this to NamedRecordData, throwing ClassCastException for other subclasses, and
 * joins both names with a space.
 */
package app.model;

public abstract class NamedRecord {
    public abstract String getFirstName();

    public abstract String getLastName();

    public final String displayName() {
        NamedRecordData record = (NamedRecordData) this;
        return record.firstName + " " + record.lastName;
    }
}
