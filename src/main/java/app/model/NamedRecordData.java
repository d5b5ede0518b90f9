package app.model;

/**
 * The NamedRecord whose first and last name are held as fields, as NamedRecord.displayName reads them.
 */
public abstract class NamedRecordData extends NamedRecord {
    public String firstName;
    public String lastName;
}
