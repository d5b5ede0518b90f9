package images;

/**
 * What an image shows while it loads: nothing (NoPlaceholder), a colour (ColorPlaceholder) or the
 * loading drawable (DrawableResPlaceholder).
 */
public abstract class CoroutineUtils {
}
