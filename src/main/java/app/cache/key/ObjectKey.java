/*
 * Wraps any non-null object as a cache key. Equality and hash are delegated to that object, and
 * its toString text feeds the disk-cache digest.
 */
package app.cache.key;

import java.security.MessageDigest;

import key.Key;
import util.Preconditions;

public final class ObjectKey implements Key {
    public final Object object;

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Two objects with the same toString text give the same digest bytes even when equals
        // tells them apart.
        messageDigest.update(this.object.toString().getBytes(Key.CHARSET));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            ObjectKey objectSignature = (ObjectKey) obj;
            return this.object.equals(objectSignature.object);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + this.object + '}';
    }
    public ObjectKey(Object object) {
        // Rejecting null here keeps the later toString, equals and hashCode calls from failing on
        // a missing object.
        Preconditions.checkNotNull(object, "Argument must not be null");
        this.object = object;
    }
}
