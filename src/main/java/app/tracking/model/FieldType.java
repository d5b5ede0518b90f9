package app.tracking.model;

/**
 * Three field type constants: ARRAY, BOOL and INT.
 */
public enum FieldType {
    ARRAY,
    BOOL,
    INT
}
