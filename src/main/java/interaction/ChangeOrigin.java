/*
 * Two-valued enum telling whether a change was manual or inferred.
 */
package interaction;

public enum ChangeOrigin {
  MANUAL,
  INFERENCE;

  private ChangeOrigin() {
  }
}
