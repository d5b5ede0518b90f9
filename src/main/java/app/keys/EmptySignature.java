package app.keys;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

/**
 * A cache key that is empty.
 *
 * @see Key
 */
public final class EmptySignature implements Key {
    public static final EmptySignature INSTANCE = new EmptySignature();

    public EmptySignature() {
    }

    /**
     * Adds no bytes, so this key leaves the disk cache digest unchanged.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
