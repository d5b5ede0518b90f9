/*
 * Memberless subtype of TypeMarker; TypeSystemContext takes it only in getTypeOfDeclaration.
 */
package app.types;

public interface WritableScope extends TypeMarker {
}
