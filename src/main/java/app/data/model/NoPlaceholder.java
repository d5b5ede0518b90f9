package app.data.model;

import images.CoroutineUtils;

/**
 * Stateless placeholder variant with no fields, used through the single shared INSTANCE.
 */
public final class NoPlaceholder extends CoroutineUtils {
    public static final NoPlaceholder INSTANCE = new NoPlaceholder();
}
