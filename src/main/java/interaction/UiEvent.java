/*
 * Enum of three UI event kinds: click, selection and text change.
 */
package interaction;

public enum UiEvent {
  CLICK,
  SELECTED,
  TEXT_CHANGED;

  UiEvent() {
  }
}
