/*
 * Placeholder variant carrying a long color with value semantics: equality, hash and text form all
 * come from that one field.
 */
package app.data.model;

import images.CoroutineUtils;

public final class ColorPlaceholder extends CoroutineUtils {
    public final long color;

    public ColorPlaceholder(long color) {
        this.color = color;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ColorPlaceholder)) {
            return false;
        }
        ColorPlaceholder colorPlaceholder = (ColorPlaceholder) other;
        // Equality rests on j1.q_2.c over both color values, not on ==.
        if (!j1.q_2.c(this.color, colorPlaceholder.color)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int ignored = j1.q_2.h;
        return Long.hashCode(this.color);
    }

    @Override
    public final String toString() {
        // The text form is ColorPlaceholder(color=...) wrapped around j1.q_2.i of the color.
        return wi.f_2.j("ColorPlaceholder(color=", j1.q_2.i(this.color), ")");
    }
}
