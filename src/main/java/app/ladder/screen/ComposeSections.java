package app.ladder.screen;

/**
 * How the ladder asks the user to log in: as a dialog ({@link DialogEvent}) or a bottom sheet
 * ({@link BottomSheet}).
 */
public abstract class ComposeSections {
}
