/*
 * Marker interface adding no members to Competition2, which it extends.
 */
package app.types;

public interface ExtendedKey extends Competition2 {
}
