/*
 * Empty abstract class that declares no fields or methods of its own.
 */
package app.model;

public abstract class MarkerBase {
}
