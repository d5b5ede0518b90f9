/*
 * Placeholder variant tied to the loading_placeholder drawable resource; every instance equals
 * every other and hashes from that resource id, so any two are interchangeable as keys.
 */
package app.data.model;

import com.symetia.nrl.R;
import images.CoroutineUtils;

public final class DrawableResPlaceholder extends CoroutineUtils {
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof DrawableResPlaceholder) && R.drawable.loading_placeholder == R.drawable.loading_placeholder;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(R.drawable.loading_placeholder);
    }

    @Override
    public final String toString() {
        return "DrawableResPlaceholder(drawableResId=2131231080)";
    }
}
