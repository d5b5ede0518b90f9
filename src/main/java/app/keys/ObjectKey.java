/*
 * Wraps a non-null object as a Glide cache key: the disk-cache digest gets the bytes of its
 * toString, while equals and hashCode defer to the object itself.
 */
package app.keys;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

/**
 * A key wrapping an arbitrary object.
 *
 * @see Key
 */
public final class ObjectKey implements Key {
    public final Object value;

    public ObjectKey(Object value) {
        if (value == null) throw new NullPointerException("Argument must not be null");
        this.value = value;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(value.toString().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof ObjectKey) {
            ObjectKey otherKey = (ObjectKey) other;
            // Only another ObjectKey can match: ObjectKey("a") equals a second ObjectKey("a") but
            // never the bare String "a".
            return value.equals(otherKey.value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" +
                "object=" + value +
                '}';
    }
}
